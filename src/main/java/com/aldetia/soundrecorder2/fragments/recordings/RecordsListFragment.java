/*
 * Shows saved recordings in a reversed RecyclerView that is fed from the search results of
 * RecordingsListViewModel, and handles actions on single items and on multi-selections. onCreate
 * builds the view model, layout manager, adapter and dialog helper, and registers with the
 * injected CabUtil. onCreateView wires the list and observes the view model, and onViewCreated
 * finds the child PlayerFragment that startPlaying and stopPlaying depend on. setFilter pushes a
 * (category key, ORDER) pair into the view model's search query, and the observed results go to
 * the adapter. Item clicks open a popup menu whose choices reach dialogs, the editor, the player
 * or WorkManager through onItemMenuClick.
 */
package com.aldetia.soundrecorder2.fragments.recordings;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import kotlin.Pair;

import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.databinding.FragmentRecordsBinding;
import com.aldetia.soundrecorder2.fragments.FileDetailsFragment;
import com.aldetia.soundrecorder2.fragments.player.PlayerFragment;
import com.aldetia.soundrecorder2.fragments.player.PlayerFragmentCallbacks;
import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.ringdroid.RingdroidEditActivity;
import com.aldetia.soundrecorder2.room.category.Category;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.services.FileUploadService;
import com.aldetia.soundrecorder2.ui.adapters.SavedRecordingAdapter;
import com.aldetia.soundrecorder2.utils.CabUtil;
import com.aldetia.soundrecorder2.utils.CommonUtils;
import com.aldetia.soundrecorder2.utils.ContextMenuCallbacks;
import com.aldetia.soundrecorder2.utils.PopupDialogUtils;
import com.aldetia.soundrecorder2.views.EmptyRecyclerView;
import com.aldetia.soundrecorder2.worker.UploadWorker;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The fragment receives player state changes, adapter item clicks and CabUtil context-menu events
 * through the interfaces it implements. cabUtil and fileRepository must be injected before
 * onCreate, because onCreate uses both.
 */
@AndroidEntryPoint
public class RecordsListFragment extends Hilt_RecordsListFragment
        implements RecordsAdapterCallback,
        PlayerFragmentCallbacks,
        SavedRecordingAdapter.SavedRecordsViewHolder.OnItemClickListener,
        ContextMenuCallbacks{

    /**
     * RECORDS_LOADER takes Java's default of 0, so the three ids are 0, 1 and 2.
     */
    public static int RECORDS_LOADER;
    public static int FAV_RECORDS_LOADER = 1;
    public static int CATOGORIZED_RECORDS_LOADER = 2;


    String categoryName;
    /**
     * Built once in onCreate, so it outlives any recreation of the view; each onCreateView
     * attaches it to the new list view.
     */
    SavedRecordingAdapter mSavedRecordingsAdapter;
    EmptyRecyclerView mSavedRecordingsView;
    AppCompatTextView emptyListTextView;
    LinearLayoutManager mLinearLayoutManager;
    AccountManager accountManager;
    /**
     * Set in onViewCreated and null until then, so startPlaying and stopPlaying must not run any
     * earlier.
     */
    PlayerFragment playerFragment;
    /**
     * Built in onCreate around the injected fileRepository; every rename, delete, share and
     * category dialog goes through it.
     */
    private PopupDialogUtils popupDialogUtils;

    LoaderManager loaderManager;

    FragmentRecordsBinding binding;

    @Inject CabUtil cabUtil;
    @Inject FileRepository fileRepository;

    /**
     * Uses the canonical name of the runtime class, so a subclass logs under its own name.
     */
    String TAG = getClass().getCanonicalName();
    /**
     * Scoped to this fragment by ViewModelProvider(this), so it survives configuration changes
     * along with the fragment's back-stack entry.
     */
    private RecordingsListViewModel viewModel;
    /**
     * The three player callbacks pass the affected record to the adapter, which updates that row's
     * playback state.
     */
    @Override
    public void onStopPlaying(CompositeRecord audioRecord){
        mSavedRecordingsAdapter.onStopPlaying(audioRecord);
    }

    @Override
    public void onStartPlaying(CompositeRecord audioRecord){
        mSavedRecordingsAdapter.onStartPlaying(audioRecord);
    }

    @Override
    public void onPausePlaying(CompositeRecord audioRecord){
        mSavedRecordingsAdapter.onPausePlaying(audioRecord);
    }

    public RecordsListFragment(){
    }

    /**
     * Returns a fragment with no arguments; the category and order are supplied later through
     * setFilter.
     */
    public static RecordsListFragment getInstance(){
        RecordsListFragment recordsListFragment = new RecordsListFragment();
        Log.e(RecordsListFragment.class.getName(),"getInstance");
        return recordsListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e(TAG,"onAttach");
    }

    public static final String AUTHORITY = "com.freemiumapps.soundrecorder2";
    // An account type, in the form of a domain name
    public static final String ACCOUNT_TYPE = "freemiumapps.in";
    // The account name
    public static final String ACCOUNT = "Voice Recorder";

    /**
     * Creates the objects that live as long as the fragment instance rather than its view. The
     * callback registered with cabUtil here is removed in onDetach.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(RecordingsListViewModel.class);
        cabUtil.addContextMenuCallback(this);
          mLinearLayoutManager = new LinearLayoutManager(getContext());
         // With a reversed layout, item 0 is drawn at the bottom. Stacking from the end keeps the
         // list anchored there.
         mLinearLayoutManager.setReverseLayout(true);
         mLinearLayoutManager.setStackFromEnd(true);
         mSavedRecordingsAdapter = new SavedRecordingAdapter(getActivity(), mLinearLayoutManager, cabUtil);
         // Stable ids let RecyclerView match rows across submitted lists by item id rather than by
         // position.
         mSavedRecordingsAdapter.setHasStableIds(true);
         mSavedRecordingsAdapter.setPlayerCallback(this);
         loaderManager = LoaderManager.getInstance(this);
         popupDialogUtils = new PopupDialogUtils(fileRepository);
        Log.e(TAG,"onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_records, container, false);

        View rootView = binding.getRoot();
        mSavedRecordingsView = binding.savedrecordingslist;
        // The list swaps itself for the empty text or the progress view depending on its contents
        // and its loading flag; setFilter later replaces the empty string per category.
        mSavedRecordingsView.setEmptyTextView(binding.emptyView);
            mSavedRecordingsView.setEmptyString(getString(R.string.list_empty_str));
        mSavedRecordingsView.setProgressView(binding.recordsStateProgress);
        mSavedRecordingsView.setLayoutManager(mLinearLayoutManager);
        mSavedRecordingsView.setItemAnimator(new DefaultItemAnimator());
        ((DefaultItemAnimator) mSavedRecordingsView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Scroll to newly inserted recordings
        mSavedRecordingsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // An insert at position 0 scrolls by the adapter's item count. Any other insert
                // scrolls to where it starts; for example, 2 items inserted at 5 scroll to 5.
                if (positionStart==0){
                    mSavedRecordingsView.scrollToPosition(mSavedRecordingsAdapter.getItemCount());
                }
                else {
                    mSavedRecordingsView.scrollToPosition(positionStart);
                }
            }

            @Override
            public void onChanged() {
            }
        });

        mSavedRecordingsView.setAdapter(mSavedRecordingsAdapter);

        // Any state equal to LOADING, ignoring case, shows the progress view, and every other
        // state hides it. The state must not be null, because equalsIgnoreCase is called on it.
        viewModel.getRecordingsListState().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String state) {
                mSavedRecordingsView.setLoading(state.equalsIgnoreCase("LOADING"));
                Log.e(TAG, state + " " + state.equalsIgnoreCase("TEST"));
            }
        });

        // Each new result list from the search query replaces the adapter's contents. The view
        // lifecycle owner stops delivery after onDestroyView, so no results reach a destroyed
        // list.
        viewModel.getSearchResults().observe(getViewLifecycleOwner(), new Observer<List<CompositeRecord>>() {
            @Override
            public void onChanged(List<CompositeRecord> recordList) {
                mSavedRecordingsAdapter.submitList(recordList);
            }
        });

        mSavedRecordingsAdapter.setOnItemClickListener(this);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(TAG,"onSaveInstanceState");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG,"onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG,"onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG,"onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG,"onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG,"onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG,"onDestroy");

    }

    /**
     * Unregisters the callback added in onCreate so that CabUtil no longer holds this fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG,"onDetach");
        cabUtil.removeContextMenuCallback(this);
    }


    /**
     * The menu item at index 3 is the select-all toggle; its title and icon show the action the
     * next tap will take.
     */
    @Override
    public void onCreateContextMenu(ActionMode actionMode, Menu menu) {
        if(!mSavedRecordingsAdapter.isAllItemsSelected()) {
            menu.getItem(3).setTitle("Select all");
            menu.getItem(3).setIcon(R.drawable.selectall_nofill_white);
        }
        else{
            menu.getItem(3).setTitle("Deselect all");
            menu.getItem(3).setIcon(R.drawable.selectall_white);
        }
    }

    /**
     * Deletes the selected ids through a dialog. Listener id 1 ends the action bar only when that
     * dialog is dismissed.
     */
    @Override
    public void onClickContextDeleteButton() {
        Dialog deleteDialog = popupDialogUtils.showMultipleDeleteRecordsDialog(requireActivity(),mSavedRecordingsAdapter.getSelectedItemIdsList());
        deleteDialog.setOnDismissListener(new FragmentDismissListener(this, 1));
    }

    /**
     * A single menu item toggles between selecting all items and selecting none, based on the
     * adapter's current state.
     */
    @Override
    public void onClickContextSelectAllButton(MenuItem menuItem) {
        if (mSavedRecordingsAdapter.isAllItemsSelected()){
            mSavedRecordingsAdapter.deSelectItems();
        }
        else
        {
            mSavedRecordingsAdapter.selectAllItems();
        }
    }

    /**
     * Listener id 0 routes this dialog's dismissal to dismissSetCategoryDialog, which ends the
     * action bar.
     */
    @Override
    public void onClickContextSetCategoryButton() {
        Dialog setCategoryDialog = popupDialogUtils.showSetCategoryDialogForMultipleItems(requireActivity(),mSavedRecordingsAdapter.getSelectedItemIdsList());
        setCategoryDialog.setOnDismissListener(new FragmentDismissListener(this,0));
    }

    /**
     * Runs whenever the action mode ends, including after cabFinish, so the selection is always
     * cleared with it.
     */
    @Override
    public void onDestroyContextMenu() {
            mSavedRecordingsAdapter.deSelectItems();
    }

    /**
     * Sharing ends the action bar straight away, whereas delete and set category end it only when
     * their dialog is dismissed.
     */
    @Override
    public void onClickContextShareButton() {
        popupDialogUtils.shareMultipleFileDialog(requireActivity(), mSavedRecordingsAdapter.getSelectedItemIdsList());
        cabUtil.cabFinish();
    }

    /**
     * Static entry points for FragmentDismissListener. The dialog is passed along, but both
     * finishers only call cabFinish.
     */
    public static void dismissSetCategoryDialog(RecordsListFragment fragment, DialogInterface dialog) {
        fragment.finishCabAfterSetCategoryDismiss(dialog);
    }

    public static void dismissDeleteDialog(RecordsListFragment fragment, DialogInterface dialog) {
        fragment.finishCabAfterDeleteDismiss(dialog);
    }

    private void finishCabAfterSetCategoryDismiss(DialogInterface dialog) {
        cabUtil.cabFinish();
    }
    private void finishCabAfterDeleteDismiss(DialogInterface dialog){
        cabUtil.cabFinish();
    }


    /**
     * Needs the list view from onCreateView and a non-null order. For example, the favourites id
     * with order "asc" sets ("FAV", "ASC"), and a category whose id is 7 sets ("7", "ASC") with
     * that category's name at the start of the empty-list text.
     */
    public void setFilter(Category category, String order){
        if(category.getId()== R.id.categories_all) {
            mSavedRecordingsView.setEmptyString(getString(R.string.list_empty_str));
            viewModel.getSearchQuery().setValue(new Pair("ALL", order.toUpperCase()));
        }else if (category.getId()== R.id.categories_fav){
            mSavedRecordingsView.setEmptyString(getString(R.string.list_empty_favorites_str));
            viewModel.getSearchQuery().setValue(new Pair("FAV",order.toUpperCase()));
        }else {
            String cat_id = String.valueOf(category.getId());
            mSavedRecordingsView.setEmptyString(category.getName()+" "+ getString(R.string.list_empty_with_category_str));
            viewModel.getSearchQuery().setValue(new Pair(cat_id,order.toUpperCase()));

        }
    }

    /**
     * Chooses the action by the id of the clicked view: the more button opens a menu, the
     * favourite icon updates the repository, and the card starts playback.
     */
    @Override
    public void onItemClick(View v, CompositeRecord audioRecord) {
            if (v.getId()==R.id.morepopup){

                // the menu listener carries the record bound to the clicked view
              androidx.appcompat.widget.PopupMenu popupMenu = new androidx.appcompat.widget.PopupMenu(v.getContext(),v);
              popupMenu.setOnMenuItemClickListener(new RecordMenuItemClickListener(this, audioRecord, v));
              MenuInflater inflater = popupMenu.getMenuInflater();
              Menu menu = popupMenu.getMenu();
              inflater.inflate(R.menu.dot_menu_items_command_context, menu);

                // Items 5 and 6 of the inflated menu are mutually exclusive: a cloud record shows
                // item 6 and hides item 5, and a local record does the reverse.
                if(audioRecord.getCloudFile()){
                    menu.getItem(5).setVisible(false);
                    menu.getItem(6).setVisible(true);
                }else{
                    menu.getItem(5).setVisible(true);
                    menu.getItem(6).setVisible(false);
                }
              popupMenu.show();
            }
            else if (v.getId()==R.id.favorite){
                // Passes the record id and its current favourite flag to the repository.
                fileRepository.updateFavourite(audioRecord.getId(),audioRecord.getFavorite());
            }else if(v.getId()==R.id.card_view) {
                startPlaying(audioRecord);
            }

    }

    /**
     * Static, with an explicit fragment reference, so that each popup carries the record and view
     * it was opened for.
     */
    private static class RecordMenuItemClickListener implements PopupMenu.OnMenuItemClickListener{

        private RecordsListFragment recordsListFragment = null;
        private CompositeRecord audioRecord = null;
        private View view = null;
        public RecordMenuItemClickListener(RecordsListFragment recordsListFragment, CompositeRecord audioRecord, View view){
            this.recordsListFragment = recordsListFragment;
            this.audioRecord = audioRecord;
            this.view = view;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            return recordsListFragment.onItemMenuClick(audioRecord, view, item);
        }
    }

    /**
     * Always returns true, so the popup treats every selection as handled, even an id matched by
     * no branch.
     */
    private boolean onItemMenuClick(CompositeRecord audioRecord, View v, MenuItem item) {
        int id = item.getItemId();
        if(id== R.id.rename_item){
            popupDialogUtils.showRenameFileDialog(requireActivity(),audioRecord);

        }
        else if(id== R.id.delete_item){
            // stopPlaying ignores its argument and stops whatever the player is playing before the
            // delete dialog opens.
            stopPlaying(audioRecord);
            popupDialogUtils.showDeleteFileDialog(requireActivity(),audioRecord);
        }

        else if(id== R.id.shareitem){
            // A missing file shows a toast instead of opening the share flow.
            if(CommonUtils.checkIfFileExists(getContext(),Uri.parse(audioRecord.getFilePath()))) {
                popupDialogUtils.shareFile(requireActivity(), audioRecord.getId());
            }
            else {
                Toast.makeText(getContext(), R.string.file_not_found, Toast.LENGTH_SHORT).show();
            }
        }

        else if(id== R.id.fileinfo_item){
            // Container id 0 adds the details fragment without placing it in a view. Any exception
            // from creating or committing it is shown as a long toast.
            try {
                FileDetailsFragment fragment = FileDetailsFragment.newInstance(String.valueOf(audioRecord.getId()));
                getChildFragmentManager().beginTransaction()
                        .add(0, fragment, "DETAILS")
                        .commit();
            }catch (Exception e){
                Toast.makeText(v.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        else if(id== R.id.setcategoryitem){
            popupDialogUtils.showSetCategoryDialog(requireActivity(), audioRecord);
        }
        else if(id==R.id.edit_item){
            // Stops playback before handing the file to the editor.
            stopPlaying(audioRecord);
            startRingdroidEditor(v.getContext(), audioRecord);
        }
        else if(id==R.id.cloud_upload_item){
                invokeUploadWorker(audioRecord);
        }
        else if(id==R.id.remove_cloud_item){
            removeCloudFile(audioRecord);
        }
        return true;
    }

    /**
     * An IOException, such as a missing file, is only printed; the removal request is sent to FileUploadService
     * either way.
     */
    public void removeCloudFile(CompositeRecord audioRecord){
        // Only IOException is caught here, so any other exception from opening the stream stops
        // the method before the service is started.
        try {
            CommonUtils.openInputStream(getContext(), Uri.parse(audioRecord.getFilePath())).close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The service gets ACTION_REMOVE_SINGLE_FILE and the record id under the record_id extra.
        // getActivity() must be attached at this point.
        Intent removeRecordIntent = new Intent(getActivity(), FileUploadService.class);
        removeRecordIntent.setAction(FileUploadService.ACTION_REMOVE_SINGLE_FILE);
        removeRecordIntent.putExtra("record_id",audioRecord.getId());
        getActivity().startService(removeRecordIntent);
    }

    /**
     * Does nothing but show a toast while unique work named cloud_file_auto_sync_work is running,
     * or when the file is missing. Otherwise it enqueues one UploadWorker run for this record.
     */
    public void invokeUploadWorker(CompositeRecord audioRecord){
        if (!(CommonUtils.isWorkRunning("cloud_file_auto_sync_work", getContext()))){
            if(CommonUtils.checkIfFileExists(getContext(), Uri.parse(audioRecord.getFilePath()))) {
                    // Clear finished work before queuing the manual upload
                    WorkManager.getInstance(getContext()).pruneWork();

                    // The request's input Data carries the record id under "id" and the string
                    // "upload" under "work_type".
                    Map<String, Object> inputValues = new LinkedHashMap<>();
                    inputValues.put("id", audioRecord.getId());
                    inputValues.put("work_type", "upload");
                    Data inputData = new Data.Builder()
                            .putAll(inputValues)
                            .build();
                    // Linear backoff grows the delay by the base value on each retry. WorkManager
                    // raises a base below its 10-second minimum up to that minimum, so retries
                    // wait about 10, 20, 30 seconds and so on.
                    OneTimeWorkRequest uploadRequest = new OneTimeWorkRequest.Builder(UploadWorker.class)
                            .setInputData(inputData)
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.SECONDS)
                            .build();

                    // APPEND queues this request behind any unfinished work with the same name, so
                    // manual uploads run one after another.
                    WorkManager.getInstance(getContext())
                            .enqueueUniqueWork("cloud_manual_upload_work", ExistingWorkPolicy.APPEND, uploadRequest);
                }
            else {
                Toast.makeText(getContext(), R.string.file_not_found, Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(getContext(),"Sync in progress", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A null path throws NullPointerException inside Uri.parse; that exception is caught and the
     * record is treated as a missing file.
     */
    private static void startRingdroidEditor(Context context, CompositeRecord audioRecord) {
        boolean isFile = false;
        try {
            isFile = CommonUtils.checkIfFileExists(context, Uri.parse(audioRecord.getFilePath()));
        }catch(NullPointerException ignored){

        }
        if(isFile){
            try {
                Intent intent = new Intent(context, RingdroidEditActivity.class);
                intent.setData(Uri.parse(audioRecord.getFilePath()));
                // The editor receives the file URI as the intent data, the record name under
                // "filename", and was_get_content_intent set to true.
                intent.putExtra("was_get_content_intent", true);
                intent.putExtra("filename", audioRecord.getName());
                context.startActivity(intent);
            } catch (Exception e) {
                // A failure to start the editor, such as no matching activity, is only logged.
                Log.e("Ringdroid", "Couldn't start editor " + e.getMessage());
            }
        }
        else {
            Toast.makeText(context, R.string.file_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs playerFragment, which is set in onViewCreated. A null path counts as a missing file.
     */
    @Override
    public void startPlaying(CompositeRecord audioRecord){
        boolean isFile = false;
        try {
            isFile = CommonUtils.checkIfFileExists(getContext(), Uri.parse(audioRecord.getFilePath()));
        }catch(NullPointerException ignored){

        }
        if(isFile){
            // The data source must be set before startPlaying so that the player opens this
            // record.
            playerFragment.setDataSource(audioRecord);
            playerFragment.startPlaying();
        }
        else {
            Toast.makeText(getContext(), R.string.file_not_found, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Stops the shared player whichever record is passed, and needs playerFragment to be non-null.
     */
    @Override
    public void stopPlaying(CompositeRecord audioRecord){
        playerFragment.stopPlaying();
    }

    /**
     * The layout must contain a fragment with id player_fragment, or the cast result is null and
     * addCallback throws. Registering the callback routes the player's start, pause and stop
     * events back to the adapter.
     */
    @Override
    public void onViewCreated(View v, Bundle sis){
        super.onViewCreated(v, sis);
        Log.e(TAG,"onViewCreated");
        playerFragment = (PlayerFragment) (getChildFragmentManager().findFragmentById(R.id.player_fragment));
        playerFragment.addCallback(this);
    }

}
