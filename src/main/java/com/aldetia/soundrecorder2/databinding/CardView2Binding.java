/*
 * Declares the typed handle for the card_view2 layout: thirteen view references, two bindable
 * variables (an adapter callback and a CompositeRecord), and static inflate and bind helpers.
 * Every helper passes R.layout.card_view2 to ViewDataBinding, so the caller gets back whichever
 * concrete CardView2Binding the library builds for that view. Subclasses fill the view fields from
 * their own slot layout and implement the two setters. The getters here simply return the stored
 * fields.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.ui.adapters.SavedRecordingAdapter;
import com.aldetia.soundrecorder2.views.favbutton.LikeButton;
import com.aldetia.soundrecorder2.views.vumeter.VuMeterView;

public abstract class CardView2Binding extends ViewDataBinding {
  @NonNull
  public final VuMeterView audioPlayAnim;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView categoryNameTxtview;

  @NonNull
  public final TextView extTextview;

  @NonNull
  public final LikeButton favorite;

  /**
   * Declared as a plain View; each subclass casts it to a text view type before passing it to
   * setDateString.
   */
  @NonNull
  public final View fileDateAddedText;

  @NonNull
  public final AppCompatTextView fileNameText;

  @NonNull
  public final View listRowDateDuration;

  @NonNull
  public final LinearLayout listrowTitleLayout;

  @NonNull
  public final FrameLayout lottielayout;

  @NonNull
  public final AppCompatImageView morepopup;

  @NonNull
  public final LinearLayout popupmenuLayout;

  @NonNull
  public final View sep;

  /**
   * Stored by setCallback and returned by getCallback; the subclasses' executeBindings never read
   * it.
   */
  @Bindable
  public SavedRecordingAdapter mCallback;

  /**
   * Source of every bound text, icon and like state in executeBindings. Null is allowed: the name
   * becomes null, favorite false, and the category label falls back to a string resource.
   */
  @Bindable
  public CompositeRecord mRecordItem;

  /**
   * _localFieldCount is the number of observed fields handed to ViewDataBinding; both subclasses
   * pass 0 and return false from onFieldChange.
   */
  public CardView2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      VuMeterView audioPlayAnim, MaterialCardView cardView, AppCompatTextView categoryNameTxtview,
      TextView extTextview, LikeButton favorite, View fileDateAddedText,
      AppCompatTextView fileNameText, View listRowDateDuration, LinearLayout listrowTitleLayout,
      FrameLayout lottielayout, AppCompatImageView morepopup, LinearLayout popupmenuLayout,
      View sep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPlayAnim = audioPlayAnim;
    this.cardView = cardView;
    this.categoryNameTxtview = categoryNameTxtview;
    this.extTextview = extTextview;
    this.favorite = favorite;
    this.fileDateAddedText = fileDateAddedText;
    this.fileNameText = fileNameText;
    this.listRowDateDuration = listRowDateDuration;
    this.listrowTitleLayout = listrowTitleLayout;
    this.lottielayout = lottielayout;
    this.morepopup = morepopup;
    this.popupmenuLayout = popupmenuLayout;
    this.sep = sep;
  }

  public abstract void setCallback(@Nullable SavedRecordingAdapter callback);

  @Nullable
  public SavedRecordingAdapter getCallback() {
    return mCallback;
  }

  /**
   * Implementations set a dirty bit, notify property 2 and request a rebind.
   */
  public abstract void setRecordItem(@Nullable CompositeRecord recordItem);

  @Nullable
  public CompositeRecord getRecordItem() {
    return mRecordItem;
  }

  /**
   * Passes a null binding component to the four-argument overload.
   */
  @NonNull
  public static CardView2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * inflate(inflater, null) resolves to the (LayoutInflater, Object) overload, so the layout is
   * inflated with no parent and attachToRoot false.
   */
  @NonNull
  public static CardView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static CardView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate route ends here or in the overload below, both naming R.layout.card_view2.
    return ViewDataBinding.<CardView2Binding>inflateInternal(inflater, R.layout.card_view2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardView2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CardView2Binding>inflateInternal(inflater, R.layout.card_view2, null, false, component);
  }

  /**
   * Binds an already inflated card_view2 view with a null component.
   */
  public static CardView2Binding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static CardView2Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for the layout id, hence the cast.
    return (CardView2Binding)bind(component, view, R.layout.card_view2);
  }
}
