/*
 * Keeps the recorder fragment's views in step with the RecorderViewModel held in
 * mRecorderViewModel. The constructor maps the view tree into a 17-slot array, passes the views to
 * FragmentRecorderBinding, and then marks everything dirty. Setting the view model, or a change in
 * one of its three LiveData values (recording state, timer text, pause support), ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags, re-registers
 * observers on the LiveData it reads, and updates only the views whose bits are set. All access to
 * the flags happens under the binding's own lock.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.View;

import com.aldetia.soundrecorder2.fragments.recorder.RecorderViewModel;
import com.aldetia.soundrecorder2.R;

/**
 * The view fields, such as abortImageview and recorderFab, and mRecorderViewModel are inherited
 * from FragmentRecorderBinding; this class only fills them and keeps them updated.
 */
public class FragmentRecorderBindingImpl extends FragmentRecorderBinding  {

    /**
     * Null because this layout has no included layouts for mapBindings to bind.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 16 of the bindings array. Slots 0 to 4 are not in this
        // table, and the constructor reads them as the root and the four bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_view, 5);
        sViewsWithIds.put(R.id.placeholder, 6);
        sViewsWithIds.put(R.id.waveform_view, 7);
        sViewsWithIds.put(R.id.btn_stop, 8);
        sViewsWithIds.put(R.id.recorder_timer_layout, 9);
        sViewsWithIds.put(R.id.recorder_state_textview, 10);
        sViewsWithIds.put(R.id.txt_name, 11);
        sViewsWithIds.put(R.id.info_textview, 12);
        sViewsWithIds.put(R.id.info_avalibale_space_txtview, 13);
        sViewsWithIds.put(R.id.sep, 14);
        sViewsWithIds.put(R.id.controls_card_view, 15);
        sViewsWithIds.put(R.id.snackbar_bottom, 16);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentRecorderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the array size, one more than the highest slot (16), so a view given a higher slot
        // needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentRecorderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots (0, 1, 2) used by updateLiveDataRegistration and
        // onFieldChange. The view arguments must follow the order of FragmentRecorderBinding's
        // constructor, and the fifth is null because this layout supplies no view for it.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.gms.ads.AdView) bindings[5]
            , (android.widget.ImageButton) bindings[8]
            , (android.view.View) bindings[15]
            , null
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (com.aldetia.soundrecorder2.views.WaveformView) bindings[7]
            );
        // Clears the tags on the bound views once mapBindings has used them to locate the views.
        this.abortImageview.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recorderFab.setTag(null);
        this.saveImageview.setTag(null);
        this.timerTextview.setTag(null);
        // Attaches this binding to root so it can later be looked up from the view.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x10 and schedules the first pass.
        // If no view model has been set by then, that pass sets the timer text to null, makes
        // abort and save INVISIBLE and disables the fab.
        invalidateAll();
    }

    /**
     * Assigns 0x10 instead of ORing it in. Any pending bits it overwrites are still covered,
     * because 0x10 is part of each group mask (0x19, 0x1a, 0x1c), so the next pass refreshes all
     * three groups.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from any change until the executeBindings that clears the flags.
     */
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
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 4 is accepted. Any other id returns false so the caller knows the
        // variable is not part of this layout. An id of 4 with an object that is not a
        // RecorderViewModel fails the cast with ClassCastException.
        boolean variableSet = true;
        // 4 is the id of the recorderViewModel variable
        if (4 == variableId) {
            setRecorderViewModel((RecorderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets bit 0x8. That bit is in every group mask, so the next pass reads
     * all three LiveData from the new model and moves the observers to them.
     */
    @Override
    public void setRecorderViewModel(RecorderViewModel RecorderViewModel) {
        this.mRecorderViewModel = RecorderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells callbacks on this binding that variable 4 changed before the rebind is requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 is isRecording, 1 is the
     * timer value and 2 is isPauseSupported. Returning true asks for a rebind, and an unknown slot
     * returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecorderViewModelIsRecording((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRecorderViewModelGetTimerValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeRecorderViewModelIsPauseSupported((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole LiveData value, marks a bit. For example, when
     * isRecording emits, bit 0x1 is set; 0x1 & 0x19 is nonzero while 0x1 & 0x1a and 0x1 & 0x1c are
     * zero, so only the abort and save visibility is redone.
     */
    private boolean onChangeRecorderViewModelIsRecording(androidx.lifecycle.LiveData<java.lang.Boolean> RecorderViewModelIsRecording, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 meets only the timer text mask 0x1a.
     */
    private boolean onChangeRecorderViewModelGetTimerValue(androidx.lifecycle.LiveData<java.lang.String> RecorderViewModelGetTimerValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 meets only the fab mask 0x1c.
     */
    private boolean onChangeRecorderViewModelIsPauseSupported(androidx.lifecycle.LiveData<java.lang.Boolean> RecorderViewModelIsPauseSupported, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each of three groups is recomputed only if its mask meets the flag snapshot, and the views
     * are written after all reads are done.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives while the views
        // are being set raises a new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain for a null view model or a null LiveData. A view is only written
        // when its group ran, so a default never reaches the view of a skipped group.
        androidx.lifecycle.LiveData<java.lang.Boolean> RecorderViewModelIsRecording = null;
        java.lang.Boolean recorderViewModelIsRecordingGetValue = null;
        int visibility = 0;
        java.lang.String recorderViewModelGetTimerValueGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> RecorderViewModelGetTimerValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> RecorderViewModelIsPauseSupported = null;
        boolean javaLangBooleanFalseRecorderViewModelIsPauseSupportedGetValue = false;
        com.aldetia.soundrecorder2.fragments.recorder.RecorderViewModel recorderViewModel = mRecorderViewModel;
        java.lang.Boolean recorderViewModelIsPauseSupportedGetValue = null;

        // 0x1f is the union of bits 0x1 to 0x10, so with none of them set nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x8 | 0x1, which covers invalidate-all, a new view model or an
            // isRecording change.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (recorderViewModel != null) {
                        // read recorderViewModel.isRecording
                        RecorderViewModelIsRecording = recorderViewModel.isRecording();
                    }
                    // Called even when the LiveData is null, so slot 0 stops observing a previous
                    // model's LiveData; a non-null LiveData is observed so its later changes reach
                    // onFieldChange.
                    updateLiveDataRegistration(0, RecorderViewModelIsRecording);


                    // safeUnbox turns a null value into false, so a missing model, a missing
                    // LiveData or a null value gives INVISIBLE, and true gives VISIBLE.
                    if (RecorderViewModelIsRecording != null) {
                        // read recorderViewModel.isRecording.getValue()
                        recorderViewModelIsRecordingGetValue = RecorderViewModelIsRecording.getValue();
                    }
                    // read ViewDataBinding.safeUnbox(recorderViewModel.isRecording.getValue())
                    boolean recorderViewModelIsRecordingGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(recorderViewModelIsRecordingGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(recorderViewModelIsRecordingGetValueJavaLangBooleanFalse) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read ViewDataBinding.safeUnbox(recorderViewModel.isRecording.getValue()) ? View.VISIBLE : View.INVISIBLE
                    visibility = ((recorderViewModelIsRecordingGetValueJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x1a = 0x10 | 0x8 | 0x2, which covers invalidate-all, a new view model or a timer
            // change.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (recorderViewModel != null) {
                        // read recorderViewModel.getTimerValue
                        RecorderViewModelGetTimerValue = recorderViewModel.getGetTimerValue();
                    }
                    // Same registration rule as slot 0, applied to slot 1.
                    updateLiveDataRegistration(1, RecorderViewModelGetTimerValue);


                    // If the model or the LiveData is null, the text stays null and is passed to
                    // setText as null.
                    if (RecorderViewModelGetTimerValue != null) {
                        // read recorderViewModel.getTimerValue.getValue()
                        recorderViewModelGetTimerValueGetValue = RecorderViewModelGetTimerValue.getValue();
                    }
            }
            // 0x1c = 0x10 | 0x8 | 0x4, which covers invalidate-all, a new view model or a
            // pause-support change.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (recorderViewModel != null) {
                        // read recorderViewModel.isPauseSupported
                        RecorderViewModelIsPauseSupported = recorderViewModel.isPauseSupported();
                    }
                    // Slot 2 follows the same rule, so a new model's isPauseSupported replaces the
                    // old observer.
                    updateLiveDataRegistration(2, RecorderViewModelIsPauseSupported);


                    if (RecorderViewModelIsPauseSupported != null) {
                        // read recorderViewModel.isPauseSupported.getValue()
                        recorderViewModelIsPauseSupportedGetValue = RecorderViewModelIsPauseSupported.getValue();
                    }
                    // read ViewDataBinding.safeUnbox(recorderViewModel.isPauseSupported.getValue())
                    javaLangBooleanFalseRecorderViewModelIsPauseSupportedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(recorderViewModelIsPauseSupportedGetValue);
            }
        }
        // Abort and save always share one visibility value.
        if ((dirtyFlags & 0x19L) != 0) {
            this.abortImageview.setVisibility(visibility);
            this.saveImageview.setVisibility(visibility);
        }
        // A null or false pause-support value disables the fab.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.recorderFab.setEnabled(javaLangBooleanFalseRecorderViewModelIsPauseSupportedGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Writes the timer string only when the timer group was read in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerTextview, recorderViewModelGetTimerValueGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recorderViewModel.isRecording
        flag 1 (0x2L): recorderViewModel.getTimerValue
        flag 2 (0x4L): recorderViewModel.isPauseSupported
        flag 3 (0x8L): recorderViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): safeUnbox(recorderViewModel.isRecording.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): safeUnbox(recorderViewModel.isRecording.getValue()) ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
