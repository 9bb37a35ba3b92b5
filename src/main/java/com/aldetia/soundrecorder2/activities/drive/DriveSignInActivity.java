package com.aldetia.soundrecorder2.activities.drive;

import B0.j_2;

import C0.a;

import S6.b_2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;
import androidx.room.W_2;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.databinding.ActivityDriveSignInBinding;
import com.aldetia.soundrecorder2.repository.DriveServiceRepository;
import com.aldetia.soundrecorder2.utils.CommonUtils;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;
import com.aldetia.soundrecorder2.worker.AuthCheckWorker;
import com.aldetia.soundrecorder2.worker.CloudFolderSyncWorker;

import d6.i_2;
import d6.l_2;

import h1.J_2;
import h1.e_2;
import h1.z_2;

import i1.n_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import r1.f_2;

import r5.d_2;

import y0.A_2;
import y0.h_2;
import y0.m_2;
import y0.u_2;
import y0.v_2;
import y0.x_2;

/**
 * Hosts the Drive sign-in navigation graph and reacts to login and progress states from the
 * repository by switching screens, scheduling workers or clearing settings.
 */
public class DriveSignInActivity extends Hilt_DriveSignInActivity {

    private final String TAG = this.getClass().getCanonicalName();
    private ActivityDriveSignInBinding binding;

    /**
     * Package-private so the generated members injector can assign it; null until injection has
     * run.
     */
    PreferenceUtil2 preferencesUtil;
    DriveServiceRepository driveServiceRepository;
    private AppCompatActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        // Injection happens from the context-available listener during this call, so the injected
        // fields are usable only after it.
        super.onCreate(savedInstanceState);
        activity = this;
        // Inflate the layout and bind it to the content view
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        setContentView(R.layout.activity_drive_sign_in);
        // Must follow setContentView, because the binding is taken from views already added to the
        // content frame, starting at child index 0.
        binding = (ActivityDriveSignInBinding) DataBindingUtil.a((ViewGroup) getWindow().getDecorView()
                .findViewById(android.R.id.content), 0, R.layout.activity_drive_sign_in);
        Toolbar toolbar = findViewById(R.id.drive_signin_toolbar);
        LinearProgressIndicator progressIndicator = findViewById(R.id.signin_progress_indicator);
        EdgeToEdge.enable(this);
        setSupportActionBar(toolbar);

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().B(R.id.drive_signin_nav_host_fragment);
        // The cast assumes the layout declares this id as a NavHostFragment; if the fragment is
        // missing, this line fails with a null pointer.
        m_2 navController = (x_2) navHostFragment.q.getValue();

        v_2 graph = navController.b.g();
        HashSet topLevelDestinationIds = new HashSet<>();
        topLevelDestinationIds.add(b_2.i(graph).x.a);
        d_2 appBarConfiguration = new d_2(topLevelDestinationIds);

        // Register the action bar destination listener and apply it to the current destination
        a destinationListener = new a(this, appBarConfiguration);
        j_2 navControllerImpl = navController.b;
        navControllerImpl.o.add(destinationListener);
        i_2 backStack = navControllerImpl.f;
        // Calls the listener once for the current top entry so the toolbar matches it right away.
        // An empty back stack has nothing to apply.
        if (!backStack.isEmpty()) {
            h_2 lastEntry = (h_2) backStack.last();
            u_2 destination = lastEntry.x;
            Bundle arguments = lastEntry.D.c();
            destinationListener.a(navControllerImpl.a_2, destination, arguments);
        }
        // Not null here, since setSupportActionBar ran above.
        getSupportActionBar().r();
        getSupportActionBar().n(true);

        // States are compared ignoring case; any state not listed below is only logged.
        driveServiceRepository.getDriveServiceState().e(this, loginResult -> {
            Log.d(TAG, loginResult.getLoginState());
            if (loginResult.getLoginState().equalsIgnoreCase("USER_LOGIN_SUCCESS")) {
                // The guard keeps a repeated success from navigating again or scheduling the
                // workers a second time.
                if(!(navController.b.f().x.a == R.id.signing_complete)) {
                    // Same options as the reverse moves below, with the two screen ids swapped.
                    A_2 navOptions = new A_2(false, false, R.id.signing_in, true, false, R.anim.slide_in_left, R.anim.slide_out_right,-1,-1);
                    navController.a(R.id.signing_complete, navOptions);

                    // Constraints shared by both work requests
                    f_2 contentUriTrigger = new f_2(null);
                    Set triggers = new LinkedHashSet();
                    Set contentUriTriggers = l_2.d0(triggers);

                    // One constraint object is shared by both requests, so they wait on the same
                    // conditions.
                    e_2 constraints = new e_2(contentUriTrigger,
                            2,
                            false,
                            false,
                            false,
                            false,
                            -1L,
                            -1L,
                            contentUriTriggers);

                    // Start the workers unless the cloud folder sync work is already running
                    if (!CommonUtils.isWorkRunning("cloud_folder_sync_work", DriveSignInActivity.this.getApplicationContext())) {
                        W_2 authCheckBuilder = new z_2(AuthCheckWorker.class);
                        ((q1.q_2) authCheckBuilder.b).j = constraints;
                        TimeUnit unit = TimeUnit.SECONDS;
                        h1.A_2 workRequest = (h1.A_2) ((z_2) authCheckBuilder.f(unit)).b();

                        // One-time cloud folder sync request
                        W_2 cloudFolderSyncBuilder = new z_2(CloudFolderSyncWorker.class);
                        ((q1.q_2) cloudFolderSyncBuilder.b).j = constraints;
                        h1.A_2 oneTimeCloudFolderSync = (h1.A_2) ((z_2) cloudFolderSyncBuilder.f(unit)).b();

                        // Run the cloud folder sync after the auth check
                        Context context = DriveSignInActivity.this.getApplicationContext();
                        J_2 workManager = i1.q_2.E(context);

                        n_2 workContinuation = workManager.b(workRequest);

                        List workList = Collections.singletonList(oneTimeCloudFolderSync);
                        // workList is a singleton, so this branch always runs and the sync request
                        // always becomes a child of the auth-check continuation.
                        if (!workList.isEmpty()) {
                            List parents = Collections.singletonList(workContinuation);
                            String name = workContinuation.c;
                            i1.q_2 workManagerImpl = workContinuation.b;
                            // Keeps the parent's name and manager, so both requests belong to one
                            // chain.
                            workContinuation = new n_2(workManagerImpl, name, 2, workList, parents);
                        }
                        workContinuation.J();
                    }
                }
            } else if(loginResult.getLoginState().equalsIgnoreCase("LOGIN_DRIVE_PERMISSION_DENIED")) {
                // Drive access is dropped before the dialog is shown, so the session is already
                // signed out when the user sees the message.
                driveServiceRepository.logoutDriveService();
                AppCompatActivity activity = this.activity;
                G4.n_2 builder = new x3.b_2(activity);
                androidx.appcompat.app.j_2 params = (androidx.appcompat.app.j_2) builder.y;
                params.d = params.a.getText(R.string.drive_permission_denied_title);
                params.f = params.a.getText(R.string.drive_permission_denied_message);
                params.g = params.a.getText(R.string.ok);
                params.h = null;
                builder.i();
            } else if(loginResult.getLoginState().equalsIgnoreCase("LOGIN_NETWORK_ERROR")) {
                Toast.makeText(DriveSignInActivity.this.getApplicationContext(), R.string.login_network_error, Toast.LENGTH_LONG).show();
            } else if(loginResult.getLoginState().equalsIgnoreCase("USER_LOGIN_REQUIRED")) {
                // Cancel enqueued work
                Context context = getApplicationContext();
                i1.q_2 workManager = i1.q_2.E(context);
                // Unlike the logout branch below, the work is cancelled before navigating, and the
                // upload preferences are kept.
                workManager.C();

                // Show the sign-in screen
                if(!(navController.b.f().x.a == R.id.signing_in)) {
                    A_2 navOptions = new A_2(false, false, R.id.signing_complete, true, false, R.anim.slide_in_left, R.anim.slide_out_right,-1,-1);
                    navController.a(R.id.signing_in, navOptions);
                }
            } else if(loginResult.getLoginState().equalsIgnoreCase("USER_LOGGED_OUT")) {
                // Show the sign-in screen
                if(!(navController.b.f().x.a == R.id.signing_in)) {
                    A_2 navOptions = new A_2(false, false, R.id.signing_complete, true, false, R.anim.slide_in_left, R.anim.slide_out_right,-1,-1);
                    navController.a(R.id.signing_in, navOptions);
                }

                // Cancel enqueued work
                Context context = getApplicationContext();
                i1.q_2 workManager = i1.q_2.E(context);
                workManager.C();
                // Only an explicit logout turns off auto upload and unmetered sync; a required
                // re-login leaves both as they were.
                preferencesUtil.setAutoUpload(false);
                preferencesUtil.setSyncOverUnmeteredNetwork(false);
            }
        });

        driveServiceRepository.getDriveProgressState().e(this, result -> {
            Log.d(TAG, result.getLoginState());
            // Start shows the bar at progress 1. Complete hides it with INVISIBLE, which keeps its
            // layout space, and resets it to 0.
            if(result.getLoginState().equalsIgnoreCase("QUERYING_START")) {
                binding.signinProgressIndicator.setVisibility(View.VISIBLE);
                binding.signinProgressIndicator.setProgress(1);
            } else if(result.getLoginState().equalsIgnoreCase("QUERYING_COMPLETE")) {
                binding.signinProgressIndicator.setVisibility(View.INVISIBLE);
                binding.signinProgressIndicator.setProgress(0);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        // Up closes the whole activity instead of stepping back inside the sign-in graph.
        if (menuId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
