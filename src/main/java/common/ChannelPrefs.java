/*
 * Keeps a few settings in one private SharedPreferences file behind one lazily created instance
 * for the process. The first getInstance call builds it from the application context, so no
 * activity is held, and later calls ignore their argument. Absent keys read as null, 0, 0L or
 * false. Each setter writes with apply, which updates memory at once and saves to disk in the
 * background.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The union SDK's own settings (channel info, its verify state, last config time and the
 * config values), kept in one SharedPreferences file; one instance for the process.
 */
public final class ChannelPrefs {
    private static final String FILE = "union_channel_prefs";
    private static final String KEY_CHANNEL_INFO = "channel_info";
    private static final String KEY_VERIFY_STATE = "verify_state";
    private static final String KEY_LAST_CONFIG_TIME = "last_config_time";

    private static ChannelPrefs instance;

    private final SharedPreferences prefs;

    private ChannelPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling it first at the same time cannot create two
     * instances.
     */
    public static synchronized ChannelPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelPrefs(context);
        }
        return instance;
    }

    public String getChannelInfo() {
        return prefs.getString(KEY_CHANNEL_INFO, null);
    }

    public void setChannelInfo(String channelInfo) {
        prefs.edit().putString(KEY_CHANNEL_INFO, channelInfo).apply();
    }

    public int getVerifyState() {
        return prefs.getInt(KEY_VERIFY_STATE, 0);
    }

    public void setVerifyState(int state) {
        prefs.edit().putInt(KEY_VERIFY_STATE, state).apply();
    }

    public long getLastConfigTime() {
        return prefs.getLong(KEY_LAST_CONFIG_TIME, 0L);
    }

    public void setLastConfigTime(long time) {
        prefs.edit().putLong(KEY_LAST_CONFIG_TIME, time).apply();
    }

    /**
     * Callers pick their own keys in the same file, so reusing channel_info, verify_state or
     * last_config_time with another type would clash with the typed accessors.
     */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
