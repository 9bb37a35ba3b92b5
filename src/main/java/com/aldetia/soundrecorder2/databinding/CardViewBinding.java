/*
 * Abstract data-binding class for the card_view row. It exposes thirteen views as public final
 * fields and holds two bindable variables: a SavedRecordingAdapter callback and the
 * CompositeRecord shown on the card. The setters are abstract; CardViewBindingImpl implements them
 * and writes the record's name, favorite state, category and derived strings into the views. The
 * getters return whatever the setters last stored. The short inflate overloads and the
 * one-argument bind pass DataBindingUtil's default component on to the deprecated overloads, which
 * use R.layout.card_view.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.ui.adapters.SavedRecordingAdapter;
import com.aldetia.soundrecorder2.views.favbutton.LikeButton;
import com.aldetia.soundrecorder2.views.vumeter.VuMeterView;

public abstract class CardViewBinding extends ViewDataBinding {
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
   * Typed as View, but CardViewBindingImpl casts it to TextView before writing the date into it,
   * so the layout view must be a TextView.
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
   * Set through setCallback. In CardViewBindingImpl no view expression reads it, so changing it
   * refreshes nothing on the card.
   */
  @Bindable
  protected SavedRecordingAdapter mCallback;

  /**
   * May be null; CardViewBindingImpl then clears the name and favorite state and shows the default
   * category text.
   */
  @Bindable
  protected CompositeRecord mRecordItem;

  /**
   * CardViewBindingImpl passes the views in this parameter order, each cast from its slot in the
   * bindings array.
   */
  public CardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  /**
   * Stores the adapter that the row's layout can refer to as callback.
   */
  public abstract void setCallback(@Nullable SavedRecordingAdapter vm);

  @Nullable
  public SavedRecordingAdapter getCallback() {
    return mCallback;
  }

  /**
   * Implementations store the record and schedule a rebind of the views that display it.
   */
  public abstract void setRecordItem(@Nullable CompositeRecord vm);

  @Nullable
  public CompositeRecord getRecordItem() {
    return mRecordItem;
  }

  @NonNull
  public static CardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the parentless, unattached overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the card is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<CardViewBinding>inflateInternal(inflater, R.layout.card_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CardViewBinding>inflateInternal(inflater, R.layout.card_view, null, false, component);
  }

  /**
   * The view must be the root of an inflated card_view layout.
   */
  public static CardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the base bind produces a binding for this layout.
    return (CardViewBinding)bind(component, view, R.layout.card_view);
  }
}
