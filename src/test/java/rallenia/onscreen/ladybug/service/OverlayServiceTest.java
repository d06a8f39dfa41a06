/*
 * Drives OverlayService under Robolectric with the choreographer paused and the main looper
 * advanced by hand. The tests inspect the window the service adds, each ImageView's frame
 * animation and translate animation, and the foreground notification. They also follow the dismiss
 * broadcast through to teardown and check the static getId lookup. The speed is written to
 * preferences before create(), because the service reads it when it starts. idle() steps time in
 * 16 ms frames, and overlayWindows() reads the views held by the shadow window manager.
 */
package rallenia.onscreen.ladybug.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import rallenia.onscreen.ladybug.R;
import rallenia.onscreen.ladybug.app.AppEnvironment;
import rallenia.onscreen.ladybug.event.OverlayServiceEvent;
import rallenia.onscreen.ladybug.screen.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The crawls loop forever: with a running choreographer create() would never return.
        ShadowChoreographer.setPaused(true);
        // Set for this class only.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
    }

    @After
    public void tearDown() {
        // Cleared so that other test classes in the same JVM run without the property.
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    /**
     * Advances in 16 ms steps, rounding up. For example, idle(100) runs 7 steps (t = 0 to 96),
     * which is 112 ms, and idle(32) runs 2 steps.
     */
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 16) {
            shadowMainLooper().idleFor(Duration.ofMillis(16));
        }
    }

    private List<View> overlayWindows() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    @Test
    public void overlayShowsEveryCrawlAtTheStoredSpeed() throws InterruptedException {
        context.getSharedPreferences("pref_speed", Context.MODE_PRIVATE).edit().putInt("mouse_speed", 150).commit();
        Robolectric.buildService(OverlayService.class).create();

        List<View> windows = overlayWindows();
        // The service adds exactly one window, holding every crawl.
        assertEquals(1, windows.size());
        View root = windows.get(0);
        // Each row pairs a view id with its expected frame count. Every crawl shares the same
        // last-frame and crossing durations.
        int[][] crawls = {
                {R.id.design_mouse, 6}, {R.id.topIV, 6}, {R.id.rightIV, 6}, {R.id.bottomIV, 6},
                {R.id.lb2ltorIV, 7}, {R.id.lb2ttobIV, 7}, {R.id.lb2rtolIV, 7}, {R.id.lb2btouIV, 7},
                {R.id.lb3ltorIV, 7}, {R.id.lb3ttobIV, 7}, {R.id.lb3rtolIV, 7}, {R.id.lb3btouIV, 7},
                {R.id.lb4ltorIV, 6}, {R.id.lb4ttobIV, 6}, {R.id.lb4rtolIV, 6}, {R.id.lb4btouIV, 6}};
        for (int[] crawl : crawls) {
            ImageView view = root.findViewById(crawl[0]);
            AnimationDrawable frames = (AnimationDrawable) view.getDrawable();
            assertEquals(crawl[1], frames.getNumberOfFrames());
            // This checks the last frame, at index count minus 1. At speed 150 it is 50 ms.
            assertEquals(50, frames.getDuration(crawl[1] - 1));
            assertEquals(5000, ((TranslateAnimation) view.getAnimation()).getDuration());
        }
        // Only the first ladybug's rising view is turned; the falling one keeps its own frames upright.
        assertEquals(0f, root.findViewById(R.id.topIV).getRotation(), 0f);
        assertEquals(90f, root.findViewById(R.id.bottomIV).getRotation(), 0f);

        // The funny mouse's frames are collected off the main thread.
        ImageView funny = root.findViewById(R.id.funny_mouse_bottom);
        // Up to 300 tries. Each sleeps 10 ms of real time for the background work and then
        // advances the looper 16 ms so the result can be posted. That comes to about 3 s of real
        // time at most.
        for (int i = 0; i < 300 && funny.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle(16);
        }
        assertEquals(156, ((AnimationDrawable) funny.getDrawable()).getNumberOfFrames());
    }

    @Test
    public void crawlsStartAgainAfterEachCrossing() {
        context.getSharedPreferences("pref_speed", Context.MODE_PRIVATE).edit().putInt("mouse_speed", 150).commit();
        Robolectric.buildService(OverlayService.class).create();
        View root = overlayWindows().get(0);
        ImageView leftToRight = root.findViewById(R.id.design_mouse);
        ImageView topToBottom = root.findViewById(R.id.topIV);
        // After 112 ms the animations have started, so getStartTime() holds a real value.
        idle(100);
        long firstStart = leftToRight.getAnimation().getStartTime();

        // One 5000 ms crossing later: the first crawl starts again at once, the others pause.
        idle(5200);
        // A later start time shows that the first crawl was restarted instead of ending.
        assertTrue(leftToRight.getAnimation().getStartTime() > firstStart);
        // No animation is set while the other crawl pauses between crossings.
        assertNull(topToBottom.getAnimation());

        // The pause lasts at most 10 s.
        for (int waited = 0; waited < 10000 && topToBottom.getAnimation() == null; waited += 16) {
            idle(16);
        }
        assertNotNull(topToBottom.getAnimation());
    }

    @Test
    public void notificationKeepsTheServiceInTheForeground() {
        // get() returns the service instance, whose shadow records the foreground notification.
        OverlayService service = Robolectric.buildService(OverlayService.class).create().get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(context.getString(R.string.notification_title),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(context.getString(R.string.notification_small_text),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(context.getString(R.string.notification_big_text),
                notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        assertEquals(context.getString(R.string.notification_action_dismiss), notification.actions[0].title.toString());
        // The ongoing flag shows the notification belongs to a foreground service.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // Tapping the notification opens the settings screen.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void dismissStopsTheServiceAndTearsTheOverlayDown() {
        ServiceController<OverlayService> controller = Robolectric.buildService(OverlayService.class).create();
        OverlayService service = controller.get();
        // create() has already set the app-wide flag.
        assertTrue(AppEnvironment.INSTANCE.isOverlayServiceRunning());

        // The broadcast that the notification's dismiss action sends.
        Intent dismiss = shadowOf(shadowOf(service).getLastForegroundNotification().actions[0].actionIntent).getSavedIntent();
        context.sendBroadcast(dismiss);
        // Two 16 ms steps let the main looper deliver the broadcast to the service's receiver.
        idle(32);
        assertTrue(shadowOf(service).isStoppedBySelf());

        // Stopping itself does not yet remove the notification; the notification and window stay
        // until destroy().
        ShadowNotificationManager notifications = shadowOf(service.getSystemService(NotificationManager.class));
        assertEquals(1, notifications.size());
        // destroy() removes the overlay window, removes the notification, clears the flag and
        // leaves a sticky false event behind.
        controller.destroy();
        assertTrue(overlayWindows().isEmpty());
        assertEquals(0, notifications.size());
        assertFalse(AppEnvironment.INSTANCE.isOverlayServiceRunning());
        assertFalse(EventBus.getDefault().getStickyEvent(OverlayServiceEvent.class).isRunning);
    }

    @Test
    public void getIdResolvesAFieldNameAndNamesAnUnknownOne() {
        // getId returns the value of the static field with that name in the given class.
        assertEquals(R.drawable.lb2rtol_3, OverlayService.getId("lb2rtol_3", R.drawable.class));
        try {
            // An unknown name must throw, and the message must name the field.
            OverlayService.getId("lb9_1", R.drawable.class);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("lb9_1"));
        }
    }
}
