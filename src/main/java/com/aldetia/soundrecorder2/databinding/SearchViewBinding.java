/*
 * Wraps a layout whose root is itself a SearchView, with no children to look up. bind casts the
 * view, and inflate builds search_view, adds it to a parent if asked, then binds it.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import com.aldetia.soundrecorder2.R;

public final class SearchViewBinding {
   @NonNull
   private final SearchView rootView;

   private SearchViewBinding(@NonNull SearchView rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public static SearchViewBinding bind(@NonNull View view) {
      // A null view throws NullPointerException with the message rootView. A view that is not a
      // SearchView fails the cast with a ClassCastException.
      if (view != null) {
         return new SearchViewBinding((SearchView)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @NonNull
   public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static SearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so parent only supplies layout params; the optional add comes
      // after.
      View root = inflater.inflate(R.layout.search_view, parent, false);
      if (attachToParent) {
         // When attachToParent is true, parent must be non-null.
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public View getRoot() {
      // Returns the same SearchView as getRootLayout, typed as View.
      return (View)this.getRootLayout();
   }

   @NonNull
   public SearchView getRootLayout() {
      return this.rootView;
   }
}
