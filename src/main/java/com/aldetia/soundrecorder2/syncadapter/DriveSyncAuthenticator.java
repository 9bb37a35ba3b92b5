/*
 * Account authenticator for the sync adapter whose seven overrides all return null, so it adds,
 * confirms, edits, updates and checks no account and gives no auth token or token label.
 */
package com.aldetia.soundrecorder2.syncadapter;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

/**
 * `Class` providing `interface` to  Account Manager for the Sync Adapter.
 *
 */
public class DriveSyncAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Only passes the context to the base class; this class keeps no state of its own.
     */
    public DriveSyncAuthenticator(Context context) {
        super(context);
    }


    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        // Null rather than a Bundle holding a token, so no auth token is ever produced here.
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return null;
    }

}
