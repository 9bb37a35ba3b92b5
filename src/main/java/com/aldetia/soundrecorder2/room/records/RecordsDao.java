package com.aldetia.soundrecorder2.room.records;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Methods taking a Continuation are suspending calls returning Object; the LiveData methods,
 * getRecordsList and insertSync return directly to the caller.
 */
public interface RecordsDao {
    Object insert(Record record, Continuation continuation);

    long insertSync(Record record);

    Object update(Record record, Continuation continuation);

    LiveData getAllRecords();

    List<CompositeRecord> getRecordsList();

    LiveData getRecordsCount();

    LiveData getRecordsCountByCategories();

    LiveData getFavouriteRecordsCount();

    Object getRecordById(int recordId, Continuation continuation);

    LiveData getRecordsByCategory(int categoryId);

    Object getRecordsByCloudPresence(boolean isInCloud, Continuation continuation);

    LiveData getFavouriteRecords(boolean isFavourite);

    Object deleteRecord(int recordId, Continuation continuation);

    Object delete(Record record, Continuation continuation);

    Object updateFavourite(int recordId, boolean isFavourite, Continuation continuation);

    Object updateFilename(int recordId, String filename, String uri, Continuation continuation);

    /**
     * Takes a long record id, unlike the int ids used by the other record methods.
     */
    Object updateCloudFile(long recordId, boolean isInCloud, String cloudFileId, Continuation continuation);

    Object updateCloudFileFlagForAllRecords(boolean isInCloud, Continuation continuation);

    /**
     * Ids arrive as strings, the same as in getRecordsByIds and deleteRecordsByIds.
     */
    Object updateRecordCategoryByIds(List<String> ids, int categoryId, Continuation continuation);

    Object getRecordsByIds(List<String> ids, Continuation continuation);

    Object deleteRecordsByIds(List<String> ids, Continuation continuation);
}
