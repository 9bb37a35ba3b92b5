/*
 * Wraps the progress dialog layout: inflate creates dialog_progress detached and optionally adds
 * it to a parent, and bind finds its one linear progress indicator or throws a
 * NullPointerException naming the indicator's id.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.aldetia.soundrecorder2.R;

public final class DialogProgressBinding implements ViewBinding {
  /**
   * Root view, exposed through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearProgressIndicator linearProgressInd;

  private DialogProgressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearProgressIndicator linearProgressInd) {
    this.rootView = rootView;
    this.linearProgressInd = linearProgressInd;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent adds the root by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // With only one lookup, a failed bind always names linear_progress_ind.
    int id;
    missingId: {
      id = R.id.linear_progress_ind;
      LinearProgressIndicator linearProgressInd = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (linearProgressInd == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast.
      return new DialogProgressBinding((LinearLayoutCompat) rootView, linearProgressInd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
