/*
 * Declares the fields and factory methods for the drive details screen's data binding. The
 * constructor receives nineteen views and stores them in public final fields. mViewModel holds the
 * DriveDetailsViewModel; setViewModel is abstract here, so a concrete binding must assign it. The
 * inflate and bind overloads without a component supply DataBindingUtil.getDefaultComponent(). All
 * of them end in ViewDataBinding's inflateInternal or bind, called with the drive_details_fragment
 * layout id.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment.DriveDetailsViewModel;

public abstract class DriveDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat autoUploadSwitch;

  @NonNull
  public final LinearLayoutCompat backupToDrive;

  @NonNull
  public final AppCompatImageView cellularIconImgview;

  @NonNull
  public final LinearLayoutCompat cloudFilesLayout;

  @NonNull
  public final LinearLayoutCompat folderIdLayout;

  @NonNull
  public final LinearLayoutCompat folderNameLayout;

  @NonNull
  public final TextView labelDetails;

  @NonNull
  public final TextView labelSettings;

  @NonNull
  public final View sep;

  @NonNull
  public final LinearLayoutCompat signoutLayout;

  @NonNull
  public final LinearProgressIndicator storageIndicator;

  @NonNull
  public final TextView storageSpaceDes;

  @NonNull
  public final TextView uploadFrequencyDesTxtview;

  @NonNull
  public final TextView uploadFrequencyTxtview;

  @NonNull
  public final LinearLayoutCompat userDetailsLayout;

  @NonNull
  public final TextView userDisplayNameTxtview;

  @NonNull
  public final TextView userEmailTxtview;

  @NonNull
  public final ShapeableImageView userImage;

  @NonNull
  public final SwitchCompat wifiSwitch;

  /**
   * Protected so a concrete binding can assign it; this class never writes it, so getViewModel
   * returns null until that happens.
   */
  protected DriveDetailsViewModel mViewModel;

  /**
   * _localFieldCount is passed through to ViewDataBinding, which sizes its observable-field
   * tracking by it. The views are stored exactly as given, with no null checks.
   */
  public DriveDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat autoUploadSwitch, LinearLayoutCompat backupToDrive,
      AppCompatImageView cellularIconImgview, LinearLayoutCompat cloudFilesLayout,
      LinearLayoutCompat folderIdLayout, LinearLayoutCompat folderNameLayout, TextView labelDetails,
      TextView labelSettings, View sep, LinearLayoutCompat signoutLayout,
      LinearProgressIndicator storageIndicator, TextView storageSpaceDes,
      TextView uploadFrequencyDesTxtview, TextView uploadFrequencyTxtview,
      LinearLayoutCompat userDetailsLayout, TextView userDisplayNameTxtview,
      TextView userEmailTxtview, ShapeableImageView userImage, SwitchCompat wifiSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoUploadSwitch = autoUploadSwitch;
    this.backupToDrive = backupToDrive;
    this.cellularIconImgview = cellularIconImgview;
    this.cloudFilesLayout = cloudFilesLayout;
    this.folderIdLayout = folderIdLayout;
    this.folderNameLayout = folderNameLayout;
    this.labelDetails = labelDetails;
    this.labelSettings = labelSettings;
    this.sep = sep;
    this.signoutLayout = signoutLayout;
    this.storageIndicator = storageIndicator;
    this.storageSpaceDes = storageSpaceDes;
    this.uploadFrequencyDesTxtview = uploadFrequencyDesTxtview;
    this.uploadFrequencyTxtview = uploadFrequencyTxtview;
    this.userDetailsLayout = userDetailsLayout;
    this.userDisplayNameTxtview = userDisplayNameTxtview;
    this.userEmailTxtview = userEmailTxtview;
    this.userImage = userImage;
    this.wifiSwitch = wifiSwitch;
  }

  /**
   * Left abstract; the view-model is set through this method rather than by writing mViewModel
   * directly.
   */
  public abstract void setViewModel(@Nullable DriveDetailsViewModel viewModel);

  @Nullable
  public DriveDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no root and without attaching, so the root gets no container layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.drive_details_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DriveDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes attachToRoot straight to the inflation, unlike the view-binding classes here, which
    // attach by hand.
    return ViewDataBinding.inflateInternal(inflater, R.layout.drive_details_fragment, root, attachToRoot, component);
  }

  public static DriveDetailsFragmentBinding bind(@NonNull View view) {
    // Same default component as the inflate overloads.
    return DriveDetailsFragmentBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriveDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates with the layout id so the binding for drive_details_fragment is produced for this
    // view, then casts it to this type.
    return (DriveDetailsFragmentBinding)bind(component, view, R.layout.drive_details_fragment);
  }
}
