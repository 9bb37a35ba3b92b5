/*
 * Stand-in for com.google.android.gms.auth.UserRecoverableAuthException (play-services-auth-base),
 * which the served GoogleAccountCredential catches and UserRecoverableAuthIOException wraps: the
 * person has to act (sign in again, grant a scope) through the intent it carries.
 */
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {

    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent == null ? null : new Intent(intent);
    }
}
