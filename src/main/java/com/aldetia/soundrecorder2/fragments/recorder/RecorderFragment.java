/*
 * onCreateView wires the view to RecorderViewModel and observes its state and timer for the view's
 * lifetime; binding is null after onDestroyView, so each callback that touches views checks it
 * first. The FAB reads the current state to choose pause, resume or a start that checks
 * permissions first. Ads follow a consent chain: onViewCreated requests consent info, and when
 * consent allows, a background thread starts the ads SDK, after which the banner is loaded on the
 * main thread.
 */
package com.aldetia.soundrecorder2.fragments.recorder;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.ResultDispatcher;
import com.aldetia.soundrecorder2.databinding.FragmentRecorderBinding;
import com.aldetia.soundrecorder2.dialog.StorageErrorDialogBox;
import com.aldetia.soundrecorder2.fragments.recorder.model.RecorderProgress;
import com.aldetia.soundrecorder2.services.RecorderState;
import com.aldetia.soundrecorder2.services.recorderservice.RecorderServiceConstants;
import com.aldetia.soundrecorder2.utils.CommonUtils;
import com.aldetia.soundrecorder2.utils.PermissionUtil;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The Recorder tab: the timer, the start / pause / resume button, save and abort while a take is
 * running, the live level and the free space. Commands go through RecorderViewModel to the
 * recorder service; the state comes back through the repository's flows.
 */
@AndroidEntryPoint
public class RecorderFragment extends Hilt_RecorderFragment {
    private static final String TAG = RecorderFragment.class.getSimpleName();
    @Inject
    PreferenceUtil2 preferenceUtil;
    private FragmentRecorderBinding binding;
    private RecorderViewModel recorderViewModel;
    private ConsentInformation consentInformation;
    /**
     * The ads SDK is initialised once per fragment, whichever consent path asks first.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Registered in onCreate, before the fragment starts, as the activity result API requires.
     */
    private ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * Each call returns a new fragment; nothing is cached.
     */
    public static RecorderFragment getInstance() {
        return new RecorderFragment();
    }

    /**
     * Logs the adapters the ads SDK reports (ResultDispatcher selector 1).
     */
    public static void onMobileAdsInitialized(InitializationStatus initializationStatus) {
        // Only the adapter names are logged; their states are not read.
        Map<String, ?> adapters = initializationStatus.getAdapterStatusMap();
        Log.d(TAG, "Mobile ads initialized, adapters: " + adapters.keySet());
    }

    /**
     * Runs off the main thread (FragmentActionRunnable mode 0): starts the ads SDK, then loads the
     * banner on the main thread.
     */
    public static void runMobileAdsInit(RecorderFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // The fragment may be detached by the time this background thread runs; then nothing is
        // started.
        if (activity == null) {
            return;
        }
        // The banner load is posted right after initialize returns; it does not wait for the
        // completion listener.
        MobileAds.initialize(activity.getApplicationContext(), new ResultDispatcher(1));
        activity.runOnUiThread(new FragmentActionRunnable(fragment, 1));
    }

    /**
     * FragmentActionRunnable mode 1: requests a banner for the ad view, if the view still exists.
     */
    public static void loadAdRequest(RecorderFragment fragment) {
        // After onDestroyView the binding is gone, so a late load is dropped.
        if (fragment.binding == null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        fragment.binding.adView.loadAd(adRequest);
    }

    /**
     * Called when the consent form was dismissed or was not needed; ads start once consent allows.
     */
    public static void onConsentInfoUpdated(RecorderFragment fragment, FormError formError) {
        // A form error is only logged; ads can still start below if consent allows them.
        if (formError != null) {
            Log.w(TAG, String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        }
        // consentInformation is set in requestConsent; if it is null, no request was made from
        // this fragment.
        if (fragment.consentInformation != null && fragment.consentInformation.canRequestAds()) {
            fragment.initializeMobileAdsSdk();
        }
    }

    private void initializeMobileAdsSdk() {
        // getAndSet checks and marks in one step, so only the first of the two consent paths
        // starts a thread, even when both run.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        new Thread(new FragmentActionRunnable(this, 0), "MobileAdsInit").start();
    }

    private void requestConsent() {
        FragmentActivity activity = requireActivity();
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // The update runs asynchronously: on success the form is loaded and shown if required,
        // with its result passed through RecorderFragmentBridge; a failure is only logged.
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new RecorderFragmentBridge(this)::handleResult),
                requestConsentError -> Log.w(TAG, String.format("%s: %s", requestConsentError.getErrorCode(), requestConsentError.getMessage())));
        // Consent given in an earlier session allows ads at once.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only RECORD_AUDIO decides: a denied notification permission still lets the take start
        // when audio is granted.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            // Boolean.TRUE.equals treats a missing entry as denied.
            if (Boolean.TRUE.equals(result.get(Manifest.permission.RECORD_AUDIO))) {
                startRecording();
            } else {
                Toast.makeText(requireContext(), R.string.permission_required, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecorderBinding.inflate(inflater, container, false);
        // Scoped to this fragment, so the view model outlives view recreation but not the
        // fragment.
        recorderViewModel = new ViewModelProvider(this).get(RecorderViewModel.class);
        binding.setRecorderViewModel(recorderViewModel);
        // Lets the LiveData bound in the layout follow the view's lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        binding.recorderFab.setOnClickListener(v -> onRecorderFabClick());
        // Save and the stop button both end the take through stopRecording.
        binding.saveImageview.setOnClickListener(v -> recorderViewModel.stopRecording(requireContext()));
        binding.btnStop.setOnClickListener(v -> recorderViewModel.stopRecording(requireContext()));
        binding.abortImageview.setOnClickListener(v -> showAbortDialog());

        // Tied to the view lifecycle, so the observers stop with the view and are not added twice
        // when it is recreated.
        recorderViewModel.getRecorderState().observe(getViewLifecycleOwner(), this::showRecorderState);
        recorderViewModel.getTimer().observe(getViewLifecycleOwner(), this::showProgress);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created; initializeMobileAdsSdk still starts the SDK only
        // once per fragment.
        requestConsent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so the figure is current each time the tab returns.
        showAvailableSpace();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private String currentState() {
        RecorderState state = recorderViewModel.getRecorderState().getValue();
        // Before the first state arrives the tab counts as stopped, so the FAB starts a take.
        return state == null ? RecorderServiceConstants.RECORDER_STATE_STOPPED : state.getRecorderState();
    }

    /**
     * Starts a take when none runs, pauses a running one and resumes a paused one.
     */
    private void onRecorderFabClick() {
        String state = currentState();
        if (RecorderServiceConstants.RECORDER_STATE_RECORDING.equals(state)) {
            recorderViewModel.pauseRecording(requireContext());
        } else if (RecorderServiceConstants.RECORDER_STATE_PAUSED.equals(state)) {
            recorderViewModel.resumeRecording(requireContext());
        } else {
            checkPermissionsAndStart();
        }
    }

    private void checkPermissionsAndStart() {
        PermissionUtil permissionUtil = PermissionUtil.getInstance(requireActivity());
        // Android 13 (API 33) and later also need the notification permission; older versions
        // check audio only.
        boolean notificationsNeeded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        if (permissionUtil.hasRecordAudioPermission()
                && (!notificationsNeeded || permissionUtil.hasNotificationPermission())) {
            startRecording();
        } else {
            // The whole set is requested, including any already granted; the result callback
            // registered in onCreate decides what follows.
            permissionLauncher.launch(notificationsNeeded ? PermissionUtil.permissions33 : PermissionUtil.permissions);
        }
    }

    /**
     * A chosen storage folder that was never set asks for one first; otherwise the service
     * records (into the app folder when the chosen folder can no longer be written).
     */
    private void startRecording() {
        // The dialog is shown only when app-folder storage is off and no folder URI is saved; the
        // take does not start then.
        if (!preferenceUtil.isAppFolderStorageEnabled() && preferenceUtil.getStorageDirUri() == null) {
            StorageErrorDialogBox storageErrorDialogBox = new StorageErrorDialogBox();
            storageErrorDialogBox.setMessage(getString(R.string.toast_storage_location_error));
            storageErrorDialogBox.show(getChildFragmentManager(), StorageErrorDialogBox.class.getSimpleName());
            return;
        }
        recorderViewModel.startRecording(requireContext());
    }

    private void showAbortDialog() {
        // Aborting needs a confirmation; No only dismisses the dialog.
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_title_cancel_recording)
                .setMessage(R.string.dialog_text_cancel_recording)
                .setPositiveButton(R.string.dialog_action_yes, (dialog, which) -> recorderViewModel.abortRecording(requireContext()))
                .setNegativeButton(R.string.dialog_action_no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void showRecorderState(RecorderState recorderState) {
        if (binding == null) {
            return;
        }
        // Recording shows the pause icon; paused and every other state show the mic icon.
        String state = recorderState.getRecorderState();
        if (RecorderServiceConstants.RECORDER_STATE_RECORDING.equals(state)) {
            binding.recorderFab.setImageResource(R.drawable.ic_pause);
            binding.recorderStateTextview.setText(R.string.recording_prompt);
        } else if (RecorderServiceConstants.RECORDER_STATE_PAUSED.equals(state)) {
            binding.recorderFab.setImageResource(R.drawable.ic_mic_none_24px);
            binding.recorderStateTextview.setText(R.string.paused_prompt);
        } else {
            binding.recorderFab.setImageResource(R.drawable.ic_mic_none_24px);
            binding.recorderStateTextview.setText(R.string.recorder_prompt);
            // Only in the stopped or other state is the waveform cleared and the free space
            // re-read after a take ends.
            binding.waveformView.clear();
            showAvailableSpace();
        }
    }

    private void showProgress(RecorderProgress progress) {
        if (binding == null) {
            return;
        }
        // Amplitudes are added only while recording, so timer updates while paused or stopped
        // leave the waveform unchanged.
        if (RecorderServiceConstants.RECORDER_STATE_RECORDING.equals(currentState())) {
            binding.waveformView.addAmplitude(progress.amp);
        }
    }

    private void showAvailableSpace() {
        Context context = getContext();
        // getContext is null once the fragment is detached; with either value missing the method
        // returns without change.
        if (binding == null || context == null) {
            return;
        }
        // getAvailableSpace counts bytes; formatSize1 takes megabytes.
        long availableMb = CommonUtils.getAvailableSpace(context) / (1024 * 1024);
        // The division above rounds down: 1610612736 bytes give 1536 MB before formatting.
        binding.infoAvalibaleSpaceTxtview.setText(getString(R.string.available_space, CommonUtils.formatSize1(availableMb)));
    }
}
