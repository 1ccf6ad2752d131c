// Stand-in for MobSDK (com.mob): the SDK's small key-value store, in SharedPreferences.
package com.mob.commons;

import android.content.Context;
import android.content.SharedPreferences;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.Map;

public class LocalStorage {
    public static final String KEY_LAST_UPLOAD = "last_upload";
    private static final String KEY_DURATIONS = "durations";
    private static LocalStorage instance;
    private final SharedPreferences preferences;

    private LocalStorage(Context context) {
        preferences = context.getSharedPreferences("mob_commons", Context.MODE_PRIVATE);
    }

    public static synchronized LocalStorage getInstance() {
        if (instance == null) instance = new LocalStorage(MobSDK.getContext());
        return instance;
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * Stored as "start=duration" pairs joined by commas; null when none are stored.
     */
    public HashMap<Long, Long> getDurations() {
        String text = preferences.getString(KEY_DURATIONS, null);
        if (text == null) return null;
        HashMap<Long, Long> durations = new HashMap<>();
        for (String pair : text.split(",")) {
            String[] parts = pair.split("=");
            if (parts.length == 2) durations.put(Long.parseLong(parts[0]), Long.parseLong(parts[1]));
        }
        return durations;
    }

    public void setDurations(HashMap<Long, Long> durations) {
        if (durations == null) {
            preferences.edit().remove(KEY_DURATIONS).apply();
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<Long, Long> entry : durations.entrySet()) {
            if (text.length() > 0) text.append(',');
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        preferences.edit().putString(KEY_DURATIONS, text.toString()).apply();
    }
}
