/*
 * Wraps Google sign-in and Drive calls for the recorder. It turns sign-in outcomes, folder
 * lookups, uploads, deletes and quota reads into values on MutableLiveData fields that observers
 * read. Most Drive methods build a fresh Drive service from the last signed-in account through
 * GoogleDriveDataSource and then block on the request, so they must run off the main thread. The
 * sign-in handlers and notify use setValue, so they must run on the main thread. notify maps an
 * account to a login code by checking whether the Drive file scope was granted.
 */
package com.aldetia.soundrecorder2.repository

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener
import com.google.api.client.http.InputStreamContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.About
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import com.aldetia.soundrecorder2.activities.drive.driveloginfragment.data.GoogleDriveDataSource
import com.aldetia.soundrecorder2.activities.drive.model.LoginResult
import com.aldetia.soundrecorder2.activities.drive.model.LoginUser
import com.aldetia.soundrecorder2.repository.exceptions.FolderNotExists
import com.aldetia.soundrecorder2.utils.PreferenceUtil2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.InputStream

class DriveServiceRepository(val context: Context, private val preferenceUtil: PreferenceUtil2) {


    private val TAG = DriveServiceRepository::class.java.canonicalName
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val googleDriveDataSource: GoogleDriveDataSource = GoogleDriveDataSource()


    /**
     * Carries the login outcome as a LoginResult with a string code. It is set by notify, the
     * sign-in failure handler, logoutDriveService and validateDriveAccess.
     */
    var driveServiceState = MutableLiveData<LoginResult>()

    /**
     * Receives QUERYING_START when checkFolderExists begins and QUERYING_COMPLETE on each of its
     * return paths.
     */
    var driveProgressState = MutableLiveData<LoginResult>()
    /**
     * Receives the folder that checkFolderExists found or that createCloudFolder created.
     */
    var driveFolderState = MutableLiveData<File>()

    /**
     * Receives the quota-only About that getStorageSpace fetched.
     */
    var aboutDrive = MutableLiveData<About>()
    var uploadProgress = MutableLiveData<MediaHttpUploader>()
    var syncStatusLiveData = MutableLiveData<Any>()
    /**
     * Read once at construction and may be null. It is replaced only when sign-in succeeds.
     */
    private var account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(context)
    /**
     * The uploader is published with postValue, since progress callbacks arrive on the uploading
     * worker's thread.
     */
    private val mediaHttpUploaderProgressListener: MediaHttpUploaderProgressListener =
        MediaHttpUploaderProgressListener { uploader -> postUploadProgress(this, uploader) }

    /**
     * Gives observers an initial login state from the cached account. Because notify uses
     * setValue, the repository must be constructed on the main thread.
     */
    init {
        notify(account)
    }


    /**
     * Builds a Drive service from the current account and hands the upload to the data source,
     * with progress going to uploadProgress. stream must not be null, or the stream!! below throws
     * NullPointerException.
     */
    fun uploadFileToDrive(
        fileId: String?,
        fileName: String,
        mimeType: String,
        stream: InputStream?,
        fileSize:Long
    ): File {

        // chunk size: about a tenth of the file, a multiple of 256 KiB, at most 10 MiB
        var chunkSize = fileSize/10

        // For example, a 1 MiB file gives 1048576/10 = 104857, which is below 262144, so the chunk
        // becomes one 256 KiB unit.
        if (chunkSize < MediaHttpUploader.MINIMUM_CHUNK_SIZE) {
            chunkSize = MediaHttpUploader.MINIMUM_CHUNK_SIZE.toLong()
        }
        else {
            var minChunk = MediaHttpUploader.MINIMUM_CHUNK_SIZE.toLong()
            // Rounds down to whole 256 KiB units. For a 5 MiB file, (5242880/262144)/10 = 20/10 =
            // 2, so the chunk is 524288 bytes.
            var rounds = (fileSize / minChunk) / 10
            if (rounds < 1){
                rounds = 1
            }
            chunkSize = rounds*minChunk
            // 10485760 is 10 MiB, or 40 units of 256 KiB, so the cap keeps the chunk a valid
            // multiple. A 200 MiB file gives 80 units (20 MiB) and is cut back to 10 MiB.
            if (chunkSize >= 10485760L){
                chunkSize = 10485760L
            }
        }
        val driveService = googleDriveDataSource.getDriveService(
            context,
            GoogleSignIn.getLastSignedInAccount(context)
        )

        return googleDriveDataSource.uploadFile(
            driveService,
            mimeType,
            fileName,
            stream!!,
            fileId,
            chunkSize.toInt(),
            fileSize,
            mediaHttpUploaderProgressListener
        )
    }

    /**
     * Outcome wrapper for the blocking Drive calls: Success carries the data and Error carries the
     * exception.
     */
    sealed class Result<out R> {
        data class Success<out T>(val data: T) : Result<T>()
        data class Error(val exception: Exception) : Result<Nothing>()
    }

    /**
     * Replaces the name and content of the file with this id using the caller's Drive service. The
     * call blocks until all chunks are sent, and progress reaches uploadProgress through the
     * shared listener.
     */
    fun updateFile(
        driveService: Drive,
        fileId: String?,
        parentFolderId: String,
        fileTitle: String?,
        mimeType: String?,
        stream: InputStream?,
        chunkSize: Int,
        contentLength: Long
    ): File {
        val file = File().setName(fileTitle)
        // Setting the length gives the uploader the total size that its progress is measured
        // against.
        val mediaContent =
            InputStreamContent(mimeType, stream).setLength(contentLength)

        val request = driveService.files().update(fileId, file,mediaContent)
        request.mediaHttpUploader.setChunkSize(chunkSize)
        request.mediaHttpUploader.setProgressListener(mediaHttpUploaderProgressListener)
        return request.execute()
    }

    /**
     * The query always searches for the fixed name "Voicerec cloud files", and the results are
     * then filtered by folderName ignoring case. Every return path posts QUERYING_COMPLETE, so an
     * observer of driveProgressState is never left in the started state.
     */
    fun checkFolderExists(folderName: String): Result<File> {
        driveProgressState.postValue(LoginResult(null, "QUERYING_START"))

        var driveService:Drive
        try {
            driveService = googleDriveDataSource.getDriveService(
                context,
                GoogleSignIn.getLastSignedInAccount(context)
            )
        } catch (exc: Exception) {
            Log.e(TAG,exc.toString())

            driveProgressState.postValue(LoginResult(null, "QUERYING_COMPLETE"))
            return Result.Error(exc)
        }

        val fileList:FileList
        try {
            fileList = googleDriveDataSource.queryFolder(driveService,"Voicerec cloud files")
        } catch (exc:java.lang.Exception){
            Log.e(TAG,exc.toString())

            driveProgressState.postValue(LoginResult(null, "QUERYING_COMPLETE"))
            return Result.Error(exc)
        }


        val files = fileList.files
        if (files != null) {
            val folderSearch: MutableList<File> = ArrayList<File>()
            for (file in files) {
                Log.i(TAG, "folder name " + file.name)
                if (file.name != null && file.name.equals(folderName, ignoreCase = true)) {
                    folderSearch.add(file)
                }
            }

            // If several folders match, the first one the query returned is used.
            if (folderSearch.isNotEmpty()) {
                driveProgressState.postValue(LoginResult(null, "QUERYING_COMPLETE"))
                driveFolderState.postValue(folderSearch[0])
                return Result.Success(folderSearch[0])
            } else {
                driveProgressState.postValue(LoginResult(null, "QUERYING_COMPLETE"))
                return Result.Error(FolderNotExists("Folder does not exists"))
            }
        }
        else{
            // A null file list is reported the same way as no match, as FolderNotExists.
            driveProgressState.postValue(LoginResult(null, "QUERYING_COMPLETE"))
            return Result.Error(FolderNotExists("Folder does not exists"))
        }
    }



    /**
     * Creates the fixed-name folder, then publishes it and stores its id in preferences.
     * Exceptions thrown by the data source are not caught here and reach the caller.
     */
    fun createCloudFolder(): Result<File> {

        val driveService = googleDriveDataSource.getDriveService(context, GoogleSignIn.getLastSignedInAccount(context))
        var createdFolder = googleDriveDataSource.createFolder(driveService, "Voicerec cloud files")

        if (createdFolder != null){
            driveFolderState.postValue(createdFolder)
            preferenceUtil.driveFolderID = createdFolder.id
            return Result.Success(createdFolder)
        }
        else{

            return  Result.Error(Exception("error "))
        }

    }



    /**
     * Returns whatever string the data source reports for the delete. Exceptions from building the
     * service or deleting are not caught.
     */
    fun deleteCloudFile(fileId: String):String {

        val driveService = googleDriveDataSource.getDriveService(
            context,
            GoogleSignIn.getLastSignedInAccount(context)
        )

        return googleDriveDataSource.deleteFile(
            driveService,fileId,mediaHttpUploaderProgressListener)
    }

    fun getFilesCount() {
    }

    fun getStorageSpace(): Result<About> {

        val driveService = googleDriveDataSource.getDriveService(
            context,
            GoogleSignIn.getLastSignedInAccount(context)
        )
        val aboutService = driveService.About()
        val about = aboutService.get()
        // Restricting the fields to storageQuota means the other fields of the returned About stay
        // unset.
        about.setFields("storageQuota")
        val aboutResponse: About? = about.execute()
        if (aboutResponse != null) {
            aboutDrive.postValue(aboutResponse)
            return Result.Success(aboutResponse)
        } else {

            return Result.Error(java.lang.Exception("error"))
        }

    }



    /**
     * data is the result of the sign-in intent. Success and failure are routed to the handlers
     * below, and the Task runs these listeners on the main thread, as the setValue calls in the
     * handlers require.
     */
    fun handleSignInResult(data: Intent?) {

        val task: Task<GoogleSignInAccount> =
            GoogleSignIn.getSignedInAccountFromIntent(data)

        task.addOnSuccessListener { googleAccount -> handleSignInSuccess(googleAccount) }
        task.addOnFailureListener { exception -> handleSignInFailure(exception) }
    }

    /**
     * Expects an ApiException; any other exception type throws ClassCastException at the cast.
     */
    private fun handleSignInFailure(exception: Exception) {
        Log.e(TAG, "Unable to sign in.", exception)
        val statusCode = (exception as ApiException).statusCode
        if (CommonStatusCodes.NETWORK_ERROR == statusCode) {
            Log.e(TAG, "network error")
            driveServiceState.value = LoginResult(null, "LOGIN_NETWORK_ERROR")


        } else if (CommonStatusCodes.INVALID_ACCOUNT == statusCode) {
            driveServiceState.value = LoginResult(null, "INVALID_ACCOUNT_ERROR")

        } else if (CommonStatusCodes.SIGN_IN_REQUIRED == statusCode) {
            // reported by notify(null) below
        } else if (CommonStatusCodes.TIMEOUT == statusCode) {
            Log.e(TAG, "Timeout")
        }
        // Always follows the specific code with LOGIN_ERROR. Since setValue dispatches at once,
        // active observers see, for example, LOGIN_NETWORK_ERROR and then LOGIN_ERROR.
        notify(null)
    }

    private fun handleSignInSuccess(googleAccount: GoogleSignInAccount) {
        // Keeps the account so notify and later calls use the new sign-in.
        account = googleAccount
        Log.d(TAG, "Signed in as " + googleAccount.displayName)
        notify(account)
    }

    /**
     * signOut returns a Task that is not awaited, so the preference and state report logged-out
     * before sign-out finishes. postValue lets this run from a worker thread, as it does from
     * validateDriveAccess.
     */
    fun logoutDriveService() {

        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()

        val mGoogleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(context, googleSignInOptions)
        mGoogleSignInClient.signOut()
        preferenceUtil.setCloudDriveLoginState("USER_STATE_LOGGED_OUT")
        driveServiceState.postValue(LoginResult(null, "USER_LOGGED_OUT"))
    }

    /**
     * A null account gives LOGIN_ERROR. Otherwise the granted scopes are scanned for DRIVE_FILE.
     * Only the authorized case writes USER_STATE_LOGGED_IN to preferences, and a denied scope
     * leaves the stored state unchanged.
     */
    private fun notify(signedInAccount: GoogleSignInAccount?) {
        if (signedInAccount == null) {
            driveServiceState.setValue(LoginResult(null, "LOGIN_ERROR"))
        } else {
            var authorized = false
            for (grantedScope in HashSet(signedInAccount.grantedScopes)) {
                if (grantedScope.scopeUri == DriveScopes.DRIVE_FILE) {
                    authorized = true
                }
            }
            val personPhoto = signedInAccount.photoUrl
            val email = signedInAccount.email
            val displayName = signedInAccount.displayName
            if (authorized) {
                driveServiceState.value = LoginResult(
                    LoginUser(displayName, email, personPhoto), "USER_LOGIN_SUCCESS")
                preferenceUtil.setCloudDriveLoginState("USER_STATE_LOGGED_IN")
            } else {
                driveServiceState.setValue( LoginResult(
                    LoginUser(displayName, email, personPhoto, ),"LOGIN_DRIVE_PERMISSION_DENIED"))
            }
        }
    }

    fun checkDriveServiceAccess() {
        return
    }

    fun getLastSignedInAccount(): GoogleSignInAccount? {
        return googleDriveDataSource.getLastSignedInAccount(context)
    }

    fun getFileListByFolderId(folderId:String): Result<FileList> {

        // This call sits outside the try, so a failure to build the service propagates, while a
        // failing list query comes back as Result.Error.
        val driveService = googleDriveDataSource.getDriveService(context, GoogleSignIn.getLastSignedInAccount(context))
        try {
            var fileList = googleDriveDataSource.getFileListByFolderId(driveService,folderId)
            return Result.Success(fileList)

        } catch (exc:Exception){
            return Result.Error(exc)
        }
    }

    /**
     * Requests email and the DRIVE_FILE scope that notify and validateDriveAccess test for. The
     * result of this client's sign-in intent is what handleSignInResult reads.
     */
    fun requestGoogleSignInClient(): GoogleSignInClient {

        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope(DriveScopes.DRIVE_FILE))
            .build()

        val mGoogleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(context, googleSignInOptions)

        return mGoogleSignInClient
    }

    /**
     * JvmStatic exposes these as static methods, so Java code can reach the private failure
     * handler and post progress without a Kotlin instance call.
     */
    companion object {
        // Bridges that DriveServiceCallback calls.
        @JvmStatic
        fun postUploadProgress(repository: DriveServiceRepository, uploader: MediaHttpUploader) {
            repository.uploadProgress.postValue(uploader)
        }

        @JvmStatic
        fun handleSignInFailure(repository: DriveServiceRepository, exception: Exception) {
            repository.handleSignInFailure(exception)
        }
    }

    /**
     * Uses the context passed in rather than the field. It makes a live About request for all
     * fields to confirm that the account's token still reaches Drive, then checks the granted
     * scopes. Every outcome is posted with postValue, so it can run on a worker thread.
     */
    fun validateDriveAccess(context: Context): Result<LoginUser> {

        var googleAccount = GoogleSignIn.getLastSignedInAccount(context)
        if (googleAccount == null) {
            driveServiceState.postValue(
                LoginResult(null, "USER_LOGIN_REQUIRED"))
            Log.e(TAG, "USER_LOGIN_REQUIRED")
            return Result.Error(Exception("USER_LOGIN_REQUIRED"))
        } else {
            try {
                val email = googleAccount.email
                val username = googleAccount.displayName
                val profilePic = googleAccount.photoUrl

                val driveService = googleDriveDataSource.getDriveService(context, googleAccount)
                val aboutRequest: Drive.About.Get = driveService.about().get()
                aboutRequest.setFields("*")
                // A GoogleJsonResponseException here means Drive rejected the request. The catch
                // below then signs out and reports USER_LOGIN_REQUIRED; other exception types
                // propagate.
                val userInfo = aboutRequest.execute()
                var permissionGranted = false
                for (scope in HashSet(googleAccount.grantedScopes)) {
                    if (scope.scopeUri == DriveScopes.DRIVE_FILE) {
                        permissionGranted = true
                    }
                }
                return if (permissionGranted) {
                    // The !! on display name and email throws NullPointerException if the account
                    // lacks them, and the catch below does not handle that.
                    driveServiceState.postValue(LoginResult(LoginUser(username!!, email!!, profilePic), "USER_LOGIN_SUCCESS"))
                    Result.Success(LoginUser(username, email, profilePic))
                } else {
                    driveServiceState.postValue(
                        LoginResult(
                            LoginUser(username!!, email!!, profilePic, ),"LOGIN_DRIVE_PERMISSION_DENIED")
                    )
                    Result.Error(Exception("LOGIN_DRIVE_PERMISSION_DENIED"))
                }
            } catch (e: GoogleJsonResponseException) {
                logoutDriveService()
                return Result.Error(Exception("USER_LOGIN_REQUIRED"))
            }
        }
    }
}
