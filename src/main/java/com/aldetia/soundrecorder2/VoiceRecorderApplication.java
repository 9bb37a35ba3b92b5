/*
 * Starts app-wide services when the process starts and gives the rest of the app a main-thread
 * Handler. It holds three injected fields: the worker factory, the remote config and the
 * preference util. Each getter throws instead of returning null, so these fields must be set
 * before onCreate reads them. onCreate first tags Crashlytics, then builds the WorkManager
 * Configuration around the worker factory and stores it. getWorkManagerConfiguration hands that
 * Configuration to WorkManager through Configuration.Provider. The process name then decides
 * between disabling WebView and starting ads and the remote config fetch. Finally, onCreate turns
 * on analytics and publishes applicationHandler.
 */
package com.aldetia.soundrecorder2;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.Map;

public final class VoiceRecorderApplication extends Hilt_VoiceRecorderApplication implements Configuration.Provider {
    /**
     * Only the adapter-status log uses this tag; the config-update log uses its own literal tag.
     */
    private static final String TAG = "VoiceRecorderApplication";
    /**
     * Volatile so other threads see the Handler that onCreate assigns as its last step. It stays
     * null until onCreate finishes.
     */
    public static volatile Handler applicationHandler;
    public static final Companion Companion = new Companion(null);

    public FirebaseRemoteConfig mFirebaseRemoteConfig;

    public PreferenceUtil2 preferenceUtil;
    public HiltWorkerFactory workerFactory;

    /**
     * Null until onCreate stores the built Configuration, so getWorkManagerConfiguration throws if
     * it is called earlier.
     */
    public Configuration workManagerConfiguration;

    /**
     * Has no members. The public constructor ignores its marker argument and only reaches the
     * private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public static void logAdapterStatus(InitializationStatus initializationStatus) {
        logAdapterStatuses(initializationStatus);
    }

    /**
     * Public static wrapper used as the method reference for the fetchAndActivate completion
     * listener in onCreate.
     */
    public static void logConfigFetchResult(Task task) {
        logConfigUpdate(task);
    }

    /**
     * Walks the map of adapter statuses and logs one debug line per adapter name. For example, an
     * adapter reporting latency 120 logs "Latency: 120". A key that maps to a null status fails
     * the checkNotNull step and throws.
     */
    private static final void logAdapterStatuses(InitializationStatus initializationStatus) {
        Intrinsics.checkNotNullParameter(initializationStatus, "initializationStatus");
        Map map = initializationStatus.getAdapterStatusMap();
        Intrinsics.checkNotNullExpressionValue(map, "getAdapterStatusMap(...)");
        for (Object key : map.keySet()) {
            String str = (String) key;
            AdapterStatus adapterStatus = (AdapterStatus) map.get(str);
            Intrinsics.checkNotNull(adapterStatus);
            // Arrays.copyOf with length 3 returns the same three values, which are then passed as
            // the format arguments.
            Log.d(TAG, String.format("Adapter name: %s, Description: %s, Latency: %d", Arrays.copyOf(new Object[]{str, adapterStatus.getDescription(), adapterStatus.getLatency()}, 3)));
        }
    }

    /**
     * Logs only when task.isSuccessful() is true. Otherwise the result is dropped without any log.
     */
    private static final void logConfigUpdate(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            // With Firebase's fetchAndActivate, this Boolean is true when this call activated
            // newly fetched values.
            Boolean configUpdated = (Boolean) task.getResult();
            Log.i("Voicerecorderapp", "Config params updated: " + configUpdated);
        }
    }

    /**
     * When the field is unset this never returns null. Should Intrinsics not throw, "throw null" raises a
     * NullPointerException.
     */
    public final FirebaseRemoteConfig getMFirebaseRemoteConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = this.mFirebaseRemoteConfig;
        if (firebaseRemoteConfig != null) {
            return firebaseRemoteConfig;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
        throw null;
    }

    /**
     * onCreate calls this getter, so preferenceUtil must be set before onCreate runs, or startup
     * throws.
     */
    public final PreferenceUtil2 getPreferenceUtil() {
        PreferenceUtil2 preferenceUtil2 = this.preferenceUtil;
        if (preferenceUtil2 != null) {
            return preferenceUtil2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferenceUtil");
        throw null;
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        Configuration configuration = this.workManagerConfiguration;
        if (configuration != null) {
            return configuration;
        }
        Intrinsics.throwUninitializedPropertyAccessException("workManagerConfiguration");
        throw null;
    }

    public final HiltWorkerFactory getWorkerFactory() {
        HiltWorkerFactory workerFactory = this.workerFactory;
        if (workerFactory != null) {
            return workerFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("workerFactory");
        throw null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Writes a Crashlytics breadcrumb that is attached to any later crash report.
        FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
        logger.log("VoiceRecorderApplication." + "onCreate");
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Crash reports are tagged with the anonymous id kept in preferences.
        String anonymousUserId = getPreferenceUtil().getAnonymousUserId();
        crashlytics.setUserId(anonymousUserId);
        Configuration.Builder builder = new Configuration.Builder();
        HiltWorkerFactory workerFactory = getWorkerFactory();
        // This check cannot fail, because getWorkerFactory already throws when the field is unset.
        Intrinsics.checkNotNullParameter(workerFactory, "workerFactory");
        builder.setWorkerFactory(workerFactory);
        setWorkManagerConfiguration(builder.build());
        // Below API 28 neither branch runs. WebView stays enabled in every process, and the ads
        // and remote-config calls are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from API 28, which is why the call sits
            // inside the version check.
            String processName = Application.getProcessName();
            // Secondary processes only get WebView disabled; SDKs start in the main process
            if (!StringsKt.equals(getPackageName(), processName, true)) {
                WebView.disableWebView();
            } else {
                MobileAds.initialize(this, new ResultDispatcher(0));
                // The listener logs only a successful fetch. A failed fetch leaves no trace here.
                getMFirebaseRemoteConfig().fetchAndActivate().addOnCompleteListener(VoiceRecorderApplication::logConfigFetchResult);
            }
        }
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Analytics collection is switched on in every process and at every API level.
        firebaseAnalytics.setAnalyticsCollectionEnabled(Boolean.TRUE);
        // Bound to the main looper, so anything posted through it runs on the UI thread. Because
        // it is assigned last, it stays null if any earlier step threw.
        applicationHandler = new Handler(getApplicationContext().getMainLooper());
    }

    public final void setMFirebaseRemoteConfig(FirebaseRemoteConfig firebaseRemoteConfig) {
        // Each setter rejects null, so a field cannot be cleared once it is set.
        Intrinsics.checkNotNullParameter(firebaseRemoteConfig, "<set-?>");
        this.mFirebaseRemoteConfig = firebaseRemoteConfig;
    }

    public final void setPreferenceUtil(PreferenceUtil2 preferenceUtil2) {
        Intrinsics.checkNotNullParameter(preferenceUtil2, "<set-?>");
        this.preferenceUtil = preferenceUtil2;
    }

    public void setWorkManagerConfiguration(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "<set-?>");
        this.workManagerConfiguration = configuration;
    }

    public final void setWorkerFactory(HiltWorkerFactory workerFactory) {
        Intrinsics.checkNotNullParameter(workerFactory, "<set-?>");
        this.workerFactory = workerFactory;
    }
}
