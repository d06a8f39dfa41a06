/*
 * Keeps one process-wide flag for whether the overlay service runs, using the enum's single
 * constant as the holder. Every change is also posted over the default EventBus, so screens can
 * follow the flag.
 */
package rallenia.onscreen.ladybug.app;

import org.greenrobot.eventbus.EventBus;

import rallenia.onscreen.ladybug.event.OverlayServiceEvent;

/**
 * App-wide state: whether the overlay service runs now.
 */
public enum AppEnvironment {
    INSTANCE;

    private boolean mOverlayServiceRunning;

    public boolean isOverlayServiceRunning() {
        return mOverlayServiceRunning;
    }

    public void setOverlayServiceRunning(boolean running) {
        mOverlayServiceRunning = running;
        // Sticky, so that a screen that registers later still gets the current state.
        EventBus.getDefault().postSticky(new OverlayServiceEvent(running));
    }
}
