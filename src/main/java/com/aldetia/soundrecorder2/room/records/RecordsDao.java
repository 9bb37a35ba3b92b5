/*
 * Declares the data access contract for voice records. Most queries return CompositeRecord, and
 * the counts and per-category totals come as LiveData that callers observe. Writes and one-off
 * reads take a Continuation and return either the result or the suspended marker. Bulk methods
 * take record ids as a list of strings.
 */
package com.aldetia.soundrecorder2.room.records;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface RecordsDao {
    Object insert(Record record, Continuation<? super Long> continuation);

    /**
     * Blocking counterpart of insert that returns the new row id directly.
     */
    long insertSync(Record record);

    Object update(Record record, Continuation<? super Unit> continuation);

    LiveData<List<CompositeRecord>> getAllRecords();

    /**
     * Returns on the calling thread, unlike getAllRecords, which yields LiveData.
     */
    List<CompositeRecord> getRecordsList();

    LiveData<Integer> getRecordsCount();

    LiveData<List<RecordsCountByCategory>> getRecordsCountByCategories();

    LiveData<Integer> getFavouriteRecordsCount();

    Object getRecordById(int recordId, Continuation<? super CompositeRecord> continuation);

    LiveData<List<CompositeRecord>> getRecordsByCategory(int categoryId);

    Object getRecordsByCloudPresence(boolean isInCloud, Continuation<? super List<Record>> continuation);

    LiveData<List<CompositeRecord>> getFavouriteRecords(boolean isFavourite);

    Object deleteRecord(int recordId, Continuation<? super Unit> continuation);

    Object delete(Record record, Continuation<? super Unit> continuation);

    Object updateFavourite(int recordId, boolean isFavourite, Continuation<? super Unit> continuation);

    Object updateFilename(int recordId, String filename, String uri, Continuation<? super Unit> continuation);

    /**
     * The record id is a long here, while the other single-record methods take an int.
     */
    Object updateCloudFile(long recordId, boolean isInCloud, String cloudFileId, Continuation<? super Unit> continuation);

    /**
     * Sets the cloud flag on every record at once, with no id filter.
     */
    Object updateCloudFileFlagForAllRecords(boolean isInCloud, Continuation<? super Unit> continuation);

    Object updateRecordCategoryByIds(List<String> ids, int categoryId, Continuation<? super Unit> continuation);

    Object getRecordsByIds(List<String> ids, Continuation<? super List<CompositeRecord>> continuation);

    Object deleteRecordsByIds(List<String> ids, Continuation<? super Unit> continuation);
}
