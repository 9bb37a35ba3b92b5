/*
 * Concrete binding for the card_view row. The public constructor has mapBindings fill fourteen
 * slots. Slots 8–13 are located by the ids in sViewsWithIds; slots 0–7 hold the card and the views
 * written during binding, and their tags are cleared. The constructor then calls invalidateAll.
 * setRecordItem stores the record, marks flag 0x1, notifies property id 3 and requests a rebind.
 * executeBindings swaps out the flags under the lock and, when 0x1 or 0x4 is set, reads name,
 * favorite and category from the record and writes them into the views, partly through
 * BindingUtilsKt helpers. setCallback only stores its argument.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldetia.soundrecorder2.R;

public class CardViewBindingImpl extends CardViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 8 because slots 0–7 are already taken by the views set up with tags in
        // the constructor.
        sViewsWithIds.put(R.id.lottielayout, 8);
        sViewsWithIds.put(R.id.listrow_title_layout, 9);
        sViewsWithIds.put(R.id.list_row_date_duration, 10);
        sViewsWithIds.put(R.id.popupmenu_layout, 11);
        sViewsWithIds.put(R.id.morepopup, 12);
        sViewsWithIds.put(R.id.sep, 13);
    }
    /**
     * Image view in slot 5 that receives the cloud icon; it has no public field in
     * CardViewBinding.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;

    public CardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, 0 through 13, cover the eight tagged views and the six id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.aldetia.soundrecorder2.views.vumeter.VuMeterView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.aldetia.soundrecorder2.views.favbutton.LikeButton) bindings[7]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[13]
            );
        // Each of the slot 0–7 views gets its tag cleared; setRootTag then records this binding on
        // root.
        this.audioPlayAnim.setTag(null);
        this.cardView.setTag(null);
        this.categoryNameTxtview.setTag(null);
        this.extTextview.setTag(null);
        this.favorite.setTag(null);
        this.fileDateAddedText.setTag(null);
        this.fileNameText.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all flag (labelled null). executeBindings tests 0x5, so this
                // forces every card view to be rewritten: 0x4 & 0x5 = 0x4, which is non-zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use.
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
        // 3 is the binding id of recordItem, 1 the one of callback
        if (3 == variableId) {
            setRecordItem((com.aldetia.soundrecorder2.room.records.CompositeRecord) variable);
        }
        else if (1 == variableId) {
            setCallback((com.aldetia.soundrecorder2.ui.adapters.SavedRecordingAdapter) variable);
        }
        else {
            // Any id other than 3 or 1, for example 2, is rejected and the method returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.aldetia.soundrecorder2.ui.adapters.SavedRecordingAdapter Callback) {
        // Sets no dirty flag and requests no rebind, so assigning a new callback alone leaves the
        // card's views as they are.
        this.mCallback = Callback;
    }
    @Override
    public void setRecordItem(@Nullable com.aldetia.soundrecorder2.room.records.CompositeRecord RecordItem) {
        this.mRecordItem = RecordItem;
        synchronized(this) {
            // Takes the same monitor executeBindings uses to swap the flags. A record set during a
            // binding pass is then either read by that pass or left marked for the next one.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that property id 3, recordItem, changed.
        notifyPropertyChanged(3);
        // Schedules executeBindings rather than updating the views immediately.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Without 0x1 or 0x4 in the flags, this pass writes nothing.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, then evaluates and writes outside it. A
            // setter call arriving meanwhile sets fresh flags for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recordItemCategoryName = null;
        java.lang.String categoryNameTxtviewAndroidStringCategoryNameTxtviewR2Id = null;
        boolean recordItemCategoryNameR1 = false;
        boolean recordItemFavorite = false;
        // mRecordItem is read once, so every view in this pass reflects the same record even if
        // setRecordItem runs concurrently.
        com.aldetia.soundrecorder2.room.records.CompositeRecord recordItem = mRecordItem;
        java.lang.String recordItemName = null;

        if (((dirtyFlags & 0x5L) != 0)) {
            // With a null record, name stays null, favorite false and category null, so the
            // category label falls back to the default string.
            if (recordItem != null) {
                // read recordItem.name
                recordItemName = recordItem.getName();
                // read recordItem.favorite
                recordItemFavorite = recordItem.getFavorite();
                // read recordItem.categoryName
                recordItemCategoryName = recordItem.getCategoryName();
            }


            // read recordItem.categoryName != null
            recordItemCategoryNameR1 = (recordItemCategoryName) != (null);
            // Marks the category branch in the local flags: 0x10 when a category name exists, 0x8
            // when it is null.
            if((dirtyFlags & 0x5L) != 0) {
                // For example, a record with category "Work" shows "Work". A record with no
                // category shows the text of R.string.navigation_view_all_recordings, loaded from
                // categoryNameTxtview's resources.
                if(recordItemCategoryNameR1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read recordItem.categoryName != null ? recordItem.categoryName : the default category string
            categoryNameTxtviewAndroidStringCategoryNameTxtviewR2Id = ((recordItemCategoryNameR1) ? (recordItemCategoryName) : (categoryNameTxtview.getResources().getString(R.string.navigation_view_all_recordings)));
        }
        // The views are written only after all values are computed. The helpers receive the record
        // itself, which may be null.
        if ((dirtyFlags & 0x5L) != 0) {
            com.aldetia.soundrecorder2.ui.adapters.BindingUtilsKt.setVuMeterColor(this.audioPlayAnim, recordItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryNameTxtview, categoryNameTxtviewAndroidStringCategoryNameTxtviewR2Id);
            com.aldetia.soundrecorder2.ui.adapters.BindingUtilsKt.setExtensionString(this.extTextview, recordItem);
            // Shows the heart as liked exactly when the record's favorite is true, and unliked
            // when there is no record.
            this.favorite.setLiked(recordItemFavorite);
            // The field is declared as View; this cast requires the layout to use a TextView there
            // or throws ClassCastException.
            com.aldetia.soundrecorder2.ui.adapters.BindingUtilsKt.setDateString((android.widget.TextView) this.fileDateAddedText, recordItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileNameText, recordItemName);
            // mboundView5 is the slot 5 image, set from the record by cloudIcon.
            com.aldetia.soundrecorder2.ui.adapters.BindingUtilsKt.cloudIcon(this.mboundView5, recordItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recordItem
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
        flag 3 (0x8L): recordItem.categoryName != null ? recordItem.categoryName : the default category string (false)
        flag 4 (0x10L): recordItem.categoryName != null ? recordItem.categoryName : the default category string (true)
    flag mapping end*/
}
