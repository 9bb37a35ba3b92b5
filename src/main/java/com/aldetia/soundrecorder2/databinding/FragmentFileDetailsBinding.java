/*
 * Holds typed references to the views of the file details layout, whose root must be a
 * MaterialCardView. inflate builds the layout and passes its root to bind. bind finds each of the
 * fourteen child views by id in a fixed order and stops at the first missing one. All fourteen are
 * required, and getRoot returns the card itself.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.aldetia.soundrecorder2.R;

public final class FragmentFileDetailsBinding {
  /**
   * Typed as MaterialCardView; the cast in bind is what enforces this.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView bitratetxtview;

  @NonNull
  public final LinearLayout createdDateLayout;

  @NonNull
  public final LinearLayout detailsheader;

  @NonNull
  public final AppCompatTextView durationtxtview;

  @NonNull
  public final LinearLayout encodingLayout;

  @NonNull
  public final AppCompatTextView encodingtxtview;

  @NonNull
  public final LinearLayout fileSizeLayout;

  @NonNull
  public final LinearLayout filedetailslayout;

  @NonNull
  public final AppCompatTextView filenametxtview;

  @NonNull
  public final LinearLayout filepathLayout;

  @NonNull
  public final AppCompatTextView filepathtxtview;

  @NonNull
  public final LinearLayout samplingRateLayout;

  @NonNull
  public final AppCompatTextView samplingratetxtview;

  @NonNull
  public final AppCompatTextView sizeanddatetxtview;

  private FragmentFileDetailsBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView bitratetxtview, @NonNull LinearLayout createdDateLayout,
      @NonNull LinearLayout detailsheader, @NonNull AppCompatTextView durationtxtview,
      @NonNull LinearLayout encodingLayout, @NonNull AppCompatTextView encodingtxtview,
      @NonNull LinearLayout fileSizeLayout, @NonNull LinearLayout filedetailslayout,
      @NonNull AppCompatTextView filenametxtview, @NonNull LinearLayout filepathLayout,
      @NonNull AppCompatTextView filepathtxtview, @NonNull LinearLayout samplingRateLayout,
      @NonNull AppCompatTextView samplingratetxtview, @NonNull AppCompatTextView sizeanddatetxtview) {
    this.rootView = rootView;
    this.bitratetxtview = bitratetxtview;
    this.createdDateLayout = createdDateLayout;
    this.detailsheader = detailsheader;
    this.durationtxtview = durationtxtview;
    this.encodingLayout = encodingLayout;
    this.encodingtxtview = encodingtxtview;
    this.fileSizeLayout = fileSizeLayout;
    this.filedetailslayout = filedetailslayout;
    this.filenametxtview = filenametxtview;
    this.filepathLayout = filepathLayout;
    this.filepathtxtview = filepathtxtview;
    this.samplingRateLayout = samplingRateLayout;
    this.samplingratetxtview = samplingratetxtview;
    this.sizeanddatetxtview = sizeanddatetxtview;
  }

  /**
   * Returns the card with its own type, so callers can use card methods without casting.
   */
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the card is inflated detached and is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind receives the card rather than the parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_file_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup so that the error below can name the first missing view.
    int id;
    // All fourteen lookups are required; the first null jumps past the constructor to the error
    // below.
    missingId: {
      id = R.id.bitratetxtview;
      AppCompatTextView bitratetxtview = ViewBindings.findChildViewById(rootView, id);
      if (bitratetxtview == null) {
        break missingId;
      }

      id = R.id.createdDateLayout;
      LinearLayout createdDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (createdDateLayout == null) {
        break missingId;
      }

      id = R.id.detailsheader;
      LinearLayout detailsheader = ViewBindings.findChildViewById(rootView, id);
      if (detailsheader == null) {
        break missingId;
      }

      id = R.id.durationtxtview;
      AppCompatTextView durationtxtview = ViewBindings.findChildViewById(rootView, id);
      if (durationtxtview == null) {
        break missingId;
      }

      id = R.id.encodingLayout;
      LinearLayout encodingLayout = ViewBindings.findChildViewById(rootView, id);
      if (encodingLayout == null) {
        break missingId;
      }

      id = R.id.encodingtxtview;
      AppCompatTextView encodingtxtview = ViewBindings.findChildViewById(rootView, id);
      if (encodingtxtview == null) {
        break missingId;
      }

      id = R.id.fileSizeLayout;
      LinearLayout fileSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeLayout == null) {
        break missingId;
      }

      id = R.id.filedetailslayout;
      LinearLayout filedetailslayout = ViewBindings.findChildViewById(rootView, id);
      if (filedetailslayout == null) {
        break missingId;
      }

      id = R.id.filenametxtview;
      AppCompatTextView filenametxtview = ViewBindings.findChildViewById(rootView, id);
      if (filenametxtview == null) {
        break missingId;
      }

      id = R.id.filepathLayout;
      LinearLayout filepathLayout = ViewBindings.findChildViewById(rootView, id);
      if (filepathLayout == null) {
        break missingId;
      }

      id = R.id.filepathtxtview;
      AppCompatTextView filepathtxtview = ViewBindings.findChildViewById(rootView, id);
      if (filepathtxtview == null) {
        break missingId;
      }

      id = R.id.samplingRateLayout;
      LinearLayout samplingRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (samplingRateLayout == null) {
        break missingId;
      }

      id = R.id.samplingratetxtview;
      AppCompatTextView samplingratetxtview = ViewBindings.findChildViewById(rootView, id);
      if (samplingratetxtview == null) {
        break missingId;
      }

      id = R.id.sizeanddatetxtview;
      AppCompatTextView sizeanddatetxtview = ViewBindings.findChildViewById(rootView, id);
      if (sizeanddatetxtview == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a MaterialCardView, which can only
      // happen after every child lookup has succeeded. Example: if encodingtxtview were missing,
      // the lookups would succeed through encodingLayout, the sixth lookup would fail, and the
      // message would name encodingtxtview.
      return new FragmentFileDetailsBinding((MaterialCardView) rootView, bitratetxtview,
          createdDateLayout, detailsheader, durationtxtview, encodingLayout, encodingtxtview,
          fileSizeLayout, filedetailslayout, filenametxtview, filepathLayout, filepathtxtview,
          samplingRateLayout, samplingratetxtview, sizeanddatetxtview);
    }
    // Resolves the failing numeric id to its resource name so that the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
