/*
 * Binds a Drive details screen to a view model by copying the text of its folderName and folderID
 * LiveData into two text views, and copies again whenever either LiveData or the view model itself
 * changes. Changes are recorded as bits in mDirtyFlags under a lock. LiveData callbacks arrive
 * through onFieldChange, while setViewModel and invalidateAll set bits of their own. requestRebind
 * leads to executeBindings, which takes and clears the bits, re-registers observers on the current
 * LiveData and writes only the texts whose bits were set. The constructor has to run invalidateAll
 * so that the first pass writes both texts.
 */
package com.aldetia.soundrecorder2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.aldetia.soundrecorder2.BR;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.aldetia.soundrecorder2.R;

public class DriveDetailsFragmentBindingImpl extends DriveDetailsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to their slots in the bindings array; slots 3 to 21 are filled from this
     * map, while slots 0 to 2 are left out of it and hold the root and the two text views that
     * executeBindings writes to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_details_layout, 3);
        sViewsWithIds.put(R.id.user_image, 4);
        sViewsWithIds.put(R.id.user_display_name_txtview, 5);
        sViewsWithIds.put(R.id.user_email_txtview, 6);
        sViewsWithIds.put(R.id.storage_indicator, 7);
        sViewsWithIds.put(R.id.storage_space_des, 8);
        sViewsWithIds.put(R.id.sep, 9);
        sViewsWithIds.put(R.id.label_settings, 10);
        sViewsWithIds.put(R.id.auto_upload_switch, 11);
        sViewsWithIds.put(R.id.cellular_icon_imgview, 12);
        sViewsWithIds.put(R.id.wifi_switch, 13);
        sViewsWithIds.put(R.id.backup_to_drive, 14);
        sViewsWithIds.put(R.id.upload_frequency_txtview, 15);
        sViewsWithIds.put(R.id.upload_frequency_des_txtview, 16);
        sViewsWithIds.put(R.id.label_details, 17);
        sViewsWithIds.put(R.id.folder_name_layout, 18);
        sViewsWithIds.put(R.id.folder_id_layout, 19);
        sViewsWithIds.put(R.id.cloud_files_layout, 20);
        sViewsWithIds.put(R.id.signout_layout, 21);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public DriveDetailsFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array, one slot for each index 0 through 21 read in the
        // constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private DriveDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of locally observed fields, matching the two LiveData slots used with
        // updateLiveDataRegistration and onFieldChange: 0 for folderID and 1 for folderName.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Each bound view's tag is cleared once the view is captured, and setRootTag then ties the
        // root to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills both text views even
        // before a view model is set; with a null view model, both texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because bit 0x8 alone falls inside both
                // masks 0xd and 0xe in executeBindings, so every text is rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted, the same id that setViewModel passes to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (5 == variableId) {
            setViewModel((com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment.DriveDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment.DriveDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks 0xd and 0xe, so a new view model, or null, refreshes both
            // texts and moves both LiveData registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateLiveDataRegistration; unknown slots
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFolderID((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFolderName((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFolderID(LiveData<java.lang.String> ViewModelFolderID, int fieldId) {
        // Only fieldId BR._all marks folderID dirty; any other field id returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFolderName(LiveData<java.lang.String> ViewModelFolderName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed inside the lock, so changes that arrive during the pass set
        // fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment.DriveDetailsViewModel viewModel = mViewModel;
        java.lang.String viewModelFolderNameGetValue = null;
        java.lang.String viewModelFolderIDGetValue = null;
        LiveData<java.lang.String> viewModelFolderID = null;
        LiveData<java.lang.String> viewModelFolderName = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers bits 0, 2 and 3: folderID changed, view model replaced, or invalidateAll.
            // For example, a folderName change sets only 0x2, and 0x2 & 0xd is 0, so this block
            // and the mboundView2 write are skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.folderID
                    viewModelFolderID = viewModel.getFolderID();
                }
                // Called even when viewModelFolderID is null, so that the slot-0 observer always
                // follows the current LiveData, including none. A LiveData that holds no value
                // yields a null text.
                updateLiveDataRegistration(0, viewModelFolderID);


                if (viewModelFolderID != null) {
                    // read viewModel.folderID.getValue()
                    viewModelFolderIDGetValue = viewModelFolderID.getValue();
                }
            }
            // 0xe covers bits 1, 2 and 3, the folderName counterpart of the 0xd mask.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.folderName
                        viewModelFolderName = viewModel.getFolderName();
                    }
                    updateLiveDataRegistration(1, viewModelFolderName);


                    if (viewModelFolderName != null) {
                        // read viewModel.folderName.getValue()
                        viewModelFolderNameGetValue = viewModelFolderName.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // folderName goes to mboundView1, while folderID goes to mboundView2.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelFolderNameGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelFolderIDGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.folderID
        flag 1 (0x2L): viewModel.folderName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
