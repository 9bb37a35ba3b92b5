/*
 * A CoroutineWorker that, when started with work_type sync, reads the Drive folder id from
 * preferences and loads the records not yet in the cloud. It uploads them one after another
 * through DriveServiceRepository, saving each returned Drive file id on its record. While it runs
 * it observes the repository's upload-progress LiveData, and the companion's handleUploadEvent
 * turns those events into foreground notification updates using the file name, size and counter
 * that uploadToCloud keeps in fields. Failures become an alert notification on a second channel,
 * some with a tap target that opens the sign-in screen. Every return of doWork is success.
 */
package com.aldetia.soundrecorder2.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.format.Formatter
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.aldetia.soundrecorder2.R
import com.aldetia.soundrecorder2.activities.drive.DriveSignInActivity
import com.aldetia.soundrecorder2.repository.DriveServiceRepository
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase
import com.aldetia.soundrecorder2.room.records.Record
import com.aldetia.soundrecorder2.utils.CommonUtils
import com.aldetia.soundrecorder2.utils.PreferenceUtil2
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.LinkedList
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * The periodic automatic upload (unique work "cloud_file_auto_sync_work", input work_type=sync,
 * scheduled by DriveDetailsFragment): uploads every completed recording that is not yet in the
 * cloud to the Drive folder, one at a time, as UploadWorker does for one record, and marks each
 * uploaded record as in the cloud. The database is injected into a field after construction.
 */
class SyncWorker(
    context: Context,
    workerParams: WorkerParameters,
    val driveServiceRepository: DriveServiceRepository,
    private val preferenceUtil: PreferenceUtil2
) : CoroutineWorker(context, workerParams) {

    /**
     * Set by SyncWorker_Factory right after construction. Reading it earlier throws, and only
     * doWork and uploadToCloud use it.
     */
    @Inject
    lateinit var database: VoiceRecordsDatabase

    val TAG: String = SyncWorker::class.java.canonicalName

    /**
     * Separate ids keep an alert from replacing the foreground progress notification; they differ
     * from UploadWorker's so the two workers never replace each other's notifications.
     */
    private val SYNC_WORKER_FOREGROUND_NOTIF_ID: Int = 204
    private val SYNC_WORKER_PERSISTENT_NOTIF_ID: Int = 205
    /**
     * Ids of the two channels registered in createNotificationChannels: low importance for
     * progress, high importance for alerts.
     */
    private val UPLOAD_CHANNEL = "42"
    private val FILE_UPLOAD_ALERTS_CHANNEL = "43"

    /**
     * Records are removed from this queue as they upload; recordsList keeps the total for the
     * "n/total" count.
     */
    private val recordsUploadQueue: LinkedList<Record> = LinkedList()
    private val recordsList: ArrayList<Record> = ArrayList()

    /**
     * One builder per notification is reused, so each progress update changes and rebuilds the
     * same builder and the same RemoteViews.
     */
    private val foregroundNotifBuilder = NotificationCompat.Builder(context, UPLOAD_CHANNEL)
    private val persistentNotifBuilder =
        NotificationCompat.Builder(context, FILE_UPLOAD_ALERTS_CHANNEL)
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Collapsed and expanded custom layouts. updateForegroundInfo writes the same title, progress
     * bar and byte text into both.
     */
    private val mRemoteViewSmall =
        RemoteViews(applicationContext.packageName, R.layout.upload_progress_collapsed)
    private val mRemoteViewBig =
        RemoteViews(applicationContext.packageName, R.layout.upload_progress_expanded)

    /**
     * currentFileCount counts records taken from the queue, skipped ones included, so it reaches
     * recordsList.size after the last file. title and fileSize describe the file being uploaded
     * and feed the notification. inputStream is a field so that the finally block in uploadToCloud
     * can close it.
     */
    var currentFileCount: Int = 0
    var title: String? = null
    var fileSize: Long = 0
    /**
     * True from the start of a file's upload until its MEDIA_COMPLETE event; progress events
     * outside that window are ignored.
     */
    var uploadInitialised: Boolean = false
    var inputStream: InputStream? = null

    // Updates the progress notification from the upload state
    val uploadProgressObserver = Observer<MediaHttpUploader> { handleUploadEvent(this, it) }

    companion object {
        /**
         * The upload progress observer's body (DispatchingObserver calls it too). Progress is drawn
         * only while a file is marked as started; MEDIA_COMPLETE clears the mark.
         */
        @JvmStatic
        fun handleUploadEvent(worker: SyncWorker, uploader: MediaHttpUploader) {
            when (uploader.uploadState) {
                MediaHttpUploader.UploadState.INITIATION_COMPLETE -> worker.uploadInitialised = true
                MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS -> {
                    if (worker.uploadInitialised) {
                        // A progress fraction of 0.456 becomes 45 out of 100 on the bar.
                        worker.title?.let { title ->
                            worker.setForegroundAsync(
                                worker.updateForegroundInfo(
                                    title, abs(uploader.progress * 100).toInt(),
                                    uploader.numBytesUploaded, true
                                )
                            )
                        }
                    }
                }
                // Example: with 3 records, the third MEDIA_COMPLETE has currentFileCount 3, equal
                // to the list size. isUploading is then false, so the notification becomes
                // dismissible and shows the idle icon and the waiting text.
                MediaHttpUploader.UploadState.MEDIA_COMPLETE -> {
                    if (worker.uploadInitialised) {
                        worker.title?.let { title ->
                            // After the last file the notification is no longer ongoing.
                            worker.setForegroundAsync(
                                worker.updateForegroundInfo(
                                    title, abs(uploader.progress * 100).toInt(),
                                    uploader.numBytesUploaded,
                                    worker.currentFileCount != worker.recordsList.size
                                )
                            )
                        }
                        // Cleared so that late events from a finished file cannot redraw the
                        // notification before the next file starts.
                        worker.uploadInitialised = false
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Called on every run; registering an id that already exists does not create a second channel.
     */
    private fun createNotificationChannels() {
        val progressChannel = NotificationChannel(
            UPLOAD_CHANNEL, "Cloud upload progress", NotificationManager.IMPORTANCE_LOW
        )
        progressChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        notificationManager.createNotificationChannel(progressChannel)
        val alertsChannel = NotificationChannel(
            FILE_UPLOAD_ALERTS_CHANNEL, "Cloud upload alerts", NotificationManager.IMPORTANCE_HIGH
        )
        alertsChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        notificationManager.createNotificationChannel(alertsChannel)
    }

    /**
     * The foreground notification for the current file: its name, the bytes sent against its size
     * and "<uploading> n/total".
     */
    private fun updateForegroundInfo(
        title: String,
        fileProgress: Int,
        uploadedBytes: Long,
        isUploading: Boolean
    ): ForegroundInfo {
        mRemoteViewBig.setTextViewText(R.id.title, title)
        mRemoteViewSmall.setTextViewText(R.id.title, title)
        // The maximum is 100, so fileProgress is a percentage.
        mRemoteViewBig.setProgressBar(R.id.progress, 100, fileProgress, false)
        mRemoteViewSmall.setProgressBar(R.id.progress, 100, fileProgress, false)
        val progressText = "${Formatter.formatFileSize(applicationContext, uploadedBytes)} / ${
            Formatter.formatFileSize(applicationContext, fileSize)
        }"
        mRemoteViewSmall.setTextViewText(R.id.progress_text, progressText)
        mRemoteViewBig.setTextViewText(R.id.progress_text, progressText)
        // isUploading chooses the subtext and, below, the ongoing flag and the small icon.
        val subtext = if (isUploading) {
            "${applicationContext.getString(R.string.uploading)} $currentFileCount/${recordsList.size}"
        } else {
            "${applicationContext.getString(R.string.waiting_upload)} $currentFileCount/${recordsList.size}"
        }

        foregroundNotifBuilder.setOngoing(isUploading)
        foregroundNotifBuilder.setSmallIcon(
            if (isUploading) android.R.drawable.stat_sys_upload else R.drawable.ic_icon_notification
        )
        foregroundNotifBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        foregroundNotifBuilder.setLargeIcon(
            BitmapFactory.decodeResource(applicationContext.resources, R.mipmap.ic_launcher)
        )
        foregroundNotifBuilder.setContentTitle(title)
        foregroundNotifBuilder.setSubText(subtext)
        foregroundNotifBuilder.setShowWhen(false)
        foregroundNotifBuilder.setCustomContentView(mRemoteViewSmall)
        foregroundNotifBuilder.setCustomBigContentView(mRemoteViewBig)
        foregroundNotifBuilder.setColor(
            ContextCompat.getColor(applicationContext, R.color.colorAccent)
        )
        foregroundNotifBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        // From Android Q the notification is tied to the data-sync foreground service type.
        // Earlier releases take no type, hence 0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                SYNC_WORKER_FOREGROUND_NOTIF_ID,
                foregroundNotifBuilder.build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(SYNC_WORKER_FOREGROUND_NOTIF_ID, foregroundNotifBuilder.build(), 0)
        }
    }

    /**
     * An alert on its own channel and id; with an intent, tapping it opens that screen.
     */
    private fun displayPersistentNotification(titleRes: Int, subtitleRes: Int, pendingIntent: PendingIntent?) {
        // Every alert uses the same id, so a new alert replaces the previous one; auto-cancel
        // removes it when tapped.
        persistentNotifBuilder.setOngoing(false)
        persistentNotifBuilder.setSmallIcon(R.drawable.ic_cloud_alert)
        persistentNotifBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        persistentNotifBuilder.setContentTitle(applicationContext.getString(titleRes))
        persistentNotifBuilder.setContentText(applicationContext.getString(subtitleRes))
        persistentNotifBuilder.setShowWhen(true)
        persistentNotifBuilder.setAutoCancel(true)
        persistentNotifBuilder.setColor(
            ContextCompat.getColor(applicationContext, R.color.colorAccent)
        )
        if (pendingIntent != null) {
            persistentNotifBuilder.setContentIntent(pendingIntent)
        }
        notificationManager.notify(SYNC_WORKER_PERSISTENT_NOTIF_ID, persistentNotifBuilder.build())
    }

    private fun signInPendingIntent(): PendingIntent {
        val intent = Intent(applicationContext, DriveSignInActivity::class.java)
        // NEW_TASK is needed to start an activity from outside an activity, and CLEAR_TASK opens
        // the sign-in screen in a fresh task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every sign-in
        // alert.
        return PendingIntent.getActivity(
            applicationContext, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Drains the queue one record at a time. A recording whose file is gone is skipped; any other
     * failure ends the run, and the records left are tried again on the next period.
     */
    private suspend fun uploadToCloud(folderId: String) {
        try {
            while (recordsUploadQueue.size > 0) {
                // The loop checks that the queue is not empty, so remove cannot throw here.
                val record = recordsUploadQueue.remove()
                // Counted before the file is opened, so a skipped record still advances n in
                // n/total.
                currentFileCount++
                title = record.name
                inputStream = try {
                    applicationContext.contentResolver.openInputStream(Uri.parse(record.filePath))
                } catch (missing: FileNotFoundException) {
                    // A recording whose file is gone is not uploaded; the next ones still are.
                    Log.w(TAG, "No file for " + record.name)
                    continue
                }
                val mimeType = CommonUtils.getMimeType(
                    applicationContext,
                    CommonUtils.getUri(applicationContext, record.filePath)
                )
                fileSize = CommonUtils.getFileSize(applicationContext, Uri.parse(record.filePath))

                // The first call promotes the work to the foreground with 0 bytes shown; later
                // updates come through the progress observer.
                setForeground(updateForegroundInfo(record.name, 0, 0, true))
                // Set here as well as on INITIATION_COMPLETE, so this file's progress is drawn
                // from its first MEDIA_IN_PROGRESS event.
                uploadInitialised = true

                val cloudFile = driveServiceRepository.uploadFileToDrive(
                    folderId,
                    record.name,
                    mimeType!!,
                    inputStream,
                    fileSize
                )
                // Only a file that came back with an id marks its record as in the cloud and
                // stores that id.
                if (cloudFile.id != null) {
                    database.getRecordsDao().updateCloudFile(record.id.toLong(), true, cloudFile.id)
                }
                inputStream?.close()
            }
        } catch (exception: UserRecoverableAuthIOException) {
            // UserRecoverableAuthIOException is a subclass of IOException, so it is caught first
            // to offer the sign-in screen.
            Log.e(TAG, "UserRecoverableAuthIOException")
            displayPersistentNotification(
                R.string.failed_upload, R.string.failed_upload_msg, signInPendingIntent()
            )
        } catch (exception: IOException) {
            Log.e(TAG, "IOException " + exception.message)
            displayPersistentNotification(R.string.compression_failed, R.string.compression_failed_msg, null)
        } catch (exception: Exception) {
            // Any other exception is only logged. The remaining records stay in the queue and are
            // not uploaded this run.
            Log.e(TAG, "Exception " + exception.message)
        } finally {
            // Closes the stream left open when a failure interrupts a file.
            inputStream?.close()
        }
    }

    override suspend fun doWork(): Result {
        Log.i(TAG, "doWork")
        // Only work tagged with work_type "sync" does anything.
        if (inputData.getString("work_type") != "sync") {
            return Result.success()
        }
        createNotificationChannels()
        val folderId = preferenceUtil.getDriveFolderID()
        if (folderId == null) {
            // No Drive folder yet: the folder is found or made after signing in.
            displayPersistentNotification(
                R.string.failed_upload, R.string.failed_upload_msg, signInPendingIntent()
            )
            return Result.success()
        }
        // Records whose cloud flag is false. The same list fills the queue, which is drained as
        // files upload, and recordsList, which keeps the total.
        val records = database.getRecordsDao().getRecordsByCloudPresence(false)
        if (records.isEmpty()) {
            Log.i(TAG, "Sync skipped")
            return Result.success()
        }
        recordsUploadQueue.addAll(records)
        recordsList.addAll(records)

        // observeForever and removeObserver must be called on the main thread.
        withContext(Dispatchers.Main) {
            driveServiceRepository.uploadProgress.observeForever(uploadProgressObserver)
        }
        try {
            uploadToCloud(folderId)
        } finally {
            // NonCancellable lets the removal run even while the work is being cancelled; without
            // it the LiveData would keep this worker as an observer.
            withContext(NonCancellable + Dispatchers.Main) {
                driveServiceRepository.uploadProgress.removeObserver(uploadProgressObserver)
            }
        }
        // Returns success whatever happened in uploadToCloud, so WorkManager does not retry; the
        // next scheduled run tries again.
        return Result.success()
    }
}
