/*
 * Wraps the storage-choice dialog layout. inflate creates choose_storage_dialog detached and
 * optionally adds it to a parent, then bind looks up six child views by id and stores them in
 * final fields. A missing view stops bind with a NullPointerException naming its resource, so a
 * returned binding always has every field set.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.aldetia.soundrecorder2.R;

public final class ChooseStorageDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's root LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView accountTypeIcon;

  @NonNull
  public final LinearLayout chooseStorageLayout;

  @NonNull
  public final TextView folderPathTxt;

  @NonNull
  public final TextView messageTxtView;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  private ChooseStorageDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView accountTypeIcon, @NonNull LinearLayout chooseStorageLayout,
      @NonNull TextView folderPathTxt, @NonNull TextView messageTxtView,
      @NonNull MaterialButton negativeButton, @NonNull MaterialButton positiveButton) {
    this.rootView = rootView;
    this.accountTypeIcon = accountTypeIcon;
    this.chooseStorageLayout = chooseStorageLayout;
    this.folderPathTxt = folderPathTxt;
    this.messageTxtView = messageTxtView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseStorageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseStorageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, so parent still
    // supplies layout params. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.choose_storage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseStorageDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it identifies the missing view.
    int id;
    // Each lookup leaves this labeled block at the first absent view; the constructor runs only if
    // all six are found.
    missingId: {
      id = R.id.account_type_icon;
      ImageView accountTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountTypeIcon == null) {
        break missingId;
      }

      id = R.id.choose_storage_layout;
      LinearLayout chooseStorageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chooseStorageLayout == null) {
        break missingId;
      }

      id = R.id.folder_path_txt;
      TextView folderPathTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (folderPathTxt == null) {
        break missingId;
      }

      id = R.id.message_txt_view;
      TextView messageTxtView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTxtView == null) {
        break missingId;
      }

      id = R.id.negative_button;
      MaterialButton negativeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      MaterialButton positiveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // Casts the root to LinearLayoutCompat; a root of another type fails here with a
      // ClassCastException.
      return new ChooseStorageDialogBinding((LinearLayoutCompat) rootView, accountTypeIcon,
          chooseStorageLayout, folderPathTxt, messageTxtView, negativeButton, positiveButton);
    }
    // getResourceName turns the int id into its full resource name, so a missing positive button
    // gives a message ending in its qualified positive_button name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
