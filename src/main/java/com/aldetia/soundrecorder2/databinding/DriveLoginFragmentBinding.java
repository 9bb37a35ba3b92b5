/*
 * Declares the typed holder for the Drive login layout: the sign-in button view and a bindable
 * view model reference, with static inflate and bind factories that all resolve to the
 * drive_login_fragment layout. The concrete subclass supplies setViewModel. The factories without
 * a component argument first touch DataBindingUtil's default component and then delegate to their
 * deprecated counterparts with a null component.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.common.SignInButton;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.activities.drive.driveloginfragment.DriveLoginViewModel;

public abstract class DriveLoginFragmentBinding extends ViewDataBinding {

    /**
     * Set once from the constructor with whatever view the subclass found, and may be null.
     */
    @Nullable
        public final SignInButton googleSignInButton;

        // variables
        @Bindable
        protected DriveLoginViewModel mViewModel;


    public DriveLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SignInButton googleSignInButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.googleSignInButton = googleSignInButton;
    }
        /**
         * Implemented by the subclass; getViewModel returns whatever was last stored in
         * mViewModel.
         */
        public abstract void setViewModel(@Nullable DriveLoginViewModel viewModel);
        @Nullable
        public DriveLoginViewModel getViewModel() {
            return mViewModel;
        }

    @NonNull
    public static DriveLoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure its holder class is initialized
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @Deprecated
    public static DriveLoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates drive_login_fragment and returns its binding, attaching the view to root only
        // when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.drive_login_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DriveLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static DriveLoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attachment, the caller has to place the returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.drive_login_fragment, null, false, bindingComponent);
    }

    public static DriveLoginFragmentBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * This routine is deprecated. Use the version without the 'component' argument.
     */
    @Deprecated
    public static DriveLoginFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast fails with a ClassCastException if the view's layout is bound to some other
        // binding type.
        return (DriveLoginFragmentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.drive_login_fragment);
    }
}
