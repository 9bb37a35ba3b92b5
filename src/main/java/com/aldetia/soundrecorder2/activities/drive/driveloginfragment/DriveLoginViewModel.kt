/*
 * Exposes Drive sign-in to the UI by delegating to DriveServiceRepository. The view gets the
 * sign-in client, passes the result Intent back through handleSignInResult, observes
 * loginStateLiveData and then asks for the cloud folder.
 */
package com.aldetia.soundrecorder2.activities.drive.driveloginfragment

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.aldetia.soundrecorder2.repository.DriveServiceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DriveLoginViewModel(val driveServiceRepository: DriveServiceRepository) :
    ViewModel() {
    val TAG: String = DriveLoginViewModel::class.java.canonicalName

    public val loginStateLiveData =
        driveServiceRepository.driveServiceState
    var loginFormState = MutableLiveData<String>()

    public fun getGoogleSignInClient(): GoogleSignInClient {
        return driveServiceRepository.requestGoogleSignInClient()
    }

    public fun handleSignInResult(data: Intent?) {
        driveServiceRepository.handleSignInResult(data)
    }

    fun createCloudFolder() {
        // Folder creation runs on the IO dispatcher inside viewModelScope, so it is cancelled when
        // the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            driveServiceRepository.createCloudFolder()
        }
    }
}
