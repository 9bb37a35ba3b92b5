/*
 * Turns three LiveData sources held by the repository (the login result, the chosen Drive folder
 * and the account's About record) into the values a details screen shows. The constructor reads
 * those sources once and derives each display stream with Transformations.map, so a derived value
 * recomputes whenever its source emits while it has an observer. The getters hand out these
 * streams, and logout goes straight to the repository.
 */
package com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import kotlin.Pair;

import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.File;
import com.aldetia.soundrecorder2.activities.drive.model.LoginResult;
import com.aldetia.soundrecorder2.repository.DriveServiceRepository;

public final class DriveDetailsViewModel extends ViewModel {
    private final String TAG = DriveDetailsViewModel.class.getCanonicalName();
    private DriveServiceRepository driveServiceRepository;

    private MutableLiveData<About> aboutDrive;
    /**
     * These streams use the raw LiveData type, so observers receive Object and must cast: names
     * and the folder ID are String, storageLimit and storageUsed are Long, and storageDetails is a
     * Pair of Longs.
     */
    private LiveData folderName, folderID, userDisplayName, userEmail, storageDetails, storageLimit, storageUsed;
    private MutableLiveData<LoginResult> loginState; private MutableLiveData<File> driveFolderState;

    public DriveDetailsViewModel(DriveServiceRepository driveServiceRepository) {
        this.driveServiceRepository = driveServiceRepository;
        // The sources are read from the repository once here, and every mapping below is bound to
        // these exact instances.
        loginState = this.driveServiceRepository.getDriveServiceState();
        driveFolderState = this.driveServiceRepository.getDriveFolderState();
        aboutDrive = this.driveServiceRepository.getAboutDrive();
        // Folder name and ID both map the same folder stream, so they update together whenever a
        // new File is posted.
        folderName = Transformations.map(driveFolderState, (File file) -> file.getName());
        folderID = Transformations.map(driveFolderState, (File file) -> file.getId());
        // Display name and email are non-null only while the login state string equals
        // USER_LOGIN_SUCCESS; every other state maps to null, so the UI can clear these fields.
        userDisplayName = Transformations.map(loginState, (LoginResult loginResult) -> {
            if ("USER_LOGIN_SUCCESS".equals(loginResult.getLoginState())) {
                return loginResult.getUser().getUserDisplayName();
            }
            else
                return null;
        });
        userEmail = Transformations.map(loginState, (LoginResult loginResult) -> {
            if ("USER_LOGIN_SUCCESS".equals(loginResult.getLoginState())) {
                return loginResult.getUser().getUserEmailId();
            }
            else
                return null;
        });
        // The limit is converted from bytes to KiB with integer division, so 5368709120 becomes
        // 5242880 and 1500 becomes 1; a null limit stays null instead of being unboxed.
        storageLimit = Transformations.map(aboutDrive, (About about) -> about.getStorageQuota().getLimit() == null ? null : about.getStorageQuota().getLimit() / 1024);
        // Used space counts only usage in Drive and is divided by 1024 the same way, so 2048
        // becomes 2.
        storageUsed = Transformations.map(aboutDrive, (About about) -> about.getStorageQuota().getUsageInDrive() / 1024);
        // Unlike the two streams above, this pair keeps the raw byte values and uses total usage
        // rather than the Drive-only figure as its second element.
        storageDetails = Transformations.map(aboutDrive, (About about) -> new Pair<>(about.getStorageQuota().getLimit(), about.getStorageQuota().getUsage()));
    }

    public final MutableLiveData<About> getAboutDrive() {
        return aboutDrive;
    }

    /**
     * Setters only replace the field. The mapped streams built in the constructor stay attached to
     * the original sources, so swapping a source here does not re-derive them.
     */
    public final void setAboutDrive(MutableLiveData<About> aboutDrive) {
        this.aboutDrive = aboutDrive;
    }

    public final MutableLiveData<File> getDriveFolderState() {
        return driveFolderState;
    }

    public final void setDriveFolderState(MutableLiveData<File> driveFolderState) {
        this.driveFolderState = driveFolderState;
    }

    public final DriveServiceRepository getDriveServiceRepository() {
        return driveServiceRepository;
    }

    public final void setDriveServiceRepository(DriveServiceRepository driveServiceRepository) {
        this.driveServiceRepository = driveServiceRepository;
    }

    public final LiveData getFolderID() {
        return folderID;
    }

    public final void setFolderID(LiveData folderID) {
        this.folderID = folderID;
    }

    public final LiveData getFolderName() {
        return folderName;
    }

    public final void setFolderName(LiveData folderName) {
        this.folderName = folderName;
    }

    public final MutableLiveData<LoginResult> getLoginState() {
        return loginState;
    }

    public final void setLoginState(MutableLiveData<LoginResult> loginState) {
        this.loginState = loginState;
    }

    public final LiveData getStorageDetails() {
        return storageDetails;
    }

    public final void setStorageDetails(LiveData storageDetails) {
        this.storageDetails = storageDetails;
    }

    public final LiveData getStorageLimit() {
        return storageLimit;
    }

    public final void setStorageLimit(LiveData storageLimit) {
        this.storageLimit = storageLimit;
    }

    public final LiveData getStorageUsed() {
        return storageUsed;
    }

    public final void setStorageUsed(LiveData storageUsed) {
        this.storageUsed = storageUsed;
    }

    public final String getTAG() {
        return TAG;
    }

    public final LiveData getUserDisplayName() {
        return userDisplayName;
    }

    public final void setUserDisplayName(LiveData userDisplayName) {
        this.userDisplayName = userDisplayName;
    }

    public final LiveData getUserEmail() {
        return userEmail;
    }

    public final void setUserEmail(LiveData userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * Sign-out is delegated entirely to the repository.
     */
    public final void logout(Context context) {
        driveServiceRepository.logoutDriveService();
    }
}
