package com.aldetia.soundrecorder2.room;

import android.content.Context;
import android.content.Intent;

import androidx.room.E_2;
import androidx.room.K_2;
import androidx.room.MultiInstanceInvalidationService;
import androidx.room.z_2;

import com.aldetia.soundrecorder2.room.category.CategoryDao;
import com.aldetia.soundrecorder2.room.cloudrecords.CloudRecordDao;
import com.aldetia.soundrecorder2.room.records.RecordsDao;

import r6.e_2;
import r6.i_2;

/**
 * Room database for recordings and categories. Code obtains the single shared instance through
 * Companion.getInstance rather than building its own.
 */
public abstract class VoiceRecordsDatabase extends K_2 {
   public static final Companion Companion = new Companion(null);
   /**
    * Volatile so a thread that reads INSTANCE after another thread assigns it sees the fully built
    * object.
    */
   private static volatile VoiceRecordsDatabase INSTANCE;
   /**
    * Takes a version-2 database straight to version 10. Old rows keep their _id and get defaults
    * for every column added since.
    */
   private static final O0.a MIGRATION_2_10 = new O0.a(2, 10) {
      @Override
      public void migrate(U0.a database) {
         i_2.e(database, "database");
         // Clears any leftover temp table first. Otherwise the CREATE IF NOT EXISTS below could
         // keep a stale shape, and the copy could hit duplicate _id values.
         database.m("DROP TABLE IF EXISTS saved_recordings_temp");
         // This column list must match createAllTables and onValidateSchema exactly, or opening
         // fails validation after the migration.
         database.m("CREATE TABLE IF NOT EXISTS `saved_recordings_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recording_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `length` INTEGER NOT NULL, `time_added` INTEGER NOT NULL, `favorite` INTEGER NOT NULL DEFAULT 0, `category` INTEGER NOT NULL DEFAULT 0, 'is_recording_complete' INTEGER NOT NULL DEFAULT 0,'cloud_file' INTEGER NOT NULL DEFAULT 0,'cloud_file_Id' TEXT )");
         // Copied rows get favorite 0, category 0, is_recording_complete 1 and cloud_file 0.
         // cloud_file_Id is left NULL.
         database.m("INSERT INTO saved_recordings_temp (_id, recording_name, file_path,length,time_added,favorite,category,is_recording_complete,cloud_file) SELECT _id, recording_name, file_path,length,time_added,0,0,1,0  FROM saved_recordings ");
         // The old table must be dropped before the rename, because the rename fails while the
         // name is still taken.
         database.m("DROP TABLE saved_recordings");
         database.m("ALTER TABLE saved_recordings_temp RENAME TO saved_recordings");
         // Categories is only created if absent, so an existing table is left as it is.
         database.m("CREATE TABLE IF NOT EXISTS `categories` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_desc` TEXT NOT NULL)");
      }
   };
   /**
    * Same rebuild as from version 2, but keeps the existing favorite value.
    */
   private static final O0.a MIGRATION_3_10 = new O0.a(3, 10) {
      @Override
      public void migrate(U0.a database) {
         i_2.e(database, "database");
         database.m("DROP TABLE IF EXISTS saved_recordings_temp");
         database.m("CREATE TABLE IF NOT EXISTS `saved_recordings_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recording_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `length` INTEGER NOT NULL, `time_added` INTEGER NOT NULL, `favorite` INTEGER NOT NULL DEFAULT 0, `category` INTEGER NOT NULL DEFAULT 0,`is_recording_complete` INTEGER NOT NULL DEFAULT 0,'cloud_file' INTEGER NOT NULL DEFAULT 0,'cloud_file_Id' TEXT)");
         // NULL favorite becomes 0 because the new column is NOT NULL: favorite NULL copies as 0
         // and favorite 1 copies as 1. A NULL would make the INSERT fail.
         database.m("INSERT INTO saved_recordings_temp (_id, recording_name, file_path,length,time_added,favorite,category,is_recording_complete,cloud_file) SELECT _id, recording_name, file_path,length,time_added, CASE WHEN favorite IS NULL THEN 0 ELSE favorite END ,0,1,0  FROM saved_recordings ");
         database.m("DROP TABLE saved_recordings");
         database.m("ALTER TABLE saved_recordings_temp RENAME TO saved_recordings");
         database.m("CREATE TABLE IF NOT EXISTS `categories` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_desc` TEXT NOT NULL)");
      }
   };
   /**
    * Same steps as the version 3 migration.
    */
   private static final O0.a MIGRATION_4_10 = new O0.a(4, 10) {
      @Override
      public void migrate(U0.a database) {
         i_2.e(database, "database");
         database.m("DROP TABLE IF EXISTS saved_recordings_temp");
         database.m("CREATE TABLE IF NOT EXISTS `saved_recordings_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recording_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `length` INTEGER NOT NULL, `time_added` INTEGER NOT NULL, `favorite` INTEGER NOT NULL DEFAULT 0, `category` INTEGER NOT NULL DEFAULT 0,`is_recording_complete` INTEGER NOT NULL DEFAULT 0,'cloud_file' INTEGER NOT NULL DEFAULT 0,'cloud_file_Id' TEXT)");
         database.m("INSERT INTO saved_recordings_temp (_id, recording_name, file_path,length,time_added,favorite,category,is_recording_complete,cloud_file) SELECT _id, recording_name, file_path,length,time_added,CASE WHEN favorite IS NULL THEN 0 ELSE favorite END,0,1,0 FROM saved_recordings ");
         database.m("DROP TABLE saved_recordings");
         database.m("ALTER TABLE saved_recordings_temp RENAME TO saved_recordings");
         database.m("CREATE TABLE IF NOT EXISTS `categories` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_desc` TEXT NOT NULL)");
      }
   };
   /**
    * Like the earlier migrations, but also keeps category and rebuilds the categories table.
    */
   private static final O0.a MIGRATION_5_10 = new O0.a(5, 10) {
      @Override
      public void migrate(U0.a database) {
         i_2.e(database, "database");
         database.m("DROP TABLE IF EXISTS saved_recordings_temp");
         database.m("CREATE TABLE IF NOT EXISTS `saved_recordings_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recording_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `length` INTEGER NOT NULL, `time_added` INTEGER NOT NULL, `favorite` INTEGER NOT NULL DEFAULT 0, `category` INTEGER NOT NULL DEFAULT 0,'is_recording_complete' INTEGER NOT NULL DEFAULT 0,'cloud_file' INTEGER NOT NULL DEFAULT 0,'cloud_file_Id' TEXT)");
         // category is coalesced like favorite. A NULL category copies as 0.
         database.m("INSERT INTO saved_recordings_temp (_id, recording_name, file_path,length,time_added,favorite,category,is_recording_complete,cloud_file) SELECT _id, recording_name, file_path,length,time_added,CASE WHEN favorite IS NULL THEN 0 ELSE favorite END,CASE WHEN category IS NULL THEN 0 ELSE category END ,1,0  FROM saved_recordings ");
         database.m("DROP TABLE saved_recordings");
         database.m("ALTER TABLE saved_recordings_temp RENAME TO saved_recordings");
         // Categories is copied into a fresh table with _id kept, so category numbers stored in
         // saved_recordings still point at the same rows.
         database.m("CREATE TABLE IF NOT EXISTS `categories_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_desc` TEXT NOT NULL)");
         database.m("INSERT INTO categories_temp (_id, category_desc ) SELECT _id, category_desc FROM categories");
         database.m("DROP TABLE categories");
         database.m("ALTER TABLE categories_temp RENAME TO categories");
      }
   };
   /**
    * Same steps as the version 5 migration.
    */
   private static final O0.a MIGRATION_9_10 = new O0.a(9, 10) {
      @Override
      public void migrate(U0.a database) {
         i_2.e(database, "database");
         database.m("DROP TABLE IF EXISTS saved_recordings_temp");
         database.m("CREATE TABLE IF NOT EXISTS `saved_recordings_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recording_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `length` INTEGER NOT NULL, `time_added` INTEGER NOT NULL, `favorite` INTEGER NOT NULL DEFAULT 0, `category` INTEGER NOT NULL DEFAULT 0,'is_recording_complete' INTEGER NOT NULL DEFAULT 0,'cloud_file' INTEGER NOT NULL DEFAULT 0,'cloud_file_Id' TEXT)");
         database.m("INSERT INTO saved_recordings_temp (_id, recording_name, file_path,length,time_added,favorite,category,is_recording_complete,cloud_file) SELECT _id, recording_name, file_path,length,time_added,CASE WHEN favorite IS NULL THEN 0 ELSE favorite END,CASE WHEN category IS NULL THEN 0 ELSE category END,1,0 FROM saved_recordings ");
         database.m("DROP TABLE saved_recordings");
         database.m("ALTER TABLE saved_recordings_temp RENAME TO saved_recordings");
         database.m("CREATE TABLE IF NOT EXISTS `categories_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_desc` TEXT NOT NULL)");
         database.m("INSERT INTO categories_temp (_id, category_desc) SELECT _id, category_desc FROM categories");
         database.m("DROP TABLE categories");
         database.m("ALTER TABLE categories_temp RENAME TO categories");
      }
   };

   public abstract CategoryDao getCategoryDao();

   public abstract CloudRecordDao getCloudRecordsDao();

   public abstract RecordsDao getRecordsDao();

   public static final class Companion {
      public Companion(e_2 marker) {
         this();
      }

      private Companion() {
      }

      public final O0.a getMIGRATION_2_10() {
         return VoiceRecordsDatabase.MIGRATION_2_10;
      }

      public final O0.a getMIGRATION_3_10() {
         return VoiceRecordsDatabase.MIGRATION_3_10;
      }

      public final O0.a getMIGRATION_4_10() {
         return VoiceRecordsDatabase.MIGRATION_4_10;
      }

      public final O0.a getMIGRATION_5_10() {
         return VoiceRecordsDatabase.MIGRATION_5_10;
      }

      public final O0.a getMIGRATION_9_10() {
         return VoiceRecordsDatabase.MIGRATION_9_10;
      }

      /**
       * Locks on the Companion for every call, so only one caller can build the database. Later
       * callers return the stored instance.
       */
      public final VoiceRecordsDatabase getInstance(Context context) {
         i_2.e(context, "context");
         synchronized(this) {
            VoiceRecordsDatabase instance = VoiceRecordsDatabase.INSTANCE;
            if (instance == null) {
               // The application context is used so the shared database does not keep the caller's
               // context alive.
               Context applicationContext = context.getApplicationContext();
               i_2.d(applicationContext, "getApplicationContext(...)");
               E_2 builder = z_2.a(applicationContext, VoiceRecordsDatabase.class, "saved_voice_recordings.db");
               builder.q = false;
               builder.r = true;
               VoiceRecordsDatabase.Companion companion = VoiceRecordsDatabase.Companion;
               // Registers migrations starting from versions 2, 3, 4, 5 and 9, each going directly
               // to 10.
               builder.a(new O0.a[]{companion.getMIGRATION_2_10()});
               builder.a(new O0.a[]{companion.getMIGRATION_3_10()});
               builder.a(new O0.a[]{companion.getMIGRATION_4_10()});
               builder.a(new O0.a[]{companion.getMIGRATION_5_10()});
               builder.a(new O0.a[]{companion.getMIGRATION_9_10()});
               // Enable multi-instance invalidation
               builder.k = builder.c != null ? new Intent(builder.b, MultiInstanceInvalidationService.class) : null;
               instance = (VoiceRecordsDatabase)builder.b();
               VoiceRecordsDatabase.INSTANCE = instance;
            }

            return instance;
         }
      }
   }
}
