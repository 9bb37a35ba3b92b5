package com.aldetia.soundrecorder2.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.aldetia.soundrecorder2.activities.drive.model.LoginResult
import com.aldetia.soundrecorder2.repository.DriveServiceRepository
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException
import java.io.IOException

/**
 * First worker of the Drive chain: checks that the signed-in account still reaches Drive with the
 * drive.file scope. The repository posts the login state; a failed check fails the work, so the
 * chained CloudFolderSyncWorker does not run.
 */
class AuthCheckWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val driveServiceRepository: DriveServiceRepository
) : CoroutineWorker(context, workerParams) {

    private val TAG = AuthCheckWorker::class.java.canonicalName

    override suspend fun doWork(): Result {
        Log.i(TAG, "doWork")
        return try {
            when (val result = driveServiceRepository.validateDriveAccess(context)) {
                is DriveServiceRepository.Result.Success -> Result.success()
                is DriveServiceRepository.Result.Error -> {
                    Log.e(TAG, "Exception " + result.exception.message)
                    Result.failure()
                }
            }
        } catch (exc: GoogleAuthIOException) {
            // No token for the account any more: the person has to sign in again.
            Log.e(TAG, "Exception " + exc.message)
            driveServiceRepository.driveServiceState.postValue(LoginResult(null, "USER_LOGIN_REQUIRED"))
            Result.failure()
        } catch (exc: IOException) {
            Log.e(TAG, "Exception " + exc.message)
            driveServiceRepository.driveServiceState.postValue(LoginResult(null, "LOGIN_NETWORK_ERROR"))
            Result.failure()
        }
    }
}
