package com.aldetia.soundrecorder2.room;

import Q0.l_2;

import S6.b_2;

import androidx.room.M_2;
import androidx.room.N_2;
import androidx.room.n_2;

import c6.c_2;
import c6.j_2;

import com.google.android.gms.internal.auth.g;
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

import r6.i_2;
import r6.p_2;

/**
 * Room implementation of VoiceRecordsDatabase. Schema version, table SQL and validation here must
 * agree with the migrations.
 */
public final class VoiceRecordsDatabase_Impl extends VoiceRecordsDatabase {
   private final c_2 _recordsDao;
   private final c_2 _categoryDao;
   private final c_2 _cloudRecordDao;

   public VoiceRecordsDatabase_Impl() {
      // The index passed to DaoProvider selects the DAO: 0 records, 1 categories, 2 cloud records.
      // It must match the switch in DaoProvider.
      this._recordsDao = new j_2(new DaoProvider(this, 0));
      this._categoryDao = new j_2(new DaoProvider(this, 1));
      this._cloudRecordDao = new j_2(new DaoProvider(this, 2));
   }

   private static final RecordsDao_Impl _recordsDao$lambda$0(VoiceRecordsDatabase_Impl this$0) {
      return new RecordsDao_Impl(this$0);
   }

   private static final CategoryDao_Impl _categoryDao$lambda$1(VoiceRecordsDatabase_Impl this$0) {
      return new CategoryDao_Impl(this$0);
   }

   private static final CloudRecordDao_Impl _cloudRecordDao$lambda$2(VoiceRecordsDatabase_Impl this$0) {
      return new CloudRecordDao_Impl(this$0);
   }

   public static CloudRecordDao_Impl createCloudRecordDao(VoiceRecordsDatabase_Impl impl) {
      return _cloudRecordDao$lambda$2(impl);
   }

   public static CategoryDao_Impl createCategoryDao(VoiceRecordsDatabase_Impl impl) {
      return _categoryDao$lambda$1(impl);
   }

   public static RecordsDao_Impl createRecordsDao(VoiceRecordsDatabase_Impl impl) {
      return _recordsDao$lambda$0(impl);
   }

   @Override
   public n_2 createInvalidationTracker() {
      Map shadowTablesMap = new LinkedHashMap();
      Map viewTables = new LinkedHashMap();
      // Only saved_recordings and categories are tracked. A new table has to be listed here and in
      // clearAllTables.
      return new n_2(this, shadowTablesMap, viewTables, "saved_recordings", "categories");
   }

   @Override
   public void clearAllTables() {
      super.performClear(false, "saved_recordings", "categories");
   }

   @Override
   public N_2 createOpenDelegate() {
      // 10 is the schema version, the same target every migration uses. The first hash is also
      // written to room_master_table below.
      N_2 _openDelegate = new N_2(10, "be341eb5ece2d1593306b8abf64b2958", "58b02b542d0ff751b839baed6f3b6a21") {
         @Override
         public void createAllTables(T0.a connection) {
            i_2.e(connection, "connection");
            U2.a.f("CREATE TABLE IF NOT EXISTS `saved_recordings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recording_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `length` INTEGER NOT NULL, `time_added` INTEGER NOT NULL, `favorite` INTEGER NOT NULL DEFAULT 0, `category` INTEGER NOT NULL DEFAULT 0, `is_recording_complete` INTEGER NOT NULL DEFAULT 0, `cloud_file` INTEGER NOT NULL DEFAULT 0, `cloud_file_Id` TEXT)", connection);
            U2.a.f("CREATE TABLE IF NOT EXISTS `categories` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_desc` TEXT NOT NULL)", connection);
            // Row 42 holds the identity hash. It must equal the hash passed to this delegate when
            // the schema changes.
            U2.a.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection);
            U2.a.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be341eb5ece2d1593306b8abf64b2958')", connection);
         }

         @Override
         public void dropAllTables(T0.a connection) {
            i_2.e(connection, "connection");
            // Drops only the two data tables. room_master_table is left in place.
            U2.a.f("DROP TABLE IF EXISTS `saved_recordings`", connection);
            U2.a.f("DROP TABLE IF EXISTS `categories`", connection);
         }

         @Override
         public void onCreate(T0.a connection) {
            i_2.e(connection, "connection");
         }

         @Override
         public void onOpen(T0.a connection) {
            i_2.e(connection, "connection");
            // Starts change tracking on each opened connection.
            VoiceRecordsDatabase_Impl.this.internalInitInvalidationTracker(connection);
         }

         @Override
         public void onPreMigrate(T0.a connection) {
            i_2.e(connection, "connection");
            b_2.g(connection);
         }

         @Override
         public void onPostMigrate(T0.a connection) {
            i_2.e(connection, "connection");
         }

         @Override
         public M_2 onValidateSchema(T0.a connection) {
            i_2.e(connection, "connection");
            // Expected columns for saved_recordings. Types, NOT NULL and defaults must agree with
            // the CREATE statements, or validation fails.
            Map _columnsSavedRecordings = new LinkedHashMap();
            _columnsSavedRecordings.put("_id", new Q0.i_2(1, 1, "_id", "INTEGER", null, true));
            _columnsSavedRecordings.put("recording_name", new Q0.i_2(0, 1, "recording_name", "TEXT", null, true));
            _columnsSavedRecordings.put("file_path", new Q0.i_2(0, 1, "file_path", "TEXT", null, true));
            _columnsSavedRecordings.put("length", new Q0.i_2(0, 1, "length", "INTEGER", null, true));
            _columnsSavedRecordings.put("time_added", new Q0.i_2(0, 1, "time_added", "INTEGER", null, true));
            _columnsSavedRecordings.put("favorite", new Q0.i_2(0, 1, "favorite", "INTEGER", "0", true));
            _columnsSavedRecordings.put("category", new Q0.i_2(0, 1, "category", "INTEGER", "0", true));
            _columnsSavedRecordings.put("is_recording_complete", new Q0.i_2(0, 1, "is_recording_complete", "INTEGER", "0", true));
            _columnsSavedRecordings.put("cloud_file", new Q0.i_2(0, 1, "cloud_file", "INTEGER", "0", true));
            // cloud_file_Id is the only nullable column, matching the TEXT column with no NOT
            // NULL.
            _columnsSavedRecordings.put("cloud_file_Id", new Q0.i_2(0, 1, "cloud_file_Id", "TEXT", null, false));
            Set _foreignKeysSavedRecordings = new LinkedHashSet();
            Set _indicesSavedRecordings = new LinkedHashSet();
            l_2 _infoSavedRecordings = new l_2("saved_recordings", _columnsSavedRecordings, _foreignKeysSavedRecordings, _indicesSavedRecordings);
            l_2 _existingSavedRecordings = g.r("saved_recordings", connection);
            // saved_recordings is checked first. On mismatch categories is never checked, so the
            // message names only that table.
            if (!_infoSavedRecordings.equals(_existingSavedRecordings)) {
               return new M_2(false, "saved_recordings(com.aldetia.soundrecorder2.room.records.Record).\n Expected:\n" + _infoSavedRecordings + "\n Found:\n" + _existingSavedRecordings);
            } else {
               Map _columnsCategories = new LinkedHashMap();
               _columnsCategories.put("_id", new Q0.i_2(1, 1, "_id", "INTEGER", null, true));
               _columnsCategories.put("category_desc", new Q0.i_2(0, 1, "category_desc", "TEXT", null, true));
               Set _foreignKeysCategories = new LinkedHashSet();
               Set _indicesCategories = new LinkedHashSet();
               l_2 _infoCategories = new l_2("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
               l_2 _existingCategories = g.r("categories", connection);
               // Passes only when both tables match, and returns a null message in that case.
               return !_infoCategories.equals(_existingCategories) ? new M_2(false, "categories(com.aldetia.soundrecorder2.room.category.Category).\n Expected:\n" + _infoCategories + "\n Found:\n" + _existingCategories) : new M_2(true, null);
            }
         }
      };
      return _openDelegate;
   }

   @Override
   public List<O0.a> createAutoMigrations(Map<w6.b_2, Object> autoMigrationSpecs) {
      i_2.e(autoMigrationSpecs, "autoMigrationSpecs");
      // No automatic migrations exist, so every upgrade must use one of the registered migrations.
      return new ArrayList<>();
   }

   @Override
   public Set<w6.b_2> getRequiredAutoMigrationSpecClasses() {
      return new LinkedHashSet<>();
   }

   @Override
   public Map<w6.b_2, List<w6.b_2>> getRequiredTypeConverterClasses() {
      // Maps each DAO interface to the converters its implementation needs.
      Map<w6.b_2, List<w6.b_2>> _typeConvertersMap = new LinkedHashMap<>();
      _typeConvertersMap.put(p_2.a(RecordsDao.class), RecordsDao_Impl.Companion.getRequiredConverters());
      _typeConvertersMap.put(p_2.a(CategoryDao.class), CategoryDao_Impl.Companion.getRequiredConverters());
      _typeConvertersMap.put(p_2.a(CloudRecordDao.class), CloudRecordDao_Impl.Companion.getRequiredConverters());
      return _typeConvertersMap;
   }

   @Override
   public RecordsDao getRecordsDao() {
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
