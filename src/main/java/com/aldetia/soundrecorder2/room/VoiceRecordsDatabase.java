/*
 * Defines the Room database for recordings and categories, keeps one process-wide instance, and
 * holds hand-written upgrades from schema versions 2, 3, 4, 5 and 9 straight to version 10. Each
 * upgrade rebuilds saved_recordings in the same way: create a temp table in the version-10 shape,
 * copy the rows in, drop the old table and rename the temp one. The result then matches what
 * VoiceRecordsDatabase_Impl checks on open. getInstance builds the database once under a lock,
 * registers every upgrade, and wipes the tables for any other starting version. The abstract DAO
 * getters are served by the subclass.
 */
package com.aldetia.soundrecorder2.room;

import android.content.Context;
import android.content.Intent;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.aldetia.soundrecorder2.room.category.CategoryDao;
import com.aldetia.soundrecorder2.room.cloudrecords.CloudRecordDao;
import com.aldetia.soundrecorder2.room.records.RecordsDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class VoiceRecordsDatabase extends RoomDatabase {
   public static final Companion Companion = new Companion(null);
   /**
    * Read and written only inside the synchronized block of getInstance; volatile keeps the
    * published reference visible to other threads.
    */
   private static volatile VoiceRecordsDatabase INSTANCE;
   /**
    * Starting from version 2, favorite and category are filled with a constant 0 instead of being
    * read from the old table. Every copied row is marked complete (1) and not a cloud file (0),
    * and cloud_file_Id stays NULL.
    */
   private static final Migration MIGRATION_2_10 = new Migration(2, 10) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         Intrinsics.checkNotNullParameter(database, "database");
         // Clears any leftover temp table first; otherwise CREATE TABLE IF NOT EXISTS would keep
         // the old one and the INSERT could clash with its rows.
         database.execSQL("DROP TABLE IF EXISTS saved_recordings_temp");
         database.execSQL("CREATE TABLE IF NOT EXISTS `saved_recordings_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recording_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `length` INTEGER NOT NULL, `time_added` INTEGER NOT NULL, `favorite` INTEGER NOT NULL DEFAULT 0, `category` INTEGER NOT NULL DEFAULT 0, 'is_recording_complete' INTEGER NOT NULL DEFAULT 0,'cloud_file' INTEGER NOT NULL DEFAULT 0,'cloud_file_Id' TEXT )");
         database.execSQL("INSERT INTO saved_recordings_temp (_id, recording_name, file_path,length,time_added,favorite,category,is_recording_complete,cloud_file) SELECT _id, recording_name, file_path,length,time_added,0,0,1,0  FROM saved_recordings ");
         // The old table is dropped only after its rows are copied, and the rename must follow so
         // DAO queries keep finding saved_recordings.
         database.execSQL("DROP TABLE saved_recordings");
         database.execSQL("ALTER TABLE saved_recordings_temp RENAME TO saved_recordings");
         // Created only if missing rather than rebuilt, so an existing categories table is kept as
         // it is.
         database.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_desc` TEXT NOT NULL)");
      }
   };
   /**
    * Differs from the version-2 upgrade only in copying favorite, with NULL mapped to 0 because
    * the new column is NOT NULL; category is still set to 0 for every row.
    */
   private static final Migration MIGRATION_3_10 = new Migration(3, 10) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         Intrinsics.checkNotNullParameter(database, "database");
         database.execSQL("DROP TABLE IF EXISTS saved_recordings_temp");
         database.execSQL("CREATE TABLE IF NOT EXISTS `saved_recordings_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recording_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `length` INTEGER NOT NULL, `time_added` INTEGER NOT NULL, `favorite` INTEGER NOT NULL DEFAULT 0, `category` INTEGER NOT NULL DEFAULT 0,`is_recording_complete` INTEGER NOT NULL DEFAULT 0,'cloud_file' INTEGER NOT NULL DEFAULT 0,'cloud_file_Id' TEXT)");
         database.execSQL("INSERT INTO saved_recordings_temp (_id, recording_name, file_path,length,time_added,favorite,category,is_recording_complete,cloud_file) SELECT _id, recording_name, file_path,length,time_added, CASE WHEN favorite IS NULL THEN 0 ELSE favorite END ,0,1,0  FROM saved_recordings ");
         database.execSQL("DROP TABLE saved_recordings");
         database.execSQL("ALTER TABLE saved_recordings_temp RENAME TO saved_recordings");
         database.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_desc` TEXT NOT NULL)");
      }
   };
   /**
    * Same steps and values as the version-3 upgrade.
    */
   private static final Migration MIGRATION_4_10 = new Migration(4, 10) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         Intrinsics.checkNotNullParameter(database, "database");
         database.execSQL("DROP TABLE IF EXISTS saved_recordings_temp");
         database.execSQL("CREATE TABLE IF NOT EXISTS `saved_recordings_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recording_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `length` INTEGER NOT NULL, `time_added` INTEGER NOT NULL, `favorite` INTEGER NOT NULL DEFAULT 0, `category` INTEGER NOT NULL DEFAULT 0,`is_recording_complete` INTEGER NOT NULL DEFAULT 0,'cloud_file' INTEGER NOT NULL DEFAULT 0,'cloud_file_Id' TEXT)");
         database.execSQL("INSERT INTO saved_recordings_temp (_id, recording_name, file_path,length,time_added,favorite,category,is_recording_complete,cloud_file) SELECT _id, recording_name, file_path,length,time_added,CASE WHEN favorite IS NULL THEN 0 ELSE favorite END,0,1,0 FROM saved_recordings ");
         database.execSQL("DROP TABLE saved_recordings");
         database.execSQL("ALTER TABLE saved_recordings_temp RENAME TO saved_recordings");
         database.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_desc` TEXT NOT NULL)");
      }
   };
   /**
    * From version 5 on, category is copied as well, again with NULL mapped to 0. categories is
    * also rebuilt through categories_temp instead of only being created, so its columns end up
    * with the version-10 constraints.
    */
   private static final Migration MIGRATION_5_10 = new Migration(5, 10) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         Intrinsics.checkNotNullParameter(database, "database");
         database.execSQL("DROP TABLE IF EXISTS saved_recordings_temp");
         database.execSQL("CREATE TABLE IF NOT EXISTS `saved_recordings_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recording_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `length` INTEGER NOT NULL, `time_added` INTEGER NOT NULL, `favorite` INTEGER NOT NULL DEFAULT 0, `category` INTEGER NOT NULL DEFAULT 0,'is_recording_complete' INTEGER NOT NULL DEFAULT 0,'cloud_file' INTEGER NOT NULL DEFAULT 0,'cloud_file_Id' TEXT)");
         database.execSQL("INSERT INTO saved_recordings_temp (_id, recording_name, file_path,length,time_added,favorite,category,is_recording_complete,cloud_file) SELECT _id, recording_name, file_path,length,time_added,CASE WHEN favorite IS NULL THEN 0 ELSE favorite END,CASE WHEN category IS NULL THEN 0 ELSE category END ,1,0  FROM saved_recordings ");
         database.execSQL("DROP TABLE saved_recordings");
         database.execSQL("ALTER TABLE saved_recordings_temp RENAME TO saved_recordings");
         database.execSQL("CREATE TABLE IF NOT EXISTS `categories_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_desc` TEXT NOT NULL)");
         database.execSQL("INSERT INTO categories_temp (_id, category_desc ) SELECT _id, category_desc FROM categories");
         database.execSQL("DROP TABLE categories");
         database.execSQL("ALTER TABLE categories_temp RENAME TO categories");
      }
   };
   /**
    * Same effect as the version-5 upgrade; a version-9 database takes this single step to 10.
    */
   private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         Intrinsics.checkNotNullParameter(database, "database");
         database.execSQL("DROP TABLE IF EXISTS saved_recordings_temp");
         database.execSQL("CREATE TABLE IF NOT EXISTS `saved_recordings_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recording_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `length` INTEGER NOT NULL, `time_added` INTEGER NOT NULL, `favorite` INTEGER NOT NULL DEFAULT 0, `category` INTEGER NOT NULL DEFAULT 0,'is_recording_complete' INTEGER NOT NULL DEFAULT 0,'cloud_file' INTEGER NOT NULL DEFAULT 0,'cloud_file_Id' TEXT)");
         database.execSQL("INSERT INTO saved_recordings_temp (_id, recording_name, file_path,length,time_added,favorite,category,is_recording_complete,cloud_file) SELECT _id, recording_name, file_path,length,time_added,CASE WHEN favorite IS NULL THEN 0 ELSE favorite END,CASE WHEN category IS NULL THEN 0 ELSE category END,1,0 FROM saved_recordings ");
         database.execSQL("DROP TABLE saved_recordings");
         database.execSQL("ALTER TABLE saved_recordings_temp RENAME TO saved_recordings");
         database.execSQL("CREATE TABLE IF NOT EXISTS `categories_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_desc` TEXT NOT NULL)");
         database.execSQL("INSERT INTO categories_temp (_id, category_desc) SELECT _id, category_desc FROM categories");
         database.execSQL("DROP TABLE categories");
         database.execSQL("ALTER TABLE categories_temp RENAME TO categories");
      }
   };

   /**
    * These three getters are implemented by VoiceRecordsDatabase_Impl, each returning one lazily
    * built DAO that is reused on later calls.
    */
   public abstract CategoryDao getCategoryDao();

   public abstract CloudRecordDao getCloudRecordsDao();

   public abstract RecordsDao getRecordsDao();

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }

      /**
       * These getters expose the migration objects so getInstance can register them; each returns
       * the same shared static instance.
       */
      public final Migration getMIGRATION_2_10() {
         return VoiceRecordsDatabase.MIGRATION_2_10;
      }

      public final Migration getMIGRATION_3_10() {
         return VoiceRecordsDatabase.MIGRATION_3_10;
      }

      public final Migration getMIGRATION_4_10() {
         return VoiceRecordsDatabase.MIGRATION_4_10;
      }

      public final Migration getMIGRATION_5_10() {
         return VoiceRecordsDatabase.MIGRATION_5_10;
      }

      public final Migration getMIGRATION_9_10() {
         return VoiceRecordsDatabase.MIGRATION_9_10;
      }

      /**
       * Returns the shared database, building it on the first call. The whole check-and-build runs
       * under the Companion's lock, so two threads calling at once get the same instance; the lock
       * is still taken on every later call.
       */
      public final VoiceRecordsDatabase getInstance(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         synchronized(this) {
            VoiceRecordsDatabase instance = VoiceRecordsDatabase.INSTANCE;
            if (instance == null) {
               // The application context is used so the long-lived singleton does not hold on to
               // the Activity or Service that first asked for it.
               Context applicationContext = context.getApplicationContext();
               Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
               RoomDatabase.Builder<VoiceRecordsDatabase> builder = Room.databaseBuilder(applicationContext, VoiceRecordsDatabase.class, "saved_voice_recordings.db");
               // When no registered path leads from the stored version (for example 1, 6, 7 or 8),
               // Room drops and recreates the tables instead of failing, and those saved rows are
               // lost.
               builder.fallbackToDestructiveMigration();
               VoiceRecordsDatabase.Companion companion = VoiceRecordsDatabase.Companion;
               // Every migration ends at 10, so Room takes a single step from the stored version;
               // for example, a version-5 database runs only MIGRATION_5_10.
               builder.addMigrations(new Migration[]{companion.getMIGRATION_2_10()});
               builder.addMigrations(new Migration[]{companion.getMIGRATION_3_10()});
               builder.addMigrations(new Migration[]{companion.getMIGRATION_4_10()});
               builder.addMigrations(new Migration[]{companion.getMIGRATION_5_10()});
               builder.addMigrations(new Migration[]{companion.getMIGRATION_9_10()});
               // Enable multi-instance invalidation
               builder.enableMultiInstanceInvalidation();
               // Building does not open the file; the migrations and the schema check run when the
               // first connection is made.
               instance = builder.build();
               // Stored before returning so later calls skip the build.
               VoiceRecordsDatabase.INSTANCE = instance;
            }

            return instance;
         }
      }
   }
}
