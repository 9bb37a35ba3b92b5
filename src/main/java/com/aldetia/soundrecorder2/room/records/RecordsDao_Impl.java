/*
 * Implements the recordings DAO over Room by giving each query a private body method that prepares
 * one statement, binds its arguments, steps it, maps the rows and closes the statement in a
 * finally block. Public entry points fix the SQL text, or take text built by the caller with an IN
 * list sized to the ids, and pass it on to those bodies. Rows are mapped to CompositeRecord when
 * the query joins categories, to Record when it does not, and to RecordsCountByCategory for the
 * grouped count. Whole-entity writes go through the three adapters built in the constructor and
 * shared by every call.
 */
package com.aldetia.soundrecorder2.room.records;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

/**
 * Data access for saved_recordings and its join with categories. Each public method hands a lambda
 * to DBUtil or to the invalidation tracker, and the static entry points below run the SQL
 * on the connection they are given. Reads pass the flags true, false and writes pass false, true;
 * keep that pairing when adding a method.
 */
public final class RecordsDao_Impl implements RecordsDao {
   /**
    * Shared static instance. It holds no state and only reports the type converters this DAO
    * needs.
    */
   public static final Companion Companion = new Companion(null);
   /**
    * Database that every public method passes to DBUtil, and whose invalidation tracker builds the
    * LiveData results.
    */
   private final RoomDatabase __db;
   /**
    * Built once in the constructor and reused by both insert and insertSync through
    * insertAndReturnId.
    */
   private final EntityInsertAdapter __insertAdapterOfRecord;
   /**
    * Used only by delete. Its statement matches a row on the record's id alone.
    */
   private final EntityDeleteOrUpdateAdapter __deleteAdapterOfRecord;
   /**
    * Used only by update. Every column of the matching row is overwritten from the record.
    */
   private final EntityDeleteOrUpdateAdapter __updateAdapterOfRecord;

   /**
    * Fails fast on a null database before the adapters are created, so the fields are never left
    * half set.
    */
   public RecordsDao_Impl(RoomDatabase __db) {
      Intrinsics.checkNotNullParameter(__db, "__db");
      this.__db = __db;
      this.__insertAdapterOfRecord = new RecordInsertAdapter();
      this.__deleteAdapterOfRecord = new RecordDeleteAdapter();
      this.__updateAdapterOfRecord = new RecordUpdateAdapter();
   }

   // Entry points called by the lambdas that run the queries on a connection.
   public static Unit deleteInTransaction(RecordsDao_Impl impl, Record record, SQLiteConnection connection) {
      // Called from delete's lambda. The instance is passed in because the body is static but
      // needs the adapter fields.
      return deleteBody(impl, record, connection);
   }

   public static Unit updateCategoryByIdsInTransaction(String sql, int category, List ids, SQLiteConnection connection) {
      // The SQL arrives from updateRecordCategoryByIds with the category placeholder first and
      // then one placeholder for each id.
      return updateRecordCategoryByIdsBody(sql, category, ids, connection);
   }

   public static Unit updateFilenameInTransaction(String filename, String filepath, int id, SQLiteConnection connection) {
      // The SQL binds filename, filepath and id in that order, which matches the order of the
      // parameters here.
      return updateFilenameBody("UPDATE saved_recordings SET recording_name=?,file_path=? where _id=?", filename, filepath, id, connection);
   }

   public static Unit deleteRecordInTransaction(int id, SQLiteConnection connection) {
      // Removes at most one row, since the match is on _id.
      return deleteRecordBody("DELETE from saved_recordings where _id=?", id, connection);
   }

   public static Integer queryRecordsCount(SQLiteConnection connection) {
      // Counts every row, including incomplete recordings that queryAllRecords leaves out.
      return getRecordsCountBody("Select count(*) as count  from saved_recordings", connection);
   }

   public static CompositeRecord queryRecordById(int id, SQLiteConnection connection) {
      // The body returns exactly one row or throws. The LEFT JOIN keeps the recording even when
      // its category has no matching row.
      return getRecordByIdBody("SELECT saved_recordings.*,categories.category_desc from saved_recordings LEFT JOIN categories on  saved_recordings.category=categories._id WHERE saved_recordings._id =?", id, connection);
   }

   public static Unit updateInTransaction(RecordsDao_Impl impl, Record record, SQLiteConnection connection) {
      // Called from update's lambda, with the instance supplying the update adapter.
      return updateBody(impl, record, connection);
   }

   public static long insertSyncInTransaction(RecordsDao_Impl impl, Record record, SQLiteConnection connection) {
      // Blocking twin of insertInTransaction. It runs the same insert and returns the new row id.
      return insertSyncBody(impl, record, connection);
   }

   public static List queryFavouriteRecords(boolean favourite, SQLiteConnection connection) {
      // favourite is bound as 1 or 0, so passing false returns the non-favourite recordings rather
      // than all of them.
      return getFavouriteRecordsBody("SELECT saved_recordings.*,categories.category_desc from saved_recordings LEFT JOIN categories on  saved_recordings.category=categories._id WHERE saved_recordings.favorite= ?", favourite, connection);
   }

   public static Unit updateFavouriteInTransaction(boolean state, int id, SQLiteConnection connection) {
      // state is bound before id, matching favorite=? ahead of _id=? in the SQL.
      return updateFavouriteBody("UPDATE saved_recordings SET favorite=? where _id=?", state, id, connection);
   }

   public static long insertInTransaction(RecordsDao_Impl impl, Record record, SQLiteConnection connection) {
      // Called from insert's lambda. The returned long is the id of the inserted row.
      return insertBody(impl, record, connection);
   }

   public static List queryRecordsCountByCategories(SQLiteConnection connection) {
      // The LEFT JOIN from categories keeps categories that have no recordings, and count over the
      // joined column skips their NULL. Such a category therefore reports 0, while a category
      // holding recordings 5 and 8 reports 2.
      return getRecordsCountByCategoriesBody("select categories._id, categories.category_desc, count(saved_recordings.category) as 'count'  from categories left join saved_recordings on categories._id=saved_recordings.category group by categories._id", connection);
   }

   public static List<CompositeRecord> queryRecordsByIds(String sql, List ids, SQLiteConnection connection) {
      // The SQL comes from getRecordsByIds and must hold exactly one placeholder for each id in
      // the list.
      return getRecordsByIdsBody(sql, ids, connection);
   }

   public static Unit updateCloudFileFlagForAllRecordsInTransaction(boolean onCloud, SQLiteConnection connection) {
      // There is no WHERE clause, so cloud_file is set on every row, incomplete recordings
      // included.
      return updateCloudFileFlagForAllRecordsBody("UPDATE saved_recordings SET cloud_file=?", onCloud, connection);
   }

   public static Unit updateCloudFileInTransaction(boolean onCloud, String cloudFile_id, long id, SQLiteConnection connection) {
      // Binds in SQL order: the flag, then the cloud id, then the row id.
      return updateCloudFileBody("UPDATE saved_recordings SET cloud_file=? ,cloud_file_Id=? where _id = ?", onCloud, cloudFile_id, id, connection);
   }

   public static List queryRecordsList(SQLiteConnection connection) {
      // Uses the same SQL as queryAllRecords. Rows whose is_recording_complete is anything but 1
      // are left out.
      return getRecordsListBody("SELECT saved_recordings.*,categories.category_desc from saved_recordings LEFT JOIN categories on  saved_recordings.category=categories._id where saved_recordings.is_recording_complete= 1", connection);
   }

   public static List queryRecordsByCategory(int category, SQLiteConnection connection) {
      // Matches on the stored category id. A category with no recordings gives an empty list.
      return getRecordsByCategoryBody("SELECT saved_recordings.*,categories.category_desc from saved_recordings LEFT JOIN categories on  saved_recordings.category=categories._id WHERE saved_recordings.category= ?", category, connection);
   }

   public static Unit deleteRecordsByIdsInTransaction(String sql, List ids, SQLiteConnection connection) {
      // The SQL comes from deleteRecordsByIds with one placeholder for each id.
      return deleteRecordsByIdsBody(sql, ids, connection);
   }

   public static List queryAllRecords(SQLiteConnection connection) {
      // Shares its SQL with queryRecordsList. Only the caller differs: this one feeds a LiveData.
      return getAllRecordsBody("SELECT saved_recordings.*,categories.category_desc from saved_recordings LEFT JOIN categories on  saved_recordings.category=categories._id where saved_recordings.is_recording_complete= 1", connection);
   }

   public static List queryRecordsByCloudPresence(boolean cloudState, SQLiteConnection connection) {
      // SELECT * without the join, so rows carry no category_desc and are mapped to Record rather
      // than CompositeRecord. Incomplete recordings are excluded.
      return getRecordsByCloudPresenceBody("SELECT * from saved_recordings where cloud_file = ? and is_recording_complete = 1", cloudState, connection);
   }

   public static Integer queryFavouriteRecordsCount(SQLiteConnection connection) {
      // Counts only rows whose favorite is exactly 1, the value that the writers in this class
      // store for true.
      return getFavouriteRecordsCountBody("Select count(*) as count  from saved_recordings where favorite = 1", connection);
   }

   /**
    * Hands the record to the delete adapter, which binds only its id. A record with no matching
    * row deletes nothing, and handle's row count is dropped in favour of Unit.
    */
   private static final Unit deleteBody(RecordsDao_Impl impl, Record entity, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      impl.__deleteAdapterOfRecord.handle(_connection, entity);
      return Unit.INSTANCE;
   }

   /**
    * Prepares the statement, binds the id as a long and steps once. The outer catch passes any
    * throwable on through rethrowUnchecked.
    */
   private static final Unit deleteRecordBody(String _sql, int id, SQLiteConnection _connection) {
      try {
         Intrinsics.checkNotNullParameter(_connection, "_connection");
         SQLiteStatement _stmt = _connection.prepare(_sql);
         long _tmp = (long)id;
         try {
            _stmt.bindLong(1, _tmp);
            // A single step executes the DELETE. Its boolean result is ignored because a write
            // returns no rows.
            _stmt.step();
         } finally {
            // Closes the statement even when binding or stepping throws, so a failed delete does
            // not leave it open.
            _stmt.close();
         }
         return Unit.INSTANCE;
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   /**
    * Binds each id as text in list order, starting at parameter 1. For example, ids ["3", "7"]
    * fill in (?,?) as 1 = "3" and 2 = "7".
    */
   private static final Unit deleteRecordsByIdsBody(String _sql, List ids, SQLiteConnection _connection) {
      try {
         Intrinsics.checkNotNullParameter(_connection, "_connection");
         SQLiteStatement _stmt = _connection.prepare(_sql);
         try {
            Iterator iterator = ids.iterator();
            int _argIndex = 1;
            while (iterator.hasNext()) {
               // The cast assumes the list holds only strings.
               _stmt.bindText(_argIndex, (String)iterator.next());
               _argIndex++;
            }
            // One step runs the whole DELETE for all the bound ids.
            _stmt.step();
         } finally {
            _stmt.close();
         }
         return Unit.INSTANCE;
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   /**
    * Maps completed recordings with their category description into CompositeRecord objects. A
    * query with no matching rows gives an empty list, never null.
    */
   private static final List getAllRecordsBody(String _sql, SQLiteConnection _connection) {
      try {
         Intrinsics.checkNotNullParameter(_connection, "_connection");
         SQLiteStatement _stmt = _connection.prepare(_sql);
         ArrayList<CompositeRecord> _result;
         try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws here instead of on each row.
            int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _cursorIndexOfRecordingName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recording_name");
            int _cursorIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
            int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "length");
            int _cursorIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_added");
            int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
            int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
            int _cursorIndexOfIsRecordingComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_recording_complete");
            int _cursorIndexOfCloudFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_file");
            int _cursorIndexOfCloudFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_file_Id");
            int _cursorIndexOfCategoryDesc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_desc");
            // Created inside the try, so it is assigned on every path that reaches the return.
            _result = new ArrayList<>();
            while (_stmt.step()) {
               // SQLite returns integers as long. The cast keeps only the low 32 bits for the int
               // fields.
               int id = (int)_stmt.getLong(_cursorIndexOfId);
               String name = _stmt.getText(_cursorIndexOfRecordingName);
               String filepath = _stmt.getText(_cursorIndexOfFilePath);
               // duration and the timestamp stay long, with no narrowing.
               long duration = _stmt.getLong(_cursorIndexOfDuration);
               long date = _stmt.getLong(_cursorIndexOfTimeStamp);
               // A stored flag counts as true when it is nonzero: 1 gives true and 0 gives false.
               boolean favorite = (int)_stmt.getLong(_cursorIndexOfFavorite) != 0;
               int category = (int)_stmt.getLong(_cursorIndexOfCategory);
               boolean isRecordingComplete = (int)_stmt.getLong(_cursorIndexOfIsRecordingComplete) != 0;
               boolean cloudFile = (int)_stmt.getLong(_cursorIndexOfCloudFile) != 0;
               // Nullable columns are checked with isNull first, so an absent cloud id comes back
               // as null.
               String cloud_file_id = _stmt.isNull(_cursorIndexOfCloudFileId) ? null : _stmt.getText(_cursorIndexOfCloudFileId);
               // NULL when the LEFT JOIN found no category whose _id equals this recording's
               // category.
               String category_desc = _stmt.isNull(_cursorIndexOfCategoryDesc) ? null : _stmt.getText(_cursorIndexOfCategoryDesc);
               _result.add(new CompositeRecord(id, name, filepath, duration, date, favorite, category, isRecordingComplete, cloudFile, cloud_file_id, category_desc));
            }
         } finally {
            _stmt.close();
         }
         // Returned only after the finally has closed the statement.
         return _result;
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   /**
    * Uses the same column mapping as getAllRecordsBody, after binding the favourite flag.
    */
   private static final List getFavouriteRecordsBody(String _sql, boolean favourite, SQLiteConnection _connection) {
      try {
         Intrinsics.checkNotNullParameter(_connection, "_connection");
         SQLiteStatement _stmt = _connection.prepare(_sql);
         // The boolean is turned into 1 or 0 to match how favorite is stored.
         long _tmp = favourite ? 1L : 0L;
         ArrayList<CompositeRecord> _result;
         try {
            // The parameter is bound before the column lookups and the first step.
            _stmt.bindLong(1, _tmp);
            int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _cursorIndexOfRecordingName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recording_name");
            int _cursorIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
            int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "length");
            int _cursorIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_added");
            int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
            int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
            int _cursorIndexOfIsRecordingComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_recording_complete");
            int _cursorIndexOfCloudFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_file");
            int _cursorIndexOfCloudFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_file_Id");
            int _cursorIndexOfCategoryDesc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_desc");
            _result = new ArrayList<>();
            // Each step moves to the next row. false ends the loop, including on the first call
            // when nothing matches.
            while (_stmt.step()) {
               int id = (int)_stmt.getLong(_cursorIndexOfId);
               String name = _stmt.getText(_cursorIndexOfRecordingName);
               String filepath = _stmt.getText(_cursorIndexOfFilePath);
               long duration = _stmt.getLong(_cursorIndexOfDuration);
               long date = _stmt.getLong(_cursorIndexOfTimeStamp);
               boolean favorite = (int)_stmt.getLong(_cursorIndexOfFavorite) != 0;
               int category = (int)_stmt.getLong(_cursorIndexOfCategory);
               boolean isRecordingComplete = (int)_stmt.getLong(_cursorIndexOfIsRecordingComplete) != 0;
               boolean cloudFile = (int)_stmt.getLong(_cursorIndexOfCloudFile) != 0;
               String cloud_file_id = _stmt.isNull(_cursorIndexOfCloudFileId) ? null : _stmt.getText(_cursorIndexOfCloudFileId);
               String category_desc = _stmt.isNull(_cursorIndexOfCategoryDesc) ? null : _stmt.getText(_cursorIndexOfCategoryDesc);
               _result.add(new CompositeRecord(id, name, filepath, duration, date, favorite, category, isRecordingComplete, cloudFile, cloud_file_id, category_desc));
            }
         } finally {
            _stmt.close();
         }
         // The list is returned after the statement is closed.
         return _result;
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   /**
    * Returns null when no row comes back or its value is NULL. count(*) with no GROUP BY yields
    * one row, so an empty table gives 0.
    */
   private static final Integer getFavouriteRecordsCountBody(String _sql, SQLiteConnection _connection) {
      try {
         Intrinsics.checkNotNullParameter(_connection, "_connection");
         SQLiteStatement _stmt = _connection.prepare(_sql);
         try {
            // Reads the first and only column by position, because the statement is never looked
            // up by name.
            return _stmt.step() && !_stmt.isNull(0) ? Integer.valueOf((int)_stmt.getLong(0)) : null;
         } finally {
            _stmt.close();
         }
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   /**
    * Reads only the first row. An absent id throws IllegalStateException, which the catch passes
    * on unchanged.
    */
   private static final CompositeRecord getRecordByIdBody(String _sql, int id, SQLiteConnection _connection) {
      try {
         Intrinsics.checkNotNullParameter(_connection, "_connection");
         SQLiteStatement _stmt = _connection.prepare(_sql);
         long _tmp = (long)id;
         try {
            _stmt.bindLong(1, _tmp);
            int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _cursorIndexOfRecordingName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recording_name");
            int _cursorIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
            int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "length");
            int _cursorIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_added");
            int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
            int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
            int _cursorIndexOfIsRecordingComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_recording_complete");
            int _cursorIndexOfCloudFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_file");
            int _cursorIndexOfCloudFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_file_Id");
            int _cursorIndexOfCategoryDesc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_desc");
            // step returning false means no recording has this id.
            if (!_stmt.step()) {
               throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.aldetia.soundrecorder2.room.records.CompositeRecord>.");
            }
            // Named id_ because the parameter id is already in scope.
            int id_ = (int)_stmt.getLong(_cursorIndexOfId);
            String name = _stmt.getText(_cursorIndexOfRecordingName);
            String filepath = _stmt.getText(_cursorIndexOfFilePath);
            long duration = _stmt.getLong(_cursorIndexOfDuration);
            long date = _stmt.getLong(_cursorIndexOfTimeStamp);
            boolean favorite = (int)_stmt.getLong(_cursorIndexOfFavorite) != 0;
            int category = (int)_stmt.getLong(_cursorIndexOfCategory);
            boolean isRecordingComplete = (int)_stmt.getLong(_cursorIndexOfIsRecordingComplete) != 0;
            boolean cloudFile = (int)_stmt.getLong(_cursorIndexOfCloudFile) != 0;
            String cloud_file_id = _stmt.isNull(_cursorIndexOfCloudFileId) ? null : _stmt.getText(_cursorIndexOfCloudFileId);
            String category_desc = _stmt.isNull(_cursorIndexOfCategoryDesc) ? null : _stmt.getText(_cursorIndexOfCategoryDesc);
            // Built directly from the first row. Any further rows are ignored.
            return new CompositeRecord(id_, name, filepath, duration, date, favorite, category, isRecordingComplete, cloudFile, cloud_file_id, category_desc);
         } finally {
            // Runs after the return value or the exception is produced, so the statement is closed
            // either way.
            _stmt.close();
         }
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   /**
    * Uses the same mapping as getAllRecordsBody for the bound category. The loop's local is named
    * recordCategory because category is the parameter.
    */
   private static final List getRecordsByCategoryBody(String _sql, int category, SQLiteConnection _connection) {
      try {
         Intrinsics.checkNotNullParameter(_connection, "_connection");
         SQLiteStatement _stmt = _connection.prepare(_sql);
         // Widened to long because the statement binds integers only as long.
         long _tmp = (long)category;
         ArrayList<CompositeRecord> _result;
         try {
            _stmt.bindLong(1, _tmp);
            int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _cursorIndexOfRecordingName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recording_name");
            int _cursorIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
            int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "length");
            int _cursorIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_added");
            int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
            int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
            int _cursorIndexOfIsRecordingComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_recording_complete");
            int _cursorIndexOfCloudFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_file");
            int _cursorIndexOfCloudFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_file_Id");
            int _cursorIndexOfCategoryDesc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_desc");
            _result = new ArrayList<>();
            while (_stmt.step()) {
               int id = (int)_stmt.getLong(_cursorIndexOfId);
               String name = _stmt.getText(_cursorIndexOfRecordingName);
               String filepath = _stmt.getText(_cursorIndexOfFilePath);
               long duration = _stmt.getLong(_cursorIndexOfDuration);
               long date = _stmt.getLong(_cursorIndexOfTimeStamp);
               boolean favorite = (int)_stmt.getLong(_cursorIndexOfFavorite) != 0;
               // Matches the bound category on every row, since the WHERE filters on it.
               int recordCategory = (int)_stmt.getLong(_cursorIndexOfCategory);
               boolean isRecordingComplete = (int)_stmt.getLong(_cursorIndexOfIsRecordingComplete) != 0;
               boolean cloudFile = (int)_stmt.getLong(_cursorIndexOfCloudFile) != 0;
               String cloud_file_id = _stmt.isNull(_cursorIndexOfCloudFileId) ? null : _stmt.getText(_cursorIndexOfCloudFileId);
               String category_desc = _stmt.isNull(_cursorIndexOfCategoryDesc) ? null : _stmt.getText(_cursorIndexOfCategoryDesc);
               _result.add(new CompositeRecord(id, name, filepath, duration, date, favorite, recordCategory, isRecordingComplete, cloudFile, cloud_file_id, category_desc));
            }
         } finally {
            _stmt.close();
         }
         return _result;
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   /**
    * Looks up ten columns only, because SELECT * returns no category_desc, and builds Record
    * objects.
    */
   private static final List getRecordsByCloudPresenceBody(String _sql, boolean cloudState, SQLiteConnection _connection) {
      try {
         Intrinsics.checkNotNullParameter(_connection, "_connection");
         SQLiteStatement _stmt = _connection.prepare(_sql);
         // true selects rows stored with cloud_file = 1 and false selects rows with 0.
         long _tmp = cloudState ? 1L : 0L;
         ArrayList<Record> _result;
         try {
            _stmt.bindLong(1, _tmp);
            int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _cursorIndexOfRecordingName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recording_name");
            int _cursorIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
            int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "length");
            int _cursorIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_added");
            int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
            int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
            int _cursorIndexOfIsRecordingComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_recording_complete");
            int _cursorIndexOfCloudFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_file");
            int _cursorIndexOfCloudFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_file_Id");
            // Only complete recordings reach this list, because the SQL filters on
            // is_recording_complete = 1.
            _result = new ArrayList<>();
            while (_stmt.step()) {
               int id = (int)_stmt.getLong(_cursorIndexOfId);
               String name = _stmt.getText(_cursorIndexOfRecordingName);
               String filepath = _stmt.getText(_cursorIndexOfFilePath);
               long duration = _stmt.getLong(_cursorIndexOfDuration);
               long date = _stmt.getLong(_cursorIndexOfTimeStamp);
               boolean favorite = (int)_stmt.getLong(_cursorIndexOfFavorite) != 0;
               int category = (int)_stmt.getLong(_cursorIndexOfCategory);
               boolean isRecordingComplete = (int)_stmt.getLong(_cursorIndexOfIsRecordingComplete) != 0;
               boolean cloudFile = (int)_stmt.getLong(_cursorIndexOfCloudFile) != 0;
               String cloud_file_id = _stmt.isNull(_cursorIndexOfCloudFileId) ? null : _stmt.getText(_cursorIndexOfCloudFileId);
               _result.add(new Record(id, name, filepath, duration, date, favorite, category, isRecordingComplete, cloudFile, cloud_file_id));
            }
         } finally {
            _stmt.close();
         }
         return _result;
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   /**
    * Binds the ids first and then maps rows like getAllRecordsBody. The SQL has no ORDER BY, so
    * the result is not in the order of ids, and ids with no row are skipped.
    */
   private static final List getRecordsByIdsBody(String _sql, List ids, SQLiteConnection _connection) {
      try {
         Intrinsics.checkNotNullParameter(_connection, "_connection");
         SQLiteStatement _stmt = _connection.prepare(_sql);
         ArrayList<CompositeRecord> _result;
         try {
            Iterator iterator = ids.iterator();
            int _argIndex = 1;
            while (iterator.hasNext()) {
               // The ids start at parameter 1 because this SELECT has no other placeholder.
               _stmt.bindText(_argIndex, (String)iterator.next());
               _argIndex++;
            }
            // Column lookups happen after binding, which works because getColumnIndexOrThrow reads
            // the prepared statement's result columns, not the rows.
            int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _cursorIndexOfRecordingName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recording_name");
            int _cursorIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
            int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "length");
            int _cursorIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_added");
            int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
            int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
            int _cursorIndexOfIsRecordingComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_recording_complete");
            int _cursorIndexOfCloudFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_file");
            int _cursorIndexOfCloudFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_file_Id");
            int _cursorIndexOfCategoryDesc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_desc");
            _result = new ArrayList<>();
            // An IN list of unknown ids gives an empty list rather than an error.
            while (_stmt.step()) {
               int id = (int)_stmt.getLong(_cursorIndexOfId);
               String name = _stmt.getText(_cursorIndexOfRecordingName);
               String filepath = _stmt.getText(_cursorIndexOfFilePath);
               long duration = _stmt.getLong(_cursorIndexOfDuration);
               long date = _stmt.getLong(_cursorIndexOfTimeStamp);
               boolean favorite = (int)_stmt.getLong(_cursorIndexOfFavorite) != 0;
               int category = (int)_stmt.getLong(_cursorIndexOfCategory);
               boolean isRecordingComplete = (int)_stmt.getLong(_cursorIndexOfIsRecordingComplete) != 0;
               boolean cloudFile = (int)_stmt.getLong(_cursorIndexOfCloudFile) != 0;
               String cloud_file_id = _stmt.isNull(_cursorIndexOfCloudFileId) ? null : _stmt.getText(_cursorIndexOfCloudFileId);
               String category_desc = _stmt.isNull(_cursorIndexOfCategoryDesc) ? null : _stmt.getText(_cursorIndexOfCategoryDesc);
               _result.add(new CompositeRecord(id, name, filepath, duration, date, favorite, category, isRecordingComplete, cloudFile, cloud_file_id, category_desc));
            }
         } finally {
            _stmt.close();
         }
         return _result;
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   /**
    * Same shape as getFavouriteRecordsCountBody, but with no filter, so incomplete recordings are
    * counted too.
    */
   private static final Integer getRecordsCountBody(String _sql, SQLiteConnection _connection) {
      try {
         Intrinsics.checkNotNullParameter(_connection, "_connection");
         SQLiteStatement _stmt = _connection.prepare(_sql);
         try {
            // count(*) gives one row even for an empty table, so the result is 0 rather than null.
            return _stmt.step() && !_stmt.isNull(0) ? Integer.valueOf((int)_stmt.getLong(0)) : null;
         } finally {
            _stmt.close();
         }
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   /**
    * Reads by position 0, 1 and 2, matching the select order _id, category_desc, count. Reordering
    * the SELECT would change this mapping.
    */
   private static final List getRecordsCountByCategoriesBody(String _sql, SQLiteConnection _connection) {
      try {
         Intrinsics.checkNotNullParameter(_connection, "_connection");
         SQLiteStatement _stmt = _connection.prepare(_sql);
         ArrayList<RecordsCountByCategory> _result;
         try {
            // One entry per category, grouped by categories._id, including categories with a count
            // of 0.
            _result = new ArrayList<>();
            while (_stmt.step()) {
               int category = (int)_stmt.getLong(0);
               String category_desc = _stmt.isNull(1) ? null : _stmt.getText(1);
               // The count column is never NULL here, because count returns 0 for a group with no
               // matches.
               int count = (int)_stmt.getLong(2);
               // category_desc may be null if the category row stores none.
               _result.add(new RecordsCountByCategory(category, category_desc, count));
            }
         } finally {
            _stmt.close();
         }
         return _result;
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   /**
    * Identical to getAllRecordsBody. It serves the blocking getRecordsList instead of a LiveData.
    */
   private static final List getRecordsListBody(String _sql, SQLiteConnection _connection) {
      try {
         Intrinsics.checkNotNullParameter(_connection, "_connection");
         SQLiteStatement _stmt = _connection.prepare(_sql);
         ArrayList<CompositeRecord> _result;
         try {
            int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _cursorIndexOfRecordingName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recording_name");
            int _cursorIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_path");
            int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "length");
            int _cursorIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_added");
            int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
            int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
            int _cursorIndexOfIsRecordingComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_recording_complete");
            int _cursorIndexOfCloudFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_file");
            int _cursorIndexOfCloudFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_file_Id");
            int _cursorIndexOfCategoryDesc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_desc");
            // A fresh list on each call, so callers never share a result.
            _result = new ArrayList<>();
            while (_stmt.step()) {
               int id = (int)_stmt.getLong(_cursorIndexOfId);
               String name = _stmt.getText(_cursorIndexOfRecordingName);
               String filepath = _stmt.getText(_cursorIndexOfFilePath);
               long duration = _stmt.getLong(_cursorIndexOfDuration);
               long date = _stmt.getLong(_cursorIndexOfTimeStamp);
               boolean favorite = (int)_stmt.getLong(_cursorIndexOfFavorite) != 0;
               int category = (int)_stmt.getLong(_cursorIndexOfCategory);
               boolean isRecordingComplete = (int)_stmt.getLong(_cursorIndexOfIsRecordingComplete) != 0;
               boolean cloudFile = (int)_stmt.getLong(_cursorIndexOfCloudFile) != 0;
               String cloud_file_id = _stmt.isNull(_cursorIndexOfCloudFileId) ? null : _stmt.getText(_cursorIndexOfCloudFileId);
               String category_desc = _stmt.isNull(_cursorIndexOfCategoryDesc) ? null : _stmt.getText(_cursorIndexOfCategoryDesc);
               // Each row holds the recording's fields plus the joined description as the last
               // constructor argument.
               _result.add(new CompositeRecord(id, name, filepath, duration, date, favorite, category, isRecordingComplete, cloudFile, cloud_file_id, category_desc));
            }
         } finally {
            _stmt.close();
         }
         return _result;
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   /**
    * insertAndReturnId runs the adapter's insert and returns the id of the new row.
    */
   private static final long insertBody(RecordsDao_Impl impl, Record entity, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      return impl.__insertAdapterOfRecord.insertAndReturnId(_connection, entity);
   }

   /**
    * Same work as insertBody. It is reached from the blocking insertSync path.
    */
   private static final long insertSyncBody(RecordsDao_Impl impl, Record entity, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      return impl.__insertAdapterOfRecord.insertAndReturnId(_connection, entity);
   }

   /**
    * handle runs the UPDATE keyed on the record's id. A record with no matching row changes
    * nothing.
    */
   private static final Unit updateBody(RecordsDao_Impl impl, Record entity, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      impl.__updateAdapterOfRecord.handle(_connection, entity);
      return Unit.INSTANCE;
   }

   /**
    * Binds in SQL order: the flag as 1 or 0, then the cloud id as text, then the row id.
    */
   private static final Unit updateCloudFileBody(String _sql, boolean onCloud, String cloudFile_id, long id, SQLiteConnection _connection) {
      try {
         Intrinsics.checkNotNullParameter(_connection, "_connection");
         SQLiteStatement _stmt = _connection.prepare(_sql);
         long _tmp = onCloud ? 1L : 0L;
         try {
            _stmt.bindLong(1, _tmp);
            _stmt.bindText(2, cloudFile_id);
            // id stays long here, unlike the int ids the other write bodies take.
            _stmt.bindLong(3, id);
            _stmt.step();
         } finally {
            _stmt.close();
         }
         return Unit.INSTANCE;
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   /**
    * Sets the flag on every row, because the SQL has no WHERE.
    */
   private static final Unit updateCloudFileFlagForAllRecordsBody(String _sql, boolean onCloud, SQLiteConnection _connection) {
      try {
         Intrinsics.checkNotNullParameter(_connection, "_connection");
         SQLiteStatement _stmt = _connection.prepare(_sql);
         long _tmp = onCloud ? 1L : 0L;
         try {
            _stmt.bindLong(1, _tmp);
            _stmt.step();
         } finally {
            _stmt.close();
         }
         return Unit.INSTANCE;
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   /**
    * Binds state as 1 or 0 ahead of id, matching favorite=? before _id=?.
    */
   private static final Unit updateFavouriteBody(String _sql, boolean state, int id, SQLiteConnection _connection) {
      try {
         Intrinsics.checkNotNullParameter(_connection, "_connection");
         SQLiteStatement _stmt = _connection.prepare(_sql);
         long _tmp = state ? 1L : 0L;
         try {
            _stmt.bindLong(1, _tmp);
            _stmt.bindLong(2, id);
            _stmt.step();
         } finally {
            _stmt.close();
         }
         return Unit.INSTANCE;
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   /**
    * Renames a recording's name and path together in one statement, keyed on id.
    */
   private static final Unit updateFilenameBody(String _sql, String filename, String filepath, int id, SQLiteConnection _connection) {
      try {
         Intrinsics.checkNotNullParameter(_connection, "_connection");
         SQLiteStatement _stmt = _connection.prepare(_sql);
         try {
            // Text is bound with bindText, so both values must be non-null strings.
            _stmt.bindText(1, filename);
            _stmt.bindText(2, filepath);
            _stmt.bindLong(3, id);
            _stmt.step();
         } finally {
            _stmt.close();
         }
         return Unit.INSTANCE;
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   /**
    * Parameter 1 is the category, so the ids bind from parameter 2 onward. For example, ids ["4",
    * "9"] with category 3 give 1 = 3, 2 = "4" and 3 = "9".
    */
   private static final Unit updateRecordCategoryByIdsBody(String _sql, int category, List ids, SQLiteConnection _connection) {
      try {
         Intrinsics.checkNotNullParameter(_connection, "_connection");
         SQLiteStatement _stmt = _connection.prepare(_sql);
         // Widened to long for bindLong.
         long _tmp = (long)category;
         try {
            _stmt.bindLong(1, _tmp);
            Iterator iterator = ids.iterator();
            // Starts at 2 because the SQL's first placeholder belongs to the category.
            int _argIndex = 2;
            while (iterator.hasNext()) {
               _stmt.bindText(_argIndex, (String)iterator.next());
               _argIndex++;
            }
            // One step updates every row whose id is in the list.
            _stmt.step();
         } finally {
            _stmt.close();
         }
         return Unit.INSTANCE;
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   @Override
   public Object delete(final Record record, Continuation $completion) {
      // Runs the delete as a write inside a transaction. The result is either the suspension
      // marker or the lambda's completed value.
      Object result = DBUtil.performSuspending(this.__db, false, true, connection -> deleteInTransaction(this, record, connection), $completion);
      // When the coroutine suspends, the marker goes back to the caller's machinery, which resumes
      // later.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      // Reached only when the work finished without suspending.
      return Unit.INSTANCE;
   }

   @Override
   public Object deleteRecord(final int id, Continuation $completion) {
      // Deletes by id alone, so the caller needs no Record.
      Object result = DBUtil.performSuspending(this.__db, false, true, connection -> deleteRecordInTransaction(id, connection), $completion);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public Object deleteRecordsByIds(final List<String> ids, Continuation<? super Unit> $completion) {
      // Builds the IN list with one placeholder for each id. Three ids give in (?,?,?), and an
      // empty list appends nothing, leaving in ().
      StringBuilder _stringBuilder = new StringBuilder("DELETE from saved_recordings where _id in (");
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // Kotlin's null check on the built string, which the lambda captures.
      Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
      // The SQL is fixed before the lambda, so the same text with the same placeholder count is
      // prepared on the connection.
      Object result = DBUtil.performSuspending(this.__db, false, true, connection -> deleteRecordsByIdsInTransaction(_sql, ids, connection), $completion);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public LiveData getAllRecords() {
      // The LiveData re-runs the query whenever saved_recordings or categories changes, so editing
      // a category also refreshes this list.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"saved_recordings", "categories"}, false, connection -> queryAllRecords(connection));
   }

   @Override
   public LiveData getFavouriteRecords(final boolean favourite) {
      // Watches both tables because the rows carry category_desc from the join.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"saved_recordings", "categories"}, false, connection -> queryFavouriteRecords(favourite, connection));
   }

   @Override
   public LiveData getFavouriteRecordsCount() {
      // Only saved_recordings is watched, because this count reads no other table.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"saved_recordings"}, false, connection -> queryFavouriteRecordsCount(connection));
   }

   @Override
   public Object getRecordById(final int id, Continuation $completion) {
      // Returns the read's result as is. That is either the suspension marker or the
      // CompositeRecord, and an absent id surfaces as IllegalStateException.
      return DBUtil.performSuspending(this.__db, true, false, connection -> queryRecordById(id, connection), $completion);
   }

   @Override
   public LiveData getRecordsByCategory(final int category) {
      // Watches categories too, since the joined description can change without the recording
      // changing.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"saved_recordings", "categories"}, false, connection -> queryRecordsByCategory(category, connection));
   }

   @Override
   public Object getRecordsByCloudPresence(final boolean cloudState, Continuation $completion) {
      // Gives back Record objects without category descriptions, once, rather than as a LiveData.
      return DBUtil.performSuspending(this.__db, true, false, connection -> queryRecordsByCloudPresence(cloudState, connection), $completion);
   }

   @Override
   public Object getRecordsByIds(final List<String> ids, Continuation<? super List<CompositeRecord>> $completion) {
      // Builds the IN list the same way as deleteRecordsByIds, here on the joined select.
      StringBuilder _stringBuilder = new StringBuilder("SELECT saved_recordings.*,categories.category_desc from saved_recordings LEFT JOIN categories on  saved_recordings.category=categories._id WHERE saved_recordings._id in (");
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
      // The IN list is sized here, so the list passed to the body must be the same one measured
      // above.
      return DBUtil.performSuspending(this.__db, true, false, connection -> queryRecordsByIds(_sql, ids, connection), $completion);
   }

   @Override
   public LiveData getRecordsCount() {
      // Re-runs on changes to saved_recordings only.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"saved_recordings"}, false, connection -> queryRecordsCount(connection));
   }

   @Override
   public LiveData getRecordsCountByCategories() {
      // Watches both tables: adding a category or moving a recording changes these counts.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"categories", "saved_recordings"}, false, connection -> queryRecordsCountByCategories(connection));
   }

   @Override
   public List<CompositeRecord> getRecordsList() {
      // Blocks the calling thread until the read finishes, then returns the list directly.
      return (List)DBUtil.performBlocking(this.__db, true, false, connection -> queryRecordsList(connection));
   }

   @Override
   public Object insert(final Record record, Continuation $completion) {
      // Returns the suspension marker, or the new row id boxed as a Long.
      return DBUtil.performSuspending(this.__db, false, true, connection -> insertInTransaction(this, record, connection), $completion);
   }

   /**
    * Blocking insert for callers outside a coroutine.
    */
   @Override
   public long insertSync(final Record item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // performBlocking hands back a boxed value, which is unwrapped here to the new row id.
      return ((Number)DBUtil.performBlocking(this.__db, false, true, connection -> insertSyncInTransaction(this, item, connection))).longValue();
   }

   @Override
   public Object update(final Record record, Continuation $completion) {
      // Overwrites the whole row through the update adapter, inside a write transaction.
      Object result = DBUtil.performSuspending(this.__db, false, true, connection -> updateInTransaction(this, record, connection), $completion);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   /**
    * Sets cloud_file and cloud_file_Id on the one row with this id, inside a write transaction.
    */
   @Override
   public Object updateCloudFile(final long id, final boolean onCloud, final String cloudFile_id, Continuation $completion) {
      // The entry point takes its arguments in a different order from this method: onCloud,
      // cloudFile_id, then id.
      Object result = DBUtil.performSuspending(this.__db, false, true, connection -> updateCloudFileInTransaction(onCloud, cloudFile_id, id, connection), $completion);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public Object updateCloudFileFlagForAllRecords(final boolean onCloud, Continuation $completion) {
      // Changes the flag on every row at once.
      Object result = DBUtil.performSuspending(this.__db, false, true, connection -> updateCloudFileFlagForAllRecordsInTransaction(onCloud, connection), $completion);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public Object updateFavourite(final int id, final boolean state, Continuation $completion) {
      // The entry point takes state before id, the reverse of this method's parameters.
      Object result = DBUtil.performSuspending(this.__db, false, true, connection -> updateFavouriteInTransaction(state, id, connection), $completion);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public Object updateFilename(final int id, final String filename, final String filepath, Continuation $completion) {
      // The entry point takes filename and filepath before id, matching the SQL's placeholder
      // order.
      Object result = DBUtil.performSuspending(this.__db, false, true, connection -> updateFilenameInTransaction(filename, filepath, id, connection), $completion);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public Object updateRecordCategoryByIds(final List<String> ids, final int category, Continuation<? super Unit> $completion) {
      // category fills the first placeholder and the ids follow. Two ids give where _id in (?,?).
      StringBuilder _stringBuilder = new StringBuilder("UPDATE saved_recordings SET category=? where _id in (");
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
      // category is captured by the lambda, alongside the SQL and the ids.
      Object result = DBUtil.performSuspending(this.__db, false, true, connection -> updateCategoryByIdsInTransaction(_sql, category, ids, connection), $completion);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The declared RuntimeException return lets callers write throw rethrowUnchecked(e), so
      // every catch ends in a throw. The method itself never returns, and the erased cast lets the
      // original throwable pass through unchanged.
      throw (T)thrown;
   }

   /**
    * Holder whose only member reports the type converters this DAO needs.
    */
   public static final class Companion {
      private Companion() {
      }

      /**
       * Ignores its marker and delegates to the private constructor. The static field is built
       * through it with null.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Returns an empty list, meaning none of the queries here declare a type converter.
       */
      public final List<KClass<?>> getRequiredConverters() {
         return (List)EmptyList.INSTANCE;
      }
   }
}
