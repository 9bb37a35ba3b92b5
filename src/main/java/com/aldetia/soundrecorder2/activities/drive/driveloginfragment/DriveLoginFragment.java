/*
 * Shows a sign-in button, starts the Google sign-in activity, and passes the result back to the
 * view model, whose string messages this fragment shows as toasts. onCreateView inflates the
 * data-bound layout, gets the view model from the fragment's store, subscribes to its messages and
 * wires the button. A click asks the view model for a sign-in client and launches its intent
 * through signInLauncher. That callback forwards OK and cancelled results to handleSignInResult,
 * and only logs any other result code.
 */
package com.aldetia.soundrecorder2.activities.drive.driveloginfragment;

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
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.SignInButton;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.databinding.DriveLoginFragmentBinding;

/**
 * Displays the Google sign-in button and manages the sign-in flow.
 */
public class DriveLoginFragment extends Hilt_DriveLoginFragment {

    /**
     * Log tag taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getCanonicalName();


    DriveLoginFragmentBinding driveLoginFragmentBinding;



    public static DriveLoginFragment newInstance() {
        DriveLoginFragment driveLoginFragment = new DriveLoginFragment();

        return driveLoginFragment;
    }

    private DriveLoginViewModel driveLoginViewModel;

    private SignInButton googleSignInButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        driveLoginFragmentBinding= DataBindingUtil.inflate(inflater, R.layout.drive_login_fragment, container, false);

        // Obtains the view model from the fragment's store under its default key
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
        CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
        // The default factory comes from Hilt_DriveLoginFragment, which wraps the framework
        // factory so the view model is built with its injected repository.
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
        Class<DriveLoginViewModel> viewModelClass = DriveLoginViewModel.class;
        String canonicalName = viewModelClass.getCanonicalName();
        // A local or anonymous class has no canonical name and so could not form the key below, so
        // it is rejected.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }

        // This is the same key the one-argument get(Class) uses, so any other lookup of this class
        // in this fragment's store returns this same instance.
        driveLoginViewModel = viewModelProvider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), viewModelClass);



        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed and
        // added again on the next onCreateView.
        driveLoginViewModel.getLoginFormState().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

            }
        });

        driveLoginFragmentBinding.googleSignInButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GoogleSignInClient googleSignInClient = driveLoginViewModel.getGoogleSignInClient();

                        // Builds the sign-in intent matching the client's implementation mode
                        Intent signInIntent;
                        signInIntent = googleSignInClient.getSignInIntent();

                        // Starts the sign-in activity; the outcome arrives in signInLauncher's
                        // callback below.
                        signInLauncher.launch(signInIntent);
                    }
                });

        return driveLoginFragmentBinding.getRoot();
    }


    // Register a callback after returning from activity
    ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // The launcher is registered in a field initializer, while the fragment is being
                // constructed, which meets the rule that registration happen before the fragment
                // is created.
                @Override
                public void onActivityResult(ActivityResult result) {

                    Log.d(TAG, "onActivityResult "+result.getResultCode());
                    Intent data = result.getData();

                    // OK and cancelled results both go to the view model, which reads the account
                    // or the failure from the returned intent. Other codes get only the log line
                    // above.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Log.d(TAG, "onActivityResult RESULT_OK");
                        driveLoginViewModel.handleSignInResult(data);
                    }
                    else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                        driveLoginViewModel.handleSignInResult(data);
                        Log.d(TAG, "onActivityResult RESULT_CANCELED "+data);
                    }
                }
            });


}
