package com.aldetia.soundrecorder2;

import A4.e_2;

import E4.l_2;
import E4.u_2;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.measurement.X_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

import j3.h_2;

import r4.f_2;

import r6.i_2;

import y6.p_2;

import java.util.Arrays;
import java.util.Map;

/**
 * The fields below are set after construction. Each getter throws if read before its field is set.
 */
public final class VoiceRecorderApplication extends Hilt_VoiceRecorderApplication implements h1.a {
    private static final String TAG = "VoiceRecorderApplication";
    /**
     * Volatile so threads other than the one running onCreate see the handler once it is assigned.
     * It stays null until the end of onCreate.
     */
    public static volatile Handler applicationHandler;
    public static final Companion Companion = new Companion(null);

    public s5.b_2 mFirebaseRemoteConfig;

    public PreferenceUtil2 preferenceUtil;
    public q0.a workerFactory;

    public h1.b_2 workManagerConfiguration;

    public static final class Companion {
        public Companion(r6.e_2 marker) {
            this();
        }

        private Companion() {
        }
    }

    public static void logAdapterStatus(n2.b_2 initializationStatus) {
        onCreate$lambda$0(initializationStatus);
    }

    public static void logConfigFetchResult(h_2 task) {
        onCreate$lambda$1(task);
    }

    /**
     * Logs one line per adapter entry. An empty status map logs nothing.
     */
    private static final void onCreate$lambda$0(n2.b_2 initializationStatus) {
        i_2.e(initializationStatus, "initializationStatus");
        Map map = initializationStatus.p();
        i_2.d(map, "getAdapterStatusMap(...)");
        for (Object key : map.keySet()) {
            String str = (String) key;
            n2.a adapterStatus = (n2.a) map.get(str);
            i_2.b(adapterStatus);
            Log.d(TAG, String.format("Adapter name: %s, Description: %s, Latency: %d", Arrays.copyOf(new Object[]{str, adapterStatus.getDescription(), adapterStatus.a()}, 3)));
        }
    }

    /**
     * Logs only when task.h() is true. Otherwise the result is dropped without any log.
     */
    private static final void onCreate$lambda$1(h_2 task) {
        i_2.e(task, "task");
        if (task.h()) {
            Boolean boolValueOf = (Boolean) task.f();
            Log.i("Voicerecorderapp", "Config params updated: " + boolValueOf);
        }
    }

    /**
     * When the field is unset this never returns null. If i_2.h returns, "throw null" raises a
     * NullPointerException.
     */
    public final s5.b_2 getMFirebaseRemoteConfig() {
        s5.b_2 firebaseRemoteConfig = this.mFirebaseRemoteConfig;
        if (firebaseRemoteConfig != null) {
            return firebaseRemoteConfig;
        }
        i_2.h("mFirebaseRemoteConfig");
        throw null;
    }

    public final PreferenceUtil2 getPreferenceUtil() {
        PreferenceUtil2 preferenceUtil2 = this.preferenceUtil;
        if (preferenceUtil2 != null) {
            return preferenceUtil2;
        }
        i_2.h("preferenceUtil");
        throw null;
    }

    @Override
    public h1.b_2 getWorkManagerConfiguration() {
        h1.b_2 configuration = this.workManagerConfiguration;
        if (configuration != null) {
            return configuration;
        }
        i_2.h("workManagerConfiguration");
        throw null;
    }

    public final q0.a getWorkerFactory() {
        q0.a workerFactory = this.workerFactory;
        if (workerFactory != null) {
            return workerFactory;
        }
        i_2.h("workerFactory");
        throw null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        e_2 logger = e_2.a();
        logger.d("VoiceRecorderApplication.", "onCreate");
        e_2 loggerA = e_2.a();
        // Reads preferenceUtil, so it must be set before onCreate runs or getPreferenceUtil
        // throws.
        String anonymousUserId = getPreferenceUtil().getAnonymousUserId();
        u_2 analyticsCore = loggerA.a;
        analyticsCore.o.a.a(new l_2(analyticsCore, 1, anonymousUserId));
        // getWorkManagerConfiguration throws until the configuration built here is stored.
        c3.b_2 builder = new c3.b_2(10, false);
        q0.a workerFactory = getWorkerFactory();
        i_2.e(workerFactory, "workerFactory");
        builder.x = workerFactory;
        setWorkManagerConfiguration(new h1.b_2(builder));
        // Below API 28 neither branch runs. WebView stays enabled in every process, and the ads,
        // f_2.f and remote-config calls are skipped.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            // Secondary processes only get WebView disabled; SDKs start in the main process
            if (!p_2.R(getPackageName(), processName, true)) {
                WebView.disableWebView();
            } else {
                MobileAds.a(this, new ResultDispatcher(0));
                f_2.f(this);
                getMFirebaseRemoteConfig().a().i(new A4.d_2(21));
            }
        }
        // Runs in every process and on every API level, unlike the branch above.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Boolean bool = Boolean.TRUE;
        l0_2 analyticsInternal = firebaseAnalytics.a;
        analyticsInternal.getClass();
        analyticsInternal.b(new X_2(analyticsInternal, bool, 1));
        // Assigned last, so applicationHandler is still null during the earlier steps of onCreate.
        applicationHandler = new Handler(getApplicationContext().getMainLooper());
    }

    public final void setMFirebaseRemoteConfig(s5.b_2 firebaseRemoteConfig) {
        i_2.e(firebaseRemoteConfig, "<set-?>");
        this.mFirebaseRemoteConfig = firebaseRemoteConfig;
    }

    public final void setPreferenceUtil(PreferenceUtil2 preferenceUtil2) {
        i_2.e(preferenceUtil2, "<set-?>");
        this.preferenceUtil = preferenceUtil2;
    }

    public void setWorkManagerConfiguration(h1.b_2 configuration) {
        i_2.e(configuration, "<set-?>");
        this.workManagerConfiguration = configuration;
    }

    public final void setWorkerFactory(q0.a workerFactory) {
        i_2.e(workerFactory, "<set-?>");
        this.workerFactory = workerFactory;
    }
}
