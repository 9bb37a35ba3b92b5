package com.aldetia.soundrecorder2;

import android.content.Context;

import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;
import com.aldetia.soundrecorder2.utils.AndroidUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

/**
 * Application-wide bindings that no class constructor supplies: the Room database, the remote
 * config instance and the view helpers. Each is a singleton of the application component.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class AppModule {
    private AppModule() {
    }

    @Provides
    @Singleton
    public static VoiceRecordsDatabase provideTransactionDatabase(@ApplicationContext Context context) {
        return VoiceRecordsDatabase.Companion.getInstance(context);
    }

    /**
     * Fetched values are kept for 30 minutes; until a fetch succeeds, the defaults from
     * R.xml.firebase_remote_configs apply.
     */
    @Provides
    @Singleton
    public static FirebaseRemoteConfig provideFireBaseRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1800L)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.firebase_remote_configs);
        return remoteConfig;
    }

    @Provides
    @Singleton
    public static AndroidUtils provideAndroidUtils() {
        return new AndroidUtils();
    }
}
