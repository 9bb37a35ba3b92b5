/*
 * Checks the records database through FileRepository and RecordsDao, as the app obtains it. It
 * covers inserts, joins with categories, LiveData queries, flag updates and opening files left at
 * older schema versions. Migration tests first write a raw SQLite file under the app's database
 * name with a chosen user version and close it. Only then do they call getInstance, so Room opens
 * that file and upgrades it. LiveData reads go through await, and suspend DAO calls go through
 * run, which blocks until the coroutine ends.
 */
package com.aldetia.soundrecorder2.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.MultiInstanceInvalidationService;

import com.aldetia.soundrecorder2.Host;
import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.room.category.Category;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.room.records.Record;
import com.aldetia.soundrecorder2.room.records.RecordsCountByCategory;
import com.aldetia.soundrecorder2.room.records.RecordsDao;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The database as the app gets it: VoiceRecordsDatabase.Companion.getInstance on
 * saved_voice_recordings.db, with its registered migrations.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecordsDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void bindInvalidationService() {
        Host.bindRoomInvalidationService();
    }

    /** Each test gets its own database file, so the shared instance is closed and forgotten. */
    @After
    public void forgetInstance() throws Exception {
        Host.forgetAppSingletons();
    }

    @Test
    public void storesRecordingsAndCategoriesAndUpdatesFlags() {
        VoiceRecordsDatabase db = VoiceRecordsDatabase.Companion.getInstance(context);
        FileRepository repository = new FileRepository(context, db);
        repository.insertCategory(new Category(0, "Meetings"));
        repository.insertCategory(new Category(0, "Lectures"));
        // The test relies on the list coming back in insertion order, so index 0 is Meetings.
        List<Category> categories = repository.getCategoriesList();
        assertEquals(2, categories.size());
        int meetings = categories.get(0).getId();
        assertTrue(repository.categoryExists("Lectures"));

        // The category argument links the first take to Meetings. The 0 on the second take means
        // no category, so its joined category name reads back null.
        long first = repository.insertRecord(new Record(0, "a.m4a", "/rec/a.m4a", 5000L, 100L, false, meetings, true, false, null));
        long second = repository.insertRecord(new Record(0, "b.m4a", "/rec/b.m4a", 7000L, 200L, false, 0, true, false, null));

        CompositeRecord read = repository.getRecordById((int) first);
        assertEquals("a.m4a", read.getName());
        assertEquals(5000L, read.getDuration());
        assertEquals("Meetings", read.getCategoryName());
        assertNull(repository.getRecordById((int) second).getCategoryName());

        // Counts are per category, and a category with no takes still appears with 0.
        List<RecordsCountByCategory> counts = await(repository.getRecordsCountByCategoryLiveData());
        assertEquals(1, counts.get(0).getCount());
        assertEquals("Meetings", counts.get(0).getName());
        assertEquals(0, counts.get(1).getCount());

        // The favourite update lands later, so the read is polled before the LiveData count is
        // checked.
        repository.updateFavourite((int) second, true);
        Host.waitFor(() -> repository.getRecordById((int) second).getFavorite());
        assertEquals(Integer.valueOf(1), await(repository.getFavouriteRecordsCount()));

        RecordsDao dao = db.getRecordsDao();
        // Suspend DAO calls run directly, and the test blocks until each one finishes.
        run((scope, c) -> dao.updateCloudFile(first, true, "drive-1", c));
        assertTrue(repository.getRecordById((int) first).getCloudFile());
        assertEquals("drive-1", repository.getRecordById((int) first).getCloudFileId());
        run((scope, c) -> dao.updateCloudFileFlagForAllRecords(false, c));
        assertFalse(repository.getRecordById((int) first).getCloudFile());
        // the flag reset leaves the cloud id in place
        assertEquals("drive-1", repository.getRecordById((int) first).getCloudFileId());
    }

    @Test
    public void listsShowOnlyCompletedRecordingsButCountAll() {
        VoiceRecordsDatabase db = VoiceRecordsDatabase.Companion.getInstance(context);
        FileRepository repository = new FileRepository(context, db);
        // The eighth argument is false for busy.m4a, the take that the list queries leave out.
        repository.insertRecord(new Record(0, "done.m4a", "/rec/done.m4a", 1000L, 1L, false, 0, true, false, null));
        repository.insertRecord(new Record(0, "busy.m4a", "/rec/busy.m4a", 0L, 2L, false, 0, false, false, null));

        // The recordings list and the not-in-cloud query both return only the completed take,
        // while the total count includes the busy one as well: 2.
        List<CompositeRecord> all = await(repository.getAllRecordingsLiveData());
        assertEquals(1, all.size());
        assertEquals("done.m4a", all.get(0).getName());
        List<Record> notInCloud = run((scope, c) -> db.getRecordsDao().getRecordsByCloudPresence(false, c));
        assertEquals(1, notInCloud.size());
        assertEquals(Integer.valueOf(2), await(repository.getAllRecordsCount()));
    }

    @Test
    public void migratesVersion2KeepingRowsWithDefaults() {
        // A version 2 table has no favourite, category, completion or cloud columns. After the
        // upgrade these read back as false, 0, true and false, and there are no categories.
        SQLiteDatabase old = oldDatabase(2);
        old.execSQL("CREATE TABLE saved_recordings (_id INTEGER PRIMARY KEY AUTOINCREMENT, recording_name TEXT, file_path TEXT, length INTEGER, time_added INTEGER)");
        old.execSQL("INSERT INTO saved_recordings VALUES (7, 'old.mp3', '/rec/old.mp3', 3000, 50)");
        old.close();

        FileRepository repository = new FileRepository(context, VoiceRecordsDatabase.Companion.getInstance(context));
        CompositeRecord record = repository.getRecordById(7);
        assertEquals("old.mp3", record.getName());
        assertFalse(record.getFavorite());
        assertEquals(0, record.getCategory());
        assertTrue(record.isRecordingComplete());
        assertFalse(record.getCloudFile());
        assertTrue(repository.getCategoriesList().isEmpty());
    }

    @Test
    public void migratesVersion3TurningNullFavouriteIntoZero() {
        // Row 1 has a NULL favourite, which reads back false after the upgrade; row 2 keeps its 1
        // as true.
        SQLiteDatabase old = oldDatabase(3);
        old.execSQL("CREATE TABLE saved_recordings (_id INTEGER PRIMARY KEY AUTOINCREMENT, recording_name TEXT, file_path TEXT, length INTEGER, time_added INTEGER, favorite INTEGER)");
        old.execSQL("INSERT INTO saved_recordings VALUES (1, 'x.m4a', '/rec/x.m4a', 10, 1, NULL)");
        old.execSQL("INSERT INTO saved_recordings VALUES (2, 'y.m4a', '/rec/y.m4a', 20, 2, 1)");
        old.close();

        FileRepository repository = new FileRepository(context, VoiceRecordsDatabase.Companion.getInstance(context));
        assertFalse(repository.getRecordById(1).getFavorite());
        assertTrue(repository.getRecordById(2).getFavorite());
    }

    @Test
    public void migratesVersion5KeepingCategories() {
        // From version 5, category 4 keeps its id and name, a NULL category becomes 0, and the
        // categories table holds exactly that one row.
        SQLiteDatabase old = oldDatabase(5);
        old.execSQL("CREATE TABLE saved_recordings (_id INTEGER PRIMARY KEY AUTOINCREMENT, recording_name TEXT, file_path TEXT, length INTEGER, time_added INTEGER, favorite INTEGER, category INTEGER)");
        old.execSQL("CREATE TABLE categories (_id INTEGER PRIMARY KEY AUTOINCREMENT, category_desc TEXT)");
        old.execSQL("INSERT INTO categories VALUES (4, 'Interviews')");
        old.execSQL("INSERT INTO saved_recordings VALUES (1, 'x.m4a', '/rec/x.m4a', 10, 1, 1, 4)");
        old.execSQL("INSERT INTO saved_recordings VALUES (2, 'y.m4a', '/rec/y.m4a', 20, 2, NULL, NULL)");
        old.close();

        FileRepository repository = new FileRepository(context, VoiceRecordsDatabase.Companion.getInstance(context));
        CompositeRecord kept = repository.getRecordById(1);
        assertEquals(4, kept.getCategory());
        assertEquals("Interviews", kept.getCategoryName());
        assertTrue(kept.getFavorite());
        assertEquals(0, repository.getRecordById(2).getCategory());
        assertEquals(Arrays.asList(new Category(4, "Interviews")), repository.getCategoriesList());
    }

    @Test
    public void versionWithoutMigrationIsRebuiltEmpty() {
        // Version 7 is expected to be dropped and rebuilt: the count is 0, and the new table takes
        // a full record including its cloud id.
        SQLiteDatabase old = oldDatabase(7);
        old.execSQL("CREATE TABLE saved_recordings (_id INTEGER PRIMARY KEY, recording_name TEXT)");
        old.execSQL("INSERT INTO saved_recordings VALUES (1, 'lost.m4a')");
        old.close();

        FileRepository repository = new FileRepository(context, VoiceRecordsDatabase.Companion.getInstance(context));
        assertEquals(Integer.valueOf(0), await(repository.getAllRecordsCount()));
        long id = repository.insertRecord(new Record(0, "new.m4a", "/rec/new.m4a", 1L, 1L, false, 0, true, true, "c"));
        assertEquals("c", repository.getRecordById((int) id).getCloudFileId());
    }

    private SQLiteDatabase oldDatabase(int version) {
        // Uses the same file name as the app's database; setVersion writes the SQLite user version
        // that Room compares with its own to pick migrations.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("saved_voice_recordings.db"), null);
        db.setVersion(version);
        return db;
    }

    /** Runs one suspending DAO call to its end. */
    @SuppressWarnings("unchecked")
    private static <T> T run(Function2<CoroutineScope, Continuation, Object> block) {
        try {
            // The block is passed raw so that runBlocking accepts it. The DAO call receives the
            // coroutine's continuation as c, and its result is cast to whatever the caller
            // expects.
            return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) block);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Observes until Room delivers a value on the main looper. */
    private static <T> T await(LiveData<T> liveData) {
        // An active observer makes Room run the query. Polling stops at the first non-null value,
        // so a null value is never accepted as a result.
        Observer<T> observer = value -> { };
        liveData.observeForever(observer);
        Host.waitFor(() -> liveData.getValue() != null);
        liveData.removeObserver(observer);
        return liveData.getValue();
    }

}
