package storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.PrefsKeys;

/**
 * The SDK's key/value cache (user uuid, token, user info, unfinished order id) in the
 * "hh_common" preferences. init opens them once; the getters read "" before init.
 */
public final class LocalStorage {
    public static SharedPreferences preferences;

    private LocalStorage() {
    }

    public static void init(Context context) {
        if (preferences == null && context != null) {
            preferences = context.getApplicationContext()
                    .getSharedPreferences(PrefsKeys.prefsName("hh_common"), Context.MODE_PRIVATE);
        }
    }

    public static String getString(String key) {
        return preferences == null ? "" : preferences.getString(key, "");
    }

    public static void putString(String key, String value) {
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }
}
