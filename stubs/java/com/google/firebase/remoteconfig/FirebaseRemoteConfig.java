/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig),
 * which no registry serves. fetchAndActivate fetches the values from the URL in the system property
 * revolt.remoteconfig.url (the local replacement server), a flat JSON object of strings, and
 * activates them. With the property unset the fetch fails, as offline, and the active values stay.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String URL_PROPERTY = "revolt.remoteconfig.url";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile Map<String, String> activeValues = Collections.emptyMap();
    private volatile FirebaseRemoteConfigSettings settings =
            new FirebaseRemoteConfigSettings.Builder().build();
    private volatile long lastFetchMillis = -1;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        settings = configSettings;
        return Tasks.forResult(null);
    }

    /**
     * Completes with true once fetched values are active. Within the minimum fetch interval of the
     * last fetch nothing is fetched and it completes with false.
     */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        long now = System.currentTimeMillis();
        long interval = settings.getMinimumFetchIntervalInSeconds() * 1000;
        if (lastFetchMillis >= 0 && now - lastFetchMillis < interval) {
            result.setResult(false);
            return result.getTask();
        }
        Thread fetch = new Thread(() -> {
            try {
                activeValues = fetch();
                lastFetchMillis = System.currentTimeMillis();
                result.setResult(true);
            } catch (Exception e) {
                result.setException(e);
            }
        }, "remote-config-fetch");
        fetch.setDaemon(true);
        fetch.start();
        return result.getTask();
    }

    private static Map<String, String> fetch() throws Exception {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            throw new IOException("No remote config server (" + URL_PROPERTY + " is unset)");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Remote config fetch failed: HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject json = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }

    /** The active value, or "" when there is none. */
    public String getString(String key) {
        String value = activeValues.get(key);
        return value == null ? "" : value;
    }

    /** True for an active value of "true" or "1" (any case); false otherwise. */
    public boolean getBoolean(String key) {
        String value = getString(key).trim();
        return value.equalsIgnoreCase("true") || value.equals("1");
    }
}
