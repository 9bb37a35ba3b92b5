/*
 * Concrete card binding that maps fourteen view slots from the root, keeps a dirty-bit mask, and
 * on each rebind pushes the current CompositeRecord into the views. setRecordItem and
 * invalidateAll set bits and request a rebind. executeBindings then takes and clears the mask
 * under the same lock and derives the name, favorite flag and category label from the record. It
 * also calls the BindingUtilsKt adapters for meter colour, extension, date and cloud icon. The
 * callback is stored but drives no view.
 */
package com.aldetia.soundrecorder2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.ui.adapters.SavedRecordingAdapter;
import com.aldetia.soundrecorder2.views.vumeter.VuMeterView;

public class CardView2BindingImpl extends CardView2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by id go into slots 8 to 13; slots 0 to 7 are the views the constructor
        // casts and clears tags on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lottielayout, 8);
        sViewsWithIds.put(R.id.listrow_title_layout, 9);
        sViewsWithIds.put(R.id.list_row_date_duration, 10);
        sViewsWithIds.put(R.id.popupmenu_layout, 11);
        sViewsWithIds.put(R.id.morepopup, 12);
        sViewsWithIds.put(R.id.sep, 13);
    }
    /**
     * The slot 5 image view, which receives the cloud icon; CardView2Binding has no public field
     * for it.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;

    public CardView2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array from the root's view tree, using the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CardView2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields and casts each slot to its field's type; for example slot 2
        // becomes audioPlayAnim and slot 0, the root card, becomes cardView.
        super(bindingComponent, root, 0
            , (VuMeterView) bindings[2]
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
        // Clears the tag on each bound view once it is held in a field.
        this.audioPlayAnim.setTag(null);
        this.cardView.setTag(null);
        this.categoryNameTxtview.setTag(null);
        this.extTextview.setTag(null);
        this.favorite.setTag(null);
        this.fileDateAddedText.setTag(null);
        this.fileNameText.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It replaces rather than adds to any pending bits,
                // and executeBindings covers it through the 0x5 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: recordItem, 1: callback
        if (2 == variableId) {
            setRecordItem((com.aldetia.soundrecorder2.room.records.CompositeRecord) variable);
        }
        else if (1 == variableId) {
            setCallback((com.aldetia.soundrecorder2.ui.adapters.SavedRecordingAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable SavedRecordingAdapter Callback) {
        // Only stored, with no dirty bit and no rebind, since executeBindings reads no callback
        // value.
        this.mCallback = Callback;
    }
    public void setRecordItem(@Nullable CompositeRecord RecordItem) {
        this.mRecordItem = RecordItem;
        synchronized(this) {
            // 0x1 marks the record as changed; together with 0x4 it forms the 0x5 mask tested in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Property 2 is the recordItem id used in setVariable; observers are notified before the
        // rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered, matching the 0 local field
        // count.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setRecordItem during binding sets a fresh
        // bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recordItemCategoryName = null;
        java.lang.String recordItemName = null;
        boolean recordItemFavorite = false;
        com.aldetia.soundrecorder2.room.records.CompositeRecord recordItem = mRecordItem;
        java.lang.String categoryNameTxtviewAndroidStringNavigationViewAllRecordingsCategoryNameTxtviewResourcesGetStringR = null;
        boolean recordItemCategoryNameJavaLangObjectNull = false;

        // Runs when the record changed (0x1) or all bindings were invalidated (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // A null record leaves the name null, favorite false and category null.
                if (recordItem != null) {
                    // read recordItem.name
                    recordItemName = recordItem.getName();
                    // read recordItem.favorite
                    recordItemFavorite = recordItem.getFavorite();
                    // read recordItem.categoryName
                    recordItemCategoryName = recordItem.getCategoryName();
                }


                // read recordItem.categoryName != null
                recordItemCategoryNameJavaLangObjectNull = (recordItemCategoryName) != (null);
            // The local mask notes which side of the category null check was taken: 0x10 when
            // present, 0x8 when absent.
            if((dirtyFlags & 0x5L) != 0) {
                if(recordItemCategoryNameJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read recordItem.categoryName != null ? recordItem.categoryName : categoryNameTxtview.resources.getString(R.string.navigation_view_all_recordings)
                categoryNameTxtviewAndroidStringNavigationViewAllRecordingsCategoryNameTxtviewResourcesGetStringR = ((recordItemCategoryNameJavaLangObjectNull) ? (recordItemCategoryName) : (categoryNameTxtview.getResources().getString(R.string.navigation_view_all_recordings)));
        }
        // For example, a record named take1 with favorite true and a null category shows take1, a
        // liked heart and the navigation_view_all_recordings string; a non-null category is shown
        // unchanged.
        if ((dirtyFlags & 0x5L) != 0) {

            // The record itself, possibly null, goes to the meter colour, extension, date and
            // cloud-icon adapters, which derive their values from it.
            com.aldetia.soundrecorder2.ui.adapters.BindingUtilsKt.setVuMeterColor(this.audioPlayAnim, recordItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryNameTxtview, categoryNameTxtviewAndroidStringNavigationViewAllRecordingsCategoryNameTxtviewResourcesGetStringR);
            com.aldetia.soundrecorder2.ui.adapters.BindingUtilsKt.setExtensionString(this.extTextview, recordItem);
            this.favorite.setLiked(recordItemFavorite);
            // The date view is held as a View, so it is cast to TextView for setDateString.
            com.aldetia.soundrecorder2.ui.adapters.BindingUtilsKt.setDateString((TextView) this.fileDateAddedText, recordItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileNameText, recordItemName);
            com.aldetia.soundrecorder2.ui.adapters.BindingUtilsKt.cloudIcon(this.mboundView5, recordItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
