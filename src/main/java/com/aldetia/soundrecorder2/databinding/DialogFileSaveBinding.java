/*
 * Wraps the file-save dialog layout. inflate creates dialog_file_save without attaching and
 * optionally adds it to a parent. bind resolves five children into final fields: a toggle group,
 * two buttons, a text input and its layout. The lookups stop at the first absent view, and the
 * NullPointerException thrown then names that view's resource.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.aldetia.soundrecorder2.R;

public final class DialogFileSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The mp3 and wav buttons are separate fields found by their own lookups from the root, so bind
   * does not check that they sit inside this group.
   */
  @NonNull
  public final MaterialButtonToggleGroup encodingButtonGroup;

  @NonNull
  public final MaterialButton mp3Button;

  @NonNull
  public final TextInputEditText renameTextInputExittext;

  @NonNull
  public final TextInputLayout textField;

  @NonNull
  public final MaterialButton wavButton;

  private DialogFileSaveBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButtonToggleGroup encodingButtonGroup, @NonNull MaterialButton mp3Button,
      @NonNull TextInputEditText renameTextInputExittext, @NonNull TextInputLayout textField,
      @NonNull MaterialButton wavButton) {
    this.rootView = rootView;
    this.encodingButtonGroup = encodingButtonGroup;
    this.mp3Button = mp3Button;
    this.renameTextInputExittext = renameTextInputExittext;
    this.textField = textField;
    this.wavButton = wavButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no container layout params and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params unless attachToParent is
    // true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_file_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileSaveBinding bind(@NonNull View rootView) {
    // Holds whichever id was last searched, so the message after the block names the view that
    // ended the search.
    int id;
    // The five lookups run in field order and the first null exits the block, skipping the rest.
    missingId: {
      id = R.id.encoding_button_group;
      MaterialButtonToggleGroup encodingButtonGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (encodingButtonGroup == null) {
        break missingId;
      }

      id = R.id.mp3Button;
      MaterialButton mp3Button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (mp3Button == null) {
        break missingId;
      }

      id = R.id.rename_text_input_exittext;
      TextInputEditText renameTextInputExittext = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (renameTextInputExittext == null) {
        break missingId;
      }

      id = R.id.text_field;
      TextInputLayout textField = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.wavButton;
      MaterialButton wavButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (wavButton == null) {
        break missingId;
      }

      // Needs a LinearLayoutCompat root; any other root type throws a ClassCastException here.
      return new DialogFileSaveBinding((LinearLayoutCompat) rootView, encodingButtonGroup, mp3Button,
          renameTextInputExittext, textField, wavButton);
    }
    // Converts the numeric id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
