package com.aldetia.soundrecorder2.utils;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.VoiceRecorderApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Util class to handle files IO.
 *
 */
public class RecordsFileUtil {

    /**
     * Creates a new file in the app folder, or as a DocumentFile inside the chosen storage directory.
     * If the storage directory can't be used, the app folder is enabled and used instead.
     *
     *
     * @param context activity context
     * @param filename name of the file with extension
     * @return the uri for the file
     */
    public static Uri createRecordsFile(Context context,String filename){

        Log.d(RecordsFileUtil.class.getName(),"createDocumentFile filename "+filename);


        Uri fileUri  =null;

        // When the app folder is enabled, the chosen storage directory is ignored.
        if(VoiceRecorderApplication.getInjector().providePreferencesUtil().isAppFolderStorageEnabled()){
            File file = new File(context.getExternalFilesDir(null).getAbsolutePath()+File.separator+filename);
            try {
                // An existing file with this name is reused. If creation throws, the error is only
                // logged and a uri is still returned.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            fileUri = Uri.fromFile(file);
        }
        else {
            // A missing stored uri, a non-tree uri or an unwritable folder all end in the catch
            // below.
            try{
                Uri storageDirUri = Uri.parse(PreferencesUtil.getInstance(context).getStoageDirUri());
                DocumentFile dir = DocumentFile.fromTreeUri(context,storageDirUri);
                if(dir.canWrite()){
                    // createFile returns null on failure, so getUri then throws a
                    // NullPointerException, which the catch handles.
                    fileUri = DocumentFile.fromTreeUri(context,storageDirUri).createFile("audio/m4a",filename).getUri();
                }
                else {
                    throw  new UnsupportedOperationException();
                }

            }catch (UnsupportedOperationException | NullPointerException | IllegalArgumentException e){
                // The app folder is enabled before the retry, so the recursive call takes the
                // first branch and recurses only once.
                VoiceRecorderApplication.getInjector().providePreferencesUtil().setAppFolderEnabled(true);
                Toast.makeText(context,context.getString(R.string.toast_storage_location_error),Toast.LENGTH_LONG).show();
                return createRecordsFile(context,filename);
            }
        }


        return fileUri;
    }

    /**Deletes a file at the given uri
     *
     * @param context activity context
     * @param uri uri of the file
     * @return sucess or failure
     */
    public static boolean deleteRecordsFile(Context context, Uri uri){
        // The uri must not be null; it is used for logging before any check.
        Log.d(RecordsFileUtil.class.getName(),"deleteRecordsFile uri: "+uri.toString());
        // Document uris are deleted through the content resolver; any other uri is treated as a
        // file path.
        if(DocumentsContract.isDocumentUri(context, uri)){
            try{
                return DocumentsContract.deleteDocument(context.getContentResolver(),uri);
            }
            catch (FileNotFoundException | IllegalArgumentException  e){
                // A missing or rejected document is logged and reported as false.
                e.printStackTrace();
            }
        }
        else {
            File file = new File(uri.getPath());
            // A file that is already gone gives false.
            if(file.exists()){
               return file.delete();
            }

        }

        return false;
    }

}
