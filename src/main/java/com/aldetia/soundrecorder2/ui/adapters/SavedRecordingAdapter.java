/*
 * Shows saved recordings as a RecyclerView list and tracks playback and multi-selection state for
 * its rows. The ListAdapter diffs submitted lists of CompositeRecord. Each row's binding receives
 * the adapter itself as its callback in onCreateViewHolder, so the static view holder reads and
 * writes the adapter's shared state through that binding. A long press starts multi-select and an
 * action mode driven by CabUtil, and later taps toggle string ids in one shared selection list.
 * The onStart/onPause/onStopPlaying calls record one record id plus global flags and rebind every
 * row, and bind shows the play animation only on the matching row.
 */
package com.aldetia.soundrecorder2.ui.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.databinding.CardViewBinding;
import com.aldetia.soundrecorder2.fragments.recordings.RecordsAdapterCallback;
import com.aldetia.soundrecorder2.model.RecordsItem;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.utils.CabUtil;
import com.aldetia.soundrecorder2.views.favbutton.LikeButton;
import com.aldetia.soundrecorder2.views.favbutton.OnAnimationEndListener;
import com.aldetia.soundrecorder2.views.favbutton.OnLikeListener;

import java.util.ArrayList;
import java.util.List;

public class SavedRecordingAdapter extends androidx.recyclerview.widget.ListAdapter<CompositeRecord, SavedRecordingAdapter.SavedRecordsViewHolder> {
    private final boolean favorite= false;
    /**
     * Two entries are the same row when their ids match, and a matched row is redrawn only when
     * equals reports a difference.
     */
    private final static androidx.recyclerview.widget.DiffUtil.ItemCallback<CompositeRecord> DIFF_CALLBACK=new DiffUtil.ItemCallback<CompositeRecord>() {
        @Override
        public boolean areItemsTheSame(@NonNull CompositeRecord oldItem,@NonNull CompositeRecord newItem) {
            return oldItem.getId()==newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull CompositeRecord oldItem,@NonNull CompositeRecord newItem) {
            return oldItem.equals(newItem);
        }
    };
    private final ArrayList<RecordsItem> mData = new ArrayList<>();
    private final ArrayList<CompositeRecord> mOrignalDataItems = new ArrayList<>();
    private final Context mContext;
    private final SavedRecordingAdapter mAdapter;
    /**
     * Holds selected record ids as decimal strings, for example id 12 is stored as "12". Holders
     * reach this same live list through the static getter, and getSelectedItemIdsList also returns
     * it.
     */
    private final List<String> mSelectedItems = new ArrayList<>();
    CabUtil mCabUtil;
    /**
     * Public because view holders set it directly: true on a long press, and false again when bind
     * finds the selection empty.
     */
    public boolean isMultiSelect = false;
    private RecordsAdapterCallback mCallback;
    private boolean isPlaying = false;
    private boolean isPaused = false;
    private boolean isResumed = false;
    private SavedRecordsViewHolder.OnItemClickListener mOnItemClickListener;
    /**
     * Starts at 0, so before any playback call a record whose id is 0 matches it in bind.
     */
    private int currentlyPlayingRecordId;
    private ActionMode mActionMode;
    private LinearLayoutManager mLinearLayoutManager;

    public SavedRecordingAdapter(Context context, LinearLayoutManager linearLayoutManager, CabUtil cabUtil) {
       super(DIFF_CALLBACK);
        // Keeps a reference to the adapter itself.
        this.mAdapter = this;
        this.mContext = context;
        this.mCabUtil = cabUtil;
        this.mLinearLayoutManager = linearLayoutManager;
    }

    /**
     * These static accessors let the static nested holder read and write this state on the adapter
     * it gets from binding.getCallback().
     */
    public static int getCurrentlyPlayingRecordId(SavedRecordingAdapter adapter) {
        return adapter.currentlyPlayingRecordId;
    }


    public static boolean isPaused(SavedRecordingAdapter adapter) {
        return adapter.isPaused;
    }


    public static boolean isPlaying(SavedRecordingAdapter adapter) {
        return adapter.isPlaying;
    }

    public static ActionMode getActionMode(SavedRecordingAdapter adapter) {
        return adapter.mActionMode;
    }

    /**
     * Returns the live list, not a copy, so callers that add or remove entries change the
     * selection itself.
     */
    public static List getSelectedItems(SavedRecordingAdapter adapter) {
        return adapter.mSelectedItems;
    }

    public static void setActionMode(SavedRecordingAdapter adapter, ActionMode mActionMode) {
        adapter.mActionMode = mActionMode;
    }

    /**
     * Does nothing outside multi-select. The full rebind lets bind see the empty selection, which
     * finishes and clears any action mode and restores the default icons.
     */
    public void deSelectItems() {
        if (isMultiSelect) {
            mSelectedItems.clear();
            isMultiSelect = false;
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the record id as the item id.
        return getItem(position).getId();
    }

    public List<String> getSelectedItemIdsList() {
        return this.mSelectedItems;
    }

    public boolean isAllItemsSelected() {
        // Compares only the counts. For example, 5 rows and 5 selected ids give true.
        return getCurrentList().size() == mSelectedItems.size();
    }

    /**
     * The flags apply to the whole adapter, not to one row. Only the row whose id equals
     * currentlyPlayingRecordId shows the animation, and every row is rebound to refresh it.
     */
    public void onPausePlaying(CompositeRecord recordItem) {
        currentlyPlayingRecordId = recordItem.getId();
        isPaused = true;
        isResumed = false;
        isPlaying = false;
        notifyDataSetChanged();
    }

    public void onStartPlaying(CompositeRecord recordItem) {
        currentlyPlayingRecordId = recordItem.getId();
        isPaused = false;
        isResumed = false;
        isPlaying = true;
        notifyDataSetChanged();
    }


    /**
     * Still stores the id, so that row keeps the animation view visible, but with both flags false
     * bind stops the animation.
     */
    public void onStopPlaying(CompositeRecord recordItem) {
        currentlyPlayingRecordId = recordItem.getId();
        isPaused = false;
        isResumed = false;
        isPlaying = false;
        notifyDataSetChanged();
    }

    public void selectAllItems() {
        // Acts only in multi-select. The list is cleared first so ids are not added twice, and the
        // title then reads N of N.
        if (isMultiSelect) {
            mSelectedItems.clear();
            for (CompositeRecord model : getCurrentList()) {
                mSelectedItems.add(String.valueOf(model.getId()));
            }
            mCabUtil.setSelectedCabTitle(mContext, mSelectedItems.size(),getCurrentList().size());
            notifyDataSetChanged();
        }
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.mLinearLayoutManager = layoutManager;
    }

    public void setOnItemClickListener(SavedRecordsViewHolder.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setPlayerCallback(RecordsAdapterCallback recordsAdapterCallback) {
        mCallback = recordsAdapterCallback;
    }

    @Override
    public void submitList(@Nullable List<CompositeRecord> list) {

        super.submitList(list);
    }


    @Override
    public void onBindViewHolder(@NonNull SavedRecordsViewHolder holder, int position) {
        holder.bind(getItem(position), mOnItemClickListener);
    }

    @Override
    public SavedRecordsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CardViewBinding binding = CardViewBinding.inflate(inflater, parent, false);
        // Makes this adapter the binding's callback. Every holder method below depends on this to
        // reach shared state.
        binding.setCallback(this);
        // The adapter's context is passed, not the parent's, because the long-press handler casts
        // it to Activity to start the action mode.
        return new SavedRecordsViewHolder(binding, mContext);
    }

    public static class SavedRecordsViewHolder extends RecyclerView.ViewHolder {
        final CardViewBinding binding;
        final Context context;

        public SavedRecordsViewHolder(@NonNull CardViewBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = context;
        }

        private void animateHidePopUpButton() {
            int cx = binding.morepopup.getWidth() / 2;
            int cy = binding.morepopup.getHeight() / 2;

            // Radius that covers the view from its centre. For a 48x48 view, cx = cy = 24 and the
            // radius is about 33.9.
            float finalRadius = (float) Math.hypot(cx, cy);

            // Shrinks the circular clip from the full radius down to 0 over 700 ms.
            Animator anim = ViewAnimationUtils.createCircularReveal(binding.morepopup, cx, cy, finalRadius, 0);

            binding.morepopup.setVisibility(View.VISIBLE);
            anim.setDuration(700);
            anim.start();
        }

        private void animateRevealPopUpButton() {
            int cx = binding.morepopup.getWidth() / 2;
            int cy = binding.morepopup.getHeight() / 2;

            float finalRadius = (float) Math.hypot(cx, cy);

            // Grows the circular clip from 0 up to the full radius, the reverse of the method
            // above.
            Animator anim = ViewAnimationUtils.createCircularReveal(binding.morepopup, cx, cy, 0, finalRadius);

            binding.morepopup.setVisibility(View.VISIBLE);
            anim.setDuration(700);
            anim.start();
        }
        public static void toggleRecordSelection(SavedRecordsViewHolder holder, CompositeRecord mRecordItem) {
            holder.toggleMultiSelect(mRecordItem);
        }
        private boolean isSelected(String id) {
            // Looks the id up in the adapter's shared selection list, so the answer is the same
            // from every holder.
            return getSelectedItems(binding.getCallback()).contains(id);
        }
        private void toggleMultiSelect(CompositeRecord recordItem) {
            String recordId = String.valueOf(recordItem.getId());
            // Removing an id leaves the button as it is. Adding one plays the reveal animation.
            if (isSelected(recordId)) {
                getSelectedItems(binding.getCallback()).remove(recordId);
            }
            else {
                getSelectedItems(binding.getCallback()).add(recordId);
                animateRevealPopUpButton();
            }
            // Refreshes the action bar title with the selected count and the total row count after
            // each toggle.
            binding.getCallback().mCabUtil.setSelectedCabTitle(binding.getRoot().getContext(),
                    getSelectedItems(binding.getCallback()).size(),
                    binding.getCallback().getCurrentList().size());
            // When the last id is removed, all rows are rebound so each bind leaves multi-select
            // and finishes the action mode. Otherwise only this row is redrawn.
            if (getSelectedItems(binding.getCallback()).isEmpty()) {
                binding.getCallback().notifyDataSetChanged();
            } else {
                binding.getCallback().notifyItemChanged(getAdapterPosition());
            }
        }


        public void bind(CompositeRecord recordItem, OnItemClickListener onItemClickListener) {
            binding.setRecordItem(recordItem);
            // Applies the data binding now rather than on the next frame, so the view changes made
            // below sit on top of it.
            binding.executePendingBindings();

            // An empty selection ends multi-select here. This is the one place where the action
            // mode is finished and cleared.
            if(getSelectedItems(binding.getCallback()).isEmpty()) {
                binding.getCallback().isMultiSelect=false;
                if(getActionMode(binding.getCallback())!=null) {
                    getActionMode(binding.getCallback()).finish();
                    setActionMode(binding.getCallback(),null);
                }
            }
            // Three icon states: selected or unselected while in multi-select, and the default
            // icon otherwise.
            if (binding.getCallback().isMultiSelect) {
                if(isSelected(String.valueOf(recordItem.getId())))
                    binding.morepopup.setImageResource(R.drawable.ic_more_vert_24px_sel);
                else
                    binding.morepopup.setImageResource(R.drawable.ic_more_vert_24px_alt);
            } else {
                binding.morepopup.setImageResource(R.drawable.ic_more_vert_24px);
            }
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Outside multi-select a tap goes to the item listener. Inside it, the tap
                    // toggles this record's selection.
                    if (!binding.getCallback().isMultiSelect) {
                        onItemClickListener.onItemClick(view, recordItem);
                    } else {
                        toggleRecordSelection(SavedRecordsViewHolder.this, recordItem);
                    }
                }
            });
            binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                // Only the first long press enters multi-select, and later long presses do
                // nothing. The context must be an Activity for the cast. The title then shows 1 of
                // the list size.
                if (!binding.getCallback().isMultiSelect) {
                    binding.getCallback().isMultiSelect = true;
                    getSelectedItems(binding.getCallback()).add(String.valueOf(recordItem.getId()));
                    binding.getCallback().notifyDataSetChanged();
                    setActionMode(binding.getCallback(), ((Activity) context).startActionMode(binding.getCallback().mCabUtil));
                    binding.getCallback().mCabUtil.setSelectedCabTitle(binding.getRoot().getContext(),
                            getSelectedItems(binding.getCallback()).size(),
                            binding.getCallback().getCurrentList().size());

                }
                // Returning true consumes the long press, so the click listener does not also run
                // for it.
                return true;
                }
            });
            binding.morepopup.setOnClickListener(view -> {
                if (!binding.getCallback().isMultiSelect) {
                    onItemClickListener.onItemClick(view, recordItem);
                } else {
                    // Calls toggleMultiSelect directly, which has the same effect as the static
                    // wrapper the row click uses.
                    toggleMultiSelect(recordItem);
                }
            });

                binding.favorite.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        // Builds a copy of the record with the favourite flag taken from the
                        // button's current liked state. The LikeButton is passed as the view, so
                        // the listener can tell this apart from a row tap.
                        CompositeRecord favRecord = new CompositeRecord(recordItem.getId(),
                                recordItem.getName(),
                                recordItem.getFilePath(),
                                recordItem.getDuration(),
                                recordItem.getTimeStamp(),
                                likeButton.isLiked(),
                                recordItem.getCategory(),
                                recordItem.isRecordingComplete(),
                                recordItem.getCloudFile(),
                                recordItem.getCloudFileId(),
                                recordItem.getCategoryName()
                        );
                        onItemClickListener.onItemClick(likeButton, favRecord);
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        // Same as liked: isLiked() supplies the new flag, so both handlers send
                        // the button's current state.
                        CompositeRecord favRecord =   new CompositeRecord(recordItem.getId(), recordItem.getName(),
                                recordItem.getFilePath(), recordItem.getDuration(),
                                recordItem.getTimeStamp(),
                                likeButton.isLiked() ,recordItem.getCategory() ,recordItem.isRecordingComplete(),recordItem.getCloudFile(),recordItem.getCloudFileId(),recordItem.getCategoryName());
                        onItemClickListener.onItemClick(likeButton, favRecord);
                    }

                });
                binding.favorite.setOnAnimationEndListener(new OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd(LikeButton likeButton) {

                    }
                });
            // Only the row whose id matches currentlyPlayingRecordId swaps its text for the
            // playback animation.
            if (getCurrentlyPlayingRecordId(binding.getCallback()) == recordItem.getId()) {
                binding.extTextview.setVisibility(View.GONE);
                binding.audioPlayAnim.setVisibility(View.VISIBLE);

            } else {
                binding.extTextview.setVisibility(View.VISIBLE);
                binding.audioPlayAnim.setVisibility(View.GONE);
            }

            // Paused and stopped both halt the animation, and only playing resumes it. These flags
            // are global, so every row runs this branch.
            if (isPaused(binding.getCallback())) {
                binding.audioPlayAnim.stop(false);
            } else if (isPlaying(binding.getCallback())) {
                binding.audioPlayAnim.resume(true);
            } else {
                binding.audioPlayAnim.stop(false);
            }
        }
        public interface OnItemClickListener {
            public void onItemClick(View view, CompositeRecord recordItem);
        }
    }
}
