/*
 * Loads a whole recording into memory on a worker thread and picks a reader from its first bytes:
 * the WAV parser, the MP3 decoder, or the platform decoder. The result is interleaved 16-bit
 * samples in mSamples, with mChannels and mSampleRate. finishOpeningSoundFile turns those samples
 * into waveform gains and selects the whole recording. mStartMs and mEndMs are the shared
 * selection that markers, text fields, buttons, playback and saving all read and clamp against.
 * Playback uses a MediaPlayer on the original Uri, polled by a ticker on the main handler, while
 * saving slices the selected frames into a new WAV or MP3 file and then inserts a Record. Most
 * actions return early while mSamples is still null.
 */
package com.aldetia.soundrecorder2.ringdroid;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.aldetia.soundrecorder2.IntArrayList;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.databinding.EditorBinding;
import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.ringdroid.view.MarkerView;
import com.aldetia.soundrecorder2.ringdroid.view.MaterialFileSaveDialog;
import com.aldetia.soundrecorder2.ringdroid.view.MaterialProgressDialog;
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;
import com.aldetia.soundrecorder2.room.records.Record;
import com.aldetia.soundrecorder2.utils.CommonUtils;
import com.aldetia.soundrecorder2.utils.PreferencesUtil;
import com.aldetia.soundrecorder2.utils.TimeUtils;
import com.github.axet.lamejni.Lame;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.sciss.jump3r.mp3.MP3Data;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

/**
 * Trim editor for one recording. Opened from the recordings list with the file's Uri as data and
 * the extras was_get_content_intent and filename. It shows the waveform with start and end
 * markers, plays the selection, and saves it under a new name as WAV or MP3 into the storage
 * folder, adding a record to the database. WAV is read directly, MP3 through jump3r's decoder,
 * other formats through the platform's MediaExtractor and MediaCodec; a file that can't be read
 * is reported in an alert.
 */
public class RingdroidEditActivity extends Hilt_RingdroidEditActivity implements MarkerView.MarkerListener {
    private static final String TAG = "Ringdroid";
    /**
     * Samples per channel that make one gain value of the waveform.
     */
    private static final int SAMPLES_PER_FRAME = 1024;
    /**
     * How far rewind and forward move the playback.
     */
    private static final int SKIP_MS = 5000;

    /**
     * Handed to the FileRepository built in onCreate, which inserts the record of each saved file.
     */
    VoiceRecordsDatabase database;

    EditorBinding binding;
    /**
     * Read both by the loaders and by the MediaPlayer, so playback always comes from the file
     * itself and not from the decoded samples.
     */
    Uri mUri;
    /**
     * Used as the toolbar title and passed to the save dialog as the starting name.
     */
    String mFilename;
    /**
     * When true, a successful save returns the new file's Uri as the result and closes the editor.
     */
    boolean mWasGetContentIntent;
    FileRepository fileRepository;
    /**
     * A new dialog is made for each load and each save, and its progress is set from the worker
     * thread doing that job.
     */
    MaterialProgressDialog mProgressDialog;
    /**
     * Bound to the main looper, so the playback ticker posted here runs on the UI thread.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The decoded audio: interleaved 16-bit samples.
     */
    short[] mSamples;
    /**
     * Frames per second; one frame holds mChannels consecutive entries of mSamples.
     */
    int mSampleRate;
    int mChannels;
    /**
     * Whole milliseconds of audio, rounded down from the frame count.
     */
    int mDurationMs;
    /**
     * Kept so that 0 <= mStartMs <= mEndMs <= mDurationMs; setStart and setEnd clamp every user
     * change to hold this.
     */
    int mStartMs;
    int mEndMs;
    /**
     * Null when stopped; kept while paused so that Play resumes from the same position.
     */
    MediaPlayer mPlayer;
    /**
     * Touch x and marker time at the start of a drag; moves are measured relative to these two
     * values.
     */
    float mTouchStartX;
    int mTouchStartMs;
    /**
     * Set while the code itself writes the start and end fields, so the watchers ignore it.
     */
    boolean mUpdatingText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mUri = intent.getData();
        mFilename = intent.getStringExtra("filename");
        mWasGetContentIntent = intent.getBooleanExtra("was_get_content_intent", false);
        // The repository gets the application context, so it does not hold on to this activity.
        fileRepository = new FileRepository(getApplicationContext(), database);

        binding = EditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.editorToolbar);
        getSupportActionBar().setTitle(mFilename);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The end marker hangs from the bottom of the waveform, the start marker from its top.
        ((RelativeLayout.LayoutParams) binding.endmarker.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Both markers report their drags to this activity, which tells them apart by identity.
        binding.startmarker.setListener(this);
        binding.endmarker.setListener(this);
        // The markers are placed once their parent has laid them out.
        binding.editorWaveform.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> placeMarkers());
        binding.markStart.setText(R.string.start_label);
        binding.markEnd.setText(R.string.end_label);
        // These buttons act only while a player exists, whether playing or paused.
        binding.markStart.setOnClickListener(v -> markPlaybackPosition(true));
        binding.markEnd.setOnClickListener(v -> markPlaybackPosition(false));
        binding.starttext.addTextChangedListener(new TimeWatcher(true));
        binding.endtext.addTextChangedListener(new TimeWatcher(false));
        // Gaining or losing focus rewrites both fields in the two-decimal form, so a partly typed
        // value is replaced by the clamped time.
        binding.starttext.setOnFocusChangeListener((v, hasFocus) -> updateDisplay(null));
        binding.endtext.setOnFocusChangeListener((v, hasFocus) -> updateDisplay(null));
        binding.play.setOnClickListener(v -> onPlay());
        binding.rew.setOnClickListener(v -> skip(-SKIP_MS));
        binding.ffwd.setOnClickListener(v -> skip(SKIP_MS));
        binding.playerSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the progress that showPlayback sets arrives with fromUser
                // false, so it does not feed back into the player.
                if (fromUser && mPlayer != null) {
                    // Dragging outside the selection lands on its nearer end.
                    mPlayer.seekTo(clamp(progress, mStartMs, mEndMs));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Loading starts only after every listener is in place, since the load finishes by
        // updating these views.
        loadFromUri();
    }

    @Override
    public void onDestroy() {
        // Releases the player and removes the pending ticker so nothing runs against a closed
        // activity.
        stopPlayer();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // Nothing to save or reset before the audio is read.
        if (mSamples == null) {
            return super.onOptionsItemSelected(item);
        }
        // Playback stops first; the dialog replies with a Message whose obj is the name and arg1
        // the type, delivered on the main looper to saveSelection.
        if (id == R.id.action_save) {
            stopPlayer();
            Message response = Message.obtain(new Handler(Looper.getMainLooper(), message -> {
                saveSelection((String) message.obj, message.arg1);
                return true;
            }));
            new MaterialFileSaveDialog(this, getResources(), mFilename, response);
            return true;
        } else if (id == R.id.action_reset) {
            // Reset selects the whole recording again.
            stopPlayer();
            mStartMs = 0;
            mEndMs = mDurationMs;
            updateDisplay(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Reading

    /**
     * Reads and decodes the recording on a worker thread behind the progress dialog.
     */
    void loadFromUri() {
        mProgressDialog = new MaterialProgressDialog(this, R.string.progress_dialog_loading);
        mProgressDialog.show();
        // Reading and decoding run off the UI thread; the dialog stays up until the result is
        // posted back.
        new Thread(() -> {
            Exception error = null;
            try {
                // Any exception, runtime ones included, is caught so the UI thread always gets a
                // result.
                readAudio();
            } catch (Exception e) {
                error = e;
            }
            final Exception loadError = error;
            runOnUiThread(() -> {
                // The activity may have closed during a long decode, in which case no dialog or
                // view is touched.
                if (isDestroyed()) {
                    return;
                }
                mProgressDialog.dismiss();
                if (loadError != null) {
                    Log.e(TAG, "can't read " + mUri, loadError);
                    // Passing true means OK on the alert closes the editor, since there is nothing
                    // to edit.
                    showFinalAlert(R.string.read_error, true);
                } else {
                    finishOpeningSoundFile();
                }
            });
        }).start();
    }

    void readAudio() throws IOException {
        byte[] bytes = readAllBytes();
        // "RIFF" at offset 0 and "WAVE" at offset 8 mark a WAV file.
        if (bytes.length >= 12 && tag(bytes, 0).equals("RIFF") && tag(bytes, 8).equals("WAVE")) {
            readWav(bytes);
        } else if (bytes.length >= 3 && (tag(bytes, 0).startsWith("ID3")
                || ((bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xE0) == 0xE0))) {
            // Detected by an ID3 tag or by an MPEG frame sync: a 0xFF byte followed by a byte
            // whose top three bits are set.
            decodeMp3(bytes);
        } else {
            // Reopens the Uri itself; the bytes already read are not used on this path.
            decodeWithMediaCodec();
        }
        // Every reader must leave samples, channels and a rate; without this check,
        // finishOpeningSoundFile would divide by zero.
        if (mSamples.length == 0 || mChannels == 0 || mSampleRate == 0) {
            throw new IOException("no audio in " + mUri);
        }
    }

    /**
     * The file's bytes; the first half of the progress bar follows the reading.
     */
    byte[] readAllBytes() throws IOException {
        // A size of zero or less means unknown, and then the bar is not moved while reading.
        long size = CommonUtils.getFileSize(this, mUri);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = CommonUtils.openInputStream(this, mUri)) {
            byte[] buffer = new byte[65536];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                if (size > 0) {
                    // With a maximum of 100 and a size of 1,000,000, the bar shows 25 after
                    // 500,000 bytes; the min keeps it at half if the file turns out longer than
                    // reported.
                    mProgressDialog.setProgress((int) (Math.min(out.size(), size) * mProgressDialog.getMax() / 2 / size));
                }
            }
        }
        return out.toByteArray();
    }

    /**
     * Four bytes read as ASCII; callers make sure those bytes exist.
     */
    static String tag(byte[] bytes, int offset) {
        return new String(bytes, offset, 4, java.nio.charset.StandardCharsets.US_ASCII);
    }

    /**
     * A RIFF file with a PCM 16-bit fmt chunk; the data chunk runs to its size or to the end of
     * the file, whichever comes first (a recording cut short keeps a size of 0).
     */
    void readWav(byte[] bytes) throws IOException {
        // Position 12 skips the RIFF id, its size and "WAVE"; from there each chunk is an id, an
        // unsigned 32-bit size and a body.
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        buffer.position(12);
        int bits = 0;
        while (buffer.remaining() >= 8) {
            String id = tag(bytes, buffer.position());
            buffer.position(buffer.position() + 4);
            long size = buffer.getInt() & 0xFFFFFFFFL;
            if (id.equals("fmt ")) {
                // The fmt fields are read at absolute offsets, without moving the buffer, so the
                // skip at the loop's end still starts from the chunk body: format at 0, channels
                // at 2, rate at 4, bits at 14.
                int format = buffer.getShort(buffer.position());
                mChannels = buffer.getShort(buffer.position() + 2);
                mSampleRate = buffer.getInt(buffer.position() + 4);
                bits = buffer.getShort(buffer.position() + 14);
                if (format != 1 || bits != 16) {
                    throw new IOException("WAV encoding " + format + "/" + bits + " bit is not PCM 16-bit");
                }
            } else if (id.equals("data")) {
                // bits is still 0 only when no fmt chunk came before the data chunk.
                if (bits == 0) {
                    throw new IOException("WAV data before fmt");
                }
                // A size of 0 with 10,000 bytes left takes all 10,000 bytes, which gives 5,000
                // samples; an odd byte at the end is dropped.
                int length = (int) (size == 0 || size > buffer.remaining() ? buffer.remaining() : size);
                mSamples = new short[length / 2];
                // The short view starts at the data body and keeps the little-endian order.
                buffer.asShortBuffer().get(mSamples);
                return;
            }
            // Chunk bodies are padded to an even size, so a size of 15 skips 16; the min keeps the
            // position inside the buffer when a size overruns the file.
            buffer.position((int) Math.min(buffer.limit(), buffer.position() + size + (size & 1)));
        }
        throw new IOException("WAV without data");
    }

    /**
     * MPEG audio through jump3r's hip decoder, fed in pieces; the decoder keeps what it can't use
     * yet, and a call with no new bytes takes out a further frame.
     */
    void decodeMp3(byte[] bytes) throws IOException {
        // The modules must be wired together before hip_decode_init.
        MPGLib mpg = new MPGLib();
        Interface intf = new Interface();
        Common common = new Common();
        intf.setModules(new VBRTag(), common);
        mpg.setModules(intf, common);
        MPGLib.mpstr_tag mp = mpg.hip_decode_init();
        MP3Data data = new MP3Data();
        short[] left = new short[1152 * 2];
        short[] right = new short[1152 * 2];
        byte[] piece = new byte[4096];
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        int offset = 0;
        try {
            while (true) {
                int len = 0;
                // A call with no new bytes first drains a frame the decoder already holds; only
                // when that gives nothing is the next piece of up to 4096 bytes fed.
                int decoded = mpg.hip_decode1_headers(mp, piece, 0, left, right, data);
                if (decoded == 0) {
                    // The loop ends only when nothing is left to drain and every byte has been
                    // fed.
                    if (offset >= bytes.length) {
                        break;
                    }
                    len = Math.min(piece.length, bytes.length - offset);
                    System.arraycopy(bytes, offset, piece, 0, len);
                    offset += len;
                    decoded = mpg.hip_decode1_headers(mp, piece, len, left, right, data);
                    // Decoding fills the second half of the bar: with 1,000,000 bytes, 250,000 fed
                    // and a maximum of 100, it shows 62.
                    mProgressDialog.setProgress((int) ((long) mProgressDialog.getMax() * (bytes.length + offset) / 2 / bytes.length));
                }
                if (decoded < 0) {
                    throw new IOException("MP3 decoding error");
                }
                // Output is interleaved little-endian; mono frames write only the left buffer.
                int channels = data.stereo == 2 ? 2 : 1;
                for (int i = 0; i < decoded; i++) {
                    writeShort(pcm, left[i]);
                    if (channels == 2) {
                        writeShort(pcm, right[i]);
                    }
                }
            }
        } finally {
            // Frees the decoder on errors as well.
            mpg.hip_decode_exit(mp);
        }
        // No header was ever parsed, so no frame was decoded.
        if (!data.header_parsed) {
            throw new IOException("no MP3 frames");
        }
        // Channels and rate come from the last parsed header.
        mChannels = data.stereo == 2 ? 2 : 1;
        mSampleRate = data.samplerate;
        setSamples(pcm.toByteArray());
    }

    /**
     * Other formats (M4A) through the platform's extractor and decoder. Where the host has no
     * decoder for the file, this throws and the alert tells so.
     */
    void decodeWithMediaCodec() throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            // The first track whose MIME type starts with "audio/" is selected, and the others are
            // ignored.
            extractor.setDataSource(this, mUri, null);
            MediaFormat format = null;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    format = extractor.getTrackFormat(i);
                    extractor.selectTrack(i);
                    break;
                }
            }
            if (format == null) {
                throw new IOException("no audio track the host can read");
            }
            // These first values are replaced if the decoder reports an output format change,
            // because decoded output can differ from the track.
            mChannels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            mSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            while (true) {
                if (!inputDone) {
                    // The timeouts are in microseconds, so each wait lasts at most 10 ms; a
                    // negative index just means trying again on the next pass.
                    int index = codec.dequeueInputBuffer(10000);
                    if (index >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(index), 0);
                        if (size < 0) {
                            // An empty input buffer flagged end of stream tells the decoder that
                            // no more input will come.
                            codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(index, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int index = codec.dequeueOutputBuffer(info, 10000);
                if (index >= 0) {
                    ByteBuffer output = codec.getOutputBuffer(index);
                    byte[] chunk = new byte[info.size];
                    output.position(info.offset);
                    output.get(chunk);
                    pcm.write(chunk, 0, chunk.length);
                    codec.releaseOutputBuffer(index, false);
                    // The loop ends only when the decoder passes the end-of-stream flag through to
                    // its output.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    mChannels = codec.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    mSampleRate = codec.getOutputFormat().getInteger(MediaFormat.KEY_SAMPLE_RATE);
                }
            }
            setSamples(pcm.toByteArray());
        } catch (RuntimeException e) {
            throw new IOException(e);
        } finally {
            // Codec and extractor are released on every path, including failures.
            if (codec != null) {
                codec.release();
            }
            extractor.release();
        }
    }

    static void writeShort(ByteArrayOutputStream out, short value) {
        // Low byte first, matching the little-endian order setSamples reads: -2 (0xFFFE) is
        // written as FE then FF.
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    void setSamples(byte[] pcm) {
        // Pairs of bytes are read as little-endian samples; an odd trailing byte is dropped.
        mSamples = new short[pcm.length / 2];
        ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(mSamples);
    }

    /**
     * Shows the waveform: one gain, the root mean square, per SAMPLES_PER_FRAME samples of each
     * channel. The selection starts as the whole recording.
     */
    void finishOpeningSoundFile() {
        IntArrayList gains = new IntArrayList();
        // One gain covers SAMPLES_PER_FRAME frames, which is step interleaved samples: 2048 for
        // stereo.
        int step = SAMPLES_PER_FRAME * mChannels;
        // The last block may be shorter and is averaged over its own count: 5,000 stereo samples
        // give blocks of 2048, 2048 and 904, so three gains.
        for (int frame = 0; frame < mSamples.length; frame += step) {
            int end = Math.min(mSamples.length, frame + step);
            double sum = 0;
            for (int i = frame; i < end; i++) {
                // Squares are summed as a double because 2048 squared samples of 32767 would
                // overflow an int.
                sum += (double) mSamples[i] * mSamples[i];
            }
            gains.add((int) Math.sqrt(sum / (end - frame)));
        }
        // For example, 441,000 stereo samples at 44,100 Hz make 220,500 frames, which is 5000 ms;
        // the long keeps the product from overflowing.
        mDurationMs = (int) ((long) (mSamples.length / mChannels) * 1000 / mSampleRate);
        binding.waveform.setSoundData(gains.getData(), mDurationMs);
        // The seek bar counts in milliseconds, so its progress is the playback position.
        binding.playerSeekbar.setMax(mDurationMs);
        mStartMs = 0;
        mEndMs = mDurationMs;
        showPlayback(mStartMs);
        updateDisplay(null);
    }

    // Markers and fields

    int clamp(int value, int min, int max) {
        // Limits value to the range from min to max; callers pass min <= max, which the selection
        // invariant ensures.
        return Math.max(min, Math.min(value, max));
    }

    void setStart(int ms) {
        // With the end at 3000, a start of 3500 becomes 3000, and a negative start becomes 0.
        mStartMs = clamp(ms, 0, mEndMs);
    }

    void setEnd(int ms) {
        mEndMs = clamp(ms, mStartMs, mDurationMs);
    }

    /**
     * Places the markers and the selection, and writes the start and end fields in seconds
     * except the one being typed into.
     */
    void updateDisplay(EditText typing) {
        // Before loading there are no markers or times to show.
        if (mSamples == null) {
            return;
        }
        placeMarkers();
        // Marks these writes as coming from the code, so TimeWatcher does not parse them back and
        // move the markers again.
        mUpdatingText = true;
        if (typing != binding.starttext) {
            // Locale.US keeps the decimal point a '.', which Double.parseDouble in TimeWatcher
            // expects; 1234 ms is written as "1.23".
            binding.starttext.setText(String.format(Locale.US, "%.2f", mStartMs / 1000.0));
        }
        if (typing != binding.endtext) {
            binding.endtext.setText(String.format(Locale.US, "%.2f", mEndMs / 1000.0));
        }
        mUpdatingText = false;
        // Shows the selection length, then the whole duration.
        binding.info.setText(TimeUtils.formatTimeIntervalHourMinSec2(mEndMs - mStartMs) + " / " + TimeUtils.formatTimeIntervalHourMinSec2(mDurationMs));
    }

    /**
     * Runs on each layout change as well as from updateDisplay, because marker widths are only
     * known after layout.
     */
    void placeMarkers() {
        if (mSamples == null) {
            return;
        }
        binding.waveform.setSelection(mStartMs, mEndMs);
        // Subtracting half the width centres each marker on its time.
        binding.startmarker.setTranslationX(binding.waveform.millisecsToPixels(mStartMs) - binding.startmarker.getWidth() / 2f);
        binding.endmarker.setTranslationX(binding.waveform.millisecsToPixels(mEndMs) - binding.endmarker.getWidth() / 2f);
    }

    @Override
    public void markerTouchStart(MarkerView marker, float x) {
        mTouchStartX = x;
        // The start marker is matched by identity; any other marker is treated as the end marker.
        mTouchStartMs = marker == binding.startmarker ? mStartMs : mEndMs;
    }

    @Override
    public void markerTouchMove(MarkerView marker, float x) {
        if (mSamples == null) {
            return;
        }
        // The finger's pixel offset since touch start, turned into milliseconds and added to the
        // marker's time then, and then clamped by setStart or setEnd.
        int ms = mTouchStartMs + binding.waveform.pixelsToMillisecs((int) (x - mTouchStartX));
        if (marker == binding.startmarker) {
            setStart(ms);
        } else {
            setEnd(ms);
        }
        updateDisplay(null);
    }

    @Override
    public void markerTouchEnd(MarkerView marker) {
    }

    /**
     * Start or End while playing puts that marker at the playback position.
     */
    void markPlaybackPosition(boolean start) {
        if (mPlayer == null) {
            return;
        }
        if (start) {
            // The playback position is clamped against the other marker like any other move.
            setStart(mPlayer.getCurrentPosition());
        } else {
            setEnd(mPlayer.getCurrentPosition());
        }
        updateDisplay(null);
    }

    /**
     * A time typed in seconds moves its marker at once, kept within the other marker and the
     * recording.
     */
    class TimeWatcher implements TextWatcher {
        /**
         * Chooses whether this watcher drives the start field or the end field.
         */
        final boolean mStart;

        TimeWatcher(boolean start) {
            mStart = start;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mUpdatingText || mSamples == null) {
                return;
            }
            int ms;
            try {
                // Seconds become rounded milliseconds ("2.5" is 2500); a text that can't be
                // parsed, such as an empty field, leaves the marker where it is.
                ms = (int) Math.round(Double.parseDouble(s.toString()) * 1000);
            } catch (NumberFormatException e) {
                return;
            }
            if (mStart) {
                setStart(ms);
            } else {
                setEnd(ms);
            }
            // The field being typed into is not rewritten, so a clamped value such as 99 s past
            // the end shows only once focus changes.
            updateDisplay(mStart ? binding.starttext : binding.endtext);
        }
    }

    // Playback

    final Runnable mPlaybackTicker = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null) {
                return;
            }
            int position = mPlayer.getCurrentPosition();
            // Playback stops at the end marker instead of running past the selection; stopPlayer
            // also returns the display to the start.
            if (position >= mEndMs) {
                stopPlayer();
                return;
            }
            showPlayback(position);
            if (mPlayer.isPlaying()) {
                // Reposted every 100 ms only while playing; pausing removes it.
                mHandler.postDelayed(this, 100);
            }
        }
    };

    /**
     * Play starts the selection, or pauses and resumes it.
     */
    void onPlay() {
        if (mSamples == null) {
            return;
        }
        // Pausing keeps the player, so the next Play resumes at the same position.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            mHandler.removeCallbacks(mPlaybackTicker);
            binding.play.setImageResource(android.R.drawable.ic_media_play);
            return;
        }
        if (mPlayer == null) {
            try {
                mPlayer = new MediaPlayer();
                mPlayer.setDataSource(this, mUri);
                // prepare is synchronous, so the player is ready to seek and start right below.
                mPlayer.prepare();
            } catch (Exception e) {
                Log.e(TAG, "can't play " + mUri, e);
                stopPlayer();
                Toast.makeText(this, R.string.play_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // When the file ends, the player is released like a stop.
            mPlayer.setOnCompletionListener(mp -> stopPlayer());
        }
        int position = mPlayer.getCurrentPosition();
        // A position before the start marker, or at or after the end marker, restarts from the
        // start; anywhere inside, play resumes where it paused.
        if (position < mStartMs || position >= mEndMs) {
            mPlayer.seekTo(mStartMs);
        }
        mPlayer.start();
        binding.play.setImageResource(android.R.drawable.ic_media_pause);
        // Removing before posting keeps a single ticker running.
        mHandler.removeCallbacks(mPlaybackTicker);
        mHandler.post(mPlaybackTicker);
    }

    /**
     * Rewind and forward move the playback within the selection.
     */
    void skip(int deltaMs) {
        if (mPlayer == null) {
            return;
        }
        // At 12,000 ms with the start at 10,000 ms, rewinding 5000 ms gives 7000, which is clamped
        // to 10,000.
        int position = clamp(mPlayer.getCurrentPosition() + deltaMs, mStartMs, mEndMs);
        mPlayer.seekTo(position);
        showPlayback(position);
    }

    void showPlayback(int position) {
        binding.playbackTimerTextview.setText(TimeUtils.formatTimeIntervalMinSec(position));
        binding.playerSeekbar.setProgress(position);
        // Passes -1 to the waveform when there is no player.
        binding.waveform.setPlayback(mPlayer != null ? position : -1);
    }

    void stopPlayer() {
        // The ticker goes first so it can't run against a released player.
        mHandler.removeCallbacks(mPlaybackTicker);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // The views are touched only once the binding exists.
        if (binding != null) {
            binding.play.setImageResource(android.R.drawable.ic_media_play);
            showPlayback(mStartMs);
        }
    }

    // Saving

    /**
     * Writes the selection as a new file in the storage folder, type 1 as WAV and otherwise as
     * MP3, behind the progress dialog, then adds its record.
     */
    void saveSelection(String name, int type) {
        // The save dialog names type 1 with ".wav" and leaves type 2 (MP3) without an extension.
        final String filename = type == 1 ? name : name + ".mp3";
        // Only names for type 2 are checked here; a match shows a toast and nothing is written.
        if (type != 1 && CommonUtils.checkIfFileExistsFromFilename(this, filename)) {
            Toast.makeText(this, filename + " " + getString(R.string.messageFSE1), Toast.LENGTH_LONG).show();
            return;
        }
        // Milliseconds become frames in long arithmetic: 1500 ms at 44,100 Hz is frame 66,150; the
        // end is capped at the number of frames held.
        final int startFrame = (int) ((long) mStartMs * mSampleRate / 1000);
        final int endFrame = Math.min((int) ((long) mEndMs * mSampleRate / 1000), mSamples.length / mChannels);
        final Uri outUri = CommonUtils.createDocumentFile(this, filename);
        final ParcelFileDescriptor descriptor = CommonUtils.getParcelFileDescriptorFromUri(this, outUri, "w");
        if (descriptor == null) {
            // Passing false means the editor stays open after a write failure.
            showFinalAlert(R.string.write_error, false);
            return;
        }
        final int bitrate = Integer.parseInt(PreferencesUtil.getInstance(this).getBitrate());
        mProgressDialog = new MaterialProgressDialog(this, R.string.progress_dialog_saving);
        mProgressDialog.show();
        // Encoding and the database insert run off the UI thread; an exception skips the insert,
        // so a record is added only after a full write.
        new Thread(() -> {
            Exception error = null;
            try (OutputStream out = new FileOutputStream(descriptor.getFileDescriptor())) {
                if (type == 1) {
                    writeWav(out, startFrame, endFrame);
                } else {
                    writeMp3(out, startFrame, endFrame, bitrate);
                }
                // Duration comes from the written frame count, not from the marker times.
                long durationMs = (long) (endFrame - startFrame) * 1000 / mSampleRate;
                fileRepository.insertRecord(new Record(0, filename, outUri.toString(), durationMs, System.currentTimeMillis(), false, 0, true, false, " "));
            } catch (Exception e) {
                error = e;
            } finally {
                try {
                    // The descriptor is closed whether writing succeeded or failed; the stream has
                    // already been closed by then.
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
            final Exception saveError = error;
            runOnUiThread(() -> {
                if (isDestroyed()) {
                    return;
                }
                mProgressDialog.dismiss();
                if (saveError != null) {
                    Log.e(TAG, "can't write " + outUri, saveError);
                    showFinalAlert(R.string.write_error, false);
                    return;
                }
                Toast.makeText(this, filename + " " + getString(R.string.message_recording_saved), Toast.LENGTH_SHORT).show();
                // Only when opened to pick content does the editor return the new Uri and close;
                // otherwise it stays open.
                if (mWasGetContentIntent) {
                    setResult(RESULT_OK, new Intent().setData(outUri));
                    finish();
                }
            });
        }).start();
    }

    void writeWav(OutputStream out, int startFrame, int endFrame) throws IOException {
        // 66,150 stereo frames give 264,600 data bytes.
        int dataSize = (endFrame - startFrame) * mChannels * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own field: the rest of the 44-byte header,
        // which is 36 bytes, plus the data.
        header.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(36 + dataSize).put(new byte[]{'W', 'A', 'V', 'E'});
        header.put(new byte[]{'f', 'm', 't', ' '}).putInt(16).putShort((short) 1).putShort((short) mChannels);
        // Byte rate and block align follow from 16-bit samples: stereo at 44,100 Hz gives 176,400
        // bytes per second and 4 bytes per frame.
        header.putInt(mSampleRate).putInt(mSampleRate * mChannels * 2).putShort((short) (mChannels * 2)).putShort((short) 16);
        header.put(new byte[]{'d', 'a', 't', 'a'}).putInt(dataSize);
        out.write(header.array());
        ByteBuffer chunk = ByteBuffer.allocate(SAMPLES_PER_FRAME * mChannels * 2).order(ByteOrder.LITTLE_ENDIAN);
        // Writes at most SAMPLES_PER_FRAME frames at a time through one reused buffer.
        for (int frame = startFrame; frame < endFrame; frame += SAMPLES_PER_FRAME) {
            int count = Math.min(SAMPLES_PER_FRAME, endFrame - frame) * mChannels;
            chunk.clear();
            // clear resets the buffer, and the short view starts at its first byte, so only the
            // first count * 2 bytes are written.
            chunk.asShortBuffer().put(mSamples, frame * mChannels, count);
            out.write(chunk.array(), 0, count * 2);
            showSaveProgress(frame, startFrame, endFrame);
        }
    }

    /**
     * Through the recorder's MP3 path (Lame), at the recorder's bitrate setting.
     */
    void writeMp3(OutputStream out, int startFrame, int endFrame, int bitrate) throws IOException {
        Lame lame = new Lame();
        // Uses the file's own channel count and rate, so the MP3 plays at the same speed.
        lame.open(mChannels, mSampleRate, bitrate, 0);
        for (int frame = startFrame; frame < endFrame; frame += SAMPLES_PER_FRAME) {
            int count = Math.min(SAMPLES_PER_FRAME, endFrame - frame) * mChannels;
            // Each call takes count interleaved samples from the given offset and returns the
            // encoded bytes available so far.
            out.write(lame.encode(mSamples, frame * mChannels, count));
            showSaveProgress(frame, startFrame, endFrame);
        }
        // close returns the encoder's remaining bytes, which must be written last to complete the
        // file.
        out.write(lame.close());
    }

    void showSaveProgress(int frame, int startFrame, int endFrame) {
        // Halfway through 66,150 frames, with a maximum of 100, the bar shows 50; the max with 1
        // avoids dividing by zero on an empty selection.
        mProgressDialog.setProgress((int) ((long) (frame - startFrame) * mProgressDialog.getMax() / Math.max(1, endFrame - startFrame)));
    }

    /**
     * An alert for a read or write failure; after a read failure OK closes the editor.
     */
    void showFinalAlert(int messageId, boolean finishOnOk) {
        // The alert can't be cancelled, so OK is the only way out and always runs the finishOnOk
        // choice.
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.alert_title_failure)
                .setMessage(messageId)
                .setPositiveButton(R.string.alert_ok_button, (dialog, which) -> {
                    if (finishOnOk) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
