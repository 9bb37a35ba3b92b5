/*
 * Stand-in for com.google.android.gms.auth.GoogleAuthException (play-services-auth-base), which
 * the served google-api-client-android's GoogleAccountCredential catches. See GoogleAuthUtil.
 */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
