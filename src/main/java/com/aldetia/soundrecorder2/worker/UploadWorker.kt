/*
 * Uploads one voice record, chosen by the integer "id" in the work input, to a Drive folder as a
 * foreground WorkManager job and shows its progress in a custom notification. doWork checks the
 * input, loads the record from the Room database into a queue and calls uploadToCloud, which
 * streams the file through DriveServiceRepository and stores the returned cloud file ID back on
 * the record. Progress reaches the notification through an observer on the repository's
 * uploadProgress, added on the main thread before the upload and removed afterwards. A broadcast
 * receiver registered at construction lets the notification's cancel button close the open stream;
 * doWork's early returns and uploadToCloud's finally block unregister it.
 */
package com.aldetia.soundrecorder2.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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
import com.google.android.gms.common.api.ApiException
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.services.drive.model.File
import com.aldetia.soundrecorder2.R
import com.aldetia.soundrecorder2.activities.drive.DriveSignInActivity
import com.aldetia.soundrecorder2.repository.DriveServiceRepository
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase
import com.aldetia.soundrecorder2.room.records.CompositeRecord
import com.aldetia.soundrecorder2.utils.CommonUtils
import com.aldetia.soundrecorder2.utils.PreferenceUtil2
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.LinkedList
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The worker keeps per-run state in mutable fields (counters, current title, stream, builders),
 * and the progress observer, the cancel receiver and uploadToCloud all read and write them, so one
 * instance serves exactly one run of doWork.
 */
class UploadWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val database: VoiceRecordsDatabase,
    val driveServiceRepository: DriveServiceRepository,
    private val preferenceUtil: PreferenceUtil2

) : CoroutineWorker(context, workerParams) {
    /**
     * Assigned only in updateForegroundInfo, so it must not be read before the first progress
     * update.
     */
    private lateinit var subtext: String
    val TAG: String = UploadWorker::class.java.canonicalName
    /**
     * The foreground and alert notifications use different IDs, so posting an alert never replaces
     * the progress notification, and a second alert replaces the first.
     */
    private val UPLOAD_WORKER_FOREGROUND_NOTIF_ID: Int = 202
    private val UPLOAD_WORKER_PERSISTENT_NOTIF_ID: Int = 203
    /**
     * Channel IDs for the low-importance progress channel and the high-importance alert channel;
     * the builders below are bound to them.
     */
    private val UPLOAD_CHANNEL = "42"
    private val FILE_UPLOAD_ALERTS_CHANNEL = "43"

    // Coroutine scope for Background Tasks
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * The queue is drained as files are uploaded, while recordsList keeps every queued record, so
     * its size stays the total used in the "current/total" subtext.
     */
    private val recordsUploadQueue: LinkedList<CompositeRecord> = LinkedList()
    private val recordsList: ArrayList<CompositeRecord> = ArrayList()

    /**
     * Kept so doWork can read inputData ("id" and "work_type").
     */
    private var uploadWorkParams = workerParams

    /**
     * One builder is reused for the whole run; settings made in createForegroundInfo (icon, cancel
     * action, color) persist into later updateForegroundInfo builds that do not set them again.
     */
    private val foregroundNotifBuilder =
        NotificationCompat.Builder(context, UPLOAD_CHANNEL)

    private val persistentNotifBuilder =
        NotificationCompat.Builder(
            context,
            FILE_UPLOAD_ALERTS_CHANNEL
        )

    /**
     * Used to create both channels and to post the alert notification directly.
     */
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


    // Create custom notification layout
    private val mRemoteViewSmall =
        RemoteViews(applicationContext.packageName, R.layout.upload_progress_collapsed)
    /**
     * Both views are mutated in place by createForegroundInfo and updateForegroundInfo and are set
     * on the builder again at each update.
     */
    private val mRemoteViewBig =
        RemoteViews(applicationContext.packageName, R.layout.upload_progress_expanded)

    /**
     * One-based position of the file being uploaded: incremented before each upload, so with one
     * record it is 1 during the upload and equals recordsList.size at completion.
     */
    var currentFileCount: Int = 0

    var title: String? = null

    /**
     * ID of the record being uploaded, used when writing the cloud file ID back to the database.
     */
    var currentFileId: Long = 0

    /**
     * Total byte size of the current file, shown as the denominator of the progress text.
     */
    var fileSize: Long = 0

    /**
     * Gates the observer: set true before each upload and on INITIATION_COMPLETE, reset on
     * MEDIA_COMPLETE so repeated completion events do not post the notification again.
     */
    var uploadInitialised: Boolean = false

    var cloudFile: File? = null
    /**
     * Shared with the cancel receiver, which closes it to interrupt the upload in progress.
     */
    var inputStream: InputStream? = null

    // Updates the progress notification from the upload state
    val uploadProgressObserver = Observer<MediaHttpUploader> {
        // The uploader reports progress as a fraction from 0 to 1; it is scaled to 0–100 for the
        // progress bar, e.g. 0.375 gives abs(37.5).toInt() = 37.
        when (it.uploadState) {
            MediaHttpUploader.UploadState.INITIATION_STARTED -> {
                Log.i(TAG, "Initiation has started!")
            }
            MediaHttpUploader.UploadState.INITIATION_COMPLETE -> {
                Log.i(TAG, "Initiation is complete!")
                uploadInitialised = true
            }
            MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS -> {
                Log.i(TAG, "MEDIA_IN_PROGRESS ")
                Log.i(TAG, "Progress ${it.progress} ${it.numBytesUploaded}")
                if (uploadInitialised) {
                    // Nothing is posted until uploadToCloud has set a title for the current
                    // record.
                    title?.let { title ->
                        setForegroundAsync(
                            updateForegroundInfo(
                                title,
                                abs(it.progress * 100).toInt(),
                                it.numBytesUploaded,
                                true
                            )
                        )
                    }
                }
            }
            MediaHttpUploader.UploadState.MEDIA_COMPLETE -> {
                Log.i(TAG, "MEDIA_COMPLETE ")
                if (uploadInitialised) {
                    title?.let { title ->
                        Log.i(TAG, "Upload is complete!$currentFileId")
                        // When the completed file is the last one queued (count 1 of size 1 for a
                        // single record), isUploading is false, which makes the notification
                        // non-ongoing and switches the subtext to the waiting text.
                        if (currentFileCount == recordsList.size) {
                            setForegroundAsync(
                                updateForegroundInfo(
                                    title,
                                    abs(it.progress * 100).toInt(),
                                    it.numBytesUploaded,
                                    false
                                )
                            )
                        } else {
                            setForegroundAsync(
                                updateForegroundInfo(
                                    title,
                                    abs(it.progress * 100).toInt(),
                                    it.numBytesUploaded,
                                    true
                                )
                            )
                        }
                    }
                    // Cleared after completion so stray MEDIA_COMPLETE or progress events before
                    // the next upload begins are ignored.
                    uploadInitialised = false
                }
            }
            else -> {}
        }
    }

    //cancel button pending intent
    private val cancelBtnPendingIntent = PendingIntent.getBroadcast(
        context,
        500,
        Intent("ACTION_CANCEL_UPLOAD"),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    /**
     * Listens for the cancel button in the foreground notification. The receiver is registered
     * when the worker is constructed.
     * It is unregistered when the work ends.
     */
    private val uploadWorkerBroadcastReceiver = object : BroadcastReceiver() {
        // For a dynamically registered receiver onReceive runs on the main thread, so the close is
        // moved to the IO scope; closing the stream makes the uploader's read fail and ends the
        // upload loop through the IOException handler.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals("ACTION_CANCEL_UPLOAD")) {
                Log.i(TAG, "ACTION_CANCEL_UPLOAD")
                scope.launch {
                    inputStream?.close()
                }
            }
        }
    }

    /**
     * The receiver is registered as soon as the worker is built, so every path that ends the work
     * must unregister it.
     */
    init {
        // From API 33 an export flag is passed; RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                uploadWorkerBroadcastReceiver,
                IntentFilter().apply { addAction("ACTION_CANCEL_UPLOAD") },
                Context.RECEIVER_NOT_EXPORTED
            )
        }else{
            context.registerReceiver(
                uploadWorkerBroadcastReceiver,
                IntentFilter().apply { addAction("ACTION_CANCEL_UPLOAD") },
            )
        }

        Log.i(TAG, "UploadWorker initilized")
    }

    /**
     * Builds the full notification shown at the start of each file: title text in both custom
     * views, channel, icons, subtext, cancel action and decorated custom style, then wraps it in a
     * ForegroundInfo. Creating an existing channel again leaves the user's importance setting
     * unchanged, so repeating it per call is harmless.
     */
    private fun createForegroundInfo(title: String?): ForegroundInfo {

        mRemoteViewBig.setTextViewText(R.id.title, title)
        mRemoteViewSmall.setTextViewText(R.id.title, title)

        val notificationChannel =
            NotificationChannel(
                UPLOAD_CHANNEL,
                "Cloud upload progress",
                NotificationManager.IMPORTANCE_LOW
            )
        notificationChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        notificationManager.createNotificationChannel(notificationChannel)

        foregroundNotifBuilder.setOngoing(true)
        foregroundNotifBuilder.setSmallIcon(android.R.drawable.stat_sys_upload)
        foregroundNotifBuilder.setPriority(NotificationCompat.PRIORITY_MAX)

        foregroundNotifBuilder.setLargeIcon(
            BitmapFactory.decodeResource(
                applicationContext.resources, R.mipmap.ic_launcher
            )
        )
        foregroundNotifBuilder.setSubText(applicationContext.getString(R.string.uploading))
        foregroundNotifBuilder.setShowWhen(false)

        foregroundNotifBuilder.addAction(
            R.drawable.ic_icon_cancel,
            applicationContext.getString(R.string.cancel),
            cancelBtnPendingIntent
        )
        foregroundNotifBuilder.setCustomContentView(mRemoteViewSmall)
        foregroundNotifBuilder.setCustomBigContentView(mRemoteViewBig)
        // Set notif color
        foregroundNotifBuilder.setColor(
            ContextCompat.getColor(
                applicationContext, R.color.colorAccent
            )
        )
        val style = NotificationCompat.DecoratedCustomViewStyle()
        foregroundNotifBuilder.setStyle(style)
        // From Android Q a foreground service type is passed; dataSync matches a network upload,
        // and 0 requests no type on older versions.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                UPLOAD_WORKER_FOREGROUND_NOTIF_ID,
                foregroundNotifBuilder.build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(
                UPLOAD_WORKER_FOREGROUND_NOTIF_ID,
                foregroundNotifBuilder.build(),
                0
            )
        }
    }

    /**
     * Posts a dismissable high-priority alert with the given title and message string resources
     * under the persistent ID; when pendingIntent is non-null, tapping the alert opens it.
     */
    private fun displayPersistentNotification(
        titleRes: Int,
        subtitleRes: Int,
        pendingIntent: PendingIntent?
    ) {
        val notificationChannel = NotificationChannel(
            FILE_UPLOAD_ALERTS_CHANNEL,
            "Cloud upload alerts",
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        notificationManager.createNotificationChannel(notificationChannel)

        persistentNotifBuilder.setOngoing(false)
        persistentNotifBuilder.setSmallIcon(R.drawable.ic_cloud_alert)
        persistentNotifBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        persistentNotifBuilder.setLargeIcon(
            BitmapFactory.decodeResource(
                applicationContext.resources, R.mipmap.ic_launcher
            )
        )
        persistentNotifBuilder.setContentTitle(applicationContext.resources.getString(titleRes))
        persistentNotifBuilder.setContentText(applicationContext.getString(subtitleRes))
        persistentNotifBuilder.setShowWhen(true)
        // Auto-cancel removes the alert when the user taps it.
        persistentNotifBuilder.setAutoCancel(true)

        persistentNotifBuilder.setColor(
            ContextCompat.getColor(
                applicationContext, R.color.colorAccent
            )
        )
        val style = NotificationCompat.DecoratedCustomViewStyle()
        persistentNotifBuilder.setStyle(style)
        if (pendingIntent != null) {
            persistentNotifBuilder.setContentIntent(pendingIntent)
        }
        notificationManager.notify(
            UPLOAD_WORKER_PERSISTENT_NOTIF_ID,
            persistentNotifBuilder.build()
        )
    }

    /**
     * Refreshes the shared views and builder with current progress and returns a ForegroundInfo
     * the observer hands to setForegroundAsync. While uploading only title, subtext and views
     * change and the rest comes from createForegroundInfo; the final update also resets icon,
     * color and style and drops the ongoing flag.
     */
    private fun updateForegroundInfo(
        title: String,
        fileProgress: Int,
        uploadedBytes: Long,
        isUploading: Boolean
    ): ForegroundInfo {

        // The bar's maximum is 100, matching the percentage computed by the observer;
        // indeterminate is false.
        mRemoteViewBig.setProgressBar(R.id.progress, 100, fileProgress, false)
        mRemoteViewSmall.setProgressBar(R.id.progress, 100, fileProgress, false)

        // Text reads "uploaded / total" in locale-formatted sizes, with total taken from fileSize
        // set in uploadToCloud.
        mRemoteViewSmall.setTextViewText(
            R.id.progress_text,
            "${Formatter.formatFileSize(applicationContext, uploadedBytes)} / ${
                Formatter.formatFileSize(
                    applicationContext,
                    fileSize
                )
            }"
        )
        mRemoteViewBig.setTextViewText(
            R.id.progress_text,
            "${Formatter.formatFileSize(applicationContext, uploadedBytes)} / ${
                Formatter.formatFileSize(
                    applicationContext,
                    fileSize
                )
            }"
        )

        // For example, while the first of one file uploads the subtext is the uploading string
        // followed by "1/1"; after completion it uses the waiting_upload string with the same
        // count.
        subtext = if (isUploading) {
            "${applicationContext.getString(R.string.uploading)} $currentFileCount/${recordsList.size}"
        } else {
            "${applicationContext.getString(R.string.waiting_upload)} $currentFileCount/${recordsList.size}"
        }

        val notificationChannel = NotificationChannel(
            UPLOAD_CHANNEL,
            "Cloud upload progress",
            NotificationManager.IMPORTANCE_LOW
        )
        notificationChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        notificationManager.createNotificationChannel(notificationChannel)

        if (isUploading) {
            foregroundNotifBuilder.setOngoing(isUploading)

            foregroundNotifBuilder.setContentTitle(title)
            foregroundNotifBuilder.setSubText(subtext)
            foregroundNotifBuilder.setCustomContentView(mRemoteViewSmall)
            foregroundNotifBuilder.setCustomBigContentView(mRemoteViewBig)
        } else {
            foregroundNotifBuilder.setOngoing(isUploading)
            foregroundNotifBuilder.setSmallIcon(R.drawable.ic_icon_notification)
            foregroundNotifBuilder.setPriority(NotificationCompat.PRIORITY_MAX)

            foregroundNotifBuilder.setLargeIcon(
                BitmapFactory.decodeResource(
                    applicationContext.resources, R.mipmap.ic_launcher
                )
            )
            foregroundNotifBuilder.setContentTitle(title)
            foregroundNotifBuilder.setShowWhen(false)
            foregroundNotifBuilder.setSubText(subtext)

            foregroundNotifBuilder.setCustomContentView(mRemoteViewSmall)
            foregroundNotifBuilder.setCustomBigContentView(mRemoteViewBig)

            foregroundNotifBuilder.setColor(
                ContextCompat.getColor(
                    applicationContext, R.color.colorAccent
                )
            )
            val style = NotificationCompat.DecoratedCustomViewStyle()
            foregroundNotifBuilder.setStyle(style)
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                UPLOAD_WORKER_FOREGROUND_NOTIF_ID,
                foregroundNotifBuilder.build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(
                UPLOAD_WORKER_FOREGROUND_NOTIF_ID,
                foregroundNotifBuilder.build(),
                0
            )
        }
    }

    /**
     * Uploads each queued record in turn: opens its content stream, finds its MIME type and size,
     * prepares the notification, sends it through the repository and writes the resulting cloud
     * file ID to the record. Any exception stops the loop, so remaining records are not uploaded,
     * and the result is success whatever happened.
     */
    private suspend fun uploadToCloud(): Result {

        if (recordsUploadQueue.size > 0) {
            try {
                while (recordsUploadQueue.size > 0) {
                    val record = recordsUploadQueue.remove()
                    currentFileCount++
                    title = record.name
                    currentFileId = record.id.toLong()

                    // filePath is parsed as a content URI; the stream stays in the shared field so
                    // the cancel receiver can close it mid-upload.
                    inputStream =
                        applicationContext.contentResolver.openInputStream(Uri.parse(record.filePath))

                    //Defines the type of file
                    val mimeType = CommonUtils.getMimeType(
                        applicationContext,
                        CommonUtils.getUri(applicationContext, record.filePath)
                    )

                    fileSize = CommonUtils.getFileSize(applicationContext, Uri.parse(record.filePath))

                    //prepare the progress notification
                    createForegroundInfo(title)
                    // Set before the call so progress events arrive with the gate open even if
                    // INITIATION_COMPLETE is not observed.
                    uploadInitialised = true

                    //upload
                    cloudFile = driveServiceRepository.uploadFileToDrive(
                        preferenceUtil.getDriveFolderID()!!,
                        record.name,
                        mimeType!!,
                        inputStream,
                        fileSize
                    )

                    //update db
                    if (cloudFile?.id != null) {
                        val recordsDao = database.getRecordsDao()
                        recordsDao.updateCloudFile(
                            currentFileId,
                            true,
                            cloudFile!!.id
                        )
                    }

                    inputStream?.close()
                }
            }catch (exception: NullPointerException){
                // getStackTraceString only builds a string; the stack trace is not logged here.
                Log.getStackTraceString(exception)
                exception.message?.let {
                    Log.e(TAG, it)
                }
                val intent = Intent(
                    applicationContext,
                    DriveSignInActivity::class.java
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                displayPersistentNotification(
                    R.string.failed_upload, R.string.failed_upload_msg,
                    PendingIntent.getActivity(
                        applicationContext,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            } catch (exception: ApiException) {
                Log.e(
                    "$TAG ApiException",
                    exception.message!!
                )
                Log.getStackTraceString(exception)
            } catch (exception: IOException) {
                Log.getStackTraceString(exception)
                if (exception is UserRecoverableAuthIOException) {
                    Log.e(
                        "$TAG IOException",
                        "UserRecoverableAuthIOException"
                    )
                    val intent = Intent(
                        applicationContext,
                        DriveSignInActivity::class.java
                    )
                    displayPersistentNotification(
                        R.string.failed_upload, R.string.failed_upload_msg,
                        PendingIntent.getActivity(
                            applicationContext,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                } else {
                    // Other IO failures are classified by message text; connection abort,
                    // unresolved host and timeout each post the same alert with no tap action, and
                    // messages with none of these texts (or a null message) post nothing.
                    exception.message?.let {
                        Log.e("$TAG IOException", it)
                        when {
                            it.equals("Software caused connection abort") -> {
                                displayPersistentNotification(
                                    R.string.compression_failed,
                                    R.string.compression_failed_msg,
                                    null
                                );
                            }
                            it.contains("Unable to resolve host") -> {
                                displayPersistentNotification(
                                    R.string.compression_failed,
                                    R.string.compression_failed_msg,
                                    null
                                );
                            }
                            it.contains("timeout") -> {
                                displayPersistentNotification(
                                    R.string.compression_failed,
                                    R.string.compression_failed_msg,
                                    null
                                );
                            }
                            // This case, which includes the stream closed by the cancel button,
                            // posts no alert.
                            it.contains("Stream Closed") -> {
                            }
                        }
                    }
                }
            } catch (exception: java.lang.Exception) {
                Log.getStackTraceString(exception)
                Log.e(
                    "$TAG Exception",
                    exception.toString()
                )
            } finally {
                // Cleanup runs on every outcome: the stream is closed, the cancel receiver
                // unregistered, and the observer removed on the main thread to pair with
                // observeForever in doWork.
                inputStream?.close()
                applicationContext.unregisterReceiver(uploadWorkerBroadcastReceiver)
                GlobalScope.launch(Dispatchers.Main) {
                    Log.i(TAG, "uploadToCloud finally remove observer")
                    driveServiceRepository.uploadProgress.removeObserver(
                        uploadProgressObserver
                    )
                }
            }
        }
        return Result.success()
    }

    companion object {
        // Bridge that DispatchingObserver calls: the upload progress observer's body.
        @JvmStatic
        fun onUploadStateChanged(worker: UploadWorker, uploader: MediaHttpUploader) {
            // Runs the same logic as the LiveData callback, so callers outside LiveData update the
            // notification identically.
            worker.uploadProgressObserver.onChanged(uploader)
        }
    }

    /**
     * Validates the input, queues the requested record and uploads it; every early return yields
     * success after unregistering the receiver.
     */
    override suspend fun doWork(): Result {

        Log.e(TAG,"upload worker ")
        var result = Result.success()
        // keyValueMap holds untyped values, so only an Int is accepted; a missing key, a Long or a
        // String leaves the sentinel -99 and ends the work.
        val id = uploadWorkParams.inputData.keyValueMap["id"]
        var recordId = -99
        if (id is Int) {
            recordId = id
        }

        if (recordId == -99) {
            applicationContext.unregisterReceiver(uploadWorkerBroadcastReceiver)
            return result
        }

        // Only work tagged "upload" proceeds; any other or missing work_type ends the run.
        if (uploadWorkParams.inputData.getString("work_type") != "upload") {
            applicationContext.unregisterReceiver(uploadWorkerBroadcastReceiver)
            return result
        }else{
            // observeForever must be called on the main thread, so it is posted there. The
            // matching removal is in the finally block of uploadToCloud, or below with no record.
            GlobalScope.launch(Dispatchers.Main){
                driveServiceRepository.uploadProgress.observeForever(
                    uploadProgressObserver
                )
            }
            // The same "id" is read again here, so requestedRecordId equals recordId from above.
            val recordsDao = database.getRecordsDao()
            var id = uploadWorkParams.inputData.keyValueMap["id"]
            var requestedRecordId = -99
            if (id is Int) {
                requestedRecordId = id
            }
            // The DAO takes IDs as strings, e.g. record 7 is looked up as listOf("7").
            val recordsToSync = recordsDao.getRecordsByIds(listOf(requestedRecordId.toString()))

            // An ID with no matching row skips the upload; the observer and receiver registered
            // earlier are released first.
            if (recordsToSync.isEmpty()) {
                Log.e(TAG, "Sync skipped")
                GlobalScope.launch(Dispatchers.Main) {
                    driveServiceRepository.uploadProgress.removeObserver(uploadProgressObserver)
                }
                applicationContext.unregisterReceiver(uploadWorkerBroadcastReceiver)
                return result
            }

            // Each record goes into both collections: the queue is consumed by uploadToCloud and
            // the list fixes the total shown in the notification.
            for (recordItem in recordsToSync) {
                Log.e(TAG, recordItem.name)
                recordsUploadQueue.add(recordItem)
                recordsList.add(recordItem)
            }

            result = uploadToCloud()
        }
        return result
    }


}
