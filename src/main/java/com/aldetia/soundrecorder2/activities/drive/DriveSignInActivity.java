/*
 * Hosts the Drive sign-in and details screens in a navigation host and switches between them as
 * the repository's login-state LiveData changes. onCreate binds the layout and ties the toolbar to
 * the NavController. It then registers two lifecycle-bound observers. The login observer moves
 * between driveLogin and driveDetails, enqueues an auth-check-then-folder-sync work chain on
 * success, and cancels all WorkManager work when login is required or the user logs out. The
 * progress observer shows or hides the sign-in progress bar.
 */
package com.aldetia.soundrecorder2.activities.drive;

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
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.databinding.ActivityDriveSignInBinding;
import com.aldetia.soundrecorder2.repository.DriveServiceRepository;
import com.aldetia.soundrecorder2.utils.CommonUtils;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;
import com.aldetia.soundrecorder2.worker.AuthCheckWorker;
import com.aldetia.soundrecorder2.worker.CloudFolderSyncWorker;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public class DriveSignInActivity extends Hilt_DriveSignInActivity {

    /**
     * Uses the runtime class's canonical name, so a subclass would log under its own name.
     */
    private final String TAG = this.getClass().getCanonicalName();
    private ActivityDriveSignInBinding binding;

    /**
     * Package-private so the members injector in this package can assign it; this field and the
     * repository are filled during super.onCreate, before onCreate reads them.
     */
    PreferenceUtil2 preferencesUtil;
    DriveServiceRepository driveServiceRepository;
    /**
     * Keeps an activity context for the permission-denied dialog; the Toast and WorkManager calls
     * use the application context instead.
     */
    private AppCompatActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        // Must run before the observers below: the superclass's context-available listener injects
        // driveServiceRepository and preferencesUtil during this call.
        super.onCreate(savedInstanceState);
        activity = this;
        // Inflate the layout and bind it to the content view
        setContentView(R.layout.activity_drive_sign_in);
        // Binds the root view that setContentView just inflated, the first child of the window's
        // content frame, so the layout must be a data-binding layout.
        binding = DataBindingUtil.bind(((ViewGroup) getWindow().getDecorView()
                .findViewById(android.R.id.content)).getChildAt(0));
        Toolbar toolbar = findViewById(R.id.toolbar_drive_activity);
        EdgeToEdge.enable(this);
        setSupportActionBar(toolbar);

        // The layout must contain a NavHostFragment with this id, or the getNavController call
        // below throws.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = navHostFragment.getNavController();

        NavGraph graph = navController.getGraph();
        // Only the graph's start destination counts as top level, so NavigationUI gives every
        // other destination an Up arrow.
        HashSet topLevelDestinationIds = new HashSet<>();
        topLevelDestinationIds.add(NavGraph.findStartDestination(graph).getId());
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinationIds).build();

        // Register the action bar destination listener and apply it to the current destination
        // Calls the listener once for the current top entry so the toolbar matches it right away.
        // An empty back stack has nothing to apply.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Forces the Up button on for the current screen; the listener registered above can turn
        // it off again when the app later reaches a top-level destination.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Called on the main thread while the activity is at least started. States are matched
        // case-insensitively, and any state not listed below is ignored.
        driveServiceRepository.getDriveServiceState().observe(this, loginResult -> {
            Log.d(TAG, loginResult.getLoginState());
            if (loginResult.getLoginState().equalsIgnoreCase("USER_LOGIN_SUCCESS")) {
                // Guards both navigation and work scheduling, so a repeated success event while
                // already on driveDetails neither navigates again nor enqueues work.
                if(!(navController.getCurrentDestination().getId() == R.id.driveDetails)) {
                    // Pops up to and including driveLogin, so Back from details does not return to
                    // sign-in. Enter slides in from the left and exit slides out to the right; -1
                    // leaves both pop animations unset.
                    NavOptions navOptions = new NavOptions(false, false, R.id.driveLogin, true, false, android.R.anim.slide_in_left, android.R.anim.slide_out_right,-1,-1);
                    navController.navigate(R.id.driveDetails, null, navOptions);

                    // Constraints shared by both work requests
                    Set triggers = new LinkedHashSet();
                    // An empty trigger set, so the work waits on no content URI changes, only on
                    // the network.
                    Set contentUriTriggers = CollectionsKt.toSet(triggers);

                    // Requires a connected network. Charging, idle, battery-not-low and
                    // storage-not-low are all false, and -1 leaves both content-trigger delays
                    // unset.
                    Constraints constraints = new Constraints(NetworkType.CONNECTED,
                            false,
                            false,
                            false,
                            false,
                            -1L,
                            -1L,
                            contentUriTriggers);

                    // Start the workers unless the cloud folder sync work is already running
                    if (!CommonUtils.isWorkRunning("cloud_folder_sync_work", DriveSignInActivity.this.getApplicationContext())) {
                        OneTimeWorkRequest.Builder authCheckBuilder = new OneTimeWorkRequest.Builder(AuthCheckWorker.class);
                        authCheckBuilder.setConstraints(constraints);
                        TimeUnit unit = TimeUnit.SECONDS;
                        // Linear backoff multiplies the delay by the attempt count; WorkManager
                        // raises the 1-second value to its 10-second minimum, so retries wait
                        // about 10 s, 20 s, 30 s.
                        OneTimeWorkRequest workRequest = authCheckBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 1, unit).build();

                        // One-time cloud folder sync request
                        OneTimeWorkRequest.Builder cloudFolderSyncBuilder = new OneTimeWorkRequest.Builder(CloudFolderSyncWorker.class);
                        cloudFolderSyncBuilder.setConstraints(constraints);
                        OneTimeWorkRequest oneTimeCloudFolderSync = cloudFolderSyncBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 1, unit).build();

                        // Run the cloud folder sync after the auth check
                        Context context = DriveSignInActivity.this.getApplicationContext();
                        WorkManager workManager = WorkManager.getInstance(context);

                        // Enqueued as the unique work whose name the check above reads (KEEP: an
                        // unfinished chain is not enqueued twice).
                        WorkContinuation workContinuation = workManager.beginUniqueWork("cloud_folder_sync_work", ExistingWorkPolicy.KEEP, workRequest);

                        // A singleton list is never empty, so the folder sync is always chained;
                        // WorkManager starts it only after the auth check succeeds.
                        List workList = Collections.singletonList(oneTimeCloudFolderSync);
                        if (!workList.isEmpty()) {
                            workContinuation = workContinuation.then(workList);
                        }
                        // Nothing is scheduled until this call.
                        workContinuation.enqueue();
                    }
                }
            } else if(loginResult.getLoginState().equalsIgnoreCase("LOGIN_DRIVE_PERMISSION_DENIED")) {
                // Signs out of the Drive service before telling the user; the dialog's OK button
                // only dismisses it.
                driveServiceRepository.logoutDriveService();
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                builder.setTitle(R.string.drive_permission_denied_title);
                builder.setMessage(R.string.drive_permission_denied_message);
                builder.setPositiveButton(R.string.ok, null);
                builder.show();
            } else if(loginResult.getLoginState().equalsIgnoreCase("LOGIN_NETWORK_ERROR")) {
                // Reports the error without changing screens or scheduled work.
                Toast.makeText(DriveSignInActivity.this.getApplicationContext(), R.string.login_network_error, Toast.LENGTH_LONG).show();
            } else if(loginResult.getLoginState().equalsIgnoreCase("USER_LOGIN_REQUIRED")) {
                // Cancel enqueued work
                Context context = getApplicationContext();
                WorkManager workManager = WorkManager.getInstance(context);
                // Cancels every unfinished WorkManager request in the app, not only the
                // cloud_folder_sync_work chain; the upload preferences are kept, unlike on logout.
                workManager.cancelAllWork();

                // Show the sign-in screen
                if(!(navController.getCurrentDestination().getId() == R.id.driveLogin)) {
                    // Pops up to and including driveDetails, so Back from sign-in does not return
                    // to the details screen.
                    NavOptions navOptions = new NavOptions(false, false, R.id.driveDetails, true, false, android.R.anim.slide_in_left, android.R.anim.slide_out_right,-1,-1);
                    navController.navigate(R.id.driveLogin, null, navOptions);
                }
            } else if(loginResult.getLoginState().equalsIgnoreCase("USER_LOGGED_OUT")) {
                // Show the sign-in screen
                if(!(navController.getCurrentDestination().getId() == R.id.driveLogin)) {
                    NavOptions navOptions = new NavOptions(false, false, R.id.driveDetails, true, false, android.R.anim.slide_in_left, android.R.anim.slide_out_right,-1,-1);
                    navController.navigate(R.id.driveLogin, null, navOptions);
                }

                // Cancel enqueued work
                Context context = getApplicationContext();
                WorkManager workManager = WorkManager.getInstance(context);
                workManager.cancelAllWork();
                // Logout also clears both upload preferences, which the USER_LOGIN_REQUIRED branch
                // leaves unchanged.
                preferencesUtil.setAutoUpload(false);
                preferencesUtil.setSyncOverUnmeteredNetwork(false);
            }
        });

        // Only the two querying states change the indicator; INVISIBLE keeps its layout space, so
        // hiding it does not shift the screen.
        driveServiceRepository.getDriveProgressState().observe(this, result -> {
            Log.d(TAG, result.getLoginState());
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
        // The toolbar's Up button finishes the whole activity instead of navigating up in the
        // NavController, so Up from any destination leaves Drive sign-in.
        if (menuId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
