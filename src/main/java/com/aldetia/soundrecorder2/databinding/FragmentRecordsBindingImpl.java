/*
 * Concrete binding for the fragment_records variant without a sep view. A static table maps each
 * view id to a slot in the array that ViewDataBinding.mapBindings fills, and the constructor casts
 * those slots into the base-class fields. Nothing is bound to the views, so the dirty flag only
 * records whether a rebind is pending. invalidateAll sets the flag, executeBindings clears it and
 * hasPendingBindings reads it, each inside a block synchronized on this object.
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

public class FragmentRecordsBindingImpl extends FragmentRecordsBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   private long mDirtyFlags;
   @NonNull
   private final RelativeLayout mboundView0;

   static {
      sIncludes = null;
      // Slot 0 is kept for the root view, so the ten ids take slots 1 to 10. The 11 passed to
      // mapBindings below is the array size that covers slots 0 to 10.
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
   }

   public FragmentRecordsBindingImpl(DataBindingComponent bindingComponent, View root) {
      // mapBindings walks the tree under root and puts each view whose id appears in sViewsWithIds
      // into its slot. Null is passed for included layouts.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
   }

   private FragmentRecordsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Casts each slot to the field type that FragmentRecordsBinding expects. This table has no
      // entry for sep, so null is passed in its place.
      super(bindingComponent, root, 0, (TextView)bindings[8], (AppCompatTextView)bindings[4], (LinearLayoutCompat)bindings[3], (RelativeLayout)bindings[6], (TextView)bindings[9], (LinearProgressIndicator)bindings[7], (FragmentContainerView)bindings[10], (FrameLayout)bindings[1], (CircularProgressIndicator)bindings[5], (EmptyRecyclerView)bindings[2], null);
      // Replaced by 1 when invalidateAll runs at the end of this constructor.
      this.mDirtyFlags = -1L;
      RelativeLayout boundRoot = (RelativeLayout)bindings[0];
      this.mboundView0 = boundRoot;
      // The root's tag is cleared and then set by setRootTag, which stores this binding on the
      // root view so that a later bind on the same view can find it.
      boundRoot.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   public void executeBindings() {
      synchronized(this) {
         // No expressions are bound, so running the bindings only clears the pending flag.
         this.mDirtyFlags = 0L;
      }
   }

   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      // Any non-zero flag counts as pending, including the -1 written in the constructor.
      return true;
   }

   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      // The flag is set before requestRebind schedules the pass, so hasPendingBindings already
      // reports true when that pass is requested.
      this.requestRebind();
   }

   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so no field change ever asks for a rebind.
      return false;
   }

   public boolean setVariable(int variableId, Object variable) {
      // Accepts every variable id without storing anything, because no code in this binding reads
      // variables.
      return true;
   }
}
