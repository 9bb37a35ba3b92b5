/*
 * Exercises the Recordings tab, page 1 of the main pager, against real database rows and 100-byte
 * files in the app's external files folder. start clears FileProvider's root cache, launches the
 * app, switches to the tab and keeps the fragment. add and category insert data through the
 * fragment's repository. row waits until a named recording is listed and bound to a view holder;
 * menu, select, dialog and press then drive the overflow popup, the action mode and the dialogs.
 * Time moves through the main looper with advance and idle, while waitFor mixes looper time with
 * real pauses, so that background database work finishes. The player tests give every media source
 * a 65000 ms duration.
 */
package com.aldetia.soundrecorder2.fragments.recordings;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager.widget.ViewPager;

import com.aldetia.soundrecorder2.Host;
import com.aldetia.soundrecorder2.MainActivity;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.fragments.player.PlayerFragment;
import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;
import com.aldetia.soundrecorder2.room.category.Category;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.room.records.Record;
import com.aldetia.soundrecorder2.ui.adapters.SavedRecordingAdapter;
import com.aldetia.soundrecorder2.utils.TimeUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The Recordings tab of the started app, on recordings in the database with their files. */
@RunWith(RobolectricTestRunner.class)
public class RecordsListFragmentTest {
    /**
     * Null once a test has destroyed the activity itself, so that tearDown skips it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The tab's fragment; the tests read its binding, adapter, list view, repository and player
     * fragment directly.
     */
    private RecordsListFragment tab;

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        Host.forgetAppSingletons();
    }

    @Test
    public void listShowsCompletedRecordingsNewestFirstElseEmptyText() throws Exception {
        start();
        // With no rows yet, the empty text is visible and shows the list-empty string.
        assertEquals(View.VISIBLE, tab.binding.emptyView.getVisibility());
        assertEquals(activity.getString(R.string.list_empty_str), tab.binding.emptyView.getText().toString());
        add("older.m4a", 1000L, false);
        add("newer.wav", 2000L, false);
        // This row is the newest (time 3000) but, unlike the rows add makes, has false in the
        // eighth constructor argument; the count of 2 below shows it stays off the list.
        tab.fileRepository.insertRecord(new Record(0, "partial.m4a", "/rec/partial.m4a", 1L, 3000L, false, 0, false, false, null));
        // A smaller top means that the newer recording is drawn above the older one.
        assertTrue(row("newer.wav").getTop() < row("older.m4a").getTop());
        assertEquals(2, tab.mSavedRecordingsAdapter.getItemCount());
        assertEquals(View.GONE, tab.binding.emptyView.getVisibility());
        // The extension column shows the file's extension in upper case, so "newer.wav" gives
        // "WAV".
        assertEquals("WAV", text(row("newer.wav"), R.id.ext_textview));
    }

    @Test
    public void clearedListModelStopsObservingTheRecordings() throws Exception {
        RecordingsListViewModel model = new RecordingsListViewModel(new FileRepository(RuntimeEnvironment.getApplication(),
                VoiceRecordsDatabase.Companion.getInstance(RuntimeEnvironment.getApplication())));
        ViewModelStore store = new ViewModelStore();
        store.put("recordings", model);
        // Reads the model's private LiveData by reflection, since the observer it registers at
        // construction can't be seen from outside.
        Field records = RecordingsListViewModel.class.getDeclaredField("allRecordsDao");
        records.setAccessible(true);
        LiveData<?> live = (LiveData<?>) records.get(model);
        assertTrue(live.hasObservers());
        // Clearing the store clears the model, and the model must then have removed its observer.
        store.clear();
        assertFalse(live.hasObservers());
    }

    @Test
    public void rowTapPlaysInlineWithPauseResumeSeekSkipsAndStopsAtEnd() throws Exception {
        start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        add("talk.m4a", 1L, false);
        row("talk.m4a").performClick();
        // Tapping a row opens the inline player fragment inside the tab.
        View player = tab.playerFragment.getView();
        SeekBar seek = player.findViewById(R.id.seekbar);
        SavedRecordingAdapter adapter = tab.mSavedRecordingsAdapter;
        advance(2000);
        assertEquals("01:05", text(player, R.id.file_length_text_view));
        assertEquals("00:02", text(player, R.id.current_progress_text_view));
        // After 2000 ms of looper time the seek bar is at 2000 ms, within 50.
        assertEquals(2000, seek.getProgress(), 50);
        assertTrue(SavedRecordingAdapter.isPlaying(adapter));
        assertEquals(View.VISIBLE, row("talk.m4a").findViewById(R.id.audio_play_anim).getVisibility());

        // The play button pauses here; 2000 more ms pass with the progress held at 2000.
        player.findViewById(R.id.fab_play).performClick();
        advance(2000);
        assertTrue(SavedRecordingAdapter.isPaused(adapter));
        assertEquals(2000, seek.getProgress(), 50);
        player.findViewById(R.id.fab_play).performClick();
        // Resumes, then forward skips about 5 s: 2000 becomes about 7000.
        player.findViewById(R.id.fwd).performClick();
        advance(50);
        assertTrue(SavedRecordingAdapter.isPlaying(adapter));
        assertEquals(7000, seek.getProgress(), 100);
        // Rewind goes back about 5 s, from 7000 to about 2000.
        player.findViewById(R.id.rwd).performClick();
        advance(50);
        assertEquals(2000, seek.getProgress(), 150);

        // Dragging to half the bar's width seeks to half of 65000 ms, about 32500.
        drag(seek, seek.getWidth() / 2f);
        advance(50);
        assertEquals(32500, seek.getProgress(), 3000);
        // 40000 ms from about 32500 runs past the 65000 ms end, after which the bar and the
        // progress text reset to zero and playback stops.
        advance(40000);
        assertEquals(0, seek.getProgress());
        assertEquals("00:00", text(player, R.id.current_progress_text_view));
        assertFalse(SavedRecordingAdapter.isPlaying(adapter));
    }

    /** After a take played to its end, a drag sets where the play button resumes. */
    @Test
    public void seekBeforePlayStartsThere() throws Exception {
        start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        add("talk.m4a", 1L, false);
        row("talk.m4a").performClick();
        // 66000 ms is longer than the 65000 ms take, so playback has already ended when the drag
        // happens.
        advance(66000);
        View player = tab.playerFragment.getView();
        SeekBar seek = player.findViewById(R.id.seekbar);
        drag(seek, seek.getWidth() / 2f);
        player.findViewById(R.id.fab_play).performClick();
        advance(50);
        assertTrue(SavedRecordingAdapter.isPlaying(tab.mSavedRecordingsAdapter));
        assertEquals(32500, seek.getProgress(), 3000);
    }

    /** Each take played opens its file; the next one, or leaving, closes it. */
    @Test
    public void playerClosesTheFilesItOpened() throws Exception {
        start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        add("a.m4a", 1L, false);
        row("a.m4a").performClick();
        // The descriptor opened for the first take must be invalid once the same row is tapped
        // again, and the second must be invalid after the activity is destroyed.
        FileDescriptor first = playerFile();
        row("a.m4a").performClick();
        FileDescriptor second = playerFile();
        assertFalse(first.valid());
        controller.pause().stop().destroy();
        // Cleared so that tearDown does not destroy the activity a second time.
        controller = null;
        assertFalse(second.valid());
    }

    @Test
    public void favouriteButtonStoresFlagBothWays() throws Exception {
        start();
        int id = add("fav.m4a", 1L, false);
        row("fav.m4a").findViewById(R.id.favorite).performClick();
        // The flag is written on another thread, so the test polls the record until it flips, then
        // flips it back.
        waitFor(() -> tab.fileRepository.getRecordById(id).getFavorite());
        row("fav.m4a").findViewById(R.id.favorite).performClick();
        waitFor(() -> !tab.fileRepository.getRecordById(id).getFavorite());
    }

    @Test
    public void renameKeepsExtensionAndRenamesFileAndRecord() throws Exception {
        start();
        int id = add("Rec_1.m4a", 1L, false);
        menu("Rec_1.m4a", R.id.rename_item);
        AlertDialog dialog = dialog();
        EditText name = dialog.findViewById(R.id.rename_name_textInput);
        // The rename field starts with the name without its extension, and the extension is put
        // back on save.
        assertEquals("Rec_1", name.getText().toString());
        name.setText("Talk");
        press(dialog, BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertFalse(file("Rec_1.m4a").exists());
        // The renamed file keeps the 100 bytes that add wrote.
        assertEquals(100, file("Talk.m4a").length());
        CompositeRecord record = tab.fileRepository.getRecordById(id);
        assertEquals("Talk.m4a", record.getName());
        // The stored path becomes the file Uri of the new name.
        assertEquals(Uri.fromFile(file("Talk.m4a")).toString(), record.getFilePath());
        assertEquals("Talk.m4a", text(row("Talk.m4a"), R.id.file_name_text));
    }

    @Test
    public void renameRefusesTakenNameCapsLengthAndNeedsTheFile() throws Exception {
        start();
        add("a.m4a", 1L, false);
        add("b.m4a", 2L, false);
        menu("a.m4a", R.id.rename_item);
        AlertDialog dialog = dialog();
        EditText name = dialog.findViewById(R.id.rename_name_textInput);
        name.setText("b");
        press(dialog, BUTTON_POSITIVE);
        assertTrue(dialog.isShowing());
        // A name that would collide with an existing recording keeps the dialog open and sets an
        // error on the field.
        assertEquals("b.m4a " + activity.getString(R.string.exists), String.valueOf(name.getError()));
        assertTrue(file("a.m4a").exists());
        // Typing 36 characters leaves 32 in the field, so the field caps the length.
        name.setText("abcdefghijklmnopqrstuvwxyzABCDEFGHIJ");
        assertEquals(32, name.length());
        dialog.cancel();

        // Deleting b's file means that opening rename on b must show the missing-file toast and no
        // open dialog.
        assertTrue(file("b.m4a").delete());
        menu("b.m4a", R.id.rename_item);
        assertEquals(activity.getString(R.string.file_does_not_exists), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deleteAsksThenRemovesFileAndRecordWithNotice() throws Exception {
        start();
        add("gone.m4a", 1L, false);
        menu("gone.m4a", R.id.delete_item);
        // Cancelling the delete dialog keeps the file.
        press(dialog(), BUTTON_NEGATIVE);
        assertTrue(file("gone.m4a").exists());
        menu("gone.m4a", R.id.delete_item);
        press(dialog(), BUTTON_POSITIVE);
        waitFor(() -> tab.mSavedRecordingsAdapter.getItemCount() == 0);
        assertFalse(file("gone.m4a").exists());
        assertEquals(View.VISIBLE, tab.binding.notifLayout.getVisibility());
        // The notice names the deleted file.
        assertEquals("gone.m4a is deleted", tab.binding.notifMessageTextview.getText().toString());
        // After 5000 ms the notice is hidden again.
        advance(5000);
        assertEquals(View.INVISIBLE, tab.binding.notifLayout.getVisibility());
    }

    @Test
    public void shareOffersFileThroughFileProviderChooser() throws Exception {
        start();
        add("s.m4a", 1L, false);
        menu("s.m4a", R.id.shareitem);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // One stream, served through the app's FileProvider with the file's 100 bytes.
        assertStreams(List.of((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)), 1);
    }

    @Test
    public void setCategoryMovesRecordAndSaysSo() throws Exception {
        start();
        int work = category("Work");
        int id = add("c.m4a", 1L, false);
        menu("c.m4a", R.id.setcategoryitem);
        pickCategoryAndConfirm();
        // The record now holds the new category's id, and the row's category label follows later.
        assertEquals(work, tab.fileRepository.getRecordById(id).getCategory());
        assertEquals("c.m4a " + activity.getString(R.string.added_to) + " Work", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "Work".equals(text(row("c.m4a"), R.id.category_name_txtview)));
    }

    @Test
    public void detailsSheetShowsSizeDatePathDurationRatesAndType() throws Exception {
        start();
        add("d.m4a", 1_600_000_000_000L, false);
        // Maps every file descriptor data source to the key "details", so that the track and
        // metadata registered below apply to the file the sheet opens.
        DataSource.setFileDescriptorTransform((fd, offset) -> "details");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("details"), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), new byte[0]);
        ShadowMediaMetadataRetriever.addMetadata("details", MediaMetadataRetriever.METADATA_KEY_BITRATE, "128000");
        ShadowMediaMetadataRetriever.addMetadata("details", MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "audio/mp4");
        View sheet = details("d.m4a");
        assertEquals("d.m4a", text(sheet, R.id.filenametxtview));
        // Date and size are built with the app's own formatter and the platform's, using the
        // 100-byte file.
        assertEquals(TimeUtils.formatDateSmart(1_600_000_000_000L, activity) + " | " + Formatter.formatFileSize(activity, 100), text(sheet, R.id.sizeanddatetxtview));
        assertEquals(file("d.m4a").getPath(), text(sheet, R.id.filepathtxtview));
        assertEquals(TimeUtils.formatTimeIntervalHourMinSec2(65000), text(sheet, R.id.durationtxtview));
        // A bitrate of 128000 bits per second is shown as "128 kbps".
        assertEquals("128 kbps", text(sheet, R.id.bitratetxtview));
        // The sampling rate comes from the track's format, here 44100.
        assertEquals("44100 Hz", text(sheet, R.id.samplingratetxtview));
        assertEquals("audio/mp4", text(sheet, R.id.encodingtxtview));
    }

    @Test
    public void detailsWithoutBitrateLeaveItEmpty() throws Exception {
        start();
        add("n.m4a", 1L, false);
        DataSource.setFileDescriptorTransform((fd, offset) -> "nobitrate");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("nobitrate"), MediaFormat.createAudioFormat("audio/mp4a-latm", 8000, 1), new byte[0]);
        View sheet = details("n.m4a");
        // With no bitrate metadata registered, the field is left empty while the sampling rate
        // still shows.
        assertEquals("", text(sheet, R.id.bitratetxtview));
        assertEquals("8000 Hz", text(sheet, R.id.samplingratetxtview));
    }

    @Test
    public void missingFileIsReportedOnPlayShareAndDetails() throws Exception {
        start();
        add("lost.m4a", 1L, false);
        assertTrue(file("lost.m4a").delete());
        row("lost.m4a").performClick();
        assertEquals(activity.getString(R.string.file_not_found), ShadowToast.getTextOfLatestToast());
        assertFalse(SavedRecordingAdapter.isPlaying(tab.mSavedRecordingsAdapter));
        // Reset so that the share check needs a new toast of its own.
        ShadowToast.reset();
        menu("lost.m4a", R.id.shareitem);
        assertEquals(activity.getString(R.string.file_not_found), ShadowToast.getTextOfLatestToast());
        // No chooser is started for a missing file.
        assertNull(shadowOf(activity).getNextStartedActivity());
        View sheet = details("lost.m4a");
        // The details sheet still opens, showing the missing-file error where size and date would
        // be, plus the path.
        assertEquals(activity.getString(R.string.missing_file_error), text(sheet, R.id.sizeanddatetxtview));
        assertEquals(file("lost.m4a").getPath(), text(sheet, R.id.filepathtxtview));
    }

    @Test
    public void longPressSelectsRowsToDeleteWithPluralNotice() throws Exception {
        start();
        add("a.m4a", 1L, false);
        add("b.m4a", 2L, false);
        add("c.m4a", 3L, false);
        ActionMode mode = select("a.m4a", "b.m4a");
        // The action mode title counts the selected rows, here 2.
        assertEquals("2 " + activity.getString(R.string.cab_files_selected), mode.getTitle().toString());
        mode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        press(dialog(), BUTTON_POSITIVE);
        waitFor(() -> tab.mSavedRecordingsAdapter.getItemCount() == 1 && activity.getResources()
                .getQuantityString(R.plurals.items_deleted, 2).equals(tab.binding.notifMessageTextview.getText().toString()));
        assertFalse(file("a.m4a").exists() || file("b.m4a").exists());
        // Deleting from the action mode also ends multi-select.
        assertFalse(tab.mSavedRecordingsAdapter.isMultiSelect);
    }

    @Test
    public void longPressSelectionSharesAndSetsCategory() throws Exception {
        start();
        int work = category("Work");
        int a = add("a.m4a", 1L, false);
        int b = add("b.m4a", 2L, false);
        select("a.m4a", "b.m4a").getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // Two selected rows go out as one send-multiple intent with two FileProvider streams.
        assertStreams(send.getParcelableArrayListExtra(Intent.EXTRA_STREAM), 2);
        assertFalse(tab.mSavedRecordingsAdapter.isMultiSelect);

        select("a.m4a", "b.m4a").getMenu().performIdentifierAction(R.id.action_set_category, 0);
        pickCategoryAndConfirm();
        waitFor(() -> tab.fileRepository.getRecordById(a).getCategory() == work && tab.fileRepository.getRecordById(b).getCategory() == work);
        assertEquals("2 " + activity.getString(R.string.multiple_items_added) + " Work", ShadowToast.getTextOfLatestToast());
        assertFalse(tab.mSavedRecordingsAdapter.isMultiSelect);
    }

    @Test
    public void selectAllThenNoneAndEmptiedSelectionEndMultiSelect() throws Exception {
        start();
        add("a.m4a", 1L, false);
        add("b.m4a", 2L, false);
        add("c.m4a", 3L, false);
        ActionMode mode = select("a.m4a");
        mode.getMenu().performIdentifierAction(R.id.action_select_all, 0);
        idle();
        // Select all picks all 3 rows and relabels the item "Deselect all"; pressing it again
        // empties the selection, which also ends the action mode.
        assertEquals(3, tab.mSavedRecordingsAdapter.getSelectedItemIdsList().size());
        assertEquals("Deselect all", mode.getMenu().findItem(R.id.action_select_all).getTitle().toString());
        mode.getMenu().performIdentifierAction(R.id.action_select_all, 0);
        idle();
        assertTrue(tab.mSavedRecordingsAdapter.getSelectedItemIdsList().isEmpty());
        assertNull(SavedRecordingAdapter.getActionMode(tab.mSavedRecordingsAdapter));

        select("b.m4a");
        // Tapping the only selected row deselects it, and an empty selection ends multi-select.
        row("b.m4a").performClick();
        idle();
        assertFalse(tab.mSavedRecordingsAdapter.isMultiSelect);
        assertNull(SavedRecordingAdapter.getActionMode(tab.mSavedRecordingsAdapter));
    }

    private void start() throws Exception {
        // FileProvider keeps its roots per JVM; they point at an earlier test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        controller = Host.launch();
        activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Page 1 is the Recordings tab; idling lets the pager attach it before the fragment is
        // fetched.
        pager.setCurrentItem(1);
        idle();
        tab = (RecordsListFragment) pager.getAdapter().instantiateItem(pager, 1);
    }

    /** A 65 s recording with a 100-byte file; returns its id. */
    private int add(String name, long time, boolean cloud) throws Exception {
        Files.write(file(name).toPath(), new byte[100]);
        // The id of 0 lets the database assign one; the returned row id is cast to int for
        // lookups. The time argument sets the order of the list.
        return (int) tab.fileRepository.insertRecord(new Record(0, name, Uri.fromFile(file(name)).toString(), 65000L, time, false, 0, true, cloud, null));
    }

    private int category(String name) {
        tab.fileRepository.insertCategory(new Category(0, name));
        // Returns the first category's id, which is the new one only while it is the only
        // category, as in these tests.
        return tab.fileRepository.getCategoriesList().get(0).getId();
    }

    private static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
    }

    /** The list's row of that name, once it is shown. */
    private View row(String name) {
        // A one-element array so that the lambda can record the position it finds; when names
        // repeat, the last match wins.
        int[] at = {-1};
        waitFor(() -> {
            List<CompositeRecord> shown = tab.mSavedRecordingsAdapter.getCurrentList();
            for (int i = 0; i < shown.size(); i++) if (shown.get(i).getName().equals(name)) at[0] = i;
            // The row must also be bound to a view holder, because the list fills in after the
            // adapter's list updates.
            return at[0] >= 0 && tab.mSavedRecordingsView.findViewHolderForAdapterPosition(at[0]) != null;
        });
        return tab.mSavedRecordingsView.findViewHolderForAdapterPosition(at[0]).itemView;
    }

    /** Picks the item from the row's overflow menu. */
    private void menu(String name, int itemId) {
        row(name).findViewById(R.id.morepopup).performClick();
        idle();
        // The overflow opens as a popup window; its list holds MenuItem entries that are matched
        // by id.
        ListView items = Host.listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItemAtPosition(i)).getItemId() == itemId) {
                items.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // Reached only when no popup entry has the id.
        fail("no menu item " + itemId);
    }

    /** Long press on the first row, taps on the others. */
    private ActionMode select(String first, String... more) {
        row(first).performLongClick();
        idle();
        for (String name : more) {
            row(name).performClick();
            idle();
        }
        // Null once the action mode has ended.
        return SavedRecordingAdapter.getActionMode(tab.mSavedRecordingsAdapter);
    }

    private FileDescriptor playerFile() throws Exception {
        // Reads the player fragment's open descriptor by reflection, to check later that it was
        // closed.
        Field field = PlayerFragment.class.getDeclaredField("mParcelFileDescriptor");
        field.setAccessible(true);
        return ((ParcelFileDescriptor) field.get(tab.playerFragment)).getFileDescriptor();
    }

    private View details(String name) {
        menu(name, R.id.fileinfo_item);
        // The details sheet is a child fragment of the tab, tagged "DETAILS".
        return tab.getChildFragmentManager().findFragmentByTag("DETAILS").getView();
    }

    /** Row 0 is "None", row 1 the one category. */
    private void pickCategoryAndConfirm() {
        AlertDialog dialog = dialog();
        // Picks position 1, the single category, then confirms.
        dialog.getListView().performItemClick(null, 1, 1);
        press(dialog, BUTTON_POSITIVE);
    }

    private void assertStreams(List<Uri> uris, int count) throws Exception {
        assertEquals(count, uris.size());
        for (Uri uri : uris) {
            // Each Uri must come from the app's FileProvider and open to the 100 bytes that add
            // wrote.
            assertEquals(activity.getPackageName() + ".fileprovider", uri.getAuthority());
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                assertEquals(100, in.readAllBytes().length);
            }
        }
    }

    private AlertDialog dialog() {
        idle();
        // Idles first so that a dialog posted by the last action is showing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void drag(SeekBar seek, float x) {
        long t = SystemClock.uptimeMillis();
        // Presses at x = 1, moves to x and lifts there, 10 ms apart, so the bar treats it as a
        // drag to x.
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 5, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 5, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(BooleanSupplier condition) {
        // A 10 s real-time deadline; each round advances 20 ms of looper time and parks about 10
        // ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            advance(20);
            LockSupport.parkNanos(10_000_000);
        }
    }
}
