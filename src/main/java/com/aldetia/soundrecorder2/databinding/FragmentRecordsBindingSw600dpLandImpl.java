/*
 * Concrete binding for the fragment_records variant that also contains a sep view. A static
 * id-to-slot table drives ViewDataBinding.mapBindings, and the constructor casts every slot, sep
 * included, into the base-class fields. The binding has no expressions, so the synchronized dirty
 * flag only tracks whether a rebind is pending. invalidateAll sets the flag, executeBindings
 * clears it and hasPendingBindings reads it.
 */
package com.aldetia.soundrecorder2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.aldetia.soundrecorder2.views.EmptyRecyclerView;
import com.aldetia.soundrecorder2.R;

public class FragmentRecordsBindingSw600dpLandImpl extends FragmentRecordsBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   private long mDirtyFlags;
   @NonNull
   private final RelativeLayout mboundView0;

   static {
      sIncludes = null;
      // Slot 0 is kept for the root, and the eleven ids fill slots 1 to 11. The 12 passed to
      // mapBindings below covers slots 0 to 11.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.recordsListLayout, 1);
      sViewsWithIds.put(R.id.savedrecordingslist, 2);
      sViewsWithIds.put(R.id.linearLayoutCompat, 3);
      sViewsWithIds.put(R.id.empty_view, 4);
      sViewsWithIds.put(R.id.records_state_progress, 5);
      sViewsWithIds.put(R.id.notif_layout, 6);
      sViewsWithIds.put(R.id.notification_progressbar, 7);
      sViewsWithIds.put(R.id.counter_textview, 8);
      sViewsWithIds.put(R.id.notif_message_textview, 9);
      sViewsWithIds.put(R.id.player_fragment, 10);
      // This extra entry is what lets this variant fill the sep field, which the default variant
      // leaves null.
      sViewsWithIds.put(R.id.sep, 11);
   }

   public FragmentRecordsBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root) {
      // mapBindings places each view found under root whose id is in the table into its slot. Null
      // is passed for included layouts.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
   }

   private FragmentRecordsBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 11 supplies sep as a plain View, so in this variant every base-class field receives a
      // view from the array.
      super(bindingComponent, root, 0, (TextView)bindings[8], (AppCompatTextView)bindings[4], (LinearLayoutCompat)bindings[3], (RelativeLayout)bindings[6], (TextView)bindings[9], (LinearProgressIndicator)bindings[7], (FragmentContainerView)bindings[10], (FrameLayout)bindings[1], (CircularProgressIndicator)bindings[5], (EmptyRecyclerView)bindings[2], (View)bindings[11]);
      // invalidateAll at the end of the constructor overwrites this with 1.
      this.mDirtyFlags = -1L;
      RelativeLayout boundRoot = (RelativeLayout)bindings[0];
      this.mboundView0 = boundRoot;
      // The root's tag is cleared, then setRootTag stores this binding on the root so that a later
      // bind on the same view can find it.
      boundRoot.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   public void executeBindings() {
      synchronized(this) {
         // With nothing bound, executing only resets the pending flag to zero.
         this.mDirtyFlags = 0L;
      }
   }

   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      // Any non-zero value counts as pending, including the initial -1.
      return true;
   }

   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      // The flag is already set when requestRebind schedules the pass, so hasPendingBindings
      // reports true from this point.
      this.requestRebind();
   }

   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so no change calls for a rebind.
      return false;
   }

   public boolean setVariable(int variableId, Object variable) {
      // Accepts any variable id and stores nothing, because this binding reads no variables.
      return true;
   }
}
