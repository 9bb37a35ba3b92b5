/*
 * Declares the typed view fields and the bindable RecorderViewModel slot for the fragment_recorder
 * layout, leaving setRecorderViewModel to a concrete subclass. The constructor stores seventeen
 * views that a subclass supplies, alongside the binding component, root and local field count it
 * forwards to ViewDataBinding. The non-deprecated inflate and bind methods first touch
 * DataBindingUtil and then forward to deprecated overloads with a null component. Those overloads
 * pass R.layout.fragment_recorder to the ViewDataBinding base, which inflates or maps the layout
 * and returns the concrete binding.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.fragments.recorder.RecorderViewModel;
import com.aldetia.soundrecorder2.views.WaveformView;

public abstract class FragmentRecorderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView abortImageview;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageButton btnStop;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View controlsCardView;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final TextView infoAvalibaleSpaceTxtview;

  @NonNull
  public final TextView infoTextview;

  @NonNull
  public final ImageView placeholder;

  @NonNull
  public final FloatingActionButton recorderFab;

  @NonNull
  public final AppCompatTextView recorderStateTextview;

  @NonNull
  public final LinearLayout recorderTimerLayout;

  @NonNull
  public final AppCompatImageView saveImageview;

  @NonNull
  public final View sep;

  @NonNull
  public final LinearLayout snackbarBottom;

  @NonNull
  public final TextView timerTextview;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final WaveformView waveformView;

  /**
   * Backing field for the bindable recorder view model, returned by getRecorderViewModel; it stays
   * null until a subclass assigns it.
   */
  @Bindable
  protected RecorderViewModel mRecorderViewModel;

  /**
   * The view parameters follow the alphabetical order of the fields and are stored unchanged; the
   * first three arguments go to the ViewDataBinding base.
   */
  public FragmentRecorderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView abortImageview, AdView adView, ImageButton btnStop,
      View controlsCardView, LinearLayout controlsLayout, TextView infoAvalibaleSpaceTxtview,
      TextView infoTextview, ImageView placeholder, FloatingActionButton recorderFab,
      AppCompatTextView recorderStateTextview, LinearLayout recorderTimerLayout,
      AppCompatImageView saveImageview, View sep, LinearLayout snackbarBottom,
      TextView timerTextview, TextView txtName, WaveformView waveformView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abortImageview = abortImageview;
    this.adView = adView;
    this.btnStop = btnStop;
    this.controlsCardView = controlsCardView;
    this.controlsLayout = controlsLayout;
    this.infoAvalibaleSpaceTxtview = infoAvalibaleSpaceTxtview;
    this.infoTextview = infoTextview;
    this.placeholder = placeholder;
    this.recorderFab = recorderFab;
    this.recorderStateTextview = recorderStateTextview;
    this.recorderTimerLayout = recorderTimerLayout;
    this.saveImageview = saveImageview;
    this.sep = sep;
    this.snackbarBottom = snackbarBottom;
    this.timerTextview = timerTextview;
    this.txtName = txtName;
    this.waveformView = waveformView;
  }

  /**
   * Implemented by the concrete binding class for the layout.
   */
  public abstract void setRecorderViewModel(@Nullable RecorderViewModel recorderViewModel);

  @Nullable
  public RecorderViewModel getRecorderViewModel() {
    return mRecorderViewModel;
  }

  @NonNull
  public static FragmentRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the mapper makes sure the binding utility class is initialised.
    DataBindingUtil.getDefaultComponent();
    // Resolves to the deprecated (inflater, component) overload with a null component, so the view
    // is inflated with no parent and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure the binding utility class is initialised.
    DataBindingUtil.getDefaultComponent();
    // Forwards with a null component, which is the only difference from the deprecated
    // four-argument form.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_recorder into root, attaching it only when
    // attachToRoot is true, and returns the binding typed as this class.
    return ViewDataBinding.<FragmentRecorderBinding>inflateInternal(inflater, R.layout.fragment_recorder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root receives no layout params from a parent.
    return ViewDataBinding.<FragmentRecorderBinding>inflateInternal(inflater, R.layout.fragment_recorder, null, false, component);
  }

  public static FragmentRecorderBinding bind(@NonNull View view) {
    // Reading the mapper makes sure the binding utility class is initialised.
    DataBindingUtil.getDefaultComponent();
    // Resolves to the deprecated two-argument bind with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentRecorderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding for an already inflated view of fragment_recorder, which
    // is then cast to this type.
    return (FragmentRecorderBinding)bind(component, view, R.layout.fragment_recorder);
  }
}
