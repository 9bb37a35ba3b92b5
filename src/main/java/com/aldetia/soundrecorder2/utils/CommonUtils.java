/*
 * Static helpers for a voice recorder: opening paths and URIs as file descriptors, checking
 * whether files exist or can be written, creating output files, reading audio metadata, measuring
 * free space, formatting sizes, filtering file names and hashing streams. Whether files live in
 * the app's external files folder or in a user-picked Storage Access Framework tree depends on
 * PreferencesUtil.isAppFolderStorageEnabled(). When the tree cannot be used,
 * checkIfFileExistsFromFilename and createDocumentFile set that preference to the app folder, show
 * a toast and call themselves again, and the new setting stays in place for later calls.
 * getSamplingRate and getBitrate keep their extractor, retriever and format in static fields that
 * every call overwrites.
 */
package com.aldetia.soundrecorder2.utils;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.system.ErrnoException;
import android.system.Os;
import android.system.StructStatVfs;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.VoiceRecorderApplication;
import com.aldetia.soundrecorder2.model.RecordsItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class CommonUtils {
    /**
     * The fully qualified class name, used as the log tag.
     */
    private static final String TAG = CommonUtils.class.getName();
    /**
     * After Java escape processing, each character of this string, including the backslash and the
     * double quote, makes getInputFilter reject the inserted text.
     */
    public static String blockCharacterSet = "|\\\\?*<\\\":>+[]/'`";


    /**
     * Runs the runnable through VoiceRecorderApplication.applicationHandler: a delay of 0 uses
     * post, any other value uses postDelayed with the delay in milliseconds.
     */
    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            VoiceRecorderApplication.applicationHandler.post(runnable);
        } else {
            VoiceRecorderApplication.applicationHandler.postDelayed(runnable, delay);
        }
    }

    /**
     * Resolves a theme attribute to a color through the context's theme, giving 0 when the
     * attribute has no color value.
     */
    public static int getColorFromAttr(Context context, int attr) {
        int[] attrs = {attr};
        //Obtain styled attr from theme.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs);
        // You are getting attr from the first position cause we only send an array with single element
        int color = typedArray.getColor(0, 0);
        // The TypedArray must be recycled once read; color is already copied into a local, so
        // returning it afterwards is fine.
        typedArray.recycle();
        return color;
    }

    /**
     * Before opening, the URI is sent to Crashlytics as a custom key and a log line. Returns null
     * when the resolver throws FileNotFoundException, so every caller has to check for null.
     */
    public static ParcelFileDescriptor getParcelFileDescriptorFromUri(Context context, Uri uri, String mode) {
        Log.d(TAG, "getParcelFileDescriptorFromUri Uri " + uri.toString());
        FirebaseCrashlytics.getInstance().setCustomKey("getParcelFileDescriptorFromUri", uri.toString());
        FirebaseCrashlytics.getInstance().log("getParcelFileDescriptorFromUri " + uri.toString());
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, mode);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return parcelFileDescriptor;
    }

    public static ParcelFileDescriptor getParcelFileDescriptorFromPath(Context context, String path, String mode) {
        Log.d(TAG, "getParcelFileDescriptorFromPath Uri path " + path);
        FirebaseCrashlytics.getInstance().setCustomKey("getParcelFileDescriptorFromPath", path);
        FirebaseCrashlytics.getInstance().log("getParcelFileDescriptorFromPath " + path);
        Uri uri;
        if (path.startsWith("file:") || path.startsWith("content:")) {
            uri = Uri.parse(path);
        } else {
            File file = new File(path);
            uri = Uri.fromFile(file);
        }

        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, mode);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return parcelFileDescriptor;
    }

    /**
     * Behaves like getParcelFileDescriptorFromUri and writes to the same Crashlytics key, so the
     * most recent call of either method sets its value.
     */
    public static ParcelFileDescriptor getParcelFileDescriptorFromUri1(Context context, Uri uri, String mode) {
        Log.d(TAG, "getParcelFileDescriptorFromUri Uri " + uri.toString());
        FirebaseCrashlytics.getInstance().setCustomKey("getParcelFileDescriptorFromUri", uri.toString());
        FirebaseCrashlytics.getInstance().log("getParcelFileDescriptorFromUri " + uri.toString());
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, mode);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return parcelFileDescriptor;
    }

    /**
     * Only "content:" strings pass through unchanged. "file:" strings and bare paths are
     * URL-decoded and handed to FileProvider.getUriForFile.
     */
    public static Uri getUri(Context context, String path) {
        Uri fileUri;
        if (path.startsWith("content:")) {
            fileUri = Uri.parse(path);
        } else if (path.startsWith("file:")) {
            // skip the "file://" prefix
            File file = new File(Uri.decode(path.substring(7)));
            fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            File file = new File(Uri.decode(path));
            fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return fileUri;
    }

    /**
     * A document URI is measured through DocumentFile.length(); any other URI's path is read as a
     * filesystem path, and File.length() gives 0 for a file that does not exist.
     */
    public static long getFileSize(Context context, Uri uri) {
        long length;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            DocumentFile documentFile = DocumentFile.fromSingleUri(context, uri);
            length = documentFile.length();
        } else {
            File file = new File(uri.getPath());
            length = file.length();
        }
        Log.e(TAG, "getFileSize size = " + length);
        return length;
    }

    /**
     * MediaMetadataRetriever reads the container MIME type. extractMetadata gives null when the
     * file has none, and a failed release is rethrown unchecked.
     */
    public static String getMimeType(Context context, Uri uri) {
        Log.e(TAG, uri.toString());
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(context, uri);
        String mimeType = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        try {
            mmr.release();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return mimeType;
    }

    /**
     * Returns free bytes, or -99 when context is null. In app-folder mode it reports the internal
     * files directory's free space. Otherwise it opens the stored tree URI, or the internal files
     * directory for the Downloads tree, and calls fstatvfs on that descriptor. Any failure in that
     * branch, including a descriptor that stayed null, falls back to the internal files
     * directory's free space.
     */
    public static long getAvailableSpace(Context context) {
        String path;
        long availableForAllocation = -99;
        if (context != null) {
            ParcelFileDescriptor parcelFileDescriptor = null;
            path = context.getFilesDir().getAbsolutePath();
            try {

                if (PreferencesUtil.getInstance(context).isAppFolderStorageEnabled()) {
                    availableForAllocation = context.getFilesDir().getFreeSpace();
                } else {
                    FirebaseCrashlytics.getInstance().log("getAvailableSpace uri " + PreferencesUtil.getInstance(context).getStoageDirUri());
                    Log.e(TAG, "getAvailableSpace uri " + PreferencesUtil.getInstance(context).getStoageDirUri());
                    DocumentFile file = DocumentFile.fromTreeUri(context, Uri.parse(PreferencesUtil.getInstance(context).getStoageDirUri()));

                    // The Downloads tree is measured through the app's internal files directory
                    // rather than through the tree's own descriptor.
                    if (file.getUri().getPath().equalsIgnoreCase("/tree/downloads/document/downloads")) {
                        File pathFile = new File(path);
                        Uri uri = Uri.fromFile(pathFile);
                        parcelFileDescriptor = CommonUtils.getParcelFileDescriptorFromUri(context, uri, "r");
                    } else {
                        // When the tree cannot be read, parcelFileDescriptor stays null and the
                        // fstatvfs call below throws, which lands in the generic catch and its
                        // fallback.
                        if (file.canRead()) {
                            parcelFileDescriptor = CommonUtils.getParcelFileDescriptorFromUri(context, file.getUri(), "r");
                        }
                    }
                    StructStatVfs stats = Os.fstatvfs(parcelFileDescriptor.getFileDescriptor());
                    Log.i(TAG, "block_size=" + stats.f_bsize + ", num_of_blocks=" + stats.f_bavail);
                    Log.i(TAG, "free space in Megabytes:" + (stats.f_bavail * stats.f_bsize) / 1000 / 1000);
                    // f_bavail is the count of blocks free to unprivileged callers, so the product
                    // is in bytes: 250000 blocks of 4096 bytes give 1,024,000,000 bytes, which the
                    // line above logs as 1024 MB.
                    availableForAllocation = stats.f_bavail * stats.f_bsize;
                    parcelFileDescriptor.close();
                }
            } catch (ErrnoException | AssertionError e) {
                Log.e(TAG, Log.getStackTraceString(e));
                FirebaseCrashlytics.getInstance().log("parcelFileDescriptor is null " + e.getMessage());
                availableForAllocation = context.getFilesDir().getFreeSpace();
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
                FirebaseCrashlytics.getInstance().log("getAvailableSpace " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
                availableForAllocation = context.getFilesDir().getFreeSpace();
            }
        }

        return availableForAllocation;
    }

    /**
     * Only logs the free space of the descriptor's filesystem; nothing is returned, and an
     * ErrnoException is logged and swallowed.
     */
    public static void getAvaliableSpaceFromPfd(ParcelFileDescriptor parcelFileDescriptor) {
        try {
            StructStatVfs stats = Os.fstatvfs(parcelFileDescriptor.getFileDescriptor());
            Log.i(TAG, "block_size=" + stats.f_bsize + ", num_of_blocks=" + stats.f_bavail);
            Log.i(TAG, "free space in Megabytes:" + (stats.f_bavail * stats.f_bsize) / 1000 / 1000);
        } catch (ErrnoException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Every iteration queries StorageManager.UUID_DEFAULT whatever the volume, so the logged
     * figure is the default storage's allocatable bytes. It logs 0 when there are no volumes or
     * when every query throws.
     */
    public static void getAvalibaleSpaceWithStorageVolume(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
        long availableSize = 0;
        for (StorageVolume storage : storageVolumes) {
            UUID storageUuid = StorageManager.UUID_DEFAULT;
            try {
                availableSize = storageManager.getAllocatableBytes(storageUuid);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "free space in Megabytes using storage volume" + availableSize / 1000 / 1000);
    }

    /**
     * Reads the format of track 0 only and gives, for example, "44100 Hz". A null descriptor or a
     * failed setDataSource gives "". The extractor and format go into the shared static fields.
     */
    public static String getSamplingRate(ParcelFileDescriptor parcelFileDescriptor) {
        mExtractor = new MediaExtractor();
        if (parcelFileDescriptor != null) {
            try {
                mExtractor.setDataSource(parcelFileDescriptor.getFileDescriptor());
            } catch (IOException e) {
                e.printStackTrace();
                mExtractor.release();
                return "";
            }
            mFormat = mExtractor.getTrackFormat(0);
            mExtractor.release();
        } else
            return "";

        return mFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) + " Hz";
    }

    /**
     * Returns "" for a null descriptor or a file without bitrate metadata. The bits per second are divided by 1000 with integer
     * division, so 128000 gives "128 Kbps" and 127999 gives "127 Kbps".
     */
    public static String getBitrate(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        if (parcelFileDescriptor != null) {
            // The retriever is kept in the shared static mRetriever, so each call replaces the
            // previous one.
            mRetriever = new MediaMetadataRetriever();
            mRetriever.setDataSource(parcelFileDescriptor.getFileDescriptor());
        } else
            return "";
        String bitrate = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        mRetriever.release();
        // A file without bitrate metadata gives "", as a null descriptor does.
        return bitrate == null ? "" : Integer.parseInt(bitrate) / (1000) + " Kbps";
    }

    /**
     * Only the running-services loop decides the result; the sync listing above it just logs. A
     * service matches when its class name contains serviceClassName anywhere, so "RecordService"
     * also matches "RecordServiceHelper".
     */
    public static boolean isServiceRunning(Context context, String serviceClassName) {
        List<SyncInfo> list = ContentResolver.getCurrentSyncs();
        if (list.isEmpty()) {
            Log.e(TAG, "syncinfo empty");
        }

        for (SyncInfo sync : list) {
            Log.e(TAG, sync.authority);
        }


        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            Log.e(TAG, "Service " + service.service.getClassName());
            if (service.service.getClassName().contains(serviceClassName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWorkRunning(String tag, Context context) {
        WorkManager workManager = WorkManager.getInstance(context);
        ListenableFuture<List<WorkInfo>> statuses = workManager.getWorkInfosForUniqueWork(tag);
        try {
            boolean running = false;
            // get() blocks the calling thread until WorkManager answers. An empty list for an
            // unknown unique work name gives false.
            List workStatusList = (List) statuses.get();
            // any running entry makes the result true
            for (Object workStatus : workStatusList) {
                // RUNNING is the only state treated as running.
                running |= ((WorkInfo) workStatus).getState() == WorkInfo.State.RUNNING;
            }
            return running;
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies the input file byte for byte in 1 KB chunks, and FileOutputStream truncates any
     * existing output first. Try-with-resources closes both streams. Errors are logged and
     * swallowed, so the caller cannot tell that a copy failed, and a partly written output file
     * may remain.
     */
    public static void migrateFileToAppScopedLocation(int oLDSTORAGEPATH, String inputPathName, String outputPathName) {
        try (InputStream in = new FileInputStream(inputPathName);
             OutputStream out = new FileOutputStream(outputPathName)) {
            File path = new File(inputPathName);
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();


        } catch (FileNotFoundException fileNotFound) {
            Log.e("tag", fileNotFound.getMessage());
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }

    /**
     * Delegates straight to ContentResolver.openInputStream; the caller owns the returned stream
     * and must close it.
     */
    public static InputStream openInputStream(Context context, Uri inputUri) throws FileNotFoundException {
        return context.getContentResolver().openInputStream(inputUri);
    }

    /**
     * Returning "" drops the inserted text, and null keeps it. Text holding any character of
     * blockCharacterSet is dropped, so a typed "?" and a pasted "a?" are both dropped.
     */
    public static InputFilter getInputFilter() {
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Only the inserted range [start, end) is checked, and a null source is let
                // through unchanged.
                for (int index = start; source != null && index < end; index++)
                    if (blockCharacterSet.indexOf(source.charAt(index)) >= 0) return "";
                return null;
            }
        };
        return filter;
    }

    /**
     * The value is treated as megabytes. Below 1024 it is printed as is, so 1023 gives "1023 Mb".
     * From 1024 it is divided by 1000, so 1536 gives "1.54 Gb". Locale.US keeps the decimal
     * separator a dot.
     */
    public static String formatSize(long totalSpace) {
        if (totalSpace < 1024) {
            return totalSpace + " Mb";
        }
        return String.format(Locale.US, "%.2f", (float) totalSpace / 1000) + " Gb";
    }

    /**
     * Uses the same 1024 threshold but divides by 1024 and prints uppercase units, so 1536 gives
     * "1.50 GB".
     */
    public static String formatSize1(long totalSpace) {
        if (totalSpace < 1024) {
            return totalSpace + " MB";
        }
        return String.format(Locale.US, "%.2f", (float) totalSpace / 1024) + " GB";
    }

    /**
     * Shared by getSamplingRate and getBitrate; each holds only the latest call's object.
     */
    private static MediaExtractor mExtractor;
    private static MediaMetadataRetriever mRetriever;
    private static MediaFormat mFormat;

    /**
     * Returns true only when the file both exists and can be read. For a document URI, existence
     * means that querying its document ID returns at least one row; any query failure, including a
     * null cursor, counts as missing. Any other URI is checked as a filesystem path.
     */
    public static boolean checkIfFileExists(Context context, Uri uri) {
        Log.d(TAG, "checkIfFileExists Uri " + uri.toString());
        FirebaseCrashlytics.getInstance().setCustomKey("checkIfFileExists", uri.toString());
        FirebaseCrashlytics.getInstance().log("checkIfFileExists " + uri.toString());
        boolean exists = false;
        boolean read = false;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            DocumentFile documentFile = DocumentFile.fromSingleUri(context, uri);
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(documentFile.getUri(),
                        new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
                exists = cursor.getCount() > 0;
            } catch (Exception e) {
                Log.w("DocumentFile", "Failed query: " + e);
                exists = false;
            } finally {
                if (cursor != null) cursor.close();
            }
            read = DocumentFile.fromSingleUri(context, uri).canRead();
        } else {
            try {
                File file = new File(uri.getPath());
                exists = file.exists();
                read = file.canRead();
            } catch (Exception e) {
                // A failure to build the File, for example for a URI with no path, is rethrown as
                // a bare NullPointerException without the original cause.
                throw new NullPointerException();
            }
        }
        return exists && read;
    }

    /**
     * In app-folder mode it checks externalFilesDir/filename. In tree mode it scans the tree's
     * direct children and compares names without regard to case, so "Rec.M4A" matches "rec.m4a".
     * An unwritable or unparseable tree switches to app-folder mode, and the recursive call then
     * ends in the app-folder branch.
     */
    public static boolean checkIfFileExistsFromFilename(Context context, String filename) {
        Log.d(TAG, "createDocumentFile filename " + filename);
        if (PreferencesUtil.getInstance(context).isAppFolderStorageEnabled()) {
            File localFile = new File((context.getExternalFilesDir(null).getAbsolutePath()) + File.separator + filename);
            if (localFile.exists() && localFile.canRead()) {
                return true;
            }
        } else {
            try {
                Uri folderUri = Uri.parse(PreferencesUtil.getInstance(context).getStoageDirUri());
                DocumentFile externalDocumentFile = DocumentFile.fromTreeUri(context, folderUri);
                // Writable means write URI permission, a non-empty MIME type plus delete support,
                // or a directory that supports create, or write support.
                boolean canWrite = externalDocumentFile.canWrite();
                if (!canWrite) {
                    throw new UnsupportedOperationException();
                } else {
                    DocumentFile[] files = DocumentFile.fromTreeUri(context, folderUri).listFiles();
                    if (files.length > 0) {
                        for (DocumentFile file : files) {
                            if (file.getName().equalsIgnoreCase(filename)) {
                                return true;
                            }
                        }
                    }

                }
            } catch (UnsupportedOperationException | NullPointerException | IllegalArgumentException e) {
                // Storing true before recursing is what ends the recursion, because the next call
                // takes the app-folder branch.
                PreferencesUtil.getInstance(context).setAppFolderEnabled(true);
                Toast.makeText(context, context.getString(R.string.save_permission_revoke), Toast.LENGTH_LONG).show();
                return CommonUtils.checkIfFileExistsFromFilename(context, filename);
            }
        }
        return false;
    }

    public static Uri createDocumentFile(Context context, String filename) {
        Log.d(TAG, "createDocumentFile filename " + filename);
        Uri documentUri = null;
        if (PreferencesUtil.getInstance(context).isAppFolderStorageEnabled()) {
            File localFile = new File((context.getExternalFilesDir(null).getAbsolutePath()) + File.separator + filename);
            // If the file exists but cannot be written, createNewFile does nothing, yet its URI is
            // still returned below.
            if (!localFile.exists() || !localFile.canWrite()) {
                try {
                    localFile.createNewFile();
                } catch (IOException exc) {
                    exc.printStackTrace();
                }
            } else {
                Log.d("Filename extension", filename.substring(filename.lastIndexOf(".")));
                Log.d("Filename extension", filename.substring(0, filename.lastIndexOf(".")));
                localFile = new File((context.getExternalFilesDir(null).getAbsolutePath()) + File.separator + filename);
            }
            documentUri = Uri.fromFile(localFile);

        } else {
            try {
                Uri folderUri = Uri.parse(PreferencesUtil.getInstance(context).getStoageDirUri());
                DocumentFile externalDocumentFile = DocumentFile.fromTreeUri(context, folderUri);
                boolean canWrite = externalDocumentFile.canWrite();
                if (!canWrite) {
                    throw new UnsupportedOperationException();
                } else {
                    DocumentFile pickedDir = DocumentFile.fromTreeUri(context, folderUri);
                    Uri fileUri = null;
                    try {
                        // Any exception from the provider is swallowed, leaving fileUri null; the
                        // null then leads to the fallback path.
                        fileUri = DocumentsContract.createDocument(context.getContentResolver(), pickedDir.getUri(),
                                "audio/m4a", filename);
                    } catch (Exception e) {
                    }
                    DocumentFile createdFile = fileUri != null ? DocumentFile.fromSingleUri(context, fileUri) : null;
                    // a document that could not be created throws here and falls back to the app folder
                    return createdFile.getUri();
                }
            } catch (UnsupportedOperationException | NullPointerException | IllegalArgumentException e) {
                // Like in checkIfFileExistsFromFilename, setting the preference before recursing
                // makes the retry take the app-folder branch.
                PreferencesUtil.getInstance(context).setAppFolderEnabled(true);
                Toast.makeText(context, context.getString(R.string.save_permission_revoke), Toast.LENGTH_LONG).show();
                return CommonUtils.createDocumentFile(context, filename);
            }
        }
        return documentUri;
    }

    /**
     * A tree URI that names a directory is judged by DocumentFile.canWrite(); anything else is
     * judged by File.canWrite() on uri.getPath().
     */
    public static boolean checkIfUserCanWriteToLocation(Context context, Uri uri) {
        boolean isDirectory = false;
        Log.d(TAG, "checkIfUserCanWriteToLocation Uri " + uri.toString());
        Log.d(TAG, "checkIfUserCanWriteToLocation path " + uri.getPath());
        FirebaseCrashlytics.getInstance().setCustomKey("checkIfUserCanWriteToLocation", uri.toString());
        FirebaseCrashlytics.getInstance().log("checkIfUserCanWriteToLocation " + uri.toString());
        try {
            // fromTreeUri throws for a URI that is not a tree URI, which leaves isDirectory false
            // so the File branch decides.
            DocumentFile file = DocumentFile.fromTreeUri(context, uri);
            // A directory is a document whose MIME type is DocumentsContract.Document.MIME_TYPE_DIR.
            isDirectory = file.isDirectory();
        } catch (IllegalArgumentException | NullPointerException e) {
        }

        if (isDirectory) {
            try {
                boolean result = false;
                DocumentFile documentFile = DocumentFile.fromTreeUri(context, uri);
                // Ask the document provider what we're allowed to do with this directory. This is
                // the canWrite rule used in createDocumentFile: without write URI permission the
                // result stays false.
                result = documentFile.canWrite();

                return result;
            } catch (IllegalArgumentException | NullPointerException e) {
                return false;
            }
        } else {
            // when the uri is not a directory, check write permission on the file at uri.getPath()

            File file = new File(uri.getPath());
            Log.d(TAG, "file can wirte " + file.canWrite());
            return file.canWrite();
        }
    }

    /**
     * Logs the URI to Crashlytics, then delegates to DocumentsContract.isDocumentUri.
     */
    public static boolean isDocumentUri(Context context, Uri uri) {
        FirebaseCrashlytics.getInstance().log("isDocumentUri " + uri.toString());
        FirebaseCrashlytics.getInstance().setCustomKey("isDocumentUri", uri.toString());
        return DocumentsContract.isDocumentUri(context, uri);
    }

    public static String getFileNameFromUri(Context context, Uri uri) {
        Log.d(TAG, "getFileNameFromUri Uri " + uri.toString());
        FirebaseCrashlytics.getInstance().setCustomKey("getFileNameFromUri", uri.toString());
        FirebaseCrashlytics.getInstance().log("getFileNameFromUri " + uri.toString());
        String filename;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            filename = DocumentFile.fromSingleUri(context, uri).getName();
        } else {
            try {
                File file = new File(uri.getPath());
                filename = file.getName();
            } catch (Exception e) {
                throw new NullPointerException();
            }
        }
        return filename;
    }

    /**
     * Builds a RecordsItem from a document URI: the duration in milliseconds from metadata, the
     * display name, the URI string as its path, and the current time as its creation timestamp.
     * Any RuntimeException, such as a null descriptor or missing duration metadata making
     * parseLong fail, gives null. The descriptor is closed in finally, and an IOException from
     * closing or releasing is passed to the caller.
     */
    public static RecordsItem buildRecordsItemFromDocumentUri(Context context, Uri documentFileUri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = CommonUtils.getParcelFileDescriptorFromUri(context, documentFileUri, "r");
        RecordsItem recordsItem = new RecordsItem();
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(parcelFileDescriptor.getFileDescriptor());
            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long duration = Long.parseLong(durationStr);
            mmr.release();
            DocumentFile documentFile = DocumentFile.fromSingleUri(context, documentFileUri);
            recordsItem.setFileName(documentFile.getName());
            recordsItem.setPath(documentFileUri.toString());

            recordsItem.setDuration(duration);

            // The timestamp is the moment the item is built, not a time read from the file.
            recordsItem.setCreatedTimeStamp(System.currentTimeMillis());
            return recordsItem;
        } catch (RuntimeException e) {
            mmr.release();
            return null;
        } finally {
            if (parcelFileDescriptor != null) parcelFileDescriptor.close();
        }
    }

    /**
     * Hashes the whole stream with MD5 and closes it when done. Each byte becomes two lowercase
     * hex digits: 0x0a gives 10 + 256 = 266, which is "10a", and dropping the first character
     * gives "0a". A full result has 32 characters; a failure before the digest is taken gives "".
     */
    public static String getMd5OfFile(InputStream in) {
        StringBuilder returnVal = new StringBuilder();
        try {
            InputStream input = in;
            byte[] buffer = new byte[1024];
            int len;
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            while ((len = input.read(buffer)) != -1) {
                if (len > 0) {
                    md5Digest.update(buffer, 0, len);
                }
            }
            in.close();
            byte[] md5Bytes = md5Digest.digest();
            for (byte b : md5Bytes) {
                returnVal.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return returnVal.toString();
    }

}
