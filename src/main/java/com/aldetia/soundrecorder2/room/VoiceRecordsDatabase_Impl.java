/*
 * Supplies the concrete Room database for schema version 10. It creates, drops and validates the
 * saved_recordings and categories tables, wires table-change tracking, and hands out the three
 * DAOs. Each DAO is built once, on first request, by a DaoProvider wrapped in a Kotlin lazy whose
 * initializer calls back into the static create methods here. When a connection opens, Room uses
 * createOpenDelegate: a fresh database gets createAllTables, an older one runs the Companion
 * migrations, and onValidateSchema then compares the live tables with the expected shape.
 */
package com.aldetia.soundrecorder2.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import com.aldetia.soundrecorder2.room.category.CategoryDao;
import com.aldetia.soundrecorder2.room.category.CategoryDao_Impl;
import com.aldetia.soundrecorder2.room.cloudrecords.CloudRecordDao;
import com.aldetia.soundrecorder2.room.cloudrecords.CloudRecordDao_Impl;
import com.aldetia.soundrecorder2.room.records.RecordsDao;
import com.aldetia.soundrecorder2.room.records.RecordsDao_Impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VoiceRecordsDatabase_Impl extends VoiceRecordsDatabase {
   /**
    * Each field holds a lazy DAO. The index passed to DaoProvider picks which one, so the numbers
    * 0, 1 and 2 must stay in step with DaoProvider.invoke.
    */
   private final Lazy _recordsDao;
   private final Lazy _categoryDao;
   private final Lazy _cloudRecordDao;

   public VoiceRecordsDatabase_Impl() {
      // this is handed to the providers during construction but is used only when a DAO is first
      // requested, after construction has finished.
      this._recordsDao = LazyKt.lazy(new DaoProvider(this, 0));
      this._categoryDao = LazyKt.lazy(new DaoProvider(this, 1));
      this._cloudRecordDao = LazyKt.lazy(new DaoProvider(this, 2));
   }

   private static final RecordsDao_Impl newRecordsDao(VoiceRecordsDatabase_Impl database) {
      return new RecordsDao_Impl(database);
   }

   private static final CategoryDao_Impl newCategoryDao(VoiceRecordsDatabase_Impl database) {
      return new CategoryDao_Impl(database);
   }

   private static final CloudRecordDao_Impl newCloudRecordDao(VoiceRecordsDatabase_Impl database) {
      return new CloudRecordDao_Impl(database);
   }

   /**
    * Public entry points for DaoProvider, which lives outside this class and so cannot reach the
    * private new* methods.
    */
   public static CloudRecordDao_Impl createCloudRecordDao(VoiceRecordsDatabase_Impl impl) {
      return newCloudRecordDao(impl);
   }

   public static CategoryDao_Impl createCategoryDao(VoiceRecordsDatabase_Impl impl) {
      return newCategoryDao(impl);
   }

   public static RecordsDao_Impl createRecordsDao(VoiceRecordsDatabase_Impl impl) {
      return newRecordsDao(impl);
   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      // No FTS shadow tables or views exist, so both maps stay empty and only the two real tables
      // are tracked for change notifications.
      Map shadowTablesMap = new LinkedHashMap();
      Map viewTables = new LinkedHashMap();
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "saved_recordings", "categories");
   }

   @Override
   public void clearAllTables() {
      // Deletes all rows from both tables; the false flag matches the empty foreign-key sets in
      // the expected schema below.
      super.performClear(false, "saved_recordings", "categories");
   }

   @Override
   public RoomOpenDelegate createOpenDelegate() {
      // 10 must equal the version the migrations target. The first hash is also written into
      // room_master_table below, and Room compares the stored value on open to detect a schema
      // that changed without a version bump.
      RoomOpenDelegate _openDelegate = new RoomOpenDelegate(10, "be341eb5ece2d1593306b8abf64b2958", "58699ffccfa9c02d05e7e0e6b17fa70a") {
         @Override
         public void createAllTables(SQLiteConnection connection) {
            Intrinsics.checkNotNullParameter(connection, "connection");
            // Same columns, types and defaults as the temp tables the migrations build, so new and
            // upgraded databases pass onValidateSchema alike.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `saved_recordings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recording_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `length` INTEGER NOT NULL, `time_added` INTEGER NOT NULL, `favorite` INTEGER NOT NULL DEFAULT 0, `category` INTEGER NOT NULL DEFAULT 0, `is_recording_complete` INTEGER NOT NULL DEFAULT 0, `cloud_file` INTEGER NOT NULL DEFAULT 0, `cloud_file_Id` TEXT)");
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `categories` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_desc` TEXT NOT NULL)");
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // OR REPLACE keeps a single identity row if this runs again.
            SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be341eb5ece2d1593306b8abf64b2958')");
         }

         @Override
         public void dropAllTables(SQLiteConnection connection) {
            Intrinsics.checkNotNullParameter(connection, "connection");
            // Used by the destructive fallback; room_master_table is left in place here.
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `saved_recordings`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `categories`");
         }

         @Override
         public void onCreate(SQLiteConnection connection) {
            Intrinsics.checkNotNullParameter(connection, "connection");
         }

         @Override
         public void onOpen(SQLiteConnection connection) {
            Intrinsics.checkNotNullParameter(connection, "connection");
            // Starts table-change tracking on each opened connection, so observers of
            // saved_recordings and categories are notified of writes.
            VoiceRecordsDatabase_Impl.this.internalInitInvalidationTracker(connection);
         }

         @Override
         public void onPreMigrate(SQLiteConnection connection) {
            Intrinsics.checkNotNullParameter(connection, "connection");
            // Runs before the Companion migrations execute.
            DBUtil.dropFtsSyncTriggers(connection);
         }

         @Override
         public void onPostMigrate(SQLiteConnection connection) {
            Intrinsics.checkNotNullParameter(connection, "connection");
         }

         @Override
         public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
            Intrinsics.checkNotNullParameter(connection, "connection");
            // Column arguments are name, type, NOT NULL, primary-key position, default value and
            // origin. For example, favorite must be NOT NULL with default "0", so a table whose
            // favorite column allowed NULL would fail here.
            Map _columnsSavedRecordings = new LinkedHashMap();
            _columnsSavedRecordings.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
            _columnsSavedRecordings.put("recording_name", new TableInfo.Column("recording_name", "TEXT", true, 0, null, 1));
            _columnsSavedRecordings.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, 1));
            _columnsSavedRecordings.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, 1));
            _columnsSavedRecordings.put("time_added", new TableInfo.Column("time_added", "INTEGER", true, 0, null, 1));
            _columnsSavedRecordings.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, "0", 1));
            _columnsSavedRecordings.put("category", new TableInfo.Column("category", "INTEGER", true, 0, "0", 1));
            _columnsSavedRecordings.put("is_recording_complete", new TableInfo.Column("is_recording_complete", "INTEGER", true, 0, "0", 1));
            _columnsSavedRecordings.put("cloud_file", new TableInfo.Column("cloud_file", "INTEGER", true, 0, "0", 1));
            // The only nullable column, matching the plain TEXT cloud_file_Id in the migrations
            // and in createAllTables.
            _columnsSavedRecordings.put("cloud_file_Id", new TableInfo.Column("cloud_file_Id", "TEXT", false, 0, null, 1));
            Set _foreignKeysSavedRecordings = new LinkedHashSet();
            Set _indicesSavedRecordings = new LinkedHashSet();
            TableInfo _infoSavedRecordings = new TableInfo("saved_recordings", _columnsSavedRecordings, _foreignKeysSavedRecordings, _indicesSavedRecordings);
            TableInfo _existingSavedRecordings = TableInfo.read(connection, "saved_recordings");
            // A mismatch returns early with both shapes in the message, so categories is checked
            // only after saved_recordings passes; Room then fails the open.
            if (!_infoSavedRecordings.equals(_existingSavedRecordings)) {
               return new RoomOpenDelegate.ValidationResult(false, "saved_recordings(com.aldetia.soundrecorder2.room.records.Record).\n Expected:\n" + _infoSavedRecordings + "\n Found:\n" + _existingSavedRecordings);
            } else {
               Map _columnsCategories = new LinkedHashMap();
               _columnsCategories.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
               _columnsCategories.put("category_desc", new TableInfo.Column("category_desc", "TEXT", true, 0, null, 1));
               Set _foreignKeysCategories = new LinkedHashSet();
               Set _indicesCategories = new LinkedHashSet();
               TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
               TableInfo _existingCategories = TableInfo.read(connection, "categories");
               // The result is valid only when both tables match, and success carries a null
               // message.
               return !_infoCategories.equals(_existingCategories) ? new RoomOpenDelegate.ValidationResult(false, "categories(com.aldetia.soundrecorder2.room.category.Category).\n Expected:\n" + _infoCategories + "\n Found:\n" + _existingCategories) : new RoomOpenDelegate.ValidationResult(true, null);
            }
         }
      };
      return _openDelegate;
   }

   @Override
   public List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
      Intrinsics.checkNotNullParameter(autoMigrationSpecs, "autoMigrationSpecs");
      // No auto-migrations are declared; every upgrade comes from the hand-written Companion
      // migrations.
      return new ArrayList<>();
   }

   @Override
   public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
      // Empty because no auto-migration specs are needed.
      return new LinkedHashSet<>();
   }

   @Override
   public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
      // Maps each DAO interface to the converter classes its implementation declares, so Room can
      // check that they were supplied.
      Map<KClass<?>, List<KClass<?>>> _typeConvertersMap = new LinkedHashMap<>();
      _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(RecordsDao.class), RecordsDao_Impl.Companion.getRequiredConverters());
      _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(CategoryDao.class), CategoryDao_Impl.Companion.getRequiredConverters());
      _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(CloudRecordDao.class), CloudRecordDao_Impl.Companion.getRequiredConverters());
      return _typeConvertersMap;
   }

   @Override
   public RecordsDao getRecordsDao() {
      // The first call runs the matching DaoProvider. Kotlin's default lazy is synchronized, so
      // concurrent callers get one shared RecordsDao.
      return (RecordsDao)this._recordsDao.getValue();
   }

   @Override
   public CategoryDao getCategoryDao() {
      return (CategoryDao)this._categoryDao.getValue();
   }

   @Override
   public CloudRecordDao getCloudRecordsDao() {
      return (CloudRecordDao)this._cloudRecordDao.getValue();
   }
}
