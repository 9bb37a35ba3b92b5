/*
 * Robolectric tests of the drawer's Missing files screen and of audio import. start() launches
 * MainActivity, builds a FileRepository on the app database and makes every picked file report a
 * duration of 4000 ms. Records are inserted through the repository and read back through its
 * LiveData. Because inserts and deletes finish asynchronously, counts and names are polled with
 * Host.waitFor or assertNames instead of being read once. Picker results are handed back with
 * receiveResult against the started intent, after which the import dialog is confirmed or
 * cancelled.
 */
package com.aldetia.soundrecorder2.activities.missingfiles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.aldetia.soundrecorder2.Host;
import com.aldetia.soundrecorder2.MainActivity;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.room.records.Record;
import com.aldetia.soundrecorder2.utils.PreferencesUtil;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** The drawer's Missing files screen and audio import, with the picker's result handed back as the system does. */
@RunWith(RobolectricTestRunner.class)
public class MissingFilesTest {
    /**
     * Null until start() or until the Missing files screen is opened, which is why tearDown checks
     * each one before destroying it.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<MissingFilesActivity> controller;
    private MainActivity host;
    private FileRepository repository;

    @After
    public void tearDown() throws Exception {
        // The screen opened from MainActivity is taken down before MainActivity itself.
        if (controller != null) controller.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        Host.forgetAppSingletons();
    }

    @Test
    public void missingFilesAreCountedListedAndRemoved() throws Exception {
        start();
        File kept = new File(host.getExternalFilesDir(null), "kept.m4a");
        assertTrue(kept.createNewFile());
        record("kept.m4a", Uri.fromFile(kept).toString());
        for (String name : new String[]{"gone1.m4a", "gone2.m4a", "gone3.m4a"}) {
            record(name, new File(host.getExternalFilesDir(null), name).getPath());
        }
        // The count sits in the action view of the menu item, not in the menu title.
        TextView count = drawer().getMenu().findItem(R.id.nav_missing_files).getActionView().findViewById(R.id.records_count_txt_view);
        Host.waitFor(() -> "3".contentEquals(count.getText()));

        drawer().getMenu().performIdentifierAction(R.id.nav_missing_files, 0);
        controller = Robolectric.buildActivity(MissingFilesActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        MissingFilesActivity screen = controller.get();
        // The list is the first child of the view pager's first page, which depends on the
        // screen's layout.
        ListView list = (ListView) ((ViewGroup) screen.binding.viewPager.getChildAt(0)).getChildAt(0);
        Host.waitFor(() -> list.getAdapter().getCount() == 3);
        // The row view comes from the adapter for position 0, so the click targets a real row;
        // confirm() then accepts the removal dialog.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        confirm();
        Host.waitFor(() -> list.getAdapter().getCount() == 2);

        // Removing all affects only the missing files: the kept record and its file must remain.
        shadowOf(screen).clickMenuItem(MissingFilesActivity.MENU_REMOVE_ALL);
        confirm();
        Host.waitFor(() -> list.getAdapter().getCount() == 0);
        assertNames("kept.m4a");
        assertTrue(kept.exists());
        Host.waitFor(() -> "0".contentEquals(count.getText()));
    }

    @Test
    public void removalDropsTheRowOfADocumentWhoseDeleteIsRefused() throws Exception {
        start();
        // A documents provider that refuses the delete, as one does once the folder permission is revoked.
        ResolveInfo documents = new ResolveInfo();
        documents.providerInfo = new ProviderInfo();
        documents.providerInfo.authority = "refusing.documents";
        // Registering a documents-provider resolve for the authority makes the content Uri count
        // as a document, so removal tries a document delete through the provider.
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);
        Robolectric.setupContentProvider(RefusingProvider.class, "refusing.documents");
        record("revoked.m4a", "content://refusing.documents/document/revoked.m4a");
        // The repository is given the record id as a string, in a list.
        repository.deleteMultipleFiles(host, List.of(String.valueOf(records().get(0).getId())));
        assertNames();
    }

    /**
     * Only call throws; DocumentsContract routes a document delete through call, so the delete is
     * refused there. Every other method returns an inert value.
     */
    public static class RefusingProvider extends ContentProvider {
        @Override public Bundle call(String method, String arg, Bundle extras) { throw new SecurityException("Permission revoked"); }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test
    public void importCopiesPickedFilesIntoStorageFolderAsRecordings() throws Exception {
        start();
        Intent picker = openPicker();
        assertEquals("audio/*", picker.getType());
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // The picked files live in internal storage and are offered only as content Uris, so the
        // import must copy them through the resolver.
        Uri song = picked("song.mp3", "song bytes"), talk = picked("talk.mp3", "talk bytes");
        ClipData clip = ClipData.newRawUri(null, song);
        clip.addItem(new ClipData.Item(talk));
        // A multi-select result carries its Uris in ClipData, in the order song, talk, which the
        // dialog must keep.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, withClip(clip));
        AlertDialog dialog = dialog();
        // The message is formatted with the count of 2 and the path of the external files folder
        // that the copies go to.
        assertEquals(host.getString(R.string.import_audio_message, 2, host.getExternalFilesDir(null).getPath()),
                ((TextView) dialog.findViewById(R.id.import_files_txtview)).getText().toString());
        assertShownFiles(dialog, "song.mp3", "talk.mp3");

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNames("song.mp3", "talk.mp3");
        assertEquals("song bytes", Files.readString(new File(host.getExternalFilesDir(null), "song.mp3").toPath()));
        // Each imported record takes its 4000 ms from the metadata set up in start() and is marked
        // complete.
        for (CompositeRecord imported : records()) {
            assertEquals(4000L, imported.getDuration());
            assertTrue(imported.isRecordingComplete());
        }
    }

    @Test
    public void cancelledPickerOrDialogImportsNothing() throws Exception {
        start();
        // A cancelled result with null data must show no dialog at all.
        shadowOf(host).receiveResult(openPicker(), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        // A single pick arrives through setData instead of ClipData.
        shadowOf(host).receiveResult(openPicker(), Activity.RESULT_OK, new Intent().setData(picked("song.mp3", "song bytes")));
        AlertDialog dialog = dialog();
        // The negative button closes the dialog before any copy is made, so neither a file nor a
        // record appears.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(new File(host.getExternalFilesDir(null), "song.mp3").exists());
        assertNames();
    }

    @Test
    public void unreadableAndClashingFilesAreSkipped() throws Exception {
        start();
        // taken.mp3 already exists in the destination folder, and gone.mp3 is given a Uri but
        // never written.
        Files.writeString(new File(host.getExternalFilesDir(null), "taken.mp3").toPath(), "older file");
        Uri gone = FileProvider.getUriForFile(host, host.getPackageName() + ".fileprovider", new File(host.getFilesDir(), "gone.mp3"));
        ClipData clip = ClipData.newRawUri(null, picked("taken.mp3", "new take"));
        clip.addItem(new ClipData.Item(gone));
        clip.addItem(new ClipData.Item(picked("song.mp3", "song bytes")));
        shadowOf(host).receiveResult(openPicker(), Activity.RESULT_OK, withClip(clip));
        AlertDialog dialog = dialog();
        // The unreadable Uri is left out of the dialog, but the clashing name is still listed.
        assertShownFiles(dialog, "taken.mp3", "song.mp3");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // On confirm, only song.mp3 is imported; the existing taken.mp3 keeps its older content
        // and gets no record.
        assertNames("song.mp3");
        assertEquals("older file", Files.readString(new File(host.getExternalFilesDir(null), "taken.mp3").toPath()));
    }

    private void start() throws Exception {
        // FileProvider keeps its roots per authority for the JVM; they pointed at an earlier test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The controller is kept so tearDown can destroy the activity.
        main = Host.launch();
        host = main.get();
        repository = new FileRepository(host, VoiceRecordsDatabase.Companion.getInstance(host));
        // Lets the launched activity finish its posted start-up work before any test step.
        shadowOf(Looper.getMainLooper()).idle();
        // The metadata retriever is handed a descriptor of the picked file; every file is a 4 s clip.
        DataSource.setFileDescriptorTransform((fd, offset) -> "picked");
        ShadowMediaMetadataRetriever.addMetadata("picked", MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
    }

    private NavigationView drawer() {
        return host.findViewById(R.id.nav_view);
    }

    /**
     * The path may be a file Uri, a bare path or a content Uri; the cloud flag is false and the
     * cloud id null.
     */
    private void record(String name, String path) {
        repository.insertRecord(new Record(0, name, path, 1000L, 1L, false, 0, true, false, null));
    }

    /** A file the user picks from another app's storage, handed over as a content Uri. */
    private Uri picked(String name, String content) throws Exception {
        // Written to internal files, separate from the external folder that imports copy into.
        File file = new File(host.getFilesDir(), name);
        Files.writeString(file.toPath(), content);
        return FileProvider.getUriForFile(host, host.getPackageName() + ".fileprovider", file);
    }

    private static Intent withClip(ClipData clip) {
        // Wraps the clip the way the picker returns a multi-select result.
        Intent result = new Intent();
        result.setClipData(clip);
        return result;
    }

    private Intent openPicker() {
        // The import item must start ACTION_OPEN_DOCUMENT for result; the intent is returned so
        // the result can be delivered against it.
        drawer().getMenu().performIdentifierAction(R.id.nav_import_files, 0);
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        return picker;
    }

    private static AlertDialog dialog() {
        // Idles first so that the dialog posted while handling the result is showing; a missing
        // dialog or one of another type makes the cast fail.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void confirm() {
        // Accepts whichever dialog is showing at that moment.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void assertShownFiles(AlertDialog dialog, String... names) {
        ListView files = dialog.findViewById(R.id.files_list_view);
        // Each adapter item is turned into a string with String.valueOf and compared, in order, to
        // the expected names.
        String[] shown = new String[files.getAdapter().getCount()];
        for (int i = 0; i < shown.length; i++) shown[i] = String.valueOf(files.getAdapter().getItem(i));
        assertArrayEquals(names, shown);
    }

    private List<CompositeRecord> records() {
        // The raw cast lets the repository's LiveData be read as a list of CompositeRecord.
        LiveData<List<CompositeRecord>> live = (LiveData) repository.getAllRecordingsLiveData();
        List<List<CompositeRecord>> seen = new ArrayList<>();
        Observer<List<CompositeRecord>> observer = seen::add;
        // observeForever needs no lifecycle owner. The observer is removed once a value has
        // arrived, so repeated calls do not pile up observers.
        live.observeForever(observer);
        Host.waitFor(() -> !seen.isEmpty());
        live.removeObserver(observer);
        // The last value seen is the newest list of records.
        return seen.get(seen.size() - 1);
    }

    /** The database settles on exactly these record names, in any order. */
    private void assertNames(String... names) {
        // Both lists are sorted, so only the set of names and their counts matter. The loop
        // retries for up to 5 seconds and stops as soon as the lists match.
        List<String> expected = new ArrayList<>(Arrays.asList(names));
        expected.sort(null);
        List<String> actual = new ArrayList<>();
        long end = System.currentTimeMillis() + 5000;
        do {
            actual.clear();
            for (CompositeRecord record : records()) actual.add(record.getName());
            actual.sort(null);
        } while (!actual.equals(expected) && System.currentTimeMillis() < end && sleep());
        assertEquals(expected, actual);
    }

    /**
     * An interrupt becomes an AssertionError so that this call can appear in the loop condition
     * without a checked exception.
     */
    private static boolean sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return true;
    }
}
