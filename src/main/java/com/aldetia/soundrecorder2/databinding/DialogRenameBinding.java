/*
 * Wraps the rename dialog layout. inflate creates dialog_rename detached and optionally attaches
 * it, then bind finds the text input and its layout. bind throws a NullPointerException naming the
 * first of the two that is missing.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.aldetia.soundrecorder2.R;

public final class DialogRenameBinding implements ViewBinding {
  /**
   * Root, available only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText renameTextInputExittext;

  @NonNull
  public final TextInputLayout textField;

  private DialogRenameBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputEditText renameTextInputExittext, @NonNull TextInputLayout textField) {
    this.rootView = rootView;
    this.renameTextInputExittext = renameTextInputExittext;
    this.textField = textField;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no container layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a true attachToParent adds the root afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error message can name it.
    int id;
    missingId: {
      // Checked before text_field, so when both are missing the message names this one.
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

      // Reached only after both lookups succeed; a root that is not a LinearLayoutCompat throws
      // here.
      return new DialogRenameBinding((LinearLayoutCompat) rootView, renameTextInputExittext,
          textField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
