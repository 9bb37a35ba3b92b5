/*
 * Stand-in for com.google.android.gms.auth.GoogleAuthUtil (play-services-auth-base), the OAuth token
 * source of Google Play services, which can't be had here. The served GoogleAccountCredential
 * (google-api-client-android) calls getToken and clearToken. A token is handed for the account
 * that is signed in through the Google Sign-In stand-in (GoogleSignIn) when it holds every
 * requested scope; otherwise the person has to sign in (again).
 */
package com.google.android.gms.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class GoogleAuthUtil {

    /** Tokens handed out, by account name; clearToken forgets one so the next call hands a new one. */
    private static final Map<String, String> TOKENS = new HashMap<>();

    private GoogleAuthUtil() {
    }

    /** scope is "oauth2:" followed by space-separated scope URIs, as GoogleAccountCredential passes it. */
    public static synchronized String getToken(Context context, String accountName, String scope)
            throws java.io.IOException, UserRecoverableAuthException, GoogleAuthException {
        if (accountName == null) {
            throw new IllegalArgumentException("Account name cannot be null");
        }
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        Intent signIn = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .setPackage(context.getPackageName());
        if (account == null || !accountName.equalsIgnoreCase(account.getEmail())) {
            throw new UserRecoverableAuthException("NeedPermission", signIn);
        }
        Set<Scope> granted = account.getGrantedScopes();
        String scopes = scope.startsWith("oauth2:") ? scope.substring("oauth2:".length()) : scope;
        for (String wanted : scopes.trim().split("\\s+")) {
            if (!wanted.isEmpty() && !granted.contains(new Scope(wanted))) {
                throw new UserRecoverableAuthException("NeedPermission", signIn);
            }
        }
        String token = TOKENS.get(accountName);
        if (token == null) {
            token = "stand-in." + UUID.randomUUID();
            TOKENS.put(accountName, token);
        }
        return token;
    }

    public static synchronized void clearToken(Context context, String token)
            throws GooglePlayServicesAvailabilityException, GoogleAuthException, java.io.IOException {
        TOKENS.values().remove(token);
    }
}
