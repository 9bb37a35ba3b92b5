/*
 * Declares the typed view fields and the bindable PlayerViewModel slot shared by the
 * fragment_player2 layout variants. setPlayerViewModel is left to each concrete subclass. The
 * non-deprecated inflate and bind methods first touch DataBindingUtil and then forward to the
 * deprecated overloads with a null component. Those overloads hand R.layout.fragment_player2 to
 * the ViewDataBinding base, which inflates or maps the views and returns the concrete binding.
 * Subclasses fill the fields through the constructor and keep the view model in mPlayerViewModel,
 * which getPlayerViewModel returns.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.fragments.player.PlayerViewModel;

public abstract class FragmentPlayer2Binding extends ViewDataBinding {
  /**
   * Nullable because only one of the shown variants maps a controls_layout view; the other two
   * pass null here through the constructor.
   */
  @Nullable
  public final LinearLayout controlsLayout;

  @NonNull
  public final AppCompatTextView currentProgressTextView;

  @NonNull
  public final FloatingActionButton fabPlay;

  @NonNull
  public final AppCompatTextView fileLengthTextView;

  @NonNull
  public final RelativeLayout fwd;

  @NonNull
  public final AppCompatImageView fwd5;

  @NonNull
  public final RelativeLayout rwd;

  @NonNull
  public final AppCompatImageView rwd5;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final View sep;

  /**
   * Assigned by each subclass's setPlayerViewModel and read back by getPlayerViewModel; it is null
   * until a view model is set.
   */
  @Bindable
  protected PlayerViewModel mPlayerViewModel;

  /**
   * _localFieldCount tells the base how many observable fields the binding tracks; every shown
   * subclass passes 0.
   */
  public FragmentPlayer2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout controlsLayout, AppCompatTextView currentProgressTextView,
      FloatingActionButton fabPlay, AppCompatTextView fileLengthTextView, RelativeLayout fwd,
      AppCompatImageView fwd5, RelativeLayout rwd, AppCompatImageView rwd5, SeekBar seekbar,
      View sep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlsLayout = controlsLayout;
    this.currentProgressTextView = currentProgressTextView;
    this.fabPlay = fabPlay;
    this.fileLengthTextView = fileLengthTextView;
    this.fwd = fwd;
    this.fwd5 = fwd5;
    this.rwd = rwd;
    this.rwd5 = rwd5;
    this.seekbar = seekbar;
    this.sep = sep;
  }

  /**
   * setVariable in each subclass routes BR.playerViewModel to this method.
   */
  public abstract void setPlayerViewModel(@Nullable PlayerViewModel playerViewModel);

  @Nullable
  public PlayerViewModel getPlayerViewModel() {
    return mPlayerViewModel;
  }

  @NonNull
  public static FragmentPlayer2Binding inflate(@NonNull LayoutInflater inflater) {
    // Reading the mapper makes sure the binding utility class is initialised.
    DataBindingUtil.getDefaultComponent();
    // Resolves to the deprecated (inflater, component) overload with a null component, so the view
    // is inflated with no parent and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure the binding utility class is initialised.
    DataBindingUtil.getDefaultComponent();
    // Differs from the deprecated four-argument form only in fixing the component to null.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_player2 into root, attaching it only when
    // attachToRoot is true, and returns the binding typed as this class.
    return ViewDataBinding.<FragmentPlayer2Binding>inflateInternal(inflater, R.layout.fragment_player2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent, so the root gets no layout params from a parent.
    return ViewDataBinding.<FragmentPlayer2Binding>inflateInternal(inflater, R.layout.fragment_player2, null, false, component);
  }

  public static FragmentPlayer2Binding bind(@NonNull View view) {
    // Reading the mapper makes sure the binding utility class is initialised.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentPlayer2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind maps an already inflated view of fragment_player2 to its binding, and the
    // result is cast to this type.
    return (FragmentPlayer2Binding)bind(component, view, R.layout.fragment_player2);
  }
}
