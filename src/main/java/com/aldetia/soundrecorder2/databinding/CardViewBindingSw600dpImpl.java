/*
 * Binds one recording row for the sw600dp layout. The public constructor resolves the row's
 * fourteen views with mapBindings, passes thirteen of them to the CardViewBinding base constructor
 * and keeps the cloud image view here, then marks everything dirty. setRecordItem stores a
 * CompositeRecord, sets a dirty bit and requests a rebind. executeBindings later copies the
 * record's name, favorite flag and category into the views. The mDirtyFlags long is the state
 * shared between the setters and the binding pass, and every access to it is made under the
 * instance lock.
 */
package com.aldetia.soundrecorder2.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.aldetia.soundrecorder2.R;

public class CardViewBindingSw600dpImpl extends CardViewBinding {

    /**
     * This layout includes no other layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 7 to 13 of the bindings array; these views have ids but no bound
     * expressions, while mapBindings locates slots 0 to 6 without this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lottielayout, 7);
        sViewsWithIds.put(R.id.audio_play_anim, 8);
        sViewsWithIds.put(R.id.listrow_title_layout, 9);
        sViewsWithIds.put(R.id.list_row_date_duration, 10);
        sViewsWithIds.put(R.id.popupmenu_layout, 11);
        sViewsWithIds.put(R.id.morepopup, 12);
        sViewsWithIds.put(R.id.sep, 13);
    }
    /**
     * Slot 4 of the bindings array has no field in the base class, so it is held here and passed
     * to cloudIcon during executeBindings.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;

    public CardViewBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover indices 0 through 13, the highest index read below and in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CardViewBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.aldetia.soundrecorder2.views.vumeter.VuMeterView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.aldetia.soundrecorder2.views.favbutton.LikeButton) bindings[6]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[13]
            );
        // Clears the tags on the seven bound views in slots 0 to 6 once mapBindings has found
        // them.
        this.cardView.setTag(null);
        this.categoryNameTxtview.setTag(null);
        this.extTextview.setTag(null);
        this.favorite.setTag(null);
        this.fileDateAddedText.setTag(null);
        this.fileNameText.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the single invalidate bit 0x4 and schedules the
        // first bind, so a new row shows its record without any setter being called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing it is enough, because 0x4 alone passes the 0x5
                // test in executeBindings and every view is rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the invalidate bit 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by id: 3 goes to setRecordItem and 1 goes to setCallback. Any other id leaves the
        // binding unchanged and returns false. A value of the wrong type for id 3 or 1 fails with
        // a ClassCastException at the cast.
        boolean variableSet = true;
        if (3 == variableId) {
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

    @Override
    public void setRecordItem(@Nullable com.aldetia.soundrecorder2.room.records.CompositeRecord RecordItem) {
        this.mRecordItem = RecordItem;
        synchronized(this) {
            // Bit 0x1 marks the record as changed; executeBindings tests it together with 0x4
            // through the mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under the same id 3 that setVariable routes here, then schedules
        // executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.aldetia.soundrecorder2.ui.adapters.SavedRecordingAdapter Callback) {
        // Only stores the adapter. It sets no dirty bit and requests no rebind, and no view in
        // executeBindings reads it.
        this.mCallback = Callback;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the base constructor was given a local
        // field count of 0, so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears them under the lock. A setter that runs during this
        // pass then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String RecordItemName = null;
        boolean hasCategory = false;
        boolean RecordItemFavorite = false;
        java.lang.String categoryText = null;
        java.lang.String RecordItemCategoryName = null;
        com.aldetia.soundrecorder2.room.records.CompositeRecord RecordItem = mRecordItem;

        // Runs when the record changed (0x1) or everything was invalidated (0x4). With a null
        // record the name and category stay null and favorite stays false.
        if ((dirtyFlags & 0x5L) != 0) {



                if (RecordItem != null) {
                    // read RecordItem.name
                    RecordItemName = RecordItem.getName();
                    // read RecordItem.favorite
                    RecordItemFavorite = RecordItem.getFavorite();
                    // read RecordItem.categoryName
                    RecordItemCategoryName = RecordItem.getCategoryName();
                }
            // read RecordItem.categoryName != null
            hasCategory = RecordItemCategoryName != null;
            if((dirtyFlags & 0x5L) != 0) {
                if(hasCategory) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read RecordItem.categoryName, or the fallback string resource when it is null
                categoryText = ((hasCategory) ? (RecordItemCategoryName) : (categoryNameTxtview.getResources().getString(R.string.navigation_view_all_recordings)));
        }

        // Writes all six views from the values above. For example, a categoryName of "Work" shows
        // "Work", while a null category or a null record shows the navigation_view_all_recordings
        // string. The three BindingUtilsKt helpers receive the record itself, which may be null.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.categoryNameTxtview, categoryText);
            com.aldetia.soundrecorder2.ui.adapters.BindingUtilsKt.setExtensionString(this.extTextview, RecordItem);
            this.favorite.setLiked(RecordItemFavorite);
            com.aldetia.soundrecorder2.ui.adapters.BindingUtilsKt.setDateString((androidx.appcompat.widget.AppCompatTextView) this.fileDateAddedText, RecordItem);
            TextViewBindingAdapter.setText(this.fileNameText, RecordItemName);
            com.aldetia.soundrecorder2.ui.adapters.BindingUtilsKt.cloudIcon(this.mboundView4, RecordItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
