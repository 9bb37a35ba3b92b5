/*
 * Shows the signed-in cloud account's name, email, picture and storage use, and lets the user sign
 * out and set up automatic upload. onCreateView binds the views, restores the switch states and
 * frequency label from preferencesUtil, and wires listeners that write those preferences and then
 * schedule or cancel the periodic SyncWorker through setupWorkRequest. setupWorkRequest and
 * getSyncInterval read the preferences at call time, so each listener stores its new value before
 * scheduling. onViewCreated runs after onCreateView; it creates mViewModel and observes its login
 * and storage LiveData to fill in the account views.
 */
package com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.util.Preconditions;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.activities.drive.model.LoginResult;
import com.aldetia.soundrecorder2.databinding.DriveDetailsFragmentBinding;
import com.aldetia.soundrecorder2.repository.DriveServiceRepository;
import com.aldetia.soundrecorder2.utils.CommonUtils;
import com.aldetia.soundrecorder2.utils.PopupDialogUtils;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;
import com.aldetia.soundrecorder2.worker.SyncWorker;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Pair;

@AndroidEntryPoint
public class DriveDetailsFragment extends Hilt_DriveDetailsFragment {

    public static final String ACCOUNT_TYPE = "freemiumapps.in";
    public static final String AUTHORITY = "com.freemiumapps.soundrecorder2";
    public static final String ACCOUNT = "Voice Recorder";
    private final String TAG = getClass().getCanonicalName();

    public static DriveDetailsFragment newInstance() {
        return new DriveDetailsFragment();
    }

    /**
     * Package-private so DriveDetailsFragment_MembersInjector, which is in the same package, can
     * assign it directly.
     */
    @Inject
    DriveServiceRepository driveServiceRepository;

    /**
     * Must be injected before onCreateView, which reads it immediately. It holds the auto-upload,
     * unmetered-only and frequency settings that scheduling depends on.
     */
    @Inject
    public PreferenceUtil2 preferencesUtil;

    /**
     * Kept for the view's lifetime because the listeners and LiveData observers below reach every
     * view through it.
     */
    DriveDetailsFragmentBinding driveDetailsFragmentBinding;
    private LinearLayoutCompat signoutLayout;

    private TextView userDisplayNameTxtView, userEmailIdTxtView;
    private SwitchCompat autoUploadSwitch, uploadOverUnMeteredNetworkSwitch;

    /**
     * Null until onViewCreated. The sign-out click listener set in onCreateView reads it only when
     * clicked, so it relies on the click coming after onViewCreated has run.
     */
    private DriveDetailsViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root;

        // attachToParent is false because the fragment framework adds the returned root to
        // container itself.
        driveDetailsFragmentBinding = DataBindingUtil.inflate(inflater,
                R.layout.drive_details_fragment,
                container,
                false);

        signoutLayout = driveDetailsFragmentBinding.signoutLayout;
        autoUploadSwitch = driveDetailsFragmentBinding.autoUploadSwitch;
        uploadOverUnMeteredNetworkSwitch = driveDetailsFragmentBinding.wifiSwitch;
        userDisplayNameTxtView = driveDetailsFragmentBinding.userDisplayNameTxtview;
        userEmailIdTxtView = driveDetailsFragmentBinding.userEmailTxtview;

        signoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.logout(getContext());
            }
        });

        // The saved state is applied before the listeners are attached further down, so restoring
        // it neither writes preferences back nor schedules work.
        autoUploadSwitch.setChecked(preferencesUtil.getAutoUpload());
        // With auto-upload off, the Wi-Fi switch keeps its layout's checked state and is disabled
        // along with the cellular icon and the frequency menu.
        if (preferencesUtil.getAutoUpload()) {
            uploadOverUnMeteredNetworkSwitch.setChecked(preferencesUtil.getSyncOverUnmeteredNetwork());
            uploadOverUnMeteredNetworkSwitch.setEnabled(true);
            driveDetailsFragmentBinding.cellularIconImgview.setEnabled(true);
            setEnabledUploadFrequencyMenu(true);
        } else {
            uploadOverUnMeteredNetworkSwitch.setEnabled(false);
            driveDetailsFragmentBinding.cellularIconImgview.setEnabled(false);
            setEnabledUploadFrequencyMenu(false);
        }

        //Default
        String syncFreqDescription = getString(R.string.txt_every_one_day);
        // A stored frequency of 0, 1 or 2 picks the label. Any other value keeps the one-day
        // default set just above.
        switch (preferencesUtil.getAutoSyncFrequency()) {
            case 0:
                syncFreqDescription = getString(R.string.txt_every_one_hour);
                break;
            case 1:
                syncFreqDescription = getString(R.string.txt_every_one_day);
                break;
            case 2:
                syncFreqDescription = getString(R.string.txt_every_one_week);
                break;
        }
        driveDetailsFragmentBinding.uploadFrequencyDesTxtview.setText(syncFreqDescription);

        // Opens the frequency dialog with preferencesUtil. The click callback below only updates
        // the label and reschedules.
        driveDetailsFragmentBinding.backupToDrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupDialogUtils.showUploadFrequencyDialog(requireActivity(), preferencesUtil,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the chosen row. A row outside 0 to 2 falls back to the
                                // one-day label.
                                String selectedFrequency = getString(R.string.txt_every_one_day);

                                switch (which) {
                                    case 0:
                                        selectedFrequency = getString(R.string.txt_every_one_hour);
                                        break;
                                    case 1:
                                        selectedFrequency = getString(R.string.txt_every_one_day);
                                        break;
                                    case 2:
                                        selectedFrequency = getString(R.string.txt_every_one_week);
                                        break;
                                }

                                driveDetailsFragmentBinding
                                        .uploadFrequencyDesTxtview
                                        .setText(selectedFrequency);
                                // setupWorkRequest reads the frequency from preferencesUtil rather
                                // than from which, so the new schedule follows whatever value is
                                // stored by this point.
                                setupWorkRequest();
                            }
                        }
                );
            }
        });

        // User toggles of auto-upload are saved first, and then the dependent controls follow the
        // new state.
        autoUploadSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferencesUtil.setAutoUpload(isChecked);
                uploadOverUnMeteredNetworkSwitch.setEnabled(isChecked);
                driveDetailsFragmentBinding.cellularIconImgview.setEnabled(isChecked);
                setEnabledUploadFrequencyMenu(isChecked);

                // Turning the switch on schedules the sync work with the current frequency and
                // network setting.
                if (isChecked)
                    setupWorkRequest();
                else {
                    // Unchecking the Wi-Fi switch fires its own listener, which stores false.
                    // Auto-upload was already set to false above, so that listener does not
                    // reschedule.
                    uploadOverUnMeteredNetworkSwitch.setChecked(false);
                    // cancelAllWork cancels every WorkManager request of the app, not only the
                    // sync work enqueued by setupWorkRequest.
                    WorkManager.getInstance(getContext()).cancelAllWork();
                }
            }
        });

        // The unmetered-only choice is saved on every toggle. It reschedules only while
        // auto-upload is on, so the new network constraint takes effect immediately.
        uploadOverUnMeteredNetworkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferencesUtil.setSyncOverUnmeteredNetwork(isChecked);
                if (preferencesUtil.getAutoUpload())
                    setupWorkRequest();
            }
        });


        root = driveDetailsFragmentBinding.getRoot();

        return root;
    }

    /**
     * Builds a periodic SyncWorker request with its interval in minutes from getSyncInterval and
     * the input work_type=sync, then enqueues it under a fixed unique name. REPLACE cancels any
     * queued request with that name, so each call swaps in the current interval and constraint
     * instead of adding a second sync job. For example, frequency 1 with the Wi-Fi switch on gives
     * a 60-minute request that runs only on an unmetered network.
     */
    private void setupWorkRequest() {
        Context context = getContext();
        WorkManager workManager = WorkManager.getInstance(context);

        PeriodicWorkRequest periodicWorkRequest;

        // Periodic sync request with its network constraint and "work_type" input data
        // The Wi-Fi-only switch (sync over unmetered network) selects the UNMETERED branch below.
        if (!preferencesUtil.getSyncOverUnmeteredNetwork()) {
            PeriodicWorkRequest.Builder periodicWorkRequestBuilder =
                    new PeriodicWorkRequest.Builder(SyncWorker.class, getSyncInterval(), TimeUnit.MINUTES);

            // The two branches differ only in the required network type, CONNECTED here and UNMETERED below,
            // selected by the unmetered-network preference.
            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
            periodicWorkRequestBuilder.setConstraints(constraints);

            // The map holds the single entry work_type → sync. putAll copies it into the immutable
            // Data that SyncWorker receives.
            LinkedHashMap params = new LinkedHashMap<>();
            params.put("work_type", "sync");

            Data inputData = new Data.Builder().putAll(params).build();

            periodicWorkRequestBuilder.setInputData(inputData);

            periodicWorkRequest = periodicWorkRequestBuilder.build();
        } else {
            PeriodicWorkRequest.Builder periodicWorkRequestBuilder =
                    new PeriodicWorkRequest.Builder(SyncWorker.class, getSyncInterval(), TimeUnit.MINUTES);

            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build();
            periodicWorkRequestBuilder.setConstraints(constraints);

            LinkedHashMap params = new LinkedHashMap<>();
            params.put("work_type", "sync");

            Data inputData = new Data.Builder().putAll(params).build();

            periodicWorkRequestBuilder.setInputData(inputData);

            periodicWorkRequest = periodicWorkRequestBuilder.build();
        }

        // Every call uses the same work name and the REPLACE policy.
        workManager.enqueueUniquePeriodicWork("cloud_file_auto_sync_work", ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes for as long as the fragment lives.
        mViewModel = new ViewModelProvider(this)
                .get(DriveDetailsViewModel.class);

        // Lets LiveData expressions in the layout update with the view's lifecycle. setViewModel
        // exposes mViewModel to those expressions.
        driveDetailsFragmentBinding.setLifecycleOwner(getViewLifecycleOwner());
        driveDetailsFragmentBinding.setViewModel(mViewModel);

        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // these observers never touch a released binding.
        mViewModel.getLoginState().observe(
                getViewLifecycleOwner(), new Observer<LoginResult>() {
                    @Override
                    public void onChanged(LoginResult loginResult) {
                        // Only the success state fills the views. Any other state leaves the
                        // previous name, email and picture unchanged.
                        if (loginResult.getLoginState().equalsIgnoreCase("USER_LOGIN_SUCCESS")) {
                            userDisplayNameTxtView.setText(loginResult.getUser().getUserDisplayName());
                            userEmailIdTxtView.setText(loginResult.getUser().getUserEmailId());

                            // An account with a picture gets a 2.5 stroke border. Without a
                            // picture the stroke is set to 0, so no border shows.
                            if (loginResult.getUser().getUserDisplayPictureUri() != null) {
                                driveDetailsFragmentBinding.userImage
                                        .setStrokeWidth(2.5f);
                                Context context = getContext();
                                // Throws NullPointerException with this message when the fragment
                                // is detached, before any load starts.
                                Preconditions.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() " +
                                        "returns null (which usually occurs when getActivity() is called before the Fragment " +
                                        "is attached or after the Fragment is destroyed).");
                                RequestManager requestManager = Glide.with(context);
                                Uri userDisplayPictureUri = loginResult.getUser().getUserDisplayPictureUri();
                                // DiskCacheStrategy.DATA caches the downloaded source bytes, not
                                // the decoded and resized image.
                                RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable()
                                        .load(userDisplayPictureUri)
                                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                                ImageView userImage = driveDetailsFragmentBinding.userImage;
                                // LiveData delivers onChanged on the main thread, so this check
                                // passes here. Any call off that thread is rejected before the
                                // load starts.
                                if (Looper.myLooper() != Looper.getMainLooper()) {
                                    throw new IllegalArgumentException("You must call this method on the main thread");
                                }
                                Preconditions.checkNotNull(userImage);

                                // Pick the transformation from the view's scale type
                                RequestBuilder<Drawable> requestOptions;
                                // A transformation is chosen from the scale type only when no
                                // transformation is set and the view has a scale type. Otherwise
                                // requestBuilder is used unchanged.
                                if (!requestBuilder.isTransformationSet() && userImage.getScaleType() != null) {
                                    // clone() leaves requestBuilder untouched. For example,
                                    // CENTER_CROP gets optionalCenterCrop, and FIT_XY is mapped to
                                    // center-inside. CENTER or MATRIX take the default branch and
                                    // load without a transformation.
                                    switch (userImage.getScaleType()) {
                                        case CENTER_CROP:
                                            requestOptions = requestBuilder.clone().optionalCenterCrop();
                                            break;
                                        case CENTER_INSIDE:
                                            requestOptions = requestBuilder.clone().optionalCenterInside();
                                            break;
                                        case FIT_CENTER:
                                        case FIT_START:
                                        case FIT_END:
                                            requestOptions = requestBuilder.clone().optionalFitCenter();
                                            break;
                                        case FIT_XY:
                                            requestOptions = requestBuilder.clone().optionalCenterInside();
                                            break;
                                        default:
                                            requestOptions = requestBuilder;
                                            break;
                                    }
                                } else {
                                    requestOptions = requestBuilder;
                                }

                                // Build the image view target for the transcode class
                                Class transcodeClass = Drawable.class;
                                ImageViewTarget imageTarget;
                                // transcodeClass is Drawable here, so the else branch builds a
                                // DrawableImageViewTarget. The Bitmap target and the exception
                                // apply only to other transcode classes.
                                if (Bitmap.class.equals(transcodeClass)) {
                                    imageTarget = new BitmapImageViewTarget(userImage);
                                } else {
                                    if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                                        throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                                                + ", try .as*(Class).transcode(ResourceTranscoder)");
                                    }
                                    imageTarget = new DrawableImageViewTarget(userImage);
                                }
                                // Starts the load into userImage. Glide clears any earlier request
                                // on the same target first.
                                requestOptions.into(imageTarget);
                            } else {
                                driveDetailsFragmentBinding.userImage
                                        .setStrokeWidth(0.0f);
                            }
                        }

                    }
                }
        );

        mViewModel.getStorageLimit().observe(
                getViewLifecycleOwner(),
                new Observer<Long>() {
                    @Override
                    public void onChanged(Long storageSpace) {
                        // Sets the maximum from the raw long narrowed by intValue(). The
                        // storage-details observer also sets the maximum, in MiB, so whichever
                        // value arrives last stands.
                        if (storageSpace != null) driveDetailsFragmentBinding.storageIndicator.setMax(storageSpace.intValue());
                    }
                });

        mViewModel.getStorageDetails().observe(
                getViewLifecycleOwner(),
                new Observer<Pair<Long, Long>>() {
                    @Override
                    public void onChanged(Pair<Long, Long> storageDetailsPair) {
                        // first sets the bar's maximum and second its progress, both divided from
                        // bytes to whole MiB. For example, 16106127360 / 1048576 = 15360 and
                        // 524288000 / 1048576 = 500. Integer division drops any partial MiB.
                        if (storageDetailsPair.getFirst() != null && storageDetailsPair.getSecond() != null) {
                            driveDetailsFragmentBinding.storageIndicator
                                    .setMax((int) (storageDetailsPair.getFirst() / (1024 * 1024)));

                            driveDetailsFragmentBinding.storageIndicator
                                    .setProgress((int) (storageDetailsPair.getSecond() / (1024 * 1024)));

                            // formatSize1 receives the same MiB values, with the used value
                            // (second) before the total (first), to fill used_storage_space_des.
                            driveDetailsFragmentBinding.storageSpaceDes
                                    .setText(String.format(
                                            getResources().getString(R.string.used_storage_space_des),
                                            CommonUtils.formatSize1(
                                                    storageDetailsPair.getSecond() / 1024 / 1024),
                                            CommonUtils.formatSize1(
                                                    storageDetailsPair.getFirst() / 1024 / 1024))
                                    );
                        }
                    }
                }
        );
    }

    /**
     * Returns the interval in minutes for the periodic request. Stored frequency 0 gives 30, 1
     * gives 60, 2 gives 1440, and any other value gives 60.
     */
    private int getSyncInterval() {
        switch (preferencesUtil.getAutoSyncFrequency()) {
            case 0:
                return 1 * 30;
            case 1:
                return 60;
            case 2:
                return 24 * 60;
            default:
                return 60;
        }
    }

    /**
     * The label, its description and the clickable row are enabled or disabled together, so the
     * frequency menu can't be opened while auto-upload is off.
     */
    private void setEnabledUploadFrequencyMenu(boolean isChecked) {
        driveDetailsFragmentBinding.uploadFrequencyTxtview.setEnabled(isChecked);
        driveDetailsFragmentBinding.uploadFrequencyDesTxtview.setEnabled(isChecked);
        driveDetailsFragmentBinding.backupToDrive.setEnabled(isChecked);
    }
}
