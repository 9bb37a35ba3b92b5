/*
 * Drives the trim editor end to end under Robolectric. openTake writes a 600 ms tone as take.wav
 * and inserts its row through FileRepository, then edit clicks the Recordings row's overflow Edit
 * item, so the editor starts from the exact intent MainActivity sent. Tests then act on the
 * editor's binding views, toolbar menu and save dialog, and check its fields (mStartMs, mEndMs,
 * mDurationMs, mPlayer) and the files it writes. Where a result arrives later, waitFor alternates
 * main-looper time with real sleeps until a condition holds. start and edit set the controller,
 * home and editor fields, and the other helpers need them set first.
 */
package com.aldetia.soundrecorder2.ringdroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldetia.soundrecorder2.Host;
import com.aldetia.soundrecorder2.MainActivity;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.fragments.recordings.RecordsListFragment;
import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.ringdroid.view.MarkerView;
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.room.records.Record;
import com.aldetia.soundrecorder2.utils.TimeUtils;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The trim editor as the Recordings tab's Edit item opens it, on 600 ms of a 440 Hz tone at 8 kHz. */
@RunWith(RobolectricTestRunner.class)
public class RingdroidEditActivityTest {
    private static final int RATE = 8000;
    /**
     * 4800 samples: 600 ms at 8000 samples per second, so each millisecond is 8 samples.
     */
    private final short[] samples = new short[RATE * 600 / 1000];
    private ActivityController<MainActivity> controller;
    private MainActivity home;
    private RingdroidEditActivity editor;

    @After
    public void tearDown() throws Exception {
        // Only the main activity's lifecycle is wound down here; the editor built in edit is left
        // as is, and the singletons are forgotten even when no test launched the app.
        if (controller != null) controller.pause().stop().destroy();
        Host.forgetAppSingletons();
    }

    @Test
    public void editItemOpensRecordingWithWaveformAndMarkers() throws Exception {
        openTake();
        // The toolbar title is the record's name, and the 600 ms duration shows as 0.00 to 0.60
        // seconds with two decimals.
        assertEquals("take.wav", editor.getSupportActionBar().getTitle().toString());
        assertEquals(600, editor.mDurationMs);
        assertEquals("0.00", editor.binding.starttext.getText().toString());
        assertEquals("0.60", editor.binding.endtext.getText().toString());
        assertEquals(TimeUtils.formatTimeIntervalHourMinSec2(600) + " / " + TimeUtils.formatTimeIntervalHourMinSec2(600), editor.binding.info.getText().toString());
        // A positive width means layout has run, so pixel checks below mean something: the start
        // marker is centered on pixel 0 and the end marker on the last pixel, each within one
        // pixel.
        assertTrue(editor.binding.waveform.getWidth() > 0);
        assertEquals(0, center(editor.binding.startmarker), 1);
        assertEquals(editor.binding.waveform.getWidth(), center(editor.binding.endmarker), 1);
    }

    @Test
    public void markersMoveByDragAndByTheFields() throws Exception {
        openTake();
        int width = editor.binding.waveform.getWidth();
        // Dragging by half the width moves the start to about 300 ms; the tolerance is one pixel's
        // worth of time plus 1 ms, e.g. 1.6 ms for a 1000-pixel waveform.
        drag(editor.binding.startmarker, width / 2);
        assertEquals(300, editor.mStartMs, 600.0 / width + 1);
        assertEquals(String.format("%.2f", editor.mStartMs / 1000.0), editor.binding.starttext.getText().toString());
        assertEquals(width / 2, center(editor.binding.startmarker), 2);
        // Typing in a field moves the marker at once with no idling: 0.45 s becomes 450 ms, and
        // the marker is placed at millisecsToPixels(450).
        editor.binding.endtext.setText("0.45");
        assertEquals(450, editor.mEndMs);
        assertEquals(editor.binding.waveform.millisecsToPixels(450), center(editor.binding.endmarker), 1);
    }

    @Test
    public void markersStayWithinRecordingAndNeverCross() throws Exception {
        openTake();
        // Start 0.5 and then end 0.2: the end can't go before the start, so it is held at 500 ms.
        editor.binding.starttext.setText("0.5");
        editor.binding.endtext.setText("0.2");
        assertEquals(500, editor.mEndMs);
        // Out-of-range input is clamped: 9 s becomes the 600 ms length and -1 s becomes 0.
        editor.binding.endtext.setText("9");
        assertEquals(600, editor.mEndMs);
        editor.binding.starttext.setText("-1");
        assertEquals(0, editor.mStartMs);
        // With the end at 300 ms, dragging the start a full width to the right stops it at 300.
        // Dragging the end a full width to the left stops it at the start, also 300.
        editor.binding.endtext.setText("0.3");
        drag(editor.binding.startmarker, editor.binding.waveform.getWidth());
        assertEquals(300, editor.mStartMs);
        drag(editor.binding.endmarker, -editor.binding.waveform.getWidth());
        assertEquals(300, editor.mEndMs);
    }

    @Test
    public void playsSelectionWithRewindForwardAndTimerUntilEndMarker() throws Exception {
        openTake();
        // Gives the shadow media player a 600 ms length and no preparation delay for the editor's
        // Uri, so playback can begin.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(editor, editor.mUri), new ShadowMediaPlayer.MediaInfo(600, 0));
        editor.binding.starttext.setText("0.1");
        editor.binding.endtext.setText("0.4");
        editor.binding.play.performClick();
        // 150 ms into a 100 to 400 ms selection, the seek bar lies strictly inside it, and the
        // timer text shows that same position as minutes and seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        int progress = editor.binding.playerSeekbar.getProgress();
        assertTrue(String.valueOf(progress), progress > 100 && progress < 400);
        assertEquals(TimeUtils.formatTimeIntervalMinSec(progress), editor.binding.playbackTimerTextview.getText().toString());
        // Rewind jumps to the start marker (100) and fast-forward jumps to the end marker (400).
        editor.binding.rew.performClick();
        assertEquals(100, editor.binding.playerSeekbar.getProgress());
        editor.binding.ffwd.performClick();
        assertEquals(400, editor.binding.playerSeekbar.getProgress());
        // Playing on past the end marker stops playback, clears mPlayer and puts the seek bar back
        // on the start marker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertNull(editor.mPlayer);
        assertEquals(100, editor.binding.playerSeekbar.getProgress());
    }

    @Test
    public void resetSelectsWholeRecordingAgain() throws Exception {
        openTake();
        editor.binding.starttext.setText("0.1");
        editor.binding.endtext.setText("0.2");
        // Reset restores the full 0 to 600 ms selection and rewrites both fields.
        menu(R.id.action_reset);
        assertEquals(0, editor.mStartMs);
        assertEquals(600, editor.mEndMs);
        assertEquals("0.00", editor.binding.starttext.getText().toString());
        assertEquals("0.60", editor.binding.endtext.getText().toString());
    }

    @Test
    public void saveAsWavWritesSelectionAsNewRecording() throws Exception {
        openTake();
        editor.binding.starttext.setText("0.1");
        editor.binding.endtext.setText("0.3");
        // The m4a_button choice is saved as cut.wav; the editor finishes once the file is written.
        save("cut", R.id.m4a_button);
        waitFor(() -> editor.isFinishing());
        File out = file("cut.wav");
        // Exactly the selected PCM comes back. 100 ms to 300 ms is samples 800 to 2400 at 8 per
        // ms, under the same 44-byte header.
        assertArrayEquals(wav(Arrays.copyOfRange(samples, 800, 2400)), Files.readAllBytes(out.toPath()));
        // The toast names the file, the result intent carries its file Uri, and the new row lists
        // that Uri as its path with a 200 ms length.
        assertEquals("cut.wav " + editor.getString(R.string.message_recording_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals(Uri.fromFile(out), shadowOf(editor).getResultIntent().getData());
        CompositeRecord record = shown("cut.wav");
        assertEquals(Uri.fromFile(out).toString(), record.getFilePath());
        assertEquals(200, record.getDuration());
    }

    @Test
    public void saveAsMp3WritesRecordingThatTheEditorOpens() throws Exception {
        openTake();
        editor.binding.endtext.setText("0.3");
        save("cut", R.id.mp3_button);
        waitFor(() -> editor.isFinishing());
        // The MP3 is non-empty and listed, then reopened through the same Edit flow to check that
        // it reads as 8 kHz mono.
        assertTrue(file("cut.mp3").length() > 0);
        shown("cut.mp3");
        edit("cut.mp3");
        waitFor(() -> editor.mDurationMs > 0);
        assertEquals(RATE, editor.mSampleRate);
        assertEquals(1, editor.mChannels);
        // MP3 keeps the encoder's delay and padding: the 300 ms come back in whole 72 ms frames, some more.
        assertTrue(String.valueOf(editor.mDurationMs), editor.mDurationMs >= 300 && editor.mDurationMs <= 300 + 4 * 72);
    }

    @Test
    public void unreadableRecordingShowsAlertAndOkClosesEditor() throws Exception {
        start();
        // 1000 zero bytes named .m4a, which the editor can't read.
        File bad = file("bad.m4a");
        write(bad, new byte[1000]);
        records().insertRecord(new Record(0, "bad.m4a", Uri.fromFile(bad).toString(), 600L, 1L, false, 0, true, false, null));
        edit("bad.m4a");
        // The test polls for the alert until it shows and its message view has text, since it only
        // appears once the load attempt ends.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) instanceof TextView
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).length() > 0);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.read_error), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // Nothing was loaded, and pressing OK on the alert finishes the editor.
        assertNull(editor.mSamples);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveRefusesEmptyAndExistingNames() throws Exception {
        openTake();
        // An empty name leaves the dialog open.
        AlertDialog dialog = save("", R.id.m4a_button);
        assertTrue(dialog.isShowing());
        TextView name = dialog.findViewById(R.id.file_name);
        // A name taken by a WAV is refused in the dialog itself: the name field's error names
        // take.wav, and the dialog stays open.
        name.setText("take");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("take.wav " + editor.getString(R.string.messageFSE1), String.valueOf(name.getError()));

        // A 10-byte take.mp3 now exists. Switching the same dialog to MP3 is refused with a toast
        // instead; the file keeps its 10 bytes and the editor stays open.
        write(file("take.mp3"), new byte[10]);
        ((MaterialButtonToggleGroup) dialog.findViewById(R.id.encoding_button_group)).check(R.id.mp3_button);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("take.mp3 " + editor.getString(R.string.messageFSE1), ShadowToast.getTextOfLatestToast());
        assertEquals(10, file("take.mp3").length());
        assertFalse(editor.isFinishing());
    }

    private void start() {
        // Idling runs the main activity's pending main-thread work before tests look at its views.
        controller = Host.launch();
        home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app with take.wav as its one recording, opened in the editor through the Edit item. */
    private void openTake() throws IOException {
        start();
        // A 440 Hz sine at amplitude 8000, well inside the 16-bit range.
        for (int i = 0; i < samples.length; i++) samples[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / RATE));
        File take = file("take.wav");
        write(take, wav(samples));
        // The row's path is the file Uri as a string, and its stored length is 600 ms to match the
        // samples.
        records().insertRecord(new Record(0, "take.wav", Uri.fromFile(take).toString(), 600L, 1L, false, 0, true, false, null));
        edit("take.wav");
        // The editor counts as loaded once it has read a nonzero duration from the file.
        waitFor(() -> editor.mDurationMs > 0);
    }

    /** Opens the row's overflow menu, picks Edit there and starts the editor with the intent it sends. */
    private void edit(String name) {
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Waits until the row is in the adapter's list and then until its view holder is bound at
        // that position, before clicking its more button.
        CompositeRecord record = shown(name);
        RecyclerView rows = rows();
        int position = ((ListAdapter<?, ?>) rows.getAdapter()).getCurrentList().indexOf(record);
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.morepopup).performClick();
        // Idling lets the popup show so that it is the latest popup window; each of its items is
        // scanned, and the one with id edit_item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = Host.listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItemAtPosition(i)).getItemId() == R.id.edit_item) items.performItemClick(null, i, i);
        }
        // Under Robolectric the click only records the intent, so the intent is taken from the
        // home activity and used to build the editor with setup().
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent);
        editor = Robolectric.buildActivity(RingdroidEditActivity.class, intent).setup().get();
    }

    private static FileRepository records() {
        // A new repository over the instance that VoiceRecordsDatabase.Companion.getInstance
        // returns.
        return new FileRepository(RuntimeEnvironment.getApplication(), VoiceRecordsDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()));
    }

    /** The Recordings tab's list, from the main screen's view pager. */
    private RecyclerView rows() {
        ViewPager pager = home.findViewById(R.id.view_pager);
        // The pager adapter's instantiateItem is asked for page 1 to get its fragment, whose view
        // holds the list.
        return ((RecordsListFragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.savedrecordingslist);
    }

    /** The Recordings tab's row of that name, once the list shows it. */
    private CompositeRecord shown(String name) {
        // A one-element array lets the lambda store the match; if several rows share the name, the
        // last one wins.
        CompositeRecord[] found = new CompositeRecord[1];
        waitFor(() -> {
            for (Object row : ((ListAdapter<?, ?>) rows().getAdapter()).getCurrentList()) {
                if (((CompositeRecord) row).getName().equals(name)) found[0] = (CompositeRecord) row;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private void menu(int id) {
        // Idles before the action so the toolbar is ready, and after it so that whatever it
        // triggers, such as a dialog, has run. performIdentifierAction returns false for an id it
        // can't run, which fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.binding.editorToolbar.getMenu().performIdentifierAction(id, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Save from the menu; the dialog gets the name and format and its OK button is pressed. */
    private AlertDialog save(String name, int format) {
        menu(R.id.action_save);
        // The save dialog is the latest shown dialog; it is returned whether or not OK closed it,
        // so callers can check for a refusal.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.file_name)).setText(name);
        ((MaterialButtonToggleGroup) dialog.findViewById(R.id.encoding_button_group)).check(format);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void drag(MarkerView marker, float dx) {
        // Down at x 100, a move by dx and up at the same x, 10 ms apart. Coordinates are relative
        // to the marker, and the tests expect it to shift by dx pixels.
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 5, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + dx, 5, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100 + dx, 5, 0));
    }

    private static float center(MarkerView marker) {
        // The marker's visual center: a marker centered on pixel 0 has a translationX of minus
        // half its width.
        return marker.getTranslationX() + marker.getWidth() / 2f;
    }

    private static File file(String name) {
        // Test files go in the app's external files folder.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
    }

    private static void write(File file, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** A mono 16-bit PCM WAV file at 8 kHz. */
    private static byte[] wav(short[] pcm) {
        // A 44-byte header plus 2 bytes per sample. For 4800 samples that is 9644 bytes, with a
        // RIFF size of 9636 and a data size of 9600.
        ByteBuffer b = ByteBuffer.allocate(44 + pcm.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        // After the format chunk size of 16 come PCM format 1, one channel, the rate, a byte rate
        // of RATE*2, a block align of 2 and 16 bits per sample.
        b.put("RIFF".getBytes()).putInt(36 + pcm.length * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(pcm.length * 2);
        // The short view starts at the buffer's current position, 44, and keeps its little-endian
        // order, so the samples land right after the header.
        b.asShortBuffer().put(pcm);
        return b.array();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Ten seconds of real time. Each round runs 20 ms of queued main-looper work and sleeps 10
        // ms so background threads can move on.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
