/*
 * Reads and writes settings in the app's default SharedPreferences. isFullScreen reads one boolean
 * flag. The private save helpers first stamp the editor with the current wall-clock time in
 * milliseconds under a separate key, then persist it, so each save through them records when it
 * happened.
 */
package rallenia.onscreen.ladybug.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Utilities for SharedPrefs
 */

public class PrefUtil {
    @SuppressWarnings("WeakerAccess")
    public static final String PREF_FULLSCREEN = "pref_fullscreen";

    private static final String PREF_TIME_STAMP = "pref_time_stamp";

    /**
     * Returns true when the key was never stored.
     */
    public static boolean isFullScreen(Context context) {
        //default to fullscreen mode
        return getSharedPrefs(context).getBoolean(PREF_FULLSCREEN, true);
    }

    private static SharedPreferences getSharedPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @SuppressWarnings("unused")
    private static void apply(SharedPreferences.Editor editor) {
        editor.putLong(PREF_TIME_STAMP, getCurrentTime());
        // Persists asynchronously; the commit helper below blocks until written instead.
        editor.apply();
    }

    @SuppressWarnings("unused")
    private static void commit(SharedPreferences.Editor editor) {
        editor.putLong(PREF_TIME_STAMP, getCurrentTime());
        editor.commit();
    }

    private static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
