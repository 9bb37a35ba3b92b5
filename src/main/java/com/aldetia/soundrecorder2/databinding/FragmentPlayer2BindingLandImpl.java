/*
 * Binds the fragment_player2 variant that includes a controls_layout LinearLayout, whose root is a
 * MaterialCardView, to the fields of FragmentPlayer2Binding. mapBindings fills an eleven-slot
 * array from sViewsWithIds, and the private constructor casts each slot into its superclass field,
 * so this is the only shown variant with a non-null controlsLayout. invalidateAll,
 * hasPendingBindings and executeBindings share the mDirtyFlags word under the instance lock to
 * track whether a rebind is pending.
 */
package com.aldetia.soundrecorder2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldetia.soundrecorder2.BR;
import com.aldetia.soundrecorder2.R;

public class FragmentPlayer2BindingLandImpl extends FragmentPlayer2Binding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot map for this variant. Because controls_layout takes slot 5, every later view sits one
     * slot higher than in the other two variants; for example, rwd is at 6 here instead of 5 and
     * fwd5 at 10 instead of 9.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sep, 1);
        sViewsWithIds.put(R.id.current_progress_text_view, 2);
        sViewsWithIds.put(R.id.seekbar, 3);
        sViewsWithIds.put(R.id.file_length_text_view, 4);
        sViewsWithIds.put(R.id.controls_layout, 5);
        sViewsWithIds.put(R.id.rwd, 6);
        sViewsWithIds.put(R.id.rwd5, 7);
        sViewsWithIds.put(R.id.fab_play, 8);
        sViewsWithIds.put(R.id.fwd, 9);
        sViewsWithIds.put(R.id.fwd5, 10);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public FragmentPlayer2BindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 11 slots: the root at 0 plus the ten mapped ids at 1 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPlayer2BindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.SeekBar) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the root card's tag after mapBindings has mapped the views.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Follows the field initialiser, leaving mDirtyFlags at 0x2 so a rebind is reported as
        // pending after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Hands the rebind to the base class to schedule; it is not performed inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Returns true only for BR.playerViewModel; any other id yields false. A value that is not
        // a PlayerViewModel throws ClassCastException at the cast.
        if (BR.playerViewModel == variableId) {
            setPlayerViewModel((com.aldetia.soundrecorder2.fragments.player.PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayerViewModel(@Nullable com.aldetia.soundrecorder2.fragments.player.PlayerViewModel PlayerViewModel) {
        // Stores the reference only; no flag is set and no rebind is requested.
        this.mPlayerViewModel = PlayerViewModel;
    }
    

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags to zero without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
