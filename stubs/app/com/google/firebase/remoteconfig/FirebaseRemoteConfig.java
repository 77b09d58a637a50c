/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
 * serves. Only the members the app calls: defaults are read from an XML resource in Remote Config's
 * defaults format (<defaultsMap><entry><key/><value/></entry></defaultsMap>) and are the active
 * values; fetch gets the published template ({"entries": {key: value}}) from the address that the
 * string resource remote_config_url names (the stand-in server on this machine) and fails when
 * there is none or none is published; activate makes the fetched values active over the defaults.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> values = new HashMap<>();
    private Map<String, String> fetched;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public Task<Void> reset() {
        synchronized (values) {
            // Only the active values are cleared here. A fetched template not yet activated
            // survives, and a later activate still applies it, whereas Remote Config's reset also
            // deletes fetched values.
            values.clear();
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key.trim(), value == null ? "" : value.trim());
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (values) {
            // Defaults share one map with the activated values, so defaults set after activate
            // overwrite them here. Remote Config keeps activated values ahead of defaults.
            values.putAll(defaults);
        }
        return Tasks.forResult(null);
    }

    /**
     * The interval argument is ignored, so every call fetches anew. Remote Config serves its
     * cached fetch while the interval has not passed.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        int urlId = context.getResources().getIdentifier("remote_config_url", "string", context.getPackageName());
        if (urlId == 0) {
            return Tasks.forException(new IOException("No Remote Config address"));
        }
        String url = context.getString(urlId);
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("No Remote Config template: " + response.code());
                }
                JSONObject entries = new JSONObject(response.body().string()).getJSONObject("entries");
                Map<String, String> template = new HashMap<>();
                for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    template.put(key, entries.getString(key));
                }
                synchronized (values) {
                    fetched = template;
                }
                result.setResult(null);
            } catch (Exception e) {
                result.setException(e);
            }
        }).start();
        return result.getTask();
    }

    /**
     * True when fetched values became active.
     */
    public Task<Boolean> activate() {
        synchronized (values) {
            if (fetched == null) {
                return Tasks.forResult(false);
            }
            values.putAll(fetched);
            fetched = null;
        }
        return Tasks.forResult(true);
    }

    /**
     * The active value, or "" when the key has none (as Remote Config answers).
     */
    public String getString(String key) {
        synchronized (values) {
            String value = values.get(key);
            return value == null ? "" : value;
        }
    }
}
