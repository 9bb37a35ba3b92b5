/*
 * Serves as a base for RecyclerView adapters that track multi-selection as a list of checked
 * positions and paint selected rows with one fixed color. Selection mode is on while any position
 * is checked. Subclasses must supply deselectAll.
 */
package com.aldetia.soundrecorder2.ui.adapters;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldetia.soundrecorder2.R;

import java.util.ArrayList;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter {

    public ArrayList<Integer> checked;
    TypedArray typedArray;
    TypedValue typedValue;
    int selectedItemBackground;
    private final Context mContext;

    public BaseAdapter(Context context) {
        mContext = context;
        checked = new ArrayList<>();
        typedValue = new TypedValue();
    }
    public boolean isInMultiSelectMode() {
        // An empty list means no selection mode, so removing the last checked position ends
        // multi-select.
        return checked.size() > 0;
    }
    public void multiSelect(Integer position) {
        // Because the argument is an Integer, remove(Object) deletes that value, not the element
        // at that index. This toggle does not notify the adapter, unlike removeMultiSelect.
        if (checked.contains(position))
            checked.remove(position);
        else
            checked.add(position);
    }

    public void removeMultiSelect(Integer position) {
        checked.remove(position);
        notifyDataSetChanged();
    }

    public abstract void deselectAll();
    public void setSelectedItemBackground(View view) {
        view.setBackgroundColor(
                ContextCompat.getColor(mContext, R.color.selectedItemBackground)
        );
    }
}
