/*
 * Wraps the category dialog layout. inflate creates dialog_category detached and optionally
 * attaches it, and bind finds the text input and its enclosing layout. bind throws a
 * NullPointerException naming the first id it cannot find.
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

public final class DialogCategoryBinding implements ViewBinding {
  /**
   * Root view, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText categoryNameTextInputExittext;

  @NonNull
  public final TextInputLayout textField;

  private DialogCategoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputEditText categoryNameTextInputExittext, @NonNull TextInputLayout textField) {
    this.rootView = rootView;
    this.categoryNameTextInputExittext = categoryNameTextInputExittext;
    this.textField = textField;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent afterwards. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.dialog_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoryBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the error after the block can name it.
    int id;
    missingId: {
      // Looked up first, so when both views are absent the message names this one.
      id = R.id.category_name_text_input_exittext;
      TextInputEditText categoryNameTextInputExittext = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTextInputExittext == null) {
        break missingId;
      }

      id = R.id.text_field;
      TextInputLayout textField = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayoutCompat for the cast
      // to pass.
      return new DialogCategoryBinding((LinearLayoutCompat) rootView,
          categoryNameTextInputExittext, textField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
