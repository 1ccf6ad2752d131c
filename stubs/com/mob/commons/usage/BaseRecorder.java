// Stand-in for MobSDK (com.mob): base of the SDK's usage recorders. No Mob service: a report is
// written to the log; the interval setting comes from LocalStorage.
package com.mob.commons.usage;

import com.mob.commons.LocalStorage;
import com.mob.tools.MobLog;

import java.util.HashMap;

public abstract class BaseRecorder {
    private final String name;
    private final String configKey;
    private long interval;

    /**
     * interval is in seconds; the two other numbers belong to the SDK's scheduling, which this
     * stand-in has not.
     */
    protected BaseRecorder(String name, long delay, String configKey, long interval, long lastTime) {
        this.name = name;
        this.configKey = configKey;
        this.interval = interval;
    }

    protected abstract void doRecord();

    protected abstract void refreshInterval();

    protected long getInterval() {
        return interval;
    }

    protected void setInterval(long interval) {
        this.interval = interval;
    }

    protected String getConfigKey() {
        return configKey;
    }

    protected Object getConfigValue(String key, Object defaultValue) {
        if (defaultValue instanceof Long) return LocalStorage.getInstance().getLong(key, (Long) defaultValue);
        return defaultValue;
    }

    protected void report(String type, HashMap<String, Object> data) {
        MobLog.getInstance().d(name + " " + type + " " + data);
    }
}
