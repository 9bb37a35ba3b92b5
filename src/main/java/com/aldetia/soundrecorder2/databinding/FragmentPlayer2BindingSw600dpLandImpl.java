/*
 * Binds the sw600dp-land variant of fragment_player2, whose root is a MaterialCardView, to the
 * fields of FragmentPlayer2Binding. The slot layout matches the default variant. mapBindings fills
 * a ten-slot array from sViewsWithIds, and the private constructor casts the slots into the
 * superclass fields, passing null for controlsLayout. A single mDirtyFlags word, guarded by the
 * instance lock, is set by invalidateAll, tested by hasPendingBindings and cleared by
 * executeBindings.
 */
package com.aldetia.soundrecorder2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldetia.soundrecorder2.BR;
import com.aldetia.soundrecorder2.R;

public class FragmentPlayer2BindingSw600dpLandImpl extends FragmentPlayer2Binding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Same id-to-slot assignment as the default variant: slots 1 to 9, with the root taking slot
     * 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sep, 1);
        sViewsWithIds.put(R.id.current_progress_text_view, 2);
        sViewsWithIds.put(R.id.seekbar, 3);
        sViewsWithIds.put(R.id.file_length_text_view, 4);
        sViewsWithIds.put(R.id.rwd, 5);
        sViewsWithIds.put(R.id.rwd5, 6);
        sViewsWithIds.put(R.id.fab_play, 7);
        sViewsWithIds.put(R.id.fwd, 8);
        sViewsWithIds.put(R.id.fwd5, 9);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public FragmentPlayer2BindingSw600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 10 covers the root at slot 0 and the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPlayer2BindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.SeekBar) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Drops the root card's tag once its views are mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view for later lookup from the view.
        setRootTag(root);
        // Because field initialisers run before this body, the flags end at 0x2 and
        // hasPendingBindings is true after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Leaves the actual rebind to the base class's scheduling.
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
        // Only the player view model id is handled; any other id returns false. A value of another
        // type makes the cast throw ClassCastException.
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
        // Keeps the reference without marking anything dirty.
        this.mPlayerViewModel = PlayerViewModel;
    }
    

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered, field changes never ask for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Sets the flags to zero and updates no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
