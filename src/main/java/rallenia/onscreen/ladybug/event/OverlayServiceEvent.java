/*
 * Immutable event object carrying one running flag, fixed at construction.
 */
package rallenia.onscreen.ladybug.event;

public class OverlayServiceEvent {
    public final boolean isRunning;

    public OverlayServiceEvent(boolean isRunning) {
        this.isRunning = isRunning;
    }
}
