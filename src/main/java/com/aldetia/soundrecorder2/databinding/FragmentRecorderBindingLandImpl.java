/*
 * Keeps the recorder fragment's views in step with the RecorderViewModel held in
 * mRecorderViewModel. The constructor maps the view tree into an 18-slot array and passes the
 * views, including a controls LinearLayout, to FragmentRecorderBinding before marking everything
 * dirty. Setting the view model, or a change in its recording state, timer text or pause-support
 * LiveData, ORs a bit into mDirtyFlags and requests a rebind. executeBindings takes and clears
 * those bits under the lock, re-registers observers on the LiveData it reads, and updates only the
 * views whose group is dirty.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.View;

import com.aldetia.soundrecorder2.fragments.recorder.RecorderViewModel;
import com.aldetia.soundrecorder2.R;

/**
 * Inherits the view fields and mRecorderViewModel from FragmentRecorderBinding; this class fills
 * them and refreshes the bound ones.
 */
public class FragmentRecorderBindingLandImpl extends FragmentRecorderBinding  {

    /**
     * Null because mapBindings has no included layouts to bind here.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 17; slots 0 to 4 are not listed here, and the constructor
        // reads them as the root and the four bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_view, 5);
        sViewsWithIds.put(R.id.placeholder, 6);
        sViewsWithIds.put(R.id.waveform_view, 7);
        sViewsWithIds.put(R.id.btn_stop, 8);
        sViewsWithIds.put(R.id.sep, 9);
        sViewsWithIds.put(R.id.controls_card_view, 10);
        sViewsWithIds.put(R.id.recorder_timer_layout, 11);
        sViewsWithIds.put(R.id.recorder_state_textview, 12);
        sViewsWithIds.put(R.id.info_textview, 13);
        sViewsWithIds.put(R.id.info_avalibale_space_txtview, 14);
        sViewsWithIds.put(R.id.txt_name, 15);
        sViewsWithIds.put(R.id.controls_layout, 16);
        sViewsWithIds.put(R.id.snackbar_bottom, 17);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentRecorderBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 is the array size, one more than the highest slot (17, snackbar_bottom). A view
        // placed in a higher slot needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentRecorderBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots. The view arguments follow the order of
        // FragmentRecorderBinding's constructor, and the fifth is the LinearLayout from slot 16
        // (controls_layout).
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.gms.ads.AdView) bindings[5]
            , (android.widget.ImageButton) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (com.aldetia.soundrecorder2.views.WaveformView) bindings[7]
            );
        // Drops the tags mapBindings used to find the bound views.
        this.abortImageview.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recorderFab.setTag(null);
        this.saveImageview.setTag(null);
        this.timerTextview.setTag(null);
        // Attaches this binding to root so it can be found from the view.
        setRootTag(root);
        // Replaces the all-ones start value with 0x10 and schedules the first pass. With no model
        // set, that pass hides abort and save (INVISIBLE), disables the fab and sets the timer
        // text to null.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, which is sound because 0x10 is in every group mask (0x19, 0x1a,
     * 0x1c), so every group is refreshed regardless of which bits were pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is still pending.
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
        // Returns false for any id but 4. An id of 4 paired with an object that is not a
        // RecorderViewModel throws ClassCastException at the cast.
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
     * Bit 0x8 is part of all three group masks, so a new model makes the next pass re-read every
     * LiveData and move every observer.
     */
    @Override
    public void setRecorderViewModel(RecorderViewModel RecorderViewModel) {
        this.mRecorderViewModel = RecorderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Callbacks on this binding hear about variable 4 before the rebind is requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * The slot numbers match those used with updateLiveDataRegistration: 0 is recording, 1 is
     * timer, 2 is pause support. Any other slot is ignored and returns false.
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
     * A bit is marked only for fieldId 0, a whole-value change. For example, a recording change
     * sets 0x1; it meets 0x19 but not 0x1a or 0x1c, so only abort and save visibility is redone.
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
     * Bit 0x2 reaches only the timer mask 0x1a.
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
     * Bit 0x4 reaches only the fab mask 0x1c.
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
     * Each group runs only if its mask meets the snapshot, and views are set after all the reads.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change during this pass sets a new
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model or a LiveData is null, and they are only written to
        // views whose group ran.
        androidx.lifecycle.LiveData<java.lang.Boolean> RecorderViewModelIsRecording = null;
        java.lang.Boolean recorderViewModelIsRecordingGetValue = null;
        int visibility = 0;
        java.lang.String recorderViewModelGetTimerValueGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> RecorderViewModelGetTimerValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> RecorderViewModelIsPauseSupported = null;
        boolean javaLangBooleanFalseRecorderViewModelIsPauseSupportedGetValue = false;
        com.aldetia.soundrecorder2.fragments.recorder.RecorderViewModel recorderViewModel = mRecorderViewModel;
        java.lang.Boolean recorderViewModelIsPauseSupportedGetValue = null;

        // 0x1f joins bits 0x1 to 0x10; if none of them is set the reads are skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x8 | 0x1.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (recorderViewModel != null) {
                        // read recorderViewModel.isRecording
                        RecorderViewModelIsRecording = recorderViewModel.isRecording();
                    }
                    // Called with null too, so slot 0 releases a previous model's LiveData; a
                    // non-null one is observed and its changes come back through onFieldChange.
                    updateLiveDataRegistration(0, RecorderViewModelIsRecording);


                    // safeUnbox maps null to false, so a null model, LiveData or value gives
                    // INVISIBLE and true gives VISIBLE.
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
            // 0x1a = 0x10 | 0x8 | 0x2.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (recorderViewModel != null) {
                        // read recorderViewModel.getTimerValue
                        RecorderViewModelGetTimerValue = recorderViewModel.getGetTimerValue();
                    }
                    // Slot 1 is re-registered on the same terms as slot 0.
                    updateLiveDataRegistration(1, RecorderViewModelGetTimerValue);


                    // The text stays null if the model or the LiveData is null.
                    if (RecorderViewModelGetTimerValue != null) {
                        // read recorderViewModel.getTimerValue.getValue()
                        recorderViewModelGetTimerValueGetValue = RecorderViewModelGetTimerValue.getValue();
                    }
            }
            // 0x1c = 0x10 | 0x8 | 0x4.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (recorderViewModel != null) {
                        // read recorderViewModel.isPauseSupported
                        RecorderViewModelIsPauseSupported = recorderViewModel.isPauseSupported();
                    }
                    // Slot 2 is moved to the current model's pause-support LiveData.
                    updateLiveDataRegistration(2, RecorderViewModelIsPauseSupported);


                    if (RecorderViewModelIsPauseSupported != null) {
                        // read recorderViewModel.isPauseSupported.getValue()
                        recorderViewModelIsPauseSupportedGetValue = RecorderViewModelIsPauseSupported.getValue();
                    }
                    // read ViewDataBinding.safeUnbox(recorderViewModel.isPauseSupported.getValue())
                    javaLangBooleanFalseRecorderViewModelIsPauseSupportedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(recorderViewModelIsPauseSupportedGetValue);
            }
        }
        // Abort and save take the same visibility value.
        if ((dirtyFlags & 0x19L) != 0) {
            this.abortImageview.setVisibility(visibility);
            this.saveImageview.setVisibility(visibility);
        }
        // Null or false disables the fab.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.recorderFab.setEnabled(javaLangBooleanFalseRecorderViewModelIsPauseSupportedGetValue);
        }
        // The timer string is written only when its group was read in this pass.
        if ((dirtyFlags & 0x1aL) != 0) {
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
