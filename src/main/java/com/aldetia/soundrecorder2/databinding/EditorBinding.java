/*
 * Holds direct references to the views of the editor layout and looks them up once from a root
 * view. inflate creates the layout and hands its root to bind. bind finds each required child by
 * id in a fixed order and fails on the first one that is absent; only the separator may be
 * missing. The resulting object never changes, and getRoot returns the view that was searched.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.ringdroid.view.MarkerView;
import com.aldetia.soundrecorder2.ringdroid.view.WaveformView;

public final class EditorBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Toolbar editorToolbar;

  @NonNull
  public final RelativeLayout editorWaveform;

  @NonNull
  public final MarkerView endmarker;

  @NonNull
  public final EditText endtext;

  @NonNull
  public final ImageButton ffwd;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView markEnd;

  @NonNull
  public final TextView markStart;

  @NonNull
  public final ImageButton play;

  @NonNull
  public final LinearLayout playbackTimerLayout;

  @NonNull
  public final TextView playbackTimerTextview;

  @NonNull
  public final SeekBar playerSeekbar;

  @NonNull
  public final ImageButton rew;

  /**
   * The only field that may be null; bind stores whatever the lookup of the separator id returned.
   */
  @Nullable
  public final View sep;

  @NonNull
  public final MarkerView startmarker;

  @NonNull
  public final EditText starttext;

  @NonNull
  public final LinearLayout timerLayout;

  @NonNull
  public final WaveformView waveform;

  private EditorBinding(@NonNull View rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout buttonsLayout, @NonNull Toolbar editorToolbar,
      @NonNull RelativeLayout editorWaveform, @NonNull MarkerView endmarker,
      @NonNull EditText endtext, @NonNull ImageButton ffwd, @NonNull TextView info,
      @NonNull TextView markEnd, @NonNull TextView markStart, @NonNull ImageButton play,
      @NonNull LinearLayout playbackTimerLayout, @NonNull TextView playbackTimerTextview,
      @NonNull SeekBar playerSeekbar, @NonNull ImageButton rew, @Nullable View sep,
      @NonNull MarkerView startmarker, @NonNull EditText starttext, @NonNull LinearLayout timerLayout,
      @NonNull WaveformView waveform) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonsLayout = buttonsLayout;
    this.editorToolbar = editorToolbar;
    this.editorWaveform = editorWaveform;
    this.endmarker = endmarker;
    this.endtext = endtext;
    this.ffwd = ffwd;
    this.info = info;
    this.markEnd = markEnd;
    this.markStart = markStart;
    this.play = play;
    this.playbackTimerLayout = playbackTimerLayout;
    this.playbackTimerTextview = playbackTimerTextview;
    this.playerSeekbar = playerSeekbar;
    this.rew = rew;
    this.sep = sep;
    this.startmarker = startmarker;
    this.starttext = starttext;
    this.timerLayout = timerLayout;
    this.waveform = waveform;
  }

  /**
   * Returns the same view that was passed to bind and searched for every child.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand afterwards, so bind always receives the
    // layout's own root rather than the parent. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorBinding bind(@NonNull View rootView) {
    // Always holds the id of the last lookup, so after a break it names the first missing view in
    // the order below.
    int id;
    // Each failed lookup breaks out of this block, so only a complete set of required views
    // reaches the constructor and no half-filled binding is ever returned.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.editor_toolbar;
      Toolbar editorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbar == null) {
        break missingId;
      }

      id = R.id.editor_waveform;
      RelativeLayout editorWaveform = ViewBindings.findChildViewById(rootView, id);
      if (editorWaveform == null) {
        break missingId;
      }

      id = R.id.endmarker;
      MarkerView endmarker = ViewBindings.findChildViewById(rootView, id);
      if (endmarker == null) {
        break missingId;
      }

      id = R.id.endtext;
      EditText endtext = ViewBindings.findChildViewById(rootView, id);
      if (endtext == null) {
        break missingId;
      }

      id = R.id.ffwd;
      ImageButton ffwd = ViewBindings.findChildViewById(rootView, id);
      if (ffwd == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.mark_end;
      TextView markEnd = ViewBindings.findChildViewById(rootView, id);
      if (markEnd == null) {
        break missingId;
      }

      id = R.id.mark_start;
      TextView markStart = ViewBindings.findChildViewById(rootView, id);
      if (markStart == null) {
        break missingId;
      }

      id = R.id.play;
      ImageButton play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playback_timer_layout;
      LinearLayout playbackTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playbackTimerLayout == null) {
        break missingId;
      }

      id = R.id.playback_timer_textview;
      TextView playbackTimerTextview = ViewBindings.findChildViewById(rootView, id);
      if (playbackTimerTextview == null) {
        break missingId;
      }

      id = R.id.player_seekbar;
      SeekBar playerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekbar == null) {
        break missingId;
      }

      id = R.id.rew;
      ImageButton rew = ViewBindings.findChildViewById(rootView, id);
      if (rew == null) {
        break missingId;
      }

      // the separator is optional and may be absent from the layout
      View sep = ViewBindings.findChildViewById(rootView, R.id.sep);

      // id is reassigned here after the unchecked separator lookup above, whose id is never stored
      // in id, so the separator can never be the view named in the error.
      id = R.id.startmarker;
      MarkerView startmarker = ViewBindings.findChildViewById(rootView, id);
      if (startmarker == null) {
        break missingId;
      }

      id = R.id.starttext;
      EditText starttext = ViewBindings.findChildViewById(rootView, id);
      if (starttext == null) {
        break missingId;
      }

      id = R.id.timer_layout;
      LinearLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.waveform;
      WaveformView waveform = ViewBindings.findChildViewById(rootView, id);
      if (waveform == null) {
        break missingId;
      }

      // Example: if the layout lacked play, the lookups from app_bar_layout through mark_start
      // succeed, the play lookup returns null, and the break jumps to the error with id still set
      // to R.id.play.
      return new EditorBinding((View) rootView, appBarLayout, buttonsLayout, editorToolbar,
          editorWaveform, endmarker, endtext, ffwd, info, markEnd, markStart, play,
          playbackTimerLayout, playbackTimerTextview, playerSeekbar, rew, sep, startmarker, starttext,
          timerLayout, waveform);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message carries the resource name of the missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
