/*
 * Builds one DAO for a database on request, so VoiceRecordsDatabase_Impl can wrap each provider in
 * a Kotlin lazy and create that DAO on first use.
 */
package com.aldetia.soundrecorder2.room;

import kotlin.jvm.functions.Function0;

public final class DaoProvider implements Function0<Object> {
   public final int index;
   public final VoiceRecordsDatabase_Impl database;

   public DaoProvider(VoiceRecordsDatabase_Impl _database, int id) {
      this.index = id;
      this.database = _database;
   }

   // Creates the DAO selected by index: 0 records, 1 categories, else cloud records
   @Override
   public final Object invoke() {
      switch (this.index) {
         case 0:
            return VoiceRecordsDatabase_Impl.createRecordsDao(this.database);
         case 1:
            return VoiceRecordsDatabase_Impl.createCategoryDao(this.database);
         // Any index other than 0 or 1 falls through here, not only 2.
         default:
            return VoiceRecordsDatabase_Impl.createCloudRecordDao(this.database);
      }
   }
}
