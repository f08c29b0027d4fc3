/*
 * Fetches the default preferences store once in the constructor and reads or writes single float
 * and boolean values in it.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Simple helper that wraps {@link PreferenceManager#getDefaultSharedPreferences(Context)}
 * and exposes typed {@code float} and {@code boolean} getters/setters.
 */
public class PrefsHelper {
    private final SharedPreferences prefs;

    public PrefsHelper(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public float getFloat(String key, float defValue) {
        // Throws ClassCastException if the key holds a value of another type.
        return prefs.getFloat(key, defValue);
    }

    public boolean getBoolean(String key) {
        // A key that was never written reads as false.
        return prefs.getBoolean(key, false);
    }

    public void putFloat(String key, float value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        // The value is visible to later reads at once, while the disk write happens in the
        // background with no result reported.
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
