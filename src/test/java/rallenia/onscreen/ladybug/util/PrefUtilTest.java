/*
 * Checks that PrefUtil.isFullScreen is true with fresh default preferences and false once
 * PREF_FULLSCREEN is stored as false.
 */
package rallenia.onscreen.ladybug.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefUtilTest {
    @Test
    public void fullScreenIsTrueUntilTheDefaultPreferenceSaysOtherwise() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(PrefUtil.isFullScreen(context));

        // commit() writes synchronously, so the next read already sees false.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PrefUtil.PREF_FULLSCREEN, false).commit();
        assertFalse(PrefUtil.isFullScreen(context));
    }
}
