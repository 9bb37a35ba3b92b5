/*
 * Supplies helpers built around one Context. A CabUtil and a PreferencesUtil are each created on
 * first request and then reused. A remote-config instance is configured again on every call: the
 * default instance comes from AppRegistry, its settings are submitted to its executor, and
 * key/value defaults are read from the firebase_remote_configs XML into a map. That map is wrapped
 * in a ConfigContainer and handed to the instance's config cache. Entries read before a parse
 * error are still applied.
 */
package com.aldetia.soundrecorder2;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.aldetia.soundrecorder2.utils.CabUtil;
import com.aldetia.soundrecorder2.utils.PreferencesUtil;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import e8.AppRegistry;
import l1.TaskContinuations;
import m9.ConfigSettings;
import m9.InitRunnable;
import m9.RemoteConfigInstance;
import m9.RemoteConfigKey;

import n9.ConfigContainer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import w5.TaskHelper;

public class Injector {

    /**
     * Held for the life of the injector and passed only to PreferencesUtil.getInstance.
     */
    private final Context context ;
    private PreferencesUtil mPreferencesUtil ;
    private CabUtil mCabUtil;

    public Injector(Context con) {
        context = con ;
    }

    /**
     * Built on the first call; every later call returns that same object.
     */
    public CabUtil provideCabUtil(){
        if (mCabUtil == null)
            mCabUtil = new CabUtil() ;
        return mCabUtil ;
    }

    /**
     * Nothing is cached here, so each call submits the settings again and parses the defaults XML
     * again before returning the default instance.
     */
    public RemoteConfigInstance provideFireBaseRemoteConfig() {
        AppRegistry app = AppRegistry.getInstance();
        app.checkNotDeleted();
        // Looks up the RemoteConfigKey component in the registry and takes its default instance;
        // the rest of the method configures that one object.
        final RemoteConfigInstance remoteConfig = app.components.get(RemoteConfigKey.class).getDefault();

        ConfigSettings.Builder builder = new ConfigSettings.Builder();
        // 1800 seconds is 30 minutes; the builder is then passed to the ConfigSettings
        // constructor.
        builder.fetchTimeoutInSeconds = 1800L;
        ConfigSettings setting = new ConfigSettings(builder, null);

        // The settings go through InitRunnable on the instance's own executor; the call's result
        // is not awaited, so the defaults below are parsed without waiting for it.
        TaskHelper.call(remoteConfig.executor, new InitRunnable(remoteConfig, setting));

        // Set Defaults from XML
        Map<String, Object> defaults = new HashMap<>();
        // Name of the tag whose text is being read; it is reset to null at every end tag, so text
        // after a closing tag is never taken as a key or value.
        String currentTag = null;

        try {
            Resources resources = remoteConfig.context.getResources();
            if (resources == null) {
                Log.e(
                        "FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                String defaultConfigKey = null;
                String defaultConfigValue = null;
                XmlResourceParser xmlParser = resources.getXml(R.xml.firebase_remote_configs);

                for (int eventType = xmlParser.getEventType();
                     eventType != XmlPullParser.END_DOCUMENT; eventType = xmlParser.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = xmlParser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // At the end of an entry the pair is stored only if both parts were seen:
                        // an entry with key a and value b puts a→b, and a later entry with key a
                        // overwrites it in the HashMap. Both parts are then cleared so they cannot
                        // carry into the next entry.
                        if (xmlParser.getName().equals("entry")) {
                            if (defaultConfigKey == null || defaultConfigValue == null) {
                                Log.w(
                                        "FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            } else {
                                defaults.put(defaultConfigKey, defaultConfigValue);
                            }
                            defaultConfigKey = null;
                            defaultConfigValue = null;
                        }
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        switch (currentTag) {
                            case "key":
                                defaultConfigKey = xmlParser.getText();
                                break;
                            case "value":
                                defaultConfigValue = xmlParser.getText();
                                break;
                            default:
                                Log.w(
                                        "FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
                xmlParser.close();
            }
        } catch (XmlPullParserException | IOException e) {
            // After a parse error the entries already collected stay in the map and are still
            // applied below.
            Log.e("FirebaseRemoteConfig",
                  "Encountered an error while parsing the defaults XML file.", e);
        }

        ConfigContainer defaultConfigContainer;
        try {
            Date fetchTime = ConfigContainer.DEFAULTS_FETCH_TIME;
            // The defaults map becomes the config JSON, stamped with DEFAULTS_FETCH_TIME, with an
            // empty JSONArray and JSONObject for the other arguments.
            defaultConfigContainer =
                    new ConfigContainer(new JSONObject(defaults), fetchTime, new JSONArray(), new JSONObject());
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig",
                  "The provided defaults map could not be processed.", e);
            TaskHelper.forResult(null);
            // If the map cannot become JSON, the instance is returned with no defaults applied.
            return remoteConfig;
        }

        // The task from setDefaults is not awaited, so the defaults may not yet be in the cache
        // when the instance is returned.
        remoteConfig.configCache.setDefaults(defaultConfigContainer).onSuccessTask(TaskContinuations.IGNORE_RESULT);

        return remoteConfig;
    }

    /**
     * Fetched once through PreferencesUtil.getInstance with the stored context, then reused.
     */
    public PreferencesUtil providePreferencesUtil(){
        if (mPreferencesUtil == null)
            mPreferencesUtil = PreferencesUtil.getInstance(context) ;
        return mPreferencesUtil ;
    }
}
