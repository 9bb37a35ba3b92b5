package com.aldetia.soundrecorder2.activities.drive.model;

import android.net.Uri;

/**
 * The signed-in Google user as shown on the Drive screens; any of the values can be null.
 */
public class LoginUser {

    private String userDisplayName;
    private String userEmailId;
    private Uri userDisplayPictureUri;

    public LoginUser(String userDisplayName, String userEmailId, Uri userDisplayPictureUri) {
        this.userDisplayName = userDisplayName;
        this.userEmailId = userEmailId;
        this.userDisplayPictureUri = userDisplayPictureUri;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public String getUserEmailId() {
        return userEmailId;
    }

    public Uri getUserDisplayPictureUri() {
        return userDisplayPictureUri;
    }
}
