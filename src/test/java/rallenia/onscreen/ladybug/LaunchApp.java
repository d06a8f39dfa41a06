/*
 * Opens the settings screen through Robolectric's full setup lifecycle and prints the switch's
 * label and state and the speed bar's progress and maximum. It asserts nothing, so it fails only
 * if the launch throws.
 */
package rallenia.onscreen.ladybug;

import android.widget.SeekBar;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rallenia.onscreen.ladybug.screen.SettingsActivity;

/**
 * The app's start, as Android's launcher opens it: `mvn test -Dtest=LaunchApp`. Prints what the
 * settings screen shows. Its name keeps it out of the plain `mvn test` run.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() {
        // setup() runs create, start and resume and makes the screen visible, so the sticky event
        // has already been delivered.
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch show = screen.findViewById(R.id.show_switch);
        SeekBar speed = screen.findViewById(R.id.speed_bar);
        System.out.println("Show switch \"" + show.getText() + "\": " + (show.isChecked() ? "on" : "off"));
        System.out.println("Speed: " + speed.getProgress() + " of " + speed.getMax());
    }
}
