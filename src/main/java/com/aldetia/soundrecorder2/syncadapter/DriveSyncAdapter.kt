/*
 * Uploads recordings that are not yet in the cloud to Google Drive as an Android sync adapter, and
 * shows the upload in one notification. onPerformSync registers a progress observer on the
 * repository's uploadProgress. It gives up if a running service's class name contains
 * "FileUploadService"; otherwise it queues the unsynced records and blocks until uploadToCloud's
 * coroutine finishes. That coroutine takes one record at a time and writes shared fields (title,
 * count, id, stream, size) that the progress callback reads to draw the notification, then marks
 * each uploaded record in the database with its Drive file id. Failures become a warning
 * notification, and the coroutine's finally step removes the observer and kills the process.
 */
package com.aldetia.soundrecorder2.syncadapter

import android.accounts.Account
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.AbstractThreadedSyncAdapter
import android.content.BroadcastReceiver
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SyncResult
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.format.Formatter
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.gms.common.api.ApiException
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.services.drive.model.File
import com.aldetia.soundrecorder2.R
import com.aldetia.soundrecorder2.VoiceRecorderApplication
import com.aldetia.soundrecorder2.repository.DriveServiceRepository
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase
import com.aldetia.soundrecorder2.room.records.Record
import com.aldetia.soundrecorder2.utils.CommonUtils
import com.aldetia.soundrecorder2.utils.PreferencesUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.IOException
import java.io.InputStream
import java.util.LinkedList
import kotlin.math.abs

/**
 * The repository, preferences and database are taken from the application's singletons when the
 * adapter is constructed, so every sync run on this instance shares them.
 */
class DriveSyncAdapter : AbstractThreadedSyncAdapter {

    private val TAG = DriveSyncAdapter::class.java.canonicalName

    private val driveServiceRepository: DriveServiceRepository =
        VoiceRecorderApplication.getDriveServiceRepository()

    private val preferenceUtil: PreferencesUtil =
        VoiceRecorderApplication.getInjector().providePreferencesUtil()

    private val database: VoiceRecordsDatabase = VoiceRecorderApplication.getVoiceRecordsDatabase()

    /**
     * IO-dispatcher scope that runs the upload loop off the sync thread; onPerformSync waits for
     * it through uploadJob.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Forwards each MediaHttpUploader emitted by the repository to onPerformSyncProgress. The same
     * instance is passed to removeObserver, so it must not be replaced between registration and
     * removal.
     */
    lateinit var uploadProgressObserver: Observer<MediaHttpUploader>

    private lateinit var notificationManager: NotificationManager

    /**
     * Created in onPerformSync. The notification helpers dereference it with !!, so they require
     * onPerformSync, or displayCustomNotification, to have run first.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null

    /**
     * Every notify call uses this one id, so progress, completion and error notifications replace
     * each other in a single slot.
     */
    private var syncNotificationId: Int = 200

    /**
     * Channel id used both for the builder and for every channel registration, so all three
     * helpers post to the same channel.
     */
    private var FILE_SYNC_CHANNEL: String = "40"

    /**
     * Inflated from layouts in onPerformSync; while null, the ?. calls skip the text and progress
     * updates.
     */
    private var mRemoteViewSmall: RemoteViews? = null
    private var mRemoteViewBig: RemoteViews? = null

    /**
     * Null until the first record is dequeued; onPerformSyncProgress draws nothing while it is
     * null.
     */
    private var title: String? = null
    private lateinit var subtext: String
    private var inputStream: InputStream? = null
    private var fileSize: Long = 0
    /**
     * 1-based position of the record being uploaded, incremented before each upload and compared
     * with recordsList.size to detect the last file.
     */
    private var currentFileCount: Int = 0
    private var currentFileId: Long = 0
    private var contentResolver: ContentResolver
    /**
     * Keeps every record of this run for the "n/total" text, while recordsUploadQueue below is
     * consumed by the upload loop.
     */
    private var recordsList: ArrayList<Record> = arrayListOf()
    private var recordsUploadQueue= LinkedList<Record>()
    /**
     * Joined inside onPerformSync's runBlocking so the sync call does not return before the
     * uploads end.
     */
    private var uploadJob: Job? = null
    private var uploadThread: Thread? = null
    /**
     * Intent for the Stop action on the ongoing notification, supplied through
     * setCancelBtnPendingIntent.
     */
    private var cancelBtnPendingIntent: PendingIntent? = null
    private var mIntentFilter: IntentFilter? = null
    private var mRecorderBroadcast: BroadcastReceiver? = null
    private var cloudFile: File? = null


    constructor(
        context: Context,
        autoInitialize: Boolean
    ) : super(context, autoInitialize) {
        // contentResolver has no initializer, so each constructor must assign it.
        contentResolver= context.contentResolver
        Log.e(TAG, "DriveSyncAdapter")
    }

    constructor(
        context: Context,
        autoInitialize: Boolean, allowParallelSyncs: Boolean
    ) : super(context, autoInitialize, allowParallelSyncs) {
        contentResolver= context.contentResolver
    }

    /**
     * Builds a fresh builder and stores it in notificationBuilder, so later progress updates reuse
     * this one. It posts a dismissable, high-priority alert in the shared slot, replacing any
     * upload progress. It is called from the coroutine's catch blocks.
     */
    private fun displayCustomNotification(title: String, description: String) {
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationBuilder = NotificationCompat.Builder(context, FILE_SYNC_CHANNEL)


        // Notification channels exist only from API 26; on older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel =
                NotificationChannel(FILE_SYNC_CHANNEL, "File sync alerts", importance)

            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            notificationManager.createNotificationChannel(notificationChannel)
        }
        notificationBuilder!!.apply {
            setOngoing(false)
            // mNotification is the builder's underlying Notification; setting its icon directly
            // sets the small icon.
            mNotification.icon = R.drawable.ic_warning_amber_black_24dp
            priority = NotificationCompat.PRIORITY_HIGH
            setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            setContentTitle(title)
            setContentText(description)
            setShowWhen(false)
            color = ContextCompat.getColor(context, R.color.blue_400)
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
        }
        notificationManager.notify(syncNotificationId, notificationBuilder!!.build())
    }

    /**
     * Matches by substring, so any service class whose name contains serviceName counts. From API
     * 26 the platform returns only the caller's own services from getRunningServices.
     */
    private fun isServiceRunning(serviceName: String): Boolean {
        val manager: ActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (runningServiceInfo in manager.getRunningServices(Integer.MAX_VALUE)) {
            Log.e(TAG, "Service ${runningServiceInfo.service.className}")
            if (runningServiceInfo.service.className.contains(serviceName)) {
                return true
            }
        }
        return false
    }

    /**
     * Posts the ongoing per-file notification through notificationManager.notify. It is called
     * once for each record before its upload starts.
     */
    private fun startForeground(title: String, fileSizeText: Long) {

        mRemoteViewBig?.setTextViewText(R.id.file_name_txt_view, title)

        mRemoteViewSmall?.setTextViewText(R.id.file_name_txt_view, title)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val notificationChannel =
                NotificationChannel(FILE_SYNC_CHANNEL, "File upload alerts", importance)

            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            notificationManager.createNotificationChannel(notificationChannel)
        }

        notificationBuilder!!.apply {
            setOngoing(true)
            mNotification.icon = android.R.drawable.ic_popup_sync
            priority = NotificationCompat.PRIORITY_LOW
            setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            setContentTitle(title)
            // currentFileCount has already been incremented for this record. For example, the
            // second of five records shows "Uploading 2/5".
            setContentInfo("Uploading $currentFileCount/${recordsList.size}")
            setShowWhen(false)
            // Clearing first stops the Stop button from being added again on every file.
            clearActions()
            addAction(
                R.drawable.ic_stop,
                context.getString(R.string.notif_stop),
                cancelBtnPendingIntent
            )

            setCustomContentView(mRemoteViewSmall)
            setCustomBigContentView(mRemoteViewBig)

            color = ContextCompat.getColor(context, R.color.blue_400)


            setStyle(NotificationCompat.DecoratedCustomViewStyle())


        }
        notificationManager.notify(syncNotificationId, notificationBuilder!!.build())

    }

    /**
     * Sets the 0–100 bar and the text "uploaded / total", using the fileSize field of the current
     * record, both formatted by Formatter.formatFileSize. The text under the title reads
     * "Uploading n/total" or "Uploaded n/total".
     */
    private fun updateUploadProgressNotif(
        title: String,
        progress: Int,
        progressText: Long,
        isUploading: Boolean
    ) {
        mRemoteViewBig?.setProgressBar(R.id.upload_progress, 100, progress, false)
        mRemoteViewSmall?.setProgressBar(R.id.upload_progress, 100, progress, false)
        mRemoteViewSmall?.setTextViewText(
            R.id.upload_progress_txtview,
            "${Formatter.formatFileSize(
                context, progressText
            )}" + " / ${Formatter.formatFileSize(context, fileSize)}"
        )
        mRemoteViewBig?.setTextViewText(
            R.id.upload_progress_txtview,
            "${Formatter.formatFileSize(
                context,
                progressText
            )}" + " / ${Formatter.formatFileSize(context, fileSize)}"
        )

        subtext = if (isUploading)
            "Uploading ${currentFileCount}/${recordsList.size}"
        else
            "Uploaded ${currentFileCount}/${recordsList.size}"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val notificationChannel =
                NotificationChannel(FILE_SYNC_CHANNEL, "File upload alerts", importance)

            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            notificationManager.createNotificationChannel(notificationChannel)
        }


        // While uploading, only the title, text and views change, so the sync icon and low
        // priority set by startForeground remain. The finished branch switches to the static sync
        // icon and makes the notification dismissable.
        if (isUploading) {
            notificationBuilder!!.apply {
                setOngoing(isUploading)
                setContentTitle(title)
                setContentInfo(subtext)
                setCustomContentView(mRemoteViewSmall)
                setCustomBigContentView(mRemoteViewBig)
            }
        } else {
            notificationBuilder!!.apply {
                setOngoing(isUploading)
                mNotification.icon = android.R.drawable.stat_notify_sync_noanim
                priority = NotificationCompat.PRIORITY_LOW
                setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                setContentTitle(title)
                setShowWhen(false)
                setContentInfo(subtext)
                setCustomContentView(mRemoteViewSmall)
                setCustomBigContentView(mRemoteViewBig)
                color = ContextCompat.getColor(context, R.color.blue_400)
                setStyle(NotificationCompat.DecoratedCustomViewStyle())
            }
        }
        notificationManager.notify(syncNotificationId, notificationBuilder!!.build())
    }

    /**
     * The framework calls this on its sync thread. runBlocking holds that thread until the upload
     * job is joined, and the "start_sync" and "stop_sync" broadcasts bracket the work.
     */
    override fun onPerformSync(
        account: Account,
        extras: Bundle,
        authority: String,
        contentProviderClient: ContentProviderClient,
        syncResult: SyncResult
    ) {
        Log.i(TAG, "onPerformSync")
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationBuilder = NotificationCompat.Builder(context, FILE_SYNC_CHANNEL)
        uploadProgressObserver = Observer { onPerformSyncProgress(it) }
        // observeForever and removeObserver are posted to the main thread, where LiveData requires
        // them.
        GlobalScope.launch(Dispatchers.Main) {
            driveServiceRepository.uploadProgress.observeForever(uploadProgressObserver)
        }
        mRemoteViewSmall = RemoteViews(context.packageName, R.layout.upload_notification_small)
        mRemoteViewBig = RemoteViews(context.packageName, R.layout.upload_notification_big)
        if (!isServiceRunning("FileUploadService")) {
            runBlocking(Dispatchers.IO) {

                context.sendBroadcast(Intent("start_sync"))
                // Called with false, which matches the true flag that updateCloudFile writes after
                // a successful upload, so records that failed in an earlier run are picked up
                // again.
                val unUploadedRecordsList =
                    database.recordsDao.getRecordsByCloudPresence(false)
                if (unUploadedRecordsList.isNotEmpty()) {
                    unUploadedRecordsList.forEach {
                        Log.e(TAG, it.name)
                        recordsUploadQueue.add(it)
                        recordsList.add(it)
                    }
                    // uploadToCloud returns as soon as the coroutine is launched; the join is what
                    // makes this sync wait.
                    uploadToCloud(syncResult)
                    uploadJob?.join()
                } else {
                    Log.e(TAG, "Sync skipped")
                    // With nothing to upload, the observer is removed and no notification is
                    // posted.
                    GlobalScope.launch(Dispatchers.Main) {
                        driveServiceRepository.uploadProgress.removeObserver(uploadProgressObserver)
                    }
                }
                context.sendBroadcast(Intent("stop_sync"))
            }
        } else {
            // Neither broadcast is sent on this path, and the observer is dropped right away.
            Log.e(TAG, "Cannot start the auto sync as FileUploadService is currently running")
            GlobalScope.launch(Dispatchers.Main) {
                driveServiceRepository.uploadProgress.removeObserver(uploadProgressObserver)
            }
        }
    }

    /**
     * Called on the main thread for each uploader update. progress is a fraction, so 0.42 becomes
     * a bar value of 42.
     */
    private fun onPerformSyncProgress(mediaHttpUploader: MediaHttpUploader) {
        when (mediaHttpUploader.uploadState) {
            MediaHttpUploader.UploadState.INITIATION_STARTED -> Log.i(TAG, "Initiation has started!")
            MediaHttpUploader.UploadState.INITIATION_COMPLETE -> Log.i(
                TAG,
                "Initiation is complete!"
            )
            MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS -> {
                Log.i(TAG, "MEDIA_IN_PROGRESS ")
                Log.i(
                    TAG,
                    "Progress ${mediaHttpUploader.progress} ${mediaHttpUploader.numBytesUploaded}"
                )
                title?.let {
                    updateUploadProgressNotif(
                        it,
                        abs(mediaHttpUploader.progress * 100).toInt(),
                        mediaHttpUploader.numBytesUploaded,
                        true
                    )
                }
            }
            MediaHttpUploader.UploadState.MEDIA_COMPLETE -> {
                Log.i(TAG, "MEDIA_COMPLETE ")
                title?.let {
                    Log.i(TAG, "Upload is complete!" + currentFileId)
                    // With three records, completing file 2 leaves 2 ≠ 3, so the notification
                    // stays ongoing. After file 3 it shows "Uploaded 3/3" and becomes dismissable.
                    if (currentFileCount == recordsList.size) {
                        updateUploadProgressNotif(
                            it,
                            abs(mediaHttpUploader.progress * 100).toInt(),
                            mediaHttpUploader.numBytesUploaded,
                            false
                        )
                    } else
                        updateUploadProgressNotif(
                            it,
                            abs(mediaHttpUploader.progress * 100).toInt(),
                            mediaHttpUploader.numBytesUploaded, true
                        )
                }
            }
            else -> {}
        }
    }

    /**
     * Runs the queue on the IO scope and records the job for onPerformSync to join. Any exception
     * ends the whole loop. The remaining records keep their unsynced flag in the database, so a
     * later sync retries them.
     */
    private fun uploadToCloud(result: SyncResult) {
        uploadJob =scope.launch {
            try {
                // isActive lets a cancelled job stop between files, not during one.
                while (recordsUploadQueue.size>0 && isActive) {
                    val file = recordsUploadQueue.remove()
                    currentFileCount += 1
                    title = file.name
                    currentFileId = file.id
                    // filePath is parsed as a content or file URI and opened through the resolver;
                    // the stream is passed to the Drive upload.
                    inputStream = contentResolver.openInputStream(Uri.parse(file.filePath))
                    val mimeType = CommonUtils.getMimeType(
                        context,
                        CommonUtils.getUri(context, file.filePath)
                    )
                    fileSize = CommonUtils.getFileSize(context, Uri.parse(file.filePath))
                    startForeground(file.name, fileSize)
                    // Blocks this IO thread for the whole upload. Progress arrives at the same
                    // time through the observer on the main thread.
                    cloudFile = driveServiceRepository.uploadFileToDrive(
                        preferenceUtil.driveFolderID, file.name, mimeType, inputStream, fileSize
                    )
                    // Only a returned Drive id marks the record as uploaded and increments
                    // numInserts; with a null id the record stays unsynced and the counter is
                    // unchanged.
                    cloudFile?.id?.let {
                        database.recordsDao.updateCloudFile(currentFileId, true, it)
                        result.stats.numInserts++
                    }
                    // Reached only on success; if an exception is thrown first, the finally block
                    // closes the stream.
                    inputStream?.close()
                }
            } catch (e: NullPointerException) {
                // A NullPointerException here is reported to the user as a missing sign-in.
                e.message?.let {
                    Log.e(TAG, it)
                }
                displayCustomNotification(
                    "Sign in required.",
                    "Sign in with your Google account."
                )
            } catch (e: ApiException) {
                // API errors are only logged; the user gets no notification.
                Log.e(TAG+" ApiException", e.message!!)
            }
            catch (e: UserRecoverableAuthIOException) {

                // Must be caught before IOException, since UserRecoverableAuthIOException is a
                // subclass of it and would otherwise never reach this block.
                Log.e("$TAG IOException", "UserRecoverableAuthIOException")
                displayCustomNotification(
                    "Sign in required.",
                    "Sign in with your Google account."
                )
            } catch (e: IOException) {
                e.message?.let {
                    Log.e("$TAG IOException", it)
                    // Only these message patterns count as network errors; other IOExceptions, and
                    // any with a null message, are just logged.
                    if (it == "Software caused connection abort" || it.contains("Unable to resolve host") || it.contains(
                            "timeout"
                        ) || it.contains("Stream Closed")
                    ) {
                        displayCustomNotification(
                            "Upload failed.",
                            "Network error, check your internet connection."
                        )
                        result.stats.numIoExceptions += 1
                        // delayUntil is in seconds since the epoch. For example, 5,000,000 ms
                        // gives 5,000 + 60 = 5,060, which asks the framework not to sync again for
                        // a minute.
                        result.delayUntil=System.currentTimeMillis()/1000+60
                        Log.e(TAG,"ioExceptions count "+result.stats.numIoExceptions)

                    }
                }

            } catch (e: Exception) {
                Log.e("$TAG Exception", e.toString())
            } finally {
                // Closes the stream of the record that was in progress when the loop stopped;
                // after a normal last iteration it was already closed in the loop.
                inputStream?.close()
                // Stop observing upload progress and end the sync process
                GlobalScope.launch(Dispatchers.Main) {
                    Log.i(TAG, "uploadToCloud finally remove observer")
                    driveServiceRepository.uploadProgress.removeObserver(uploadProgressObserver)
                    // Ends the app's process on the main thread once the observer is gone. This
                    // runs alongside onPerformSync finishing its join and sending "stop_sync".
                    Process.killProcess(Process.myPid())
                }
            }
        }
    }


    /**
     * These accessors expose the per-upload fields. Values set through them are overwritten by
     * uploadToCloud when the next record is dequeued; the cancel intent is read each time
     * startForeground builds the notification.
     */
    fun getCancelBtnPendingIntent(): PendingIntent? {
        return cancelBtnPendingIntent
    }

    fun setCancelBtnPendingIntent(cancelBtnPendingIntent: PendingIntent?) {
        this.cancelBtnPendingIntent = cancelBtnPendingIntent
    }

    fun getCloudFile(): File? {
        return cloudFile
    }

    fun setCloudFile(cloudFile: File?) {
        this.cloudFile = cloudFile
    }

    fun getCurrentFileCount(): Int {
        return currentFileCount
    }

    fun setCurrentFileCount(currentFileCount: Int) {
        this.currentFileCount = currentFileCount
    }

    fun getCurrentFileId(): Long {
        return currentFileId
    }

    fun setCurrentFileId(currentFileId: Long) {
        this.currentFileId = currentFileId
    }

    fun getFileSize(): Long {
        return fileSize
    }

    fun setFileSize(fileSize: Long) {
        this.fileSize = fileSize
    }

    fun getInputStream(): InputStream? {
        return inputStream
    }

    fun setInputStream(inputStream: InputStream?) {
        this.inputStream = inputStream
    }

    fun getMRecorderBroadcast(): BroadcastReceiver? {
        return mRecorderBroadcast
    }

    fun setMRecorderBroadcast(mRecorderBroadcast: BroadcastReceiver?) {
        this.mRecorderBroadcast = mRecorderBroadcast
    }

    fun getTitle(): String? {
        return title
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getContentResolver(): ContentResolver {
        return contentResolver
    }

    /**
     * A replacement resolver is used for the next record that uploadToCloud opens.
     */
    fun setContentResolver(contentResolver: ContentResolver) {
        this.contentResolver = contentResolver
    }
}
