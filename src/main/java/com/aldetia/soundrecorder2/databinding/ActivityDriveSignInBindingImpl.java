/*
 * Concrete binding for the drive sign-in layout, which has views but no bound expressions. The
 * public constructor has mapBindings fill a five-slot array. Slots 1–4 come from the ids in
 * sViewsWithIds and go to the parent's fields; slot 0 is kept as mboundView0. Construction ends
 * with invalidateAll, which sets the single dirty flag and requests a rebind. executeBindings then
 * only clears that flag, so hasPendingBindings reports true until the first binding pass has run.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldetia.soundrecorder2.R;

public class ActivityDriveSignInBindingImpl extends ActivityDriveSignInBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: toolbar 1, separator 2, progress
        // indicator 3, nav host 4. Slot 0 is the LinearLayout, which is why mapBindings is asked
        // for 5 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_drive_activity, 1);
        sViewsWithIds.put(R.id.sep, 2);
        sViewsWithIds.put(R.id.signin_progress_indicator, 3);
        sViewsWithIds.put(R.id.nav_host_fragment, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDriveSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDriveSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (android.view.View) bindings[2]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the LinearLayout's tag; setRootTag then records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding has, and it is labelled null in the flag
                // mapping, meaning "rebind everything".
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any variableId without storing anything.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so a binding pass only resets the flags, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
