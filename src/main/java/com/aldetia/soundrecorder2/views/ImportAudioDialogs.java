/*
 * The constructor builds and shows the confirm dialog at once, listing the picked file names. The
 * import button runs importFiles inside its click handler, and only after that returns does it
 * call the optional listener. importFiles shares one FileRepository across all items and calls
 * importFile for each one. importFile opens the source Uri, creates and opens a destination
 * document, copies the bytes, closes both descriptors and then either inserts a Record or removes
 * the partial destination. A toast reports how many of the items were imported.
 */
package com.aldetia.soundrecorder2.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.aldetia.soundrecorder2.DialogClickListener;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.databinding.DialogImportAudioBinding;
import com.aldetia.soundrecorder2.model.RecordsItem;
import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;
import com.aldetia.soundrecorder2.room.records.Record;
import com.aldetia.soundrecorder2.utils.CommonUtils;
import com.aldetia.soundrecorder2.utils.PreferencesUtil;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Shows the picked audio files (dialog_import_audio) and, on confirm, copies each one into the
 * storage folder and adds it as a completed recording, so it appears in the Recordings tab. A file
 * whose name is already taken in the storage folder, or that can't be read, is skipped. The
 * listener, when given, hears of the confirm once the files are handled.
 */
public class ImportAudioDialogs {
    private static final String TAG = "ImportAudioDialogs";

    Activity mActivity;
    ArrayList<RecordsItem> mRecordsItems;
    DialogInterface.OnClickListener mListener;
    DialogImportAudioBinding binding;
    MaterialAlertDialogBuilder materialAlertDialogBuilder;
    AlertDialog dialog;

    /**
     * Each item's getPath must hold a Uri string, because importFile parses it to open the source.
     */
    public ImportAudioDialogs(Activity activity, ArrayList<RecordsItem> recordsItems, DialogInterface.OnClickListener listener) {
        mActivity = activity;
        mRecordsItems = recordsItems;
        mListener = listener;

        binding = DialogImportAudioBinding.inflate(activity.getLayoutInflater());
        ArrayList<String> fileNames = new ArrayList<>();
        for (RecordsItem item : recordsItems) {
            fileNames.add(item.getFileName());
        }
        binding.filesListView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, fileNames));
        // The message is filled with the number of picked files and the destination folder path.
        binding.importFilesTxtview.setText(activity.getString(R.string.import_audio_message, recordsItems.size(), getStorageFolder()));

        materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity);
        materialAlertDialogBuilder.setTitle(R.string.import_audio_title);
        materialAlertDialogBuilder.setView(binding.getRoot());
        // mListener is called after every file has been copied and importFiles has returned.
        materialAlertDialogBuilder.setPositiveButton(R.string.import_audio_import, (dialogInterface, which) -> {
            importFiles();
            if (mListener != null) {
                mListener.onClick(dialogInterface, which);
            }
        });
        materialAlertDialogBuilder.setNegativeButton(R.string.import_audio_cancel, new DialogClickListener(13));
        dialog = materialAlertDialogBuilder.show();
    }

    public static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * The folder new recordings go to: the app folder, or the chosen storage folder.
     */
    private String getStorageFolder() {
        PreferencesUtil preferencesUtil = PreferencesUtil.getInstance(mActivity);
        // When app-folder storage is on, the app-specific external files directory is used;
        // otherwise the saved storage path is used.
        if (preferencesUtil.isAppFolderStorageEnabled()) {
            return mActivity.getExternalFilesDir(null).getPath();
        }
        return preferencesUtil.getStoageDirPath();
    }

    /**
     * Copies every file and adds its record. Reports how many of the files were imported.
     */
    void importFiles() {
        FileRepository fileRepository = new FileRepository(mActivity.getApplicationContext(), VoiceRecordsDatabase.Companion.getInstance(mActivity));
        int imported = 0;
        for (RecordsItem item : mRecordsItems) {
            if (importFile(fileRepository, item)) {
                imported++;
            }
        }
        // The string receives the imported count and the total, for example 2 and 3 when one name
        // was taken.
        Toast.makeText(mActivity, mActivity.getString(R.string.import_audio_done, imported, mRecordsItems.size()), Toast.LENGTH_LONG).show();
    }

    private boolean importFile(FileRepository fileRepository, RecordsItem item) {
        String filename = item.getFileName();
        // A null name is also skipped and logs the same message.
        if (filename == null || CommonUtils.checkIfFileExistsFromFilename(mActivity, filename)) {
            Log.e(TAG, "skipped, name taken " + filename);
            return false;
        }
        // The source is opened before the destination is created, so an unreadable source leaves
        // no file behind.
        ParcelFileDescriptor source = CommonUtils.getParcelFileDescriptorFromUri(mActivity, Uri.parse(item.getPath()), "r");
        if (source == null) {
            Log.e(TAG, "can't read " + item.getPath());
            return false;
        }
        Uri destinationUri = CommonUtils.createDocumentFile(mActivity, filename);
        ParcelFileDescriptor destination = CommonUtils.getParcelFileDescriptorFromUri(mActivity, destinationUri, "w");
        boolean copied = false;
        // If the destination can't be opened, copied stays false and the created file is removed
        // below.
        if (destination != null) {
            // try-with-resources closes the streams; the descriptors themselves are closed
            // separately after the block.
            try (InputStream in = new FileInputStream(source.getFileDescriptor());
                 OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                byte[] buf = new byte[8192];
                int len;
                // read returns -1 at the end of the stream, and a partial read writes only its len
                // bytes.
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
                copied = true;
            } catch (IOException e) {
                Log.e(TAG, "copy failed " + filename, e);
            }
        }
        // Both descriptors are closed on every path that reaches here, whether or not the copy
        // succeeded; closeQuietly accepts the null destination.
        closeQuietly(source);
        closeQuietly(destination);
        if (!copied) {
            // The empty file made for the copy goes again.
            removeFile(destinationUri);
            return false;
        }
        // The record stores the destination Uri string as its path, keeps the item's duration and
        // uses the current time as its timestamp.
        fileRepository.insertRecord(new Record(0, filename, destinationUri.toString(), item.getDuration(), System.currentTimeMillis(), false, 0, true, false, " "));
        return true;
    }

    private void removeFile(Uri uri) {
        try {
            // Document Uris are deleted through DocumentsContract, and any other Uri is treated as
            // a plain file path.
            if (DocumentsContract.isDocumentUri(mActivity, uri)) {
                DocumentsContract.deleteDocument(mActivity.getContentResolver(), uri);
            } else {
                new File(uri.getPath()).delete();
            }
        } catch (Exception e) {
            Log.e(TAG, "can't remove " + uri, e);
        }
    }

    private static void closeQuietly(ParcelFileDescriptor parcelFileDescriptor) {
        if (parcelFileDescriptor == null) {
            return;
        }
        try {
            parcelFileDescriptor.close();
        } catch (IOException e) {
            Log.e(TAG, "close failed", e);
        }
    }
}
