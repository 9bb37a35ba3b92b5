/*
 * Uploads recording files to Google Drive one at a time from a foreground service, and deletes
 * their cloud copies on request, keeping each record's cloud fields in the database in step.
 * onStartCommand turns a single-upload intent into an entry in both recordsList and
 * recordsUploadQueue, then starts a coroutine job on the IO scope that drains the queue record by
 * record. Upload progress arrives through the repository's uploadProgress LiveData, observed from
 * onCreate until onDestroy, and redraws a custom-view notification with bytes sent and an n/total
 * count built from currentFileCount and recordsList.size. The notification's cancel button sends a
 * broadcast that closes the open stream and cancels the job. Failures are sorted by exception type
 * and message text into a sign-in prompt, a connection alert or a failure alert posted on a
 * separate high-importance channel.
 */
package com.aldetia.soundrecorder2.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.text.format.Formatter
import android.util.Log
import android.widget.RemoteViews
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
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
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.absoluteValue

@AndroidEntryPoint
class FileUploadService: Hilt_FileUploadService() {

    /**
     * Used as the log tag, and as the prefix of the error tags in the catch blocks.
     */
    val TAG = this::class.java.canonicalName

    /**
     * Upload, deletion and cancel coroutines all run on this scope, so database and network work
     * stays off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * The foreground, progress and alert notifications all share this id, so each one posted
     * replaces the one before it.
     */
    private var notificationID = 203
    /**
     * Low-importance channel for the ongoing upload and progress notifications.
     */
    private var FILE_UPLOAD_CHANNEL = "42"
    /**
     * High-importance channel used only by displayCustomNotification for error alerts.
     */
    private var FILE_UPLOAD_ALERTS_CHANNEL = "43"

    /**
     * The Drive file returned by the last upload; its id is written to the record right after the
     * upload returns.
     */
    var cloudFile: File? = null
    /**
     * The queue-draining job; onStartCommand checks isActive to decide whether a new job is
     * needed, and deleteCloudFile checks it to decide whether the service may stop.
     */
    private var uploadJob: Job? = null
    /**
     * Assigned in onCreate; handleUploadState calls it, so it must not be reached before onCreate
     * has run.
     */
    lateinit var uploadProgressObserver: Observer<MediaHttpUploader>

    /**
     * Name of the record being uploaded; progress events update no notification while it is still
     * null.
     */
    var title: String? = null
    var currentFileId: Long = 0L
    /**
     * Counts the records taken from the queue since the service was created, and is the n in
     * "n/total".
     */
    var currentFileCount: Int = 0
    /**
     * Size of the current file; it is the right-hand value of the "sent / total" text in the
     * progress notification.
     */
    var fileSize: Long = 0
    private lateinit var notificationManager: NotificationManager
    private var mRemoteViewBig: RemoteViews? = null
    private var mRemoteViewSmall: RemoteViews? = null
    private lateinit var subtext: String
    var cancelBtnPendingIntent: PendingIntent? = null
    private lateinit var mIntentFilter: IntentFilter
    var cancelUploadReceiver: BroadcastReceiver? = null
    /**
     * Shared between the upload job and the cancel receiver, so the receiver can close the stream
     * the job is reading from.
     */
    var inputStream: InputStream? = null

    /**
     * Shared by every notification path; displayCustomNotification swaps in a builder for the
     * alerts channel, and later calls keep using whichever builder was set last.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Every record accepted in this service instance; contains() checks it to refuse duplicates,
     * and its size is the total in "n/total".
     */
    private val recordsList = arrayListOf<CompositeRecord>()
    /**
     * A concurrent queue, because onStartCommand adds to it on the main thread while the upload
     * job removes from it on an IO thread.
     */
    private val recordsUploadQueue = ConcurrentLinkedQueue<CompositeRecord>()
    lateinit var currentRecordInProgress: CompositeRecord


    @Inject
    lateinit var driveServiceRepository: DriveServiceRepository

    @Inject
    lateinit var database: VoiceRecordsDatabase

    @Inject
    lateinit var preferenceUtil: PreferenceUtil2


    /**
     * Returning null means the service can only be started, never bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        // Hilt injects the @Inject fields inside super.onCreate(), so driveServiceRepository can
        // be used only after this call.
        super.onCreate()
        Log.i(TAG, "onCreate")

        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // This builder targets FILE_UPLOAD_CHANNEL, but the channel itself is created later, in
        // startForeground and updateUploadProgressNotif.
        notificationBuilder =
            NotificationCompat.Builder(
                applicationContext,
                FILE_UPLOAD_CHANNEL
            )

        // Pending intent for the cancel button of the upload notification
        cancelBtnPendingIntent =
            PendingIntent.getBroadcast(
                this, 500,
                Intent(ACTION_CANCEL_UPLOAD),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        mIntentFilter = IntentFilter().apply {
            addAction(ACTION_CANCEL_UPLOAD)
        }

        // On cancel, the stream is closed first so an upload that is reading it stops getting
        // data; cancelAndJoin then suspends until the job, including its finally block, has
        // finished.
        cancelUploadReceiver = object : BroadcastReceiver() {
            override
            fun onReceive(context: Context, intent: Intent) {

                // This is an exact, case-sensitive match, and a null action gives false.
                if (intent.action.equals(ACTION_CANCEL_UPLOAD, false)) {
                    Log.i(TAG, ACTION_CANCEL_UPLOAD)
                    scope.launch{
                        inputStream?.close()
                        uploadJob?.cancelAndJoin()
                    }
                }
            }
        }

        // On API 33 and later a runtime receiver must state whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps other apps from sending the cancel action to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                cancelUploadReceiver, mIntentFilter,
                RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(cancelUploadReceiver, mIntentFilter)
        }

        // Turns each uploader state into a notification update, scaling the progress fraction to a
        // whole percent; for example 0.375 becomes 37.5, and toInt truncates it to 37.
        uploadProgressObserver = Observer { progressResult ->
            when (progressResult.uploadState) {
                MediaHttpUploader.UploadState.INITIATION_STARTED -> {
                    Log.i(TAG, "Initiation has started!")
                }
                MediaHttpUploader.UploadState.INITIATION_COMPLETE -> {
                    Log.i(TAG, "Initiation is complete!")
                }
                MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS -> {
                    Log.i(TAG, "MEDIA_IN_PROGRESS ")

                    Log.i(
                        TAG, "Progress " +
                                "${progressResult.progress} " +
                                "${progressResult.numBytesUploaded}"
                    )

                    progressResult.let {
                        title?.let { it1 ->
                            updateUploadProgressNotif(
                                it1,
                                (it.progress * 100).absoluteValue.toInt(),
                                it.numBytesUploaded,
                                showUploadingNotification = true
                            )
                        }
                    }
                }

                MediaHttpUploader.UploadState.MEDIA_COMPLETE -> {
                    Log.i(TAG, "MEDIA_COMPLETE ")

                    title?.let {
                        progressResult.let { progressOutput ->
                            Log.i(TAG, "Upload is complete!")

                            // The batch is finished only when the count of files taken matches the
                            // list size. For example, with records A, B and C queued, B's
                            // completion gives 2 against 3, so the notification stays ongoing; C's
                            // gives 3 against 3.
                            if (currentFileCount == recordsList.size) {
                                // stopForeground(false) keeps the notification on screen, so the
                                // notify that follows can turn it into the finished "Uploaded"
                                // state.
                                stopForeground(false)
                                stopSelf()

                                updateUploadProgressNotif(
                                    it,
                                    (progressOutput.progress * 100).absoluteValue.toInt(),
                                    progressOutput.numBytesUploaded,
                                    showUploadingNotification = false
                                )
                            } else {
                                updateUploadProgressNotif(
                                    it,
                                    (progressOutput.progress * 100).absoluteValue.toInt(),
                                    progressOutput.numBytesUploaded,
                                    showUploadingNotification = true
                                )
                            }
                        }
                    }
                }

                else -> {}
            }
        }
        // observeForever is not tied to any lifecycle, so the removeObserver call in onDestroy is
        // what detaches this service from the LiveData.
        driveServiceRepository.uploadProgress.observeForever(uploadProgressObserver)

        // Get upload notification layouts for custom views
        mRemoteViewSmall =
            RemoteViews(
                packageName, R.layout.libutils_upload_file_notification_collapsed
            )
        mRemoteViewBig =
            RemoteViews(
                packageName,
                R.layout.libutils_upload_file_notification_expanded
            )
    }

    // call once service is terminated
    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")

        // The observer and the receiver are both released here; they were registered in onCreate
        // and would otherwise keep referring to the destroyed service.
        driveServiceRepository.uploadProgress.removeObserver(uploadProgressObserver)
        unregisterReceiver(cancelUploadReceiver)
    }


    /**
     * Each action is handled once per intent; START_NOT_STICKY means the system does not recreate
     * the service after killing it, so the in-memory queue does not survive.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        if (!intent.action.isNullOrEmpty()) {
            when (intent.action) {

                ACTION_UPLOAD_SINGLE_FILE -> {
                    // runBlocking waits for the IO lookup, because the record is needed right away
                    // on this thread to queue it and title the notification.
                    val record = runBlocking{
                        withContext(Dispatchers.IO) {
                            // The record id comes from the "record_id" extra, with the given
                            // fallback used when the extra is absent.
                            database.recordsDao.getRecordById(intent.getIntExtra("record_id", 99999))
                        }
                    }

                    // A record already in recordsList, whether queued, uploading or done, is not
                    // queued again while this service instance lives.
                    if (!recordsList.contains(record)){
                        recordsList.add(record)
                        recordsUploadQueue.add(record)
                    }

                    // A record queued while no upload job runs starts one. Later records are
                    // appended to recordsUploadQueue, and the while loop of the running job picks
                    // them up. recordsList is never cleared, so its size is the running total
                    // shown as "n/total".
                    if (uploadJob?.isActive != true && recordsUploadQueue.isNotEmpty()) {
                        // When sync is running the record stays queued, and the next upload intent
                        // that starts a job drains it together with any newer ones.
                        if (!CommonUtils.isServiceRunning(
                                applicationContext,
                                "DriveSyncService"
                            )
                        ) {
                            // The service goes foreground with this record's name before the job
                            // starts, so the upload runs under an ongoing notification.
                            startForeground(record.name)
                            startUploadJob()
                        }else{
                            Log.e(TAG, "Upload skipped as sync in progress")
                        }

                    }
                }
                // This action and the cancel action below only show a toast here; the actual
                // cancel is handled by cancelUploadReceiver.
                ACTION_UPLOAD_MULTIPLE_FILES -> {
                    Toast.makeText(applicationContext, "ACTION_BULK_FILE_UPLOAD", Toast.LENGTH_SHORT)
                        .show()
                }
                ACTION_CANCEL_UPLOAD -> {
                    Toast.makeText(this, "cancel upload", Toast.LENGTH_LONG).show()
                }

                // runBlocking waits only for the record lookup; deleteCloudFile launches its own
                // coroutine and returns at once.
                ACTION_REMOVE_SINGLE_FILE -> {
                    runBlocking{
                        withContext(Dispatchers.IO) {
                            val record =
                                database.recordsDao.getRecordById(intent.getIntExtra("record_id", 99999))

                            deleteCloudFile(record)
                        }
                    }
                }
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Deletes the record's Drive copy on the IO scope. A null cloudFileId leaves status null, so
     * no branch runs; a status equal to "No Content" clears the record's cloud flag and id.
     * Exceptions are sorted the same way as in startUploadJob.
     */
    fun deleteCloudFile(record: CompositeRecord) {
        scope.launch {
            try {

                val status = record.cloudFileId?.let {
                    driveServiceRepository.deleteCloudFile(it)
                }

                when {
                    status.equals("No Content") -> {
                        database.recordsDao.updateCloudFile(record.id.toLong(), false, "")

                        // The service stops only when no upload job exists or the job has ended,
                        // so a deletion never ends an upload that is running.
                        if (uploadJob == null) {
                            stopSelf()
                        } else {
                            if (!uploadJob!!.isActive) {
                                stopSelf()
                            }
                        }
                    }
                }
            } catch (e: NullPointerException) {
                // A NullPointerException is handled as a Drive sign-in problem, and the alert
                // opens DriveSignInActivity when tapped.
                stopForeground(false)
                stopSelf()
                val intent = Intent(applicationContext, DriveSignInActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP brings an existing sign-in activity to the front
                // instead of stacking a new one.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

                val signInPendingIntent =
                    PendingIntent.getActivity(
                        applicationContext, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                                or PendingIntent.FLAG_IMMUTABLE
                    )

                val msg = applicationContext.getString(R.string.google_play_auth_issue)
                val ms = applicationContext.getString(R.string.login_to_drive_to_upload_files)

                displayCustomNotification(msg, ms, signInPendingIntent)


            } catch (e: ApiException) {
                Log.e("$TAG ApiException", e.message!!)
                Log.getStackTraceString(e)

            } catch (e: IOException) {

                Log.getStackTraceString(e)

                // UserRecoverableAuthIOException is a subclass of IOException, so it is told apart
                // here, inside the IOException catch.
                if (e is UserRecoverableAuthIOException) {
                    Log.e("$TAG IOException", "UserRecoverableAuthIOException")

                    stopForeground(false)
                    stopSelf()

                    val intent = Intent(applicationContext, DriveSignInActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

                    val signInPendingIntent =
                        PendingIntent.getActivity(
                            applicationContext, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                                    or PendingIntent.FLAG_IMMUTABLE
                        )


                    val msg = applicationContext.getString(R.string.google_play_auth_issue)
                    val ms =
                        applicationContext.getString(
                            R.string.login_to_drive_to_upload_files
                        )

                    displayCustomNotification(msg, ms, signInPendingIntent)
                } else {
                    val msg = e.message

                    if (msg != null) {
                        Log.e("$TAG IOException", msg)
                        when {
                            // Message-text matches for lost connectivity stop the service and post
                            // an alert with no tap action.
                            msg.contains("Software caused connection abort") ||
                                    msg.contains("Unable to resolve host") ||
                                    msg.contains("timeout") -> {
                                stopForeground(false)
                                stopSelf()

                                val cDes = applicationContext.getString(
                                    R.string.check_internet_conn
                                )
                                val cAct =
                                    applicationContext.getString(
                                        R.string.check_connection
                                    )

                                displayCustomNotification(cDes, cAct, null)
                            }
                            // A message containing "404 Not Found" clears the record's cloud
                            // fields, just as a successful delete does.
                            msg.contains("404 Not Found") -> {
                                database.recordsDao.updateCloudFile(record.id.toLong(), false, "")
                            }
                            msg.contains("Stream Closed") -> {

                            }

                            else -> {

                            }
                        }

                    }
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
                Log.e("$TAG Exception", e.toString())
            }
        }
    }


    /**
     * Posts a dismissible, high-priority alert on the alerts channel under the shared
     * notificationID, which replaces any upload notification. Creating a channel that already
     * exists leaves its importance unchanged, so calling this more than once is harmless.
     */
    fun displayCustomNotification(
        title: String,
        text: String,
        pendingNotificationIntent: PendingIntent?
    ) {

        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // This replaces the shared builder, so later progress updates are built on this
        // alerts-channel builder.
        notificationBuilder =
            NotificationCompat.Builder(
                applicationContext,
                FILE_UPLOAD_ALERTS_CHANNEL
            )

        notificationManager.createNotificationChannel(
            NotificationChannel(
                FILE_UPLOAD_ALERTS_CHANNEL,
                "File upload alerts",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            })

        notificationBuilder!!.apply {
            setOngoing(false)
            setSmallIcon(R.drawable.stat_notify_upload_failed)
            setPriority(NotificationCompat.PRIORITY_MAX)
            setDefaults(Notification.DEFAULT_ALL)
            setLargeIcon(
                BitmapFactory.decodeResource(
                    this@FileUploadService.resources,
                    R.drawable.img_avi_blue_logo
                )
            )
            setContentTitle(title)
            setContentText(text)
            setShowWhen(true)
            // Auto-cancel with setOngoing(false) lets the user swipe the alert away, unlike the
            // upload notification.
            setAutoCancel(true)
            setContentIntent(pendingNotificationIntent)
            setColor(ContextCompat.getColor(
                applicationContext,
                R.color.primaryBlue
            ))
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
        }

        notificationManager.notify(notificationID, notificationBuilder!!.build())

    }

    /**
     * Writes the title into both custom views, makes sure the upload channel exists, and promotes
     * the service to the foreground. The call at the end resolves to Service.startForeground(Int,
     * Notification) by its argument types, not to this private overload.
     */
    private fun startForeground(title: String) {

        mRemoteViewBig?.setTextViewText(R.id.tv_up_not_title, title)

        mRemoteViewSmall?.setTextViewText(R.id.tv_up_not_title, title)


        notificationManager.createNotificationChannel(
            NotificationChannel(
                FILE_UPLOAD_CHANNEL,
                "File upload notifications",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            })

        notificationBuilder!!.apply {
            setOngoing(true)
            setSmallIcon(android.R.drawable.stat_sys_upload)
            setPriority(NotificationCompat.PRIORITY_MAX)
            setLargeIcon(
                BitmapFactory.decodeResource(
                    this@FileUploadService.resources,
                    R.drawable.img_avi_blue_logo
                )
            )
            setContentTitle(title)
            // currentFileCount does not count this file yet: the upload job starts after this and
            // increments it. The job's alerts replace this notification, never the reverse.
            setSubText("Uploading $currentFileCount/${recordsList.size}")
            setShowWhen(false)
            // The cancel button fires cancelBtnPendingIntent, the broadcast that
            // cancelUploadReceiver handles.
            addAction(R.drawable.ic_stop_black_24dp, getString(R.string.cancel), cancelBtnPendingIntent)
            setCustomContentView(mRemoteViewSmall)
            setCustomBigContentView(mRemoteViewBig)
            setColor(ContextCompat.getColor(
                applicationContext,
                R.color.primaryBlue
            ))
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
        }

        startForeground(notificationID, notificationBuilder!!.build())
    }

    /**
     * Drains recordsUploadQueue in order until it is empty or the job is cancelled. Any exception
     * ends the whole loop, so records still queued wait for the next job. The notification updates
     * come from the progress observer, not from this loop.
     */
    private fun startUploadJob() {
        uploadJob = scope.launch{
            try {

                    while (recordsUploadQueue.size > 0 && this.isActive) {
                        // remove() throws on an empty queue, but the loop checked the size first,
                        // and only this job removes items.
                        currentRecordInProgress = recordsUploadQueue.remove()

                        // The count is raised before the upload, so the second of three files
                        // shows as "2/3" while it is sent.
                        currentFileCount += 1

                        title = currentRecordInProgress.name

                        currentFileId = currentRecordInProgress.id.toLong()

                        inputStream =
                            contentResolver.openInputStream(Uri.parse(currentRecordInProgress.filePath))

                        val mime: String = CommonUtils.getMimeType(
                            applicationContext,
                            CommonUtils.getUri(applicationContext, currentRecordInProgress.filePath)
                        )

                        // The size is read separately from the stream, because the progress text
                        // and the upload call both need the total up front.
                        fileSize = CommonUtils.getFileSize(
                            applicationContext,
                            Uri.parse(currentRecordInProgress.filePath)
                        )

                        cloudFile = driveServiceRepository.uploadFileToDrive(
                            preferenceUtil.driveFolderID,
                            currentRecordInProgress.name,
                            mime,
                            inputStream,
                            fileSize
                        )

                        // If the upload returned null, the !! throws a NullPointerException, which
                        // the first catch below treats as a sign-in problem.
                        database.recordsDao.updateCloudFile(currentFileId, true, cloudFile!!.id)

                        // The stream is closed here when the upload succeeds, and by the finally
                        // block below when it fails.
                        inputStream?.close()
                    }

            } catch (e: NullPointerException) {
                stopForeground(false)
                stopSelf()

                val intent = Intent(applicationContext, DriveSignInActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

                val signInPendingIntent =
                    PendingIntent.getActivity(
                        applicationContext, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                                or PendingIntent.FLAG_IMMUTABLE
                    )

                val msg = applicationContext.getString(R.string.google_play_auth_issue)
                val ms = applicationContext.getString(R.string.login_to_drive_to_upload_files)

                displayCustomNotification(msg, ms, signInPendingIntent)

            } catch (e: ApiException) {
                // An ApiException is only logged; the loop has already ended and the service is
                // left running.
                Log.e("$TAG ApiException", e.message!!)

            } catch (e: IOException) {

                if (e is UserRecoverableAuthIOException) {
                    Log.e("$TAG IOException", "UserRecoverableAuthIOException")

                    stopForeground(false)
                    stopSelf()

                    val intent = Intent(applicationContext, DriveSignInActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

                    val signInPendingIntent =
                        PendingIntent.getActivity(
                            applicationContext, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                                    or PendingIntent.FLAG_IMMUTABLE
                        )


                    val msg = applicationContext.getString(R.string.google_play_auth_issue)
                    val ms = applicationContext.getString(R.string.login_to_drive_to_upload_files)

                    displayCustomNotification(msg, ms, signInPendingIntent)
                } else {
                    val msg = e.message

                    if (msg != null) {
                        Log.e("$TAG IOException", msg)
                        when {
                            // The connection-abort text must match here exactly, while the other
                            // two checks look for substrings.
                            msg == "Software caused connection abort" ||
                                    msg.contains("Unable to resolve host") ||
                                    msg.contains("timeout") -> {
                                stopForeground(false)
                                stopSelf()

                                val cDes = applicationContext.getString(
                                    R.string.check_internet_conn
                                )
                                val cAct = applicationContext.getString(R.string.check_connection)

                                displayCustomNotification(cDes, cAct, null)
                            }
                            // A message containing "Stream Closed" stops the service with no
                            // alert, since the cancel receiver closes inputStream.
                            msg.contains("Stream Closed") -> {
                                stopForeground(false)
                                stopSelf()
                            }
                            else -> {
                                // Any other IOException with a message is reported as a failed
                                // upload.
                                stopForeground(false)
                                stopSelf()

                                val fDes = applicationContext.getString(R.string.failed_upload)
                                val fAct = applicationContext.getString(R.string.check_connection)

                                displayCustomNotification(fDes, fAct, null)
                            }

                        }

                    }
                }
            } catch (e: Exception) {
                Log.e("$TAG Exception", e.toString())
            } finally {
                // Runs on every exit path, including cancellation and errors, so the stream is
                // released whichever way the loop ends.
                inputStream?.close()
            }
        }
    }

    /**
     * Redraws the upload notification. Both layouts get the same percent bar and a "sent / total"
     * byte text such as "1.2 MB / 4.8 MB", built from the callback's byte count and fileSize.
     * While uploading it keeps the upload icon and stays ongoing; when done it shows the done
     * icon, drops the cancel action and becomes dismissible.
     */
    private fun updateUploadProgressNotif(
        title: String,
        absProgress: Int,
        currentFileBytesShared: Long,
        showUploadingNotification: Boolean
    ) {
        mRemoteViewBig?.setProgressBar(R.id.progressBarBig, 100, absProgress, false)
        // Both layouts are addressed with the same view ids, so one set of ids fills the collapsed
        // and expanded views alike.
        mRemoteViewSmall?.setProgressBar(R.id.progressBarBig, 100, absProgress, false)

        mRemoteViewSmall?.setTextViewText(
            R.id.progress_percentage,
            "${Formatter.formatFileSize(applicationContext, currentFileBytesShared)} / ${
                Formatter.formatFileSize(applicationContext, fileSize)
            }"
        )

        mRemoteViewBig?.setTextViewText(
            R.id.progress_percentage,
            "${Formatter.formatFileSize(applicationContext, currentFileBytesShared)} / ${
                Formatter.formatFileSize(applicationContext, fileSize)
            }"
        )

        // With currentFileCount 2 and three records in the list, this reads "Uploading 2/3"; the
        // final call, with 3 and 3, reads "Uploaded 3/3".
        subtext = if (showUploadingNotification) {
            "Uploading ${currentFileCount}/${recordsList.size}"
        }else{
            "Uploaded ${currentFileCount}/${recordsList.size}"
        }




        notificationManager.createNotificationChannel(
            NotificationChannel(
                FILE_UPLOAD_CHANNEL,
                "File upload notifications",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            })
        if (showUploadingNotification) {

            notificationBuilder!!.apply {
                setOngoing(showUploadingNotification)
                setSmallIcon(android.R.drawable.stat_sys_upload)
                setPriority(NotificationCompat.PRIORITY_MAX)
                setLargeIcon(
                    BitmapFactory.decodeResource(
                        this@FileUploadService.resources,
                        R.drawable.img_avi_blue_logo
                    )
                )
                setContentTitle(title)
                setSubText(subtext)
                setCustomContentView(mRemoteViewSmall)
                setCustomBigContentView(mRemoteViewBig)
            }
        } else {
            notificationBuilder!!.apply {
                setOngoing(showUploadingNotification)
                setSmallIcon(android.R.drawable.stat_sys_upload_done)
                setPriority(NotificationCompat.PRIORITY_MAX)
                setLargeIcon(
                    BitmapFactory.decodeResource(
                        this@FileUploadService.resources,
                        R.drawable.img_avi_blue_logo
                    )
                )
                setContentTitle(title)
                // clearActions removes the cancel button once the batch is finished.
                clearActions()
                setSubText(subtext)
                setCustomContentView(mRemoteViewSmall)
                setCustomBigContentView(mRemoteViewBig)
            }

        }
        notificationManager.notify(notificationID, notificationBuilder!!.build())
    }

    companion object {

        // Bridge that DispatchingObserver calls: the upload progress observer's body.
        @JvmStatic
        fun handleUploadState(service: FileUploadService, uploader: MediaHttpUploader) {
            // The call is made directly, not through LiveData, so it needs a service whose
            // onCreate has already assigned uploadProgressObserver.
            service.uploadProgressObserver.onChanged(uploader)
        }

        /**
         * Intent actions handled in onStartCommand; ACTION_CANCEL_UPLOAD is also the only action
         * in the cancel receiver's filter.
         */
        const val ACTION_UPLOAD_SINGLE_FILE = "ACTION_UPLOAD_SINGLE_FILE"
        const val ACTION_UPLOAD_MULTIPLE_FILES = "ACTION_UPLOAD_MULTIPLE_FILES"
        const val ACTION_CANCEL_UPLOAD = "ACTION_CANCEL_UPLOAD"
        const val ACTION_REMOVE_SINGLE_FILE = "ACTION_REMOVE_SINGLE_FILE"
    }


}
