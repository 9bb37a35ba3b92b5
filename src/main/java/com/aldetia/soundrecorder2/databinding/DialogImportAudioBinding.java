/*
 * Wraps the import-audio dialog layout. inflate creates dialog_import_audio detached and
 * optionally adds it to a parent, then bind resolves a list view and a text view. A missing view
 * ends bind with a NullPointerException carrying that view's resource name.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.aldetia.soundrecorder2.R;

public final class DialogImportAudioBinding implements ViewBinding {
  /**
   * Root held privately and returned by getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ListView filesListView;

  @NonNull
  public final AppCompatTextView importFilesTxtview;

  private DialogImportAudioBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ListView filesListView, @NonNull AppCompatTextView importFilesTxtview) {
    this.rootView = rootView;
    this.filesListView = filesListView;
    this.importFilesTxtview = importFilesTxtview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating; with attachToParent true, parent cannot be null.
    View root = inflater.inflate(R.layout.dialog_import_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportAudioBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the exception can name the missing view.
    int id;
    // The list view is checked first and the text view second; the first null breaks out before
    // the constructor.
    missingId: {
      id = R.id.files_list_view;
      ListView filesListView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (filesListView == null) {
        break missingId;
      }

      id = R.id.import_files_txtview;
      AppCompatTextView importFilesTxtview = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (importFilesTxtview == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayoutCompat, or the cast throws.
      return new DialogImportAudioBinding((LinearLayoutCompat) rootView, filesListView,
          importFilesTxtview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
