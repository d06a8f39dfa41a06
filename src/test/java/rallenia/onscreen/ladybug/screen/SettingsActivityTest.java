/*
 * Launches SettingsActivity under Robolectric and checks four things. The switch and speed bar
 * must reflect the stored state. The switch must start and stop OverlayService. The speed must
 * reach the preferences and the next overlay. The switch must follow running-state events.
 */
package rallenia.onscreen.ladybug.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import rallenia.onscreen.ladybug.R;
import rallenia.onscreen.ladybug.app.AppEnvironment;
import rallenia.onscreen.ladybug.service.OverlayService;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Resetting also posts a sticky false event, so a new screen's sticky subscriber cannot pick
     * up a true left behind by an earlier test.
     */
    @Before
    public void setUp() {
        // The state is app-wide: start each test with the overlay not running.
        AppEnvironment.INSTANCE.setOverlayServiceRunning(false);
    }

    /**
     * Every call builds a fresh activity, which reads the preferences and running state anew.
     */
    private static SettingsActivity launch() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void launchShowsTheRunningStateAndTheStoredSpeed() {
        SettingsActivity activity = launch();
        assertFalse(((Switch) activity.findViewById(R.id.show_switch)).isChecked());
        // With no stored speed, the bar shows the default of 80.
        assertEquals(80, ((SeekBar) activity.findViewById(R.id.speed_bar)).getProgress());

        // commit() writes synchronously, so the second launch reads 120.
        context.getSharedPreferences("pref_speed", Context.MODE_PRIVATE).edit().putInt("mouse_speed", 120).commit();
        assertEquals(120, ((SeekBar) launch().findViewById(R.id.speed_bar)).getProgress());
    }

    @Test
    public void switchStartsAndStopsTheOverlay() {
        Switch show = launch().findViewById(R.id.show_switch);

        // setChecked fires the listener, and the shadow application records the started intent.
        show.setChecked(true);
        assertEquals(OverlayService.class.getName(),
                shadowOf(context).getNextStartedService().getComponent().getClassName());
        show.setChecked(false);
        assertEquals(OverlayService.class.getName(),
                shadowOf(context).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void speedIsStoredAndTakenByTheNextOverlay() {
        ((SeekBar) launch().findViewById(R.id.speed_bar)).setProgress(30);
        // setProgress from code is stored too, because the listener ignores fromUser.
        assertEquals(30, context.getSharedPreferences("pref_speed", Context.MODE_PRIVATE).getInt("mouse_speed", 0));

        // The choreographer is paused so that create() can return while the crawls loop.
        ShadowChoreographer.setPaused(true);
        Robolectric.buildService(OverlayService.class).create();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        // The overlay is the last window added, after any window the launched screen added first.
        View overlay = windows.get(windows.size() - 1);
        ImageView crawl = overlay.findViewById(R.id.design_mouse);
        // At speed 30 the first frame lasts 170 ms. At speed 150 OverlayServiceTest expects 50 ms,
        // which is consistent with 200 minus the speed.
        assertEquals(170, ((AnimationDrawable) crawl.getDrawable()).getDuration(0));
    }

    @Test
    public void switchFollowsTheRunningState() {
        Switch show = launch().findViewById(R.id.show_switch);

        // EventBus's MAIN mode delivers at once when the post comes from the main thread, as it
        // does here, so the switch is already updated.
        AppEnvironment.INSTANCE.setOverlayServiceRunning(true);
        assertTrue(show.isChecked());
        AppEnvironment.INSTANCE.setOverlayServiceRunning(false);
        assertFalse(show.isChecked());
    }
}
