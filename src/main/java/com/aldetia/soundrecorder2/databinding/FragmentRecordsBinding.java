/*
 * Gives typed access to the views of the records screen layout. The public final fields hold the
 * views that the data-binding runtime found. The static bind and inflate helpers turn an existing
 * view or a LayoutInflater into one of these handles. The class is abstract: the concrete object
 * comes back from ViewDataBinding, and the two subclasses in this package differ only in whether
 * they also fill sep. The non-deprecated helpers first call DataBindingUtil.getDefaultComponent,
 * then hand off to the deprecated overloads with a null component.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.aldetia.soundrecorder2.views.EmptyRecyclerView;
import com.aldetia.soundrecorder2.R;

public abstract class FragmentRecordsBinding extends ViewDataBinding {
   @NonNull
   public final TextView counterTextview;
   @NonNull
   public final AppCompatTextView emptyView;
   @NonNull
   public final LinearLayoutCompat linearLayoutCompat;
   @NonNull
   public final RelativeLayout notifLayout;
   @NonNull
   public final TextView notifMessageTextview;
   @NonNull
   public final LinearProgressIndicator notificationProgressbar;
   @NonNull
   public final FragmentContainerView playerFragment;
   @NonNull
   public final FrameLayout recordsListLayout;
   @NonNull
   public final CircularProgressIndicator recordsStateProgress;
   @NonNull
   public final EmptyRecyclerView savedrecordingslist;
   /**
    * The default subclass passes null for this field, so code that reads sep must expect null
    * whenever that layout variant is the one in use.
    */
   @NonNull
   public final View sep;

   /**
    * Each subclass passes 0 for localFieldCount, so the runtime registers no field listeners for
    * this binding. The view arguments arrive already cast from the runtime's bindings array and
    * are stored unchanged.
    */
   public FragmentRecordsBinding(Object bindingComponent, View root, int localFieldCount, TextView counterTextview, AppCompatTextView emptyView, LinearLayoutCompat linearLayoutCompat, RelativeLayout notifLayout, TextView notifMessageTextview, LinearProgressIndicator notificationProgressbar, FragmentContainerView playerFragment, FrameLayout recordsListLayout, CircularProgressIndicator recordsStateProgress, EmptyRecyclerView savedrecordingslist, View sep) {
      super(bindingComponent, root, localFieldCount);
      this.counterTextview = counterTextview;
      this.emptyView = emptyView;
      this.linearLayoutCompat = linearLayoutCompat;
      this.notifLayout = notifLayout;
      this.notifMessageTextview = notifMessageTextview;
      this.notificationProgressbar = notificationProgressbar;
      this.playerFragment = playerFragment;
      this.recordsListLayout = recordsListLayout;
      this.recordsStateProgress = recordsStateProgress;
      this.savedrecordingslist = savedrecordingslist;
      this.sep = sep;
   }

   @NonNull
   public static FragmentRecordsBinding bind(@NonNull View view) {
      // Reading the mapper makes sure data binding is initialised
      DataBindingUtil.getDefaultComponent();
      return bind(view, null);
   }

   @Deprecated
   @Nullable
   public static FragmentRecordsBinding bind(@NonNull View view, @Nullable Object component) {
      // Returns whatever binding the runtime maps to R.layout.fragment_records for this view, cast
      // to the base type. It is marked @Nullable, so callers of this overload must check the
      // result.
      return (FragmentRecordsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_records);
   }

   @NonNull
   public static FragmentRecordsBinding inflate(@NonNull LayoutInflater inflater) {
      // Reading the mapper makes sure data binding is initialised
      DataBindingUtil.getDefaultComponent();
      // Hands off with a null component, so the inflated layout gets no parent and is not
      // attached.
      return inflate(inflater, null);
   }

   @NonNull
   public static FragmentRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Reading the mapper makes sure data binding is initialised
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
   }

   @Deprecated
   @NonNull
   public static FragmentRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // inflateInternal inflates R.layout.fragment_records under root, attaching it only when
      // attachToRoot is true, and returns the binding that the runtime creates for that layout.
      return (FragmentRecordsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_records, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static FragmentRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Same as the overload above with a null parent and attachToRoot false. No parent layout
      // params are applied, and the view stays detached.
      return (FragmentRecordsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_records, (ViewGroup)null, false, component);
   }
}
