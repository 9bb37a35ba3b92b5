/*
 * Wraps a layout whose root is itself a CheckedTextView. bind casts the view and stores it both as
 * the root and as text1. inflate builds that view from mtrl_select_dialog_singlechoice, adds it to
 * a parent if asked, then binds it.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.aldetia.soundrecorder2.R;

public final class MtrlSelectDialogSinglechoiceBinding {
   @NonNull
   private final CheckedTextView rootView;
   @NonNull
   public final CheckedTextView text1;

   private MtrlSelectDialogSinglechoiceBinding(@NonNull CheckedTextView rootView, @NonNull CheckedTextView text1) {
      this.rootView = rootView;
      this.text1 = text1;
   }

   @NonNull
   public static MtrlSelectDialogSinglechoiceBinding bind(@NonNull View view) {
      // A null view throws NullPointerException with the message rootView. A view of another type
      // fails the cast with a ClassCastException.
      if (view != null) {
         CheckedTextView text1 = (CheckedTextView)view;
         // The same object fills both fields, since the layout's only view is its root.
         return new MtrlSelectDialogSinglechoiceBinding(text1, text1);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @NonNull
   public static MtrlSelectDialogSinglechoiceBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static MtrlSelectDialogSinglechoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attach set to false lets the parent supply layout params without
      // adding the view. The view is added below only on request, and in that case parent must be
      // non-null.
      View root = inflater.inflate(R.layout.mtrl_select_dialog_singlechoice, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public View getRoot() {
      // Returns the same CheckedTextView as text1, typed as View.
      return (View)this.getRootLayout();
   }

   @NonNull
   public CheckedTextView getRootLayout() {
      return this.rootView;
   }
}
