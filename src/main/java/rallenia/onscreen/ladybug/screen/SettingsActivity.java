/*
 * Settings screen that starts or stops OverlayService from a switch and stores a speed in the
 * "pref_speed" preferences file. The switch is seeded from AppEnvironment when the screen is
 * created. While the screen is started, sticky OverlayServiceEvents keep the switch in step with
 * the service. The speed bar is independent: every progress change is written at once, and nothing
 * is sent to a running service.
 */
package rallenia.onscreen.ladybug.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rallenia.onscreen.ladybug.R;
import rallenia.onscreen.ladybug.app.AppEnvironment;
import rallenia.onscreen.ladybug.event.OverlayServiceEvent;
import rallenia.onscreen.ladybug.service.OverlayService;

public class SettingsActivity extends Activity {

    /**
     * Held so that the event subscriber can move the switch after onCreate.
     */
    private Switch mShowSwitch;

    /**
     * Gives other code, such as the service's notification, the intent that opens this screen.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        mShowSwitch = findViewById(R.id.show_switch);
        // The switch is set before its listener is attached, so seeding it here never starts or
        // stops the service.
        mShowSwitch.setChecked(AppEnvironment.INSTANCE.isOverlayServiceRunning());
        mShowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // A running-state event that flips the switch asks for the state the service is
                // already in, which changes nothing.
                Intent intent = OverlayService.createIntent(SettingsActivity.this);
                if (isChecked) {
                    startService(intent);
                } else {
                    stopService(intent);
                }
            }
        });

        // The service reads the speed from here when it next starts. The bar's maximum keeps it
        // below 200, so the frame and crossing durations stay positive.
        final SharedPreferences speedPrefs = getSharedPreferences("pref_speed", MODE_PRIVATE);
        SeekBar speedBar = findViewById(R.id.speed_bar);
        // Falls back to 80 when nothing has been stored yet.
        speedBar.setProgress(speedPrefs.getInt("mouse_speed", 80));
        speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every change, including calls to setProgress from code, because fromUser
                // is ignored; apply() writes in the background.
                speedPrefs.edit().putInt("mouse_speed", progress).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Register in onStart and unregister in onStop, so only a visible screen gets events.
        // Because the subscriber is sticky, the last posted state arrives as soon as the screen
        // registers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOverlayServiceEvent(OverlayServiceEvent event) {
        // Runs on the main thread, so it may touch the view.
        mShowSwitch.setChecked(event.isRunning);
    }
}
