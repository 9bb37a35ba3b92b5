/*
 * Wraps Google Sign-In and the Drive API client. getGoogleSignInClient asks for the email and
 * drive.file scopes. After sign-in, handleSignInResult resolves the account asynchronously, and
 * getLastSignedInAccount reads it back later. getDriveService turns an account into a Drive
 * client, and each file method takes that client and runs its request synchronously on the calling
 * thread, throwing IOException on failure, so these methods must be kept off the main thread.
 */
package com.aldetia.soundrecorder2.activities.drive.driveloginfragment.data;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.aldetia.soundrecorder2.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class GoogleDriveDataSource {

    private final String TAG = this.getClass().getCanonicalName();

    /**
     * The setting (a system property) that points the Drive client at another server, such as the
     * Drive stand-in on this machine; unset, the client talks to Google's Drive.
     */
    public static final String DRIVE_ROOT_URL_SETTING = "soundrecorder2.drive.root_url";

    private final Executor mExecutor = Executors.newSingleThreadExecutor();

    public GoogleDriveDataSource() {
    }


    /**
     * Called from the sign-in task's success listener, on the main thread.
     */
    private void logSignInSuccess(AtomicBoolean flag, GoogleSignInAccount acct) {
        Log.d(TAG, "Signed in as " + acct.getEmail());
        flag.set(true);
    }

    private void logSignInFailure(AtomicBoolean flag, Exception exception) {
        Log.e(TAG, "Unable to sign in.", exception);
        flag.set(false);

    }


    /**
     * drive.file limits access to files this app creates or the user opens with it; the empty
     * array fills the varargs parameter of requestScopes.
     */
    public GoogleSignInClient getGoogleSignInClient(Context context){
        // Default sign-in options extended with the email scope and Drive file access
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(defaultOptions);
        builder.requestEmail();
        Scope driveFileScope = new Scope(DriveScopes.DRIVE_FILE);
        Scope[] extraScopes = new Scope[0];
        builder.requestScopes(driveFileScope, extraScopes);
        return GoogleSignIn.getClient(context, builder.build());

    }

    /**
     * Returns at once. The task resolves later, and its main-thread listeners only log the email
     * or the exception.
     */
    public void handleSignInResult(Intent data, Context context) {

        AtomicBoolean flag = new AtomicBoolean(false);

        Task<GoogleSignInAccount> task =
                GoogleSignIn.getSignedInAccountFromIntent(data);

        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, account -> logSignInSuccess(flag, account));
        task.addOnFailureListener(executor, exception -> logSignInFailure(flag, exception));
    }

    public GoogleSignInAccount getLastSignedInAccount(Context context){
        return GoogleSignIn.getLastSignedInAccount(context);
    }


    /**
     * The credential asks only for drive.file, matching the sign-in options, and supplies tokens
     * for the selected account to each request.
     */
    public Drive getDriveService(Context context,GoogleSignInAccount googleSignInAccount){
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                context, Collections.singleton(DriveScopes.DRIVE_FILE));
        // The credential gets the account's email, or no account when the email is null; the
        // Account carries that name with type "com.google".
        credential.setSelectedAccount(googleSignInAccount.getEmail() == null ? null
                : new Account(googleSignInAccount.getEmail(), "com.google")
                );
        // The root URL is read from DRIVE_ROOT_URL_SETTING on every call and falls back to the
        // public Drive endpoint, so a property set later affects only clients built after that.
        return new Drive.Builder(
                new NetHttpTransport(), new GsonFactory(), credential)
                .setApplicationName(context.getString(R.string.drive_app_name))
                .setRootUrl(System.getProperty(DRIVE_ROOT_URL_SETTING, Drive.DEFAULT_ROOT_URL))
                .build();
    }

    public FileList getFileListByFolderId(Drive driveService,String folderId) throws IOException {
        // A null id falls back to the root folder alias and is logged as an error.
        if (folderId==null) {
            folderId= "root";// root folder
            Log.e(TAG, " parent folder id is null");
        }
        // List the contents of a folder.
        ArrayList<File> list = new ArrayList<File>() ;

        // Lists only non-trashed direct children, with four fields per file. nextPageToken must be
        // in the fields mask, or it would come back null and paging below would stop after the
        // first page.
        com.google.api.services.drive.Drive.Files.List driveRequest= driveService.files().list()
                .setQ("'" + folderId + "' in parents and trashed = false")
                .setFields("files(id,name,mimeType,md5Checksum),nextPageToken");

        FileList fileList = driveRequest
                .execute();
        // Later pages are fetched even when the first page is empty; empty pages are skipped but
        // paging continues. Pages of 3, 0 and 2 files give 5.
        if (fileList.getFiles() != null) {
            list.addAll(fileList.getFiles());

            while (fileList.getNextPageToken() != null) {
                // Reusing the same request object with the next token keeps the query and the
                // fields mask for every page.
                driveRequest.setPageToken(fileList.getNextPageToken());
                fileList = driveRequest.execute();
                if (!fileList.getFiles().isEmpty()) {
                    list.addAll(fileList.getFiles());
                }
            }
        }
        // The result is the last page fetched, with its files replaced by all collected ones; its
        // nextPageToken is null.
        fileList.setFiles(list);
        return fileList;
    }

    // Escapes backslashes and single quotes for use inside a quoted Drive query value
    private static String escapeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslash added before each quote is not
        // doubled again; O'Brien becomes O\'Brien and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Matches non-trashed folders with exactly this name in My Drive. Folder names need not be
     * unique, so the list can hold several folders or none.
     */
    public FileList queryFolder(Drive driveService,String folderName) throws IOException {
        return driveService.files().list()
                .setQ("mimeType = 'application/vnd.google-apps.folder' and trashed = false" +
                        " and name = '"+escapeQueryValue(folderName)+"'")
                .setSpaces("drive")
                .execute();
    }

    /**
     * Sends the same folder-name query as queryFolder, so it also returns only folders.
     */
    public FileList queryFile(Drive driveService,String folderName) throws IOException {
        return driveService.files().list()
                .setQ("mimeType = 'application/vnd.google-apps.folder' and trashed = false" +
                        " and name = '" + escapeQueryValue(folderName) + "'")
                .setSpaces("drive")
                .execute();
    }

    /**
     * With no parents set, the folder is created in the root. The fields mask means the returned
     * File carries only its id.
     */
    public File createFolder(Drive driveService,String folderName) throws IOException {

        File fileMetadata = new File()
                .setMimeType("application/vnd.google-apps.folder")
                .setName(folderName);

        com.google.api.services.drive.Drive.Files.Create  request=driveService.files().create(fileMetadata)
                .setFields("id");

        return request.execute();

    }

    /**
     * Deletes the file permanently, bypassing the trash, and returns the HTTP status message of
     * that response. A failed delete throws before the log line.
     */
    public String deleteFile(Drive driveService,String fileId, final MediaHttpUploaderProgressListener listener) throws IOException {

        com.google.api.services.drive.Drive.Files.Delete request =
                driveService.files().delete(fileId);
        request.setPrettyPrint(true);

        request.execute();
        Log.e("deleteFile",request.getLastStatusMessage());
        return request.getLastStatusMessage();
    }
    /**
     * Replaces the name and content of the file with this id; other metadata is left as it is.
     */
    public File updateFile(Drive driveService, String id,String fileName, String mimeType,InputStream inputStream, int chunkSize, final  MediaHttpUploaderProgressListener listener) throws IOException {
        File fileMetadata = new File()
                .setName(fileName);
        InputStreamContent mediaContent = new InputStreamContent(mimeType, inputStream);
        com.google.api.services.drive.Drive.Files.Update updateRequest = driveService.files().update(id, fileMetadata, mediaContent);

        // chunkSize must be a positive multiple of 256 KiB (MediaHttpUploader.MINIMUM_CHUNK_SIZE),
        // or setChunkSize throws.
        updateRequest.getMediaHttpUploader().setChunkSize(chunkSize);

        return updateRequest.execute();

    }

    public File uploadFile(Drive driveService,String mimeType, String fileName, InputStream inputStream,String parentFolderId,int chunkSize, long mediaContentSize, final MediaHttpUploaderProgressListener listener) throws IOException {

        // A null parent falls back to the root folder alias.
        if (parentFolderId==null) {
            Log.e(TAG, " parent folder id is null");
            parentFolderId= "root";// root folder
        }

        InputStreamContent mediaContent = new InputStreamContent(mimeType, inputStream);
        // The declared length lets the uploader report fractional progress to the listener, so it
        // must match the number of bytes in the stream.
        mediaContent.setLength(mediaContentSize);


        File fileMetadata = new File()
                .setParents(Collections.singletonList(parentFolderId))
                .setMimeType(mimeType)
                .setName(fileName);

        com.google.api.services.drive.Drive.Files.Create  request = driveService.files().create(fileMetadata, mediaContent);

        request.getMediaHttpUploader().setProgressListener(listener);

        // The same 256 KiB multiple rule as in updateFile applies here.
        request.getMediaHttpUploader().setChunkSize(chunkSize);

        File createdFile = request.execute();

        // Turns a null response into an IOException, so callers handle a single failure type.
        if (createdFile == null) {
            throw new IOException("Null result when requesting file creation.");
        }
        return createdFile;
    }


}
