/*
 * Builds a one-page screen: onCreate creates the repository, the adapter over missingRecords and
 * the pager, then observes the repository's records. Each emission replaces the list contents with
 * the missing ones, refreshes the adapter and rebuilds the menu, so remove-all is enabled only
 * when something is listed. The dialogs hand one record, or the ids of all listed records, to the
 * repository and leave the list to be updated by the next emission.
 */
package com.aldetia.soundrecorder2.activities.missingfiles;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.databinding.ActivityMissingFilesBinding;
import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the recordings whose file no longer exists (from the database through FileRepository) and
 * lets them be removed from the database: one by a click on its row, or all through the toolbar.
 * FileRepository.deleteFile and deleteMultipleFiles drop the row of a record whose file is gone.
 * Not a Hilt entry point: the repository is built on the shared database instance.
 */
public class MissingFilesActivity extends AppCompatActivity {

    /**
     * Id of the only menu item added in onCreateOptionsMenu; onOptionsItemSelected matches it.
     */
    static final int MENU_REMOVE_ALL = 1;

    ActivityMissingFilesBinding binding;
    FileRepository fileRepository;
    /**
     * The adapter's backing list; it is cleared and refilled in place and never replaced, because
     * the adapter keeps this same list object.
     */
    final ArrayList<CompositeRecord> missingRecords = new ArrayList<>();
    ArrayAdapter<CompositeRecord> missingRecordsAdapter;

    /**
     * The records of the list whose file can't be found or read. A path that can't be checked
     * counts as missing. The drawer's count uses the same rule.
     */
    public static List<CompositeRecord> filterMissingRecords(Context context, FileRepository fileRepository, List<CompositeRecord> records) {
        ArrayList<CompositeRecord> missing = new ArrayList<>();
        // A null list gives an empty result rather than an exception.
        if (records == null) {
            return missing;
        }
        for (CompositeRecord record : records) {
            // Null entries are skipped, so they are neither checked nor listed.
            if (record == null) {
                continue;
            }
            boolean exists;
            try {
                // Any RuntimeException from parsing the path or from the check is caught below,
                // and the record is then listed as missing.
                exists = fileRepository.checkIfFileExists(context, Uri.parse(record.getFilePath()));
            } catch (RuntimeException e) {
                exists = false;
            }
            // For input [A with a present file, null, B with a gone file] the result is [B].
            if (!exists) {
                missing.add(record);
            }
        }
        return missing;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository receives the application context, not the activity, and the database
        // instance that getInstance returns.
        fileRepository = new FileRepository(getApplicationContext(), VoiceRecordsDatabase.Companion.getInstance(this));

        binding = ActivityMissingFilesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getSupportActionBar() below returns the toolbar's action bar only after this call.
        setSupportActionBar(binding.toolbarSignin);
        getSupportActionBar().setTitle(R.string.missing_files_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Rows use the platform's two-line layout; the base adapter fills text1 from toString(),
        // and getView then overwrites it.
        missingRecordsAdapter = new ArrayAdapter<CompositeRecord>(this, android.R.layout.simple_list_item_2, android.R.id.text1, missingRecords) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                // getItem reads from missingRecords; the name goes in text1 and the path, with
                // percent escapes decoded ("%20" shows as a space), in text2.
                CompositeRecord record = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(record.getName());
                ((TextView) row.findViewById(android.R.id.text2)).setText(Uri.decode(record.getFilePath()));
                return row;
            }
        };
        // The list view is built and connected to the adapter when the pager creates its page.
        binding.viewPager.setAdapter(new MissingFilesPagerAdapter());

        // Room posts the records again after every change, so a removed record leaves the list.
        fileRepository.getMissingRecordsLiveData().observe(this, records -> {
            missingRecords.clear();
            // Every record is checked against storage again on each emission, on the main thread
            // where LiveData delivers.
            missingRecords.addAll(filterMissingRecords(this, fileRepository, (List<CompositeRecord>) records));
            missingRecordsAdapter.notifyDataSetChanged();
            // Makes onCreateOptionsMenu run again, so the enabled state of remove-all follows the
            // new list.
            invalidateOptionsMenu();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem removeAll = menu.add(Menu.NONE, MENU_REMOVE_ALL, Menu.NONE, R.string.missing_files_remove_all);
        removeAll.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // With nothing missing, the item is shown but cannot be tapped.
        removeAll.setEnabled(!missingRecords.isEmpty());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate arrives as android.R.id.home and only closes the
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == MENU_REMOVE_ALL) {
            showRemoveAllDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void showRemoveDialog(CompositeRecord record) {
        // Deleting the record updates the list only through the next database emission.
        new MaterialAlertDialogBuilder(this)
                .setTitle(record.getName())
                .setMessage(R.string.missing_files_remove_message)
                .setPositiveButton(R.string.missing_files_remove, (dialog, which) -> fileRepository.deleteFile(this, record))
                .setNegativeButton(R.string.missing_files_cancel, (dialog, which) -> dialog.cancel())
                .show();
    }

    void showRemoveAllDialog() {
        // Ids are taken from the list as shown when the dialog opens, so records that appear later
        // are not included; the message count is ids.size(), e.g. 3 for three rows.
        ArrayList<String> ids = new ArrayList<>();
        for (CompositeRecord record : missingRecords) {
            ids.add(String.valueOf(record.getId()));
        }
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.missing_files_remove_all)
                .setMessage(getString(R.string.missing_files_remove_all_message, ids.size()))
                .setPositiveButton(R.string.missing_files_remove, (dialog, which) -> fileRepository.deleteMultipleFiles(this, ids))
                .setNegativeButton(R.string.missing_files_cancel, (dialog, which) -> dialog.cancel())
                .show();
    }

    /**
     * The layout's pager holds one page: the list of missing records, with a note when it is
     * empty.
     */
    class MissingFilesPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(container.getContext());
            ListView listView = new ListView(container.getContext());
            TextView emptyView = new TextView(container.getContext());
            emptyView.setText(R.string.missing_files_none);
            emptyView.setGravity(Gravity.CENTER);
            page.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The centred note is shown in place of the list while the adapter has no rows.
            listView.setEmptyView(emptyView);
            listView.setAdapter(missingRecordsAdapter);
            // The row index matches missingRecords because the adapter is backed by that same
            // list.
            listView.setOnItemClickListener((parent, view, index, id) -> showRemoveDialog(missingRecords.get(index)));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
