/*
 * Chooses which of three views is visible, the progress indicator, the empty text or the list
 * itself, from the loading flag and the current adapter's item count. Every setter stores its
 * value and then calls updateEmptyState, so the adapter, the empty view and the progress view can
 * be set in any order. setAdapter moves the one data observer from the old adapter to the new one,
 * so only the adapter currently shown can change the visibility.
 */
package com.aldetia.soundrecorder2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * RecyclerView of the recordings list. While loading it shows the progress view; once loaded, an
 * empty adapter shows the empty text view with the empty string in place of the list.
 */
public class EmptyRecyclerView extends RecyclerView {
    private AppCompatTextView emptyTextView;
    private CircularProgressIndicator progressView;
    /**
     * Starts false, so an empty adapter shows the empty text straight away unless setLoading(true)
     * is called first.
     */
    private boolean loading = false;

    // Follows the adapter's item count, so the empty text appears when the last row goes.
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    public EmptyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public EmptyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // Unregistering first stops later changes in the replaced adapter from changing this
        // view's visibility.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateEmptyState();
    }

    public void setEmptyTextView(AppCompatTextView emptyTextView) {
        this.emptyTextView = emptyTextView;
        updateEmptyState();
    }

    /**
     * The text is applied only if an empty text view is already set; calling this before
     * setEmptyTextView drops the string.
     */
    public void setEmptyString(String emptyString) {
        if (emptyTextView != null) {
            emptyTextView.setText(emptyString);
        }
    }

    public void setProgressView(CircularProgressIndicator progressView) {
        this.progressView = progressView;
        updateEmptyState();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        updateEmptyState();
    }

    private void updateEmptyState() {
        Adapter adapter = getAdapter();
        // A missing adapter counts as empty.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        if (progressView != null) {
            // The progress view depends only on the loading flag, not on the item count.
            progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (emptyTextView != null) {
            // Loading hides the text and keeps the list visible; after loading, an empty adapter
            // shows the text and hides the list, and a non-empty one does the reverse.
            emptyTextView.setVisibility(!loading && empty ? View.VISIBLE : View.GONE);
            // The list's own visibility changes only when an empty text view exists; otherwise the
            // list keeps whatever visibility it had.
            setVisibility(!loading && empty ? View.GONE : View.VISIBLE);
        }
    }
}
