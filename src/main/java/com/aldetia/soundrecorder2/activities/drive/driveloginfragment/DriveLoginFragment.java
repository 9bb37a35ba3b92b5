package com.aldetia.soundrecorder2.activities.drive.driveloginfragment;

import J2.h_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.a0;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.databinding.DriveLoginFragmentBinding;

import d.a;
import d.b_2;
import d.c_2;

import r6.d_2;
import r6.i_2;
import r6.p_2;

/**
 * Displays the Google sign-in button and manages the sign-in flow.
 */
public class DriveLoginFragment extends Hilt_DriveLoginFragment {

    private final String TAG = this.getClass().getCanonicalName();


    DriveLoginFragmentBinding driveLoginFragmentBinding;



    /**
     * Creates the fragment with no arguments; nothing is put in a Bundle, so a recreated instance
     * carries no state from here.
     */
    public static DriveLoginFragment newInstance() {
        DriveLoginFragment driveLoginFragment = new DriveLoginFragment();

        return driveLoginFragment;
    }

    private DriveLoginViewModel driveLoginViewModel;

    private SignInButton googleSignInButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        driveLoginFragmentBinding= DataBindingUtil.inflate(inflater, R.layout.drive_login_fragment, container, false);

        // Obtains the view model from the fragment's store under its default key
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
        u0.c_2 defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
        i_2.e(viewModelStore, "store");
        i_2.e(defaultViewModelProviderFactory, "factory");
        i_2.e(defaultViewModelCreationExtras, "defaultCreationExtras");
        q1.i_2 viewModelProvider = new q1.i_2(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
        d_2 viewModelClass = p_2.a(DriveLoginViewModel.class);
        String canonicalName = viewModelClass.b();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }

        // The key is the default-key prefix plus the canonical name, so every lookup of this class
        // from this fragment's store returns the same instance, which outlives view recreation.
        driveLoginViewModel = (DriveLoginViewModel) viewModelProvider.r(viewModelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));



        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed rather than when the fragment is; each posted string is shown as a short
        // toast.
        driveLoginViewModel.getLoginFormState().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

            }
        });

        driveLoginFragmentBinding.googleSignInButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        I2.a googleSignInClient = driveLoginViewModel.getGoogleSignInClient();

                        // Builds the sign-in intent matching the client's implementation mode
                        int implementation = googleSignInClient.e();
                        // The zero check comes after the subtraction but before mode is used, so a
                        // zero implementation raises a NullPointerException instead of reaching
                        // the branches.
                        int mode = implementation - 1;
                        if (implementation == 0) {
                            throw null;
                        }
                        M2.b_2 apiOptions = googleSignInClient.z;
                        Context clientContext = googleSignInClient.q;
                        Intent signInIntent;
                        // Mode 2 (implementation 3) gets the APPAUTH_SIGN_IN action, mode 3
                        // (implementation 4) keeps the intent's own action, and every other mode
                        // gets NO_IMPL.
                        if (mode != 2) {
                            if (mode != 3) {
                                GoogleSignInOptions options = (GoogleSignInOptions) apiOptions;
                                Object[] logArgs = new Object[0];
                                h_2.a.e("getNoImplementationSignInIntent()", logArgs);
                                signInIntent = h_2.a(clientContext, options);
                                signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                            } else {
                                signInIntent = h_2.a(clientContext, (GoogleSignInOptions) apiOptions);
                            }
                        } else {
                            GoogleSignInOptions options = (GoogleSignInOptions) apiOptions;
                            Object[] logArgs = new Object[0];
                            h_2.a.e("getFallbackSignInIntent()", logArgs);
                            signInIntent = h_2.a(clientContext, options);
                            signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                        }

                        // The launcher is registered in a field initializer, which runs during
                        // construction, before the fragment is created, as
                        // registerForActivityResult requires; the result arrives in
                        // onActivityResult below.
                        someActivityResultLauncher.a(signInIntent);
                    }
                });

        return driveLoginFragmentBinding.getRoot();
    }


    // Register a callback after returning from activity
    c_2 someActivityResultLauncher = registerForActivityResult(
            new a0(2),
            new b_2<a>() {
                @Override
                public void onActivityResult(a result) {

                    Log.d(TAG, "onActivityResult "+result.q);
                    Intent data = result.x;

                    // Both OK and CANCELED results go to the view model, so it also sees
                    // cancellations; any other result code is only logged.
                    if (result.q == Activity.RESULT_OK) {
                        Log.d(TAG, "onActivityResult RESULT_OK");
                        driveLoginViewModel.handleSignInResult(data);
                    }
                    else if (result.q == Activity.RESULT_CANCELED) {
                        driveLoginViewModel.handleSignInResult(data);
                        Log.d(TAG, "onActivityResult RESULT_CANCELED "+data);
                    }
                }
            });


}
