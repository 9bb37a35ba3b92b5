/*
 * Plays one recording inside a fragment. A MediaPlayer is driven from a play/pause button, a seek
 * bar and two skip layouts, and start, pause and stop are reported to registered
 * PlayerFragmentCallbacks. setDataSource must run before playback, because it opens the read
 * descriptor that startPlaying and prepareMediaPlayerFromPoint both read. The isPlaying flag
 * decides whether a button tap pauses or starts/resumes. A main-thread Handler reposts
 * seekbarRunnable every 10 ms to keep the seek bar and time label in step with the player.
 * stopPlaying releases and nulls the player, so the next tap builds a new one, and onDestroy
 * releases the player, audio focus and descriptor.
 */
package com.aldetia.soundrecorder2.fragments.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.databinding.FragmentPlayer2Binding;
import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.utils.CommonUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class PlayerFragment extends Hilt_PlayerFragment implements AudioManager.OnAudioFocusChangeListener {
    private final String TAG = getClass().getCanonicalName();
    /**
     * Bundle key read in onCreate into mPosition.
     */
    private static final String ARG_POSITION = "param1";
    /**
     * CopyOnWriteArrayList lets the notify loops iterate while listeners are added or removed; the
     * lock in addCallback makes the contains check and the add one step, so the same listener is
     * not added twice.
     */
    private final List<PlayerFragmentCallbacks> callbackList = new CopyOnWriteArrayList<>();
    /**
     * Null means no prepared player: onPlay uses this to choose startPlaying over resumePlaying,
     * and the seek bar uses it to choose building a player over seeking.
     */
    private MediaPlayer mMediaPlayer = null;
    private AudioManager mAudioManager = null;
    private CompositeRecord mItem = null;
    private SeekBar mSeekBar = null;
    private FloatingActionButton mPlayButton = null;
    private final AppCompatTextView mOtherDetailsTextView = null;
    private AppCompatTextView mCurrentProgressTextView = null;
    private String mPosition;
    private PlayerFragmentCallbacks mCallbacks;
    /**
     * Opened by setDataSource and read by each new player; closed when replaced or in onDestroy.
     */
    private ParcelFileDescriptor mParcelFileDescriptor;
    @Inject
    FileRepository fileRepository;
    private Handler mHandler;

    /**
     * Reschedules itself on every run through updateSeekBar, so once posted it repeats every 10 ms
     * until removed; e.g. a position of 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown
     * as "02:05".
     */
    private final Runnable seekbarRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null) {
                int currentPosition = mMediaPlayer.getCurrentPosition();
                long currentMinutes = TimeUnit.MILLISECONDS.toMinutes(currentPosition);
                long currentSeconds = TimeUnit.MILLISECONDS.toSeconds(currentPosition) -
                        TimeUnit.MINUTES.toSeconds(currentMinutes);
                mCurrentProgressTextView.setText(String.format(Locale.getDefault(), "%02d:%02d", currentMinutes,
                        currentSeconds));
                // Progress is in milliseconds because the bar's max is set from getDuration.
                mSeekBar.setProgress(currentPosition);
            }
            // Posts again even when the player is null, so the loop goes on until a caller removes
            // it.
            updateSeekBar();
        }
    };

    private AppCompatTextView mFileLengthTextView = null;
    /**
     * Toggled with ! rather than assigned in pause, resume, the prepared listener and stop, so
     * each must run exactly once per state change to keep the flag matching the player.
     */
    private boolean isPlaying = false;

    /**
     * Filled with the item length by setDataSource for the length label; the drag handler also
     * writes the current position into them.
     */
    private long totalMinutes = 0;
    private long totalSeconds = 0;

    FragmentPlayer2Binding binding;
    private RelativeLayout fwdLayout;
    private RelativeLayout rwdLayout;


    /**
     * Compares the view's horizontal center with half the screen width in pixels; e.g. left 100
     * and width 200 give center 200, which counts as closer to start on a 1080 px screen (200 <
     * 540).
     */
    private boolean isViewCloserToStart(View view) {
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        final int viewWidth = view.getWidth();
        final int viewLeft = view.getLeft();
        final int viewCenterX = viewLeft + viewWidth / 2;
        Log.e(TAG, "iscloser " + viewCenterX);
        return viewCenterX < screenWidth / 2;
    }

    /**
     * Takes the current flag: when not playing, a null player means nothing is prepared, so
     * startPlaying builds one, and otherwise resumePlaying continues the existing player; when
     * playing, it pauses.
     */
    private void onPlay(boolean isPlaying) {
        Log.e(TAG, "onPlay outside if block" + isPlaying);
        if (!isPlaying) {
            if (mMediaPlayer == null) {
                startPlaying();
            } else {
                resumePlaying();
            }
        } else {
            Log.e(TAG, "pause()");
            pausePlaying();
        }
    }

    private void pausePlaying() {
        // Stops the progress loop first so the bar and label freeze at the pause point.
        mHandler.removeCallbacks(seekbarRunnable);
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
            isPlaying = !isPlaying;
            for (PlayerFragmentCallbacks callback : callbackList) {
                callback.onPausePlaying(mItem);
            }
            mPlayButton.setImageResource(R.drawable.baseline_play_arrow_24);
        }
    }

    /**
     * Used when the user drags before any player exists. Duration is in milliseconds, so seek bar
     * progress values map straight to playback positions. IOException and NullPointerException (no
     * item set yet) are logged and leave no player.
     */
    private void prepareMediaPlayerFromPoint(int progress) {
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(mParcelFileDescriptor.getFileDescriptor());
            mMediaPlayer.prepare();
            mSeekBar.setMax(mMediaPlayer.getDuration());

            // Seeks without starting, so the player waits at that point until a button tap goes
            // through onPlay to resumePlaying.
            mMediaPlayer.seekTo(progress);
            mMediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this, 1));
        } catch (IOException | NullPointerException e) {
            Log.e(TAG, "prepareMediaPlayerFromPoint " + e.getMessage());
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Requests focus, then starts playback and the progress loop; removing any pending run before
     * updateSeekBar keeps a single loop posted.
     */
    private void resumePlaying() {
        mAudioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        mHandler.removeCallbacks(seekbarRunnable);

        try {
            mMediaPlayer.start();
            for (PlayerFragmentCallbacks callback : callbackList) {
                callback.onStartPlaying(mItem);
            }
            mPlayButton.setImageResource(R.drawable.baseline_pause_24);
            isPlaying = !isPlaying;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        updateSeekBar();
    }

    /**
     * Posts one run of seekbarRunnable 10 ms later on the main looper; callers remove pending runs
     * first when they want only one loop.
     */
    private void updateSeekBar() {

        mHandler.postDelayed(seekbarRunnable, 10);
    }

    public void addCallback(PlayerFragmentCallbacks callback) {
        synchronized (callbackList) {
            if (!callbackList.contains(callback))
                callbackList.add(callback);
        }
        Log.d(TAG, "addCallback - callback size " + callbackList.size());
    }

    public void forward() {
        // Acts only while MediaPlayer reports playing, so taps while paused or before the first
        // start are ignored.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            seekTo(mMediaPlayer.getCurrentPosition() + 5000);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Main-looper handler so seekbarRunnable touches views on the UI thread; it is created
        // here, so onCreate must run before any play or seek path.
        mHandler = new Handler(getContext().getMainLooper());
        if (getArguments() != null) {
            mPosition = getArguments().getString(ARG_POSITION);
        }
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPlayer2Binding.inflate(getLayoutInflater());
        View fragmentView = binding.getRoot();
        mFileLengthTextView = fragmentView.findViewById(R.id.file_length_text_view);
        mCurrentProgressTextView = fragmentView.findViewById(R.id.current_progress_text_view);
        mSeekBar = fragmentView.findViewById(R.id.seekbar);
        mPlayButton = fragmentView.findViewById(R.id.fab_play);
        fwdLayout = fragmentView.findViewById(R.id.fwd);
        rwdLayout = fragmentView.findViewById(R.id.rwd);
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the flag rather than asking the player, so isPlaying must match the
                // player for taps to toggle correctly.
                onPlay(isPlaying);
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled; the loop's own setProgress calls arrive with
                // fromUser false and so do not seek again.
                if (mMediaPlayer != null && fromUser) {
                    mMediaPlayer.seekTo(progress);
                    // Removes and then reposts so a single update loop keeps running after the
                    // jump.
                    mHandler.removeCallbacks(seekbarRunnable);
                    totalMinutes = TimeUnit.MILLISECONDS.toMinutes(mMediaPlayer.getCurrentPosition());
                    totalSeconds = TimeUnit.MILLISECONDS.toSeconds(mMediaPlayer.getCurrentPosition()) -
                            TimeUnit.MINUTES.toSeconds(totalMinutes);
                    mCurrentProgressTextView.setText(String.format(Locale.getDefault(), "%02d:%02d", totalMinutes, totalSeconds));
                    updateSeekBar();
                } else if (mMediaPlayer == null && fromUser) {
                    prepareMediaPlayerFromPoint(progress);
                    updateSeekBar();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Holds the loop during the drag so it does not move the thumb while the user
                // drags it.
                if (mMediaPlayer != null) {
                    mHandler.removeCallbacks(seekbarRunnable);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mMediaPlayer != null) {
                    mHandler.removeCallbacks(seekbarRunnable);
                    // Seeks again to the final thumb position, then reposts the loop.
                    mMediaPlayer.seekTo(seekBar.getProgress());

                    long currentMinutes = TimeUnit.MILLISECONDS.toMinutes(mMediaPlayer.getCurrentPosition());
                    long currentSeconds = TimeUnit.MILLISECONDS.toSeconds(mMediaPlayer.getCurrentPosition()) -
                            TimeUnit.MINUTES.toSeconds(currentMinutes);
                    mCurrentProgressTextView.setText(String.format("%02d:%02d", currentMinutes, currentSeconds));

                    updateSeekBar();
                }
            }
        });
        // PlayerClickListener maps 0 to forward and 1 to rewind.
        fwdLayout.setOnClickListener(new PlayerClickListener(this, 0));
        rwdLayout.setOnClickListener(new PlayerClickListener(this, 1));

        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player, gives up focus and closes the descriptor as the fragment is
        // destroyed.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
        mAudioManager.abandonAudioFocus(this);
        try {
            if (mParcelFileDescriptor != null) mParcelFileDescriptor.close();
        } catch (IOException e) {
            Log.e(TAG, "onDestroy " + e.getMessage());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the progress loop so it does not keep posting after the fragment leaves its host.
        mHandler.removeCallbacks(seekbarRunnable);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void removeCallbacks(PlayerFragmentCallbacks callbacks) {
        synchronized (callbackList) {
            callbackList.remove(callbacks);
        }
        Log.d(TAG, "removeCallbacks - callback size " + callbackList.size());
    }

    public void rewind() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            // No lower bound: at 3000 ms this asks seekTo for -2000 ms, and seekTo passes it to
            // MediaPlayer unchanged.
            seekTo(mMediaPlayer.getCurrentPosition() - 5000);
        }
    }

    public void seekTo(int newPos) {
        // Acts only when the flag is set and a player exists; setting the max from the duration
        // keeps the bar's range in milliseconds.
        if (isPlaying && mMediaPlayer != null) {
            mSeekBar.setMax(mMediaPlayer.getDuration());
            mMediaPlayer.seekTo(newPos);
        }
    }

    public void setCallback(PlayerFragmentCallbacks callback) {
        this.mCallbacks = callback;
    }

    /**
     * Must run before startPlaying or a drag: it stores the item, swaps in a new descriptor for
     * its file path and splits the stored duration into the length fields, e.g. 90500 ms gives 1
     * minute and 90 - 60 = 30 seconds.
     */
    public void setDataSource(CompositeRecord item) {
        mItem = item;
        // The previous item's descriptor is closed; a player made from it holds its own copy.
        try {
            if (mParcelFileDescriptor != null) mParcelFileDescriptor.close();
        } catch (IOException e) {
            Log.e(TAG, "setDataSource " + e.getMessage());
        }
        // Mode "r" opens the file read-only.
        mParcelFileDescriptor = CommonUtils.getParcelFileDescriptorFromPath(getContext(), mItem.getFilePath(), "r");
        long millis = item.getDuration();
        totalMinutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(totalMinutes);

    }

    /**
     * Requests focus, checks that the item's file still exists, then replaces any old player with
     * a new one and prepares it. If mItem is null or the file is missing, nothing plays, but focus
     * has already been requested and the flag is reset to false.
     */
    public void startPlaying() {
        mAudioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);


        // Reset before the prepared listener toggles it, so the flag ends true once playback
        // starts, whatever its earlier value.
        isPlaying = false;
        if (mItem != null && fileRepository.checkIfFileExists(getContext(), Uri.parse(mItem.getFilePath()))) {
            // An existing player is stopped and released before a new one is made, so at most one
            // player is held.
            if (mMediaPlayer == null)
                mMediaPlayer = new MediaPlayer();
            else {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
                mMediaPlayer = new MediaPlayer();
            }
            // Playback, the length label, the start notifications and the first loop post all
            // happen in this listener rather than after prepare returns.
            mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
                mSeekBar.setMax(mMediaPlayer.getDuration());
                mMediaPlayer.start();
                mFileLengthTextView.setText(String.format("%02d:%02d", totalMinutes, totalSeconds));
                isPlaying = !isPlaying;
                for (PlayerFragmentCallbacks callback : callbackList) {
                    callback.onStartPlaying(mItem);
                }

                updateSeekBar();
            });
            try {
                mMediaPlayer.setDataSource(mParcelFileDescriptor.getFileDescriptor());
                mMediaPlayer.prepare();
                mPlayButton.setImageResource(R.drawable.baseline_pause_24);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                mMediaPlayer.release();
                mMediaPlayer = null;
                return;
            }

            mMediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this, 0));
        }
    }

    public void stopPlaying() {
        // Does nothing unless the flag is set; otherwise it stops the loop, stops, resets and
        // releases the player, nulls it, gives up focus, zeroes the bar and both labels, and
        // notifies listeners.
        if (isPlaying) {
            mHandler.removeCallbacks(seekbarRunnable);
            mPlayButton.setImageResource(R.drawable.baseline_play_arrow_24);
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mAudioManager.abandonAudioFocus(this);

            isPlaying = !isPlaying;

            mSeekBar.setProgress(0);
            for (PlayerFragmentCallbacks callback : callbackList) {
                callback.onStopPlaying(mItem);
            }
            mCurrentProgressTextView.setText("00:00");
            mFileLengthTextView.setText("00:00");
        }
    }
}
