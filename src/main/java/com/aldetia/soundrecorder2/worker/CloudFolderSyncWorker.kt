/*
 * Runs as a background job that reconciles local voice records with the files in a Drive folder.
 * It looks up the folder and keeps its id in preferences, resetting the cloud flag on all records
 * when that id changes. It then lists the folder's files, indexes them by MD5 checksum and hashes
 * each local recording to mark it as cloud-backed or not. The folder step must come first because
 * the listing reads the stored id.
 */
package com.aldetia.soundrecorder2.worker

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.aldetia.soundrecorder2.repository.DriveServiceRepository
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase
import com.aldetia.soundrecorder2.utils.CommonUtils
import com.aldetia.soundrecorder2.utils.PreferenceUtil2

class CloudFolderSyncWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val database: VoiceRecordsDatabase,
    private val driveServiceRepository: DriveServiceRepository,
    private val preferenceUtil: PreferenceUtil2
) : CoroutineWorker(context, workerParams) {

    private val TAG = CloudFolderSyncWorker::class.java.canonicalName

    override suspend fun doWork(): Result {
        val folderResult = driveServiceRepository.checkFolderExists("Voicerec cloud files")
        Log.i(TAG,"doWork")
        when(folderResult){
            is DriveServiceRepository.Result.Success -> {
                // A first run only stores the id. A different id means cloud flags set against the
                // old folder no longer hold, so they are reset.
                if(preferenceUtil.getDriveFolderID() == null){
                    preferenceUtil.setDriveFolderID(folderResult.data.id)
                }else if(preferenceUtil.getDriveFolderID() != folderResult.data.id ){
                    preferenceUtil.setDriveFolderID(folderResult.data.id)
                    database.getRecordsDao().updateCloudFileFlagForAllRecords(false)
                }
            }
            is DriveServiceRepository.Result.Error -> {
                Log.e(TAG,"Exception "+ folderResult.exception.message)
                driveServiceRepository.createCloudFolder()
            }
        }

        when(val result = driveServiceRepository.getStorageSpace()){
            is DriveServiceRepository.Result.Success -> {
            }
            is DriveServiceRepository.Result.Error -> {
                Log.e(TAG,"Exception "+ result.exception.message)
            }
        }

        val fileListResult = driveServiceRepository.getFileListByFolderId(preferenceUtil.getDriveFolderID()!!)
        // Maps checksum to Drive file id. If two files share a checksum, the later one in the list
        // wins.
        val checksumMap = LinkedHashMap<String, String>()
        Log.e(TAG,preferenceUtil.getDriveFolderID()!!)
        when(fileListResult){
            is DriveServiceRepository.Result.Success -> {
                for(file in fileListResult.data.files){
                    checksumMap[file.md5Checksum] = file.id
                }
                val records = database.getRecordsDao().getRecordsList()
                for(record in records){
                    try {
                        // A match depends on identical bytes, not file names. An unreadable file
                        // throws, and that record is left unchanged.
                        val md5Checksum = CommonUtils.getMd5OfFile(CommonUtils.openInputStream(context, Uri.parse(record.filePath)))
                        val fileId = checksumMap[md5Checksum]
                        // Matched records get the flag and file id. Unmatched records are written
                        // only when currently flagged, which avoids needless updates.
                        if(checksumMap.containsKey(md5Checksum)){
                            if(fileId != null){
                                database.getRecordsDao().updateCloudFile(record.id.toLong(),true,fileId)
                            }
                        }else{
                            if(record.cloudFile){
                                database.getRecordsDao().updateCloudFile(record.id.toLong(),false,"")
                            }
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
            is DriveServiceRepository.Result.Error -> {
            }
        }
        // Success is reported whatever the Drive results were, so WorkManager does not retry this
        // run.
        return Result.success()
    }
}
