/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config). The real client
 * fetches values from Google's servers, which can't be had here. This one keeps the settings,
 * reads the in-app defaults from an XML resource (<entry><key/><value/></entry>, as Firebase's
 * defaults file) and serves them: a fetch has no server to reach, so there is never anything new
 * to activate and the defaults stay in force.
 */
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /**
     * The real instance belongs to the default FirebaseApp, which Firebase starts with the
     * application's context as the process starts; the stand-in takes the same context from the
     * process's Application.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(currentApplication());
        }
        return instance;
    }

    private static Context currentApplication() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process: no Application yet.");
            }
            return application;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.", e);
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Reads each entry's key and value text from the XML resource; an entry that lacks either is
     * skipped, and a later entry with the same key replaces an earlier one.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        Resources resources = context.getResources();
        try {
            XmlResourceParser xmlParser = resources.getXml(resourceId);
            String currentTag = null;
            String key = null;
            String value = null;
            for (int eventType = xmlParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlParser.next()) {
                if (eventType == XmlPullParser.START_TAG) {
                    currentTag = xmlParser.getName();
                } else if (eventType == XmlPullParser.END_TAG) {
                    if (xmlParser.getName().equals("entry")) {
                        if (key == null || value == null) {
                            Log.w(TAG, "An entry in the defaults XML has an invalid key and/or value tag.");
                        } else {
                            parsed.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    currentTag = null;
                } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                    if (currentTag.equals("key")) {
                        key = xmlParser.getText();
                    } else if (currentTag.equals("value")) {
                        value = xmlParser.getText();
                    } else {
                        Log.w(TAG, "Encountered an unexpected tag while parsing the defaults XML.");
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e);
        }
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    /**
     * Completes at once: with no server there are no fetched values, so nothing is activated
     * (false), as Firebase reports when the active values are already current.
     */
    public Task<Boolean> fetchAndActivate() {
        Log.i(TAG, "No Remote Config server here; " + defaults.size() + " in-app defaults stay active (minimum fetch interval " + settings.minimumFetchIntervalInSeconds + " s).");
        return Tasks.forResult(false);
    }
}
