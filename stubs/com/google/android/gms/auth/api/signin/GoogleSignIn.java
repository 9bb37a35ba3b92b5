/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (play-services-auth), the Google
 * Sign-In service of Google Play services, which can't be had here. GoogleSignInAccount and
 * GoogleSignInOptions are the real classes of play-services-base.
 *
 * How it behaves: the sign-in intent (GoogleSignInClient.getSignInIntent) is answered by whoever
 * plays the sign-in page (in Robolectric, the test that supplies the activity result). Its result
 * intent carries the account the person chose:
 *   AccountManager.KEY_ACCOUNT_NAME ("authAccount")  the account's e-mail (none: sign-in cancelled)
 *   "displayName", "photoUrl"                         optional profile values
 *   "grantedScopes" (String[])                        the scopes the person granted; the sign-in
 *                                                     intent carries the requested ones here
 *   "googleSignInStatus" (Status)                     optional failure status (e.g. NETWORK_ERROR)
 * getSignedInAccountFromIntent turns that into the account and keeps it (SharedPreferences) until
 * GoogleSignInClient.signOut; getLastSignedInAccount returns the kept account.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class GoogleSignIn {

    static final String PREFS_NAME = "google_sign_in_stand_in";
    static final String EXTRA_DISPLAY_NAME = "displayName";
    static final String EXTRA_PHOTO_URL = "photoUrl";
    static final String EXTRA_GRANTED_SCOPES = "grantedScopes";
    static final String EXTRA_STATUS = "googleSignInStatus";
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED: the person left the page without choosing. */
    static final int SIGN_IN_CANCELLED = 12501;

    private static final String KEY_EMAIL = "email";
    private static final String KEY_DISPLAY_NAME = "displayName";
    private static final String KEY_PHOTO_URL = "photoUrl";
    private static final String KEY_SCOPES = "grantedScopes";

    /** The application context of the last client, where the chosen account is kept. */
    private static Context appContext;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        appContext = context.getApplicationContext();
        return new GoogleSignInClient(appContext, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        appContext = context.getApplicationContext();
        SharedPreferences prefs = prefs(appContext);
        String email = prefs.getString(KEY_EMAIL, null);
        if (email == null) {
            return null;
        }
        return buildAccount(email, prefs.getString(KEY_DISPLAY_NAME, null),
                prefs.getString(KEY_PHOTO_URL, null), prefs.getStringSet(KEY_SCOPES, new HashSet<>()));
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR)));
        }
        Status status = data.getParcelableExtra(EXTRA_STATUS);
        if (status != null && !status.isSuccess()) {
            return Tasks.forException(new ApiException(status));
        }
        String email = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        Set<String> scopes = new HashSet<>();
        String[] granted = data.getStringArrayExtra(EXTRA_GRANTED_SCOPES);
        if (granted != null) {
            for (String scope : granted) {
                scopes.add(scope);
            }
        }
        String displayName = data.getStringExtra(EXTRA_DISPLAY_NAME);
        String photoUrl = data.getStringExtra(EXTRA_PHOTO_URL);
        if (appContext != null) {
            prefs(appContext).edit()
                    .putString(KEY_EMAIL, email)
                    .putString(KEY_DISPLAY_NAME, displayName)
                    .putString(KEY_PHOTO_URL, photoUrl)
                    .putStringSet(KEY_SCOPES, scopes)
                    .apply();
        }
        return Tasks.forResult(buildAccount(email, displayName, photoUrl, scopes));
    }

    static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Builds the real GoogleSignInAccount through its Parcelable form (fields as its writeToParcel). */
    private static GoogleSignInAccount buildAccount(String email, String displayName, String photoUrl,
                                                    Set<String> scopeUris) {
        List<Scope> scopes = new ArrayList<>();
        for (String scopeUri : scopeUris) {
            scopes.add(new Scope(scopeUri));
        }
        Parcel parcel = Parcel.obtain();
        try {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 1, 3);
            SafeParcelWriter.writeString(parcel, 2, String.valueOf(email.hashCode() & 0x7fffffff), false);
            SafeParcelWriter.writeString(parcel, 4, email, false);
            SafeParcelWriter.writeString(parcel, 5, displayName, false);
            SafeParcelWriter.writeParcelable(parcel, 6, photoUrl == null ? null : Uri.parse(photoUrl), 0, false);
            SafeParcelWriter.writeLong(parcel, 8, System.currentTimeMillis() / 1000L + 3600L);
            SafeParcelWriter.writeString(parcel, 9, email, false);
            SafeParcelWriter.writeTypedList(parcel, 10, scopes, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
            parcel.setDataPosition(0);
            return GoogleSignInAccount.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
