/*
 * Draws a full-screen overlay of animated sprites that walk across the display, and keeps it alive
 * as a foreground service. onCreate turns a saved speed preference into a per-frame time and a
 * crossing time, inflates the overlay layout and reads the display size. It then resolves frame
 * drawable ids by name through reflection. showOverlay starts sixteen looping walkers (four sprite
 * sets, each in four directions), starts a background task that builds one long frame sequence,
 * and adds the root view to the window manager. The speed fields, the display size and the id
 * arrays must all be filled before showOverlay runs, because every walker method reads them
 * without checks. An ongoing notification carries a dismiss action whose broadcast stops the
 * service, and onDestroy removes the overlay and the notification.
 */
package rallenia.onscreen.ladybug.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import rallenia.onscreen.ladybug.R;
import rallenia.onscreen.ladybug.app.AppEnvironment;
import rallenia.onscreen.ladybug.screen.SettingsActivity;

import java.lang.reflect.Field;
import java.util.Random;

/**
 * Started as a plain service through createIntent. It reports its running state through
 * AppEnvironment, so other code can check it without binding.
 */
public class OverlayService extends Service {

    /**
     * Shared by the dismiss PendingIntent and by the receiver's IntentFilter. Both must use this
     * exact string, or the notification button stops nothing.
     */
    private static final String ACTION_DISMISS = "rallenia.ladybug.ladybug.ACTION_DISMISS";
    /**
     * Used both for startForeground and for cancel in cancelNotification, so both calls address
     * the same notification.
     */
    private static final int NOTIFICATION_ID = 10_000;
    /**
     * Registered in onCreate for ACTION_DISMISS only. Reaching stopSelf ends the started service,
     * and the system then calls onDestroy, which tears down the overlay.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The filter admits only ACTION_DISMISS, so this switch sees no other action. Adding
            // an action to the filter needs a matching case here.
            switch (action) {
                case ACTION_DISMISS: {
                    stopSelf();
                    break;
                }
            }
        }
    };
    private TranslateAnimation anim_top_bottom;
    private NotificationManager mNotificationManager;
    private WindowManager mWindowManager;

    private ImageView lb1ttobiv;
    private ImageView lb1rtoliv;
    private ImageView lb1btouiv;
    private ImageView lb2ltoriv;
    private ImageView lb2ttobiv;
    private ImageView lb2rtoliv;
    private ImageView lb2btouiv;
    private ImageView lb3ltoriv;
    private ImageView lb3ttobiv;
    private ImageView lb3rtoliv;
    private ImageView lb3btouiv;
    private ImageView lb4ltoriv;
    private ImageView lb4ttobiv;
    private ImageView lb4rtoliv;
    private ImageView lb4btouiv;
    private ImageView mDesignMouse2;
    private ImageView mDesignMouse_top_right;
    private ImageView lb1ltoriv;
    private ImageView mDesignMouseFunny_Bottom;
    /**
     * Background loader for the long frame sequence. It is created and executed in showOverlay.
     */
    private AsyncTaskRunner runner;
    private MediaPlayer mp;

    /**
     * Display size in pixels, read once in onCreate. Every walker uses it for the start and end of
     * its path and for the range of its random offsets.
     */
    private int device_width;
    private int device_height;
    /**
     * Walker frame drawable ids, filled by name in onCreate. A name that cannot be resolved leaves
     * its slot at 0.
     */
    private int[] lb1ltor;
    private int[] lb1rtol;
    private int[] lb1ttob;
    private int[] lb1array;
    private int[] lb2array;
    private int[] lb2ltor;
    private int[] lb2ttob;
    private int[] lb2rtol;
    private int[] lb3array;
    private int[] lb3ltor;
    private int[] lb3ttob;
    private int[] lb3rtol;
    private int[] lb4array;
    private int[] lb4ltor;
    private int[] lb4ttob;
    private int[] lb4rtol;
    private int[] ld1array;
    private int[] ld2earray;
    private int[] resArray_funny;
    /**
     * Length in ms of one crossing, set in onCreate from the speed preference. Larger values make
     * every walker slower.
     */
    private long mouse_duration;
    /**
     * After onCreate this is the per-frame time in ms, 200 minus the saved preference. Every
     * AnimationDrawable frame uses it, including the frames loaded in the background.
     */
    private int mouse_speed;
    private String mouse_sound;
    /**
     * Inflated overlay layout. All sprite views are found inside it, and it is the only view added
     * to and removed from the window manager.
     */
    private View mRootView;

    /**
     * Builds an explicit intent for this service. All setup happens in onCreate when the service
     * is first started, not in onStartCommand.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, OverlayService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so other code sees the service as running while the rest of setup proceeds.
        // onDestroy clears it.
        AppEnvironment.INSTANCE.setOverlayServiceRunning(true);
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //mouse speed from settings
        SharedPreferences speed_prefs = getSharedPreferences("pref_speed", MODE_PRIVATE);
        mouse_speed = speed_prefs.getInt("mouse_speed", 80);
        //invert the speed setting into a frame duration and derive the travel duration from it
        mouse_speed = 200 - mouse_speed;
        // Integer math. With the default 80, mouse_speed becomes 120 ms per frame and
        // mouse_duration is 120 * 8000 / 80 = 12000 ms. A saved 150 gives 50 ms frames and 5000 ms
        // crossings. A saved 200 gives zero for both, and anything above 200 makes both negative.
        mouse_duration = (mouse_speed * 8000) / 80;
        //Register broadcast receiver
        registerReceiver(mReceiver, new IntentFilter(ACTION_DISMISS));
        // Calls startForeground, so the service is in the foreground before the long frame loading
        // below begins.
        showNotification();
        // Inflated with a null parent, so the XML root's layout parameters are not applied here.
        // The window params passed to addView in showOverlay decide the overlay's size.
        mRootView = LayoutInflater.from(this).inflate(R.layout.design_overlay_service, null, false);
        // The sixteen walker views come first, then three more sprite views. The walker methods
        // and the frame loader use these references directly, so the ids must exist in the layout
        // or those methods fail on null.
        lb1ltoriv = mRootView.findViewById(R.id.design_mouse);
        lb1ttobiv = mRootView.findViewById(R.id.topIV);
        lb1rtoliv = mRootView.findViewById(R.id.rightIV);
        lb1btouiv = mRootView.findViewById(R.id.bottomIV);
        lb2ltoriv = mRootView.findViewById(R.id.lb2ltorIV);
        lb2ttobiv = mRootView.findViewById(R.id.lb2ttobIV);
        lb2rtoliv = mRootView.findViewById(R.id.lb2rtolIV);
        lb2btouiv = mRootView.findViewById(R.id.lb2btouIV);
        lb3ltoriv = mRootView.findViewById(R.id.lb3ltorIV);
        lb3ttobiv = mRootView.findViewById(R.id.lb3ttobIV);
        lb3rtoliv = mRootView.findViewById(R.id.lb3rtolIV);
        lb3btouiv = mRootView.findViewById(R.id.lb3btouIV);
        lb4ltoriv = mRootView.findViewById(R.id.lb4ltorIV);
        lb4ttobiv = mRootView.findViewById(R.id.lb4ttobIV);
        lb4rtoliv = mRootView.findViewById(R.id.lb4rtolIV);
        lb4btouiv = mRootView.findViewById(R.id.lb4btouIV);
        mDesignMouse2 = mRootView.findViewById(R.id.design_mouse2);
        mDesignMouse_top_right = mRootView.findViewById(R.id.design_mouse_top_right);
        mDesignMouseFunny_Bottom = mRootView.findViewById(R.id.funny_mouse_bottom);

        // Pixel size of the default display as reported by getSize. It is read before showOverlay
        // because the walker paths and random ranges depend on it.
        Display display = mWindowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        device_width = size.x;
        device_height = size.y;
        Log.v("width", "" + device_width);
        Log.v("height", "" + device_height);

        // Resolves lb1ltor_1 to lb1ltor_6. "%1d" prints i + 1 as a plain number, so slot 0 holds
        // lb1ltor_1.
        lb1ltor = new int[6];
        for (int i = 0; i < 6; i++) {
            try {
                lb1ltor[i] = getId("lb1ltor_" + String.format("%1d", i + 1), R.drawable.class);
                Log.v("-->>>>> ", ("lb1ltor_" + String.format("%04d", i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lb1rtol = new int[6];
        for (int i = 0; i < 6; i++) {
            try {
                lb1rtol[i] = getId("lb1rtol_" + String.format("%1d", i + 1), R.drawable.class);
                Log.v("-->>>>> ", ("lb1rtol_" + String.format("%1d", i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        lb1ttob = new int[6];
        for (int i = 0; i < 6; i++) {
            try {
                lb1ttob[i] = getId("lb1ttob_" + String.format("%1d", i + 1), R.drawable.class);
                Log.v("-->>>>> ", ("lb1ttob_" + String.format("%1d", i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // lb1_1 to lb1_6 feed set 1's bottom-to-top walker, which rotates these frames instead of
        // using a direction-specific set.
        lb1array = new int[6];
        for (int i = 0; i < 6; i++) {
            try {
                lb1array[i] = getId("lb1_" + String.format("%1d", i + 1), R.drawable.class); //making animation using same drawales from another array
                Log.v("-->>>>> ", ("ant1_" + String.format("%1d", i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sets 2 and 3 have seven frames per direction, and sets 1 and 4 have six. These loop
        // bounds must match the frame loops in the walker methods, which index these arrays
        // directly.
        lb2array = new int[7];
        for (int i = 0; i < 7; i++) {
            try {
                lb2array[i] = getId("lb2_" + String.format("%1d", i + 1), R.drawable.class);
                Log.v("-->>>>> ", ("lb2_" + String.format("%1d", i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lb2ltor = new int[7];
        for (int i = 0; i < 7; i++) {
            try {
                lb2ltor[i] = getId("lb2ltor_" + String.format("%1d", i + 1), R.drawable.class);
                Log.v("-->>>>> ", ("lb2ltor_" + String.format("%1d", i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lb2ttob = new int[7];
        for (int i = 0; i < 7; i++) {
            try {
                lb2ttob[i] = getId("lb2ttob_" + String.format("%1d", i + 1), R.drawable.class);
                Log.v("-->>>>> ", ("lb2ttob_" + String.format("%1d", i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lb2rtol = new int[7];
        for (int i = 0; i < 7; i++) {
            try {
                lb2rtol[i] = getId("lb2rtol_" + String.format("%1d", i + 1), R.drawable.class);
                Log.v("-->>>>> ", ("lb2rtol_" + String.format("%1d", i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lb3array = new int[7];
        for (int i = 0; i < 7; i++) {
            try {
                lb3array[i] = getId("lb3_" + String.format("%1d", i + 1), R.drawable.class);
                Log.v("-->>>>> ", ("lb3_" + String.format("%1d", i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lb3ltor = new int[7];
        for (int i = 0; i < 7; i++) {
            try {
                lb3ltor[i] = getId("lb3ltor_" + String.format("%1d", i + 1), R.drawable.class);
                Log.v("-->>>>> ", ("lb3ltor_" + String.format("%1d", i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lb3ttob = new int[7];
        for (int i = 0; i < 7; i++) {
            try {
                lb3ttob[i] = getId("lb3ttob_" + String.format("%1d", i + 1), R.drawable.class);
                Log.v("-->>>>> ", ("lb3ttob_" + String.format("%1d", i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lb3rtol = new int[7];
        for (int i = 0; i < 7; i++) {
            try {
                lb3rtol[i] = getId("lb3rtol_" + String.format("%1d", i + 1), R.drawable.class);
                Log.v("-->>>>> ", ("lb3rtol_" + String.format("%1d", i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set 4 goes back to six frames, matching the six-frame loops in the lb4 walkers.
        lb4array = new int[6];
        for (int i = 0; i < 6; i++) {
            try {
                lb4array[i] = getId("lb4_" + String.format("%1d", i + 1), R.drawable.class);
                Log.v("-->>>>> ", ("lb4_" + String.format("%1d", i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lb4ltor = new int[6];
        for (int i = 0; i < 6; i++) {
            try {
                lb4ltor[i] = getId("lb4ltor_" + String.format("%1d", i + 1), R.drawable.class);
                Log.v("-->>>>> ", ("lb4ltor_" + String.format("%1d", i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lb4ttob = new int[6];
        for (int i = 0; i < 6; i++) {
            try {
                lb4ttob[i] = getId("lb4ttob_" + String.format("%1d", i + 1), R.drawable.class);
                Log.v("-->>>>> ", ("lb4ttob_" + String.format("%1d", i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lb4rtol = new int[6];
        for (int i = 0; i < 6; i++) {
            try {
                lb4rtol[i] = getId("lb4rtol_" + String.format("%1d", i + 1), R.drawable.class);
                Log.v("-->>>>> ", ("lb4rtol_" + String.format("%1d", i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Holds lb1_1 to lb1_7, one name more than lb1array reads.
        ld1array = new int[7];
        for (int i = 0; i < 7; i++) {
            try {
                ld1array[i] = getId("lb1_" + String.format("%1d", i + 1), R.drawable.class);
                Log.v("-->>>>> ", ("lb1_" + String.format("%1d", i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Holds lb3_1 to lb3_6, the same ids as the first six entries of lb3array.
        ld2earray = new int[6];
        for (int i = 0; i < 6; i++) {
            try {
                ld2earray[i] = getId("lb3_" + String.format("%1d", i + 1), R.drawable.class);
                Log.v("-->>>>> ", ("lb3_" + String.format("%1d", i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Starts all animations and attaches the overlay. It needs every id array above already
        // filled.
        showOverlay();
        registerReceiver(mReceiver, new IntentFilter(ACTION_DISMISS));
        // Posting again under the same NOTIFICATION_ID replaces the notification shown earlier in
        // onCreate rather than adding a second one.
        showNotification();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound. It is driven only by start and stop
        // requests and by the dismiss broadcast.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Setup lives in onCreate, so repeated start requests change nothing. START_NOT_STICKY
        // keeps the system from recreating the service on its own after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Clears the running flag, then unregisters the receiver before removing the view, so no
        // further dismiss broadcast arrives during teardown.
        AppEnvironment.INSTANCE.setOverlayServiceRunning(false);
        unregisterReceiver(mReceiver);
        dismissOverlay();
        // Removes the notification posted by showNotification, addressed through the shared
        // NOTIFICATION_ID.
        cancelNotification();
        super.onDestroy();
    }

    // Resolves a resource id from its field name in the given R class
    public static int getId(String resourceName, Class<?> c) {
        // Reads a static int field by its exact name. For example, getId("lb2ttob_3",
        // R.drawable.class) returns the id of drawable lb2ttob_3. For a static field, getInt
        // ignores its object argument.
        try {
            Field idField = c.getDeclaredField(resourceName);
            return idField.getInt(idField);
        } catch (Exception e) {
            // Any failure, such as a missing field, is rethrown unchecked with the name and class
            // attached. The callers in onCreate catch it separately for each name.
            throw new RuntimeException("No resource ID found for: " + resourceName + " / " + c, e);
        }
    }

    /**
     * Starts each walker, then the frame loader, then attaches the root view. The walkers call
     * startAnimation while the view is still detached. The translate clock starts on the view's
     * first drawn frame, so movement begins once addView shows the window.
     */
    private void showOverlay() {
        lb1lefttoright();
        lb1toptobuttom();
        lb1righttoleft();
        lb1buttomtoup();
        lb2lefttoright();
        lb2toptobuttom();
        lb2righttoleft();
        lb2buttomtoup();
        lb3lefttoright();
        lb3toptobuttom();
        lb3righttoleft();
        lb3buttomtoup();
        lb4lefttoright();
        lb4toptobuttom();
        lb4righttoleft();
        lb4buttomtoup();
        // onPostExecute is delivered on the main thread, which is busy inside this call. So the
        // loaded frames reach their view only after the addView below has run.
        runner = new AsyncTaskRunner();
        runner.execute();
        // The only place the root view enters the window manager, matching the single removeView
        // in dismissOverlay.
        mWindowManager.addView(mRootView, createDefaultSystemWindowParams(/* isFullScreen = */ true));
    }

    //--------------------- Motion for Left Top To Right Action Start ------------------------------//
    public void lb1lefttoright() {

        // Width and height come from lb1_1, not from the lb1ltor frames drawn below. They set the
        // off-screen start and the vertical range for the next pass.
        BitmapDrawable bd = (BitmapDrawable) this.getResources().getDrawable(R.drawable.lb1_1);
        final int img_width = bd.getBitmap().getWidth();
        final int img_height = bd.getBitmap().getHeight();

        // Six lb1ltor frames of mouse_speed ms each. At the default 120 ms one cycle lasts 720 ms,
        // and setOneShot(false) repeats it while the view shows it.
        final AnimationDrawable animation = new AnimationDrawable();
        for (int j = 0; j < 6; j++) {
            animation.addFrame(getResources().getDrawable(lb1ltor[j]), mouse_speed);
        }
        animation.setOneShot(false);
        lb1ltoriv.setImageDrawable(animation);
        animation.start();

        // Deltas are absolute pixels from the view's laid-out position. It starts one sprite width
        // to the left and ends device_width to the right. With a 1080 px screen and a 100 px
        // sprite it moves from -100 to 1080 over mouse_duration.
        TranslateAnimation anim_leftright1 = new TranslateAnimation(
                -img_width, device_width,
                0f, 0f);

        anim_leftright1.setDuration(mouse_duration);

        lb1ltoriv.startAnimation(anim_leftright1);

        // The listener is attached after startAnimation, but it still gets onAnimationEnd for this
        // first pass, because that callback fires only when the pass finishes.
        anim_leftright1.setAnimationListener(new TranslateAnimation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation a) {
                // nothing for now
            }

            @Override
            public void onAnimationEnd(Animation a) {
                Random r = new Random();

                // Picks a new row in [0, device_height - 2 * img_height]. With 1920 and 100 that
                // is 0 to 1720. nextInt needs a positive bound, so it throws when the display is
                // shorter than twice the sprite height.
                int y_min = 0, y_max = device_height - (img_height + img_height);
                int random_y_cor = r.nextInt(y_max - y_min + 1) + y_min;
                // Moves the view directly with layout(): left at -img_width, top at the chosen
                // row, right at img_width plus the measured width. The next pass translates from
                // this new box.
                lb1ltoriv.layout(-img_width, random_y_cor, img_width + lb1ltoriv.getMeasuredWidth(), random_y_cor + lb1ltoriv.getMeasuredHeight());
                // Restarts the same animation object at once. The other fifteen walkers first wait
                // a random 2 to 10 seconds.
                lb1ltoriv.startAnimation(anim_leftright1);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }

    //--------------------- Motion for Left Top To Right Action Ends----------------------------------//
    //---------------------- Top To Buttom Action Starts---------------------------//
    public void lb1toptobuttom() {

        // Sizes from lb1ttob_1 set how far above the view the pass starts and the range for the
        // next horizontal position.
        BitmapDrawable bd = (BitmapDrawable) this.getResources().getDrawable(R.drawable.lb1ttob_1);
        final int img_width = bd.getBitmap().getWidth();
        final int img_height = bd.getBitmap().getHeight();

        final AnimationDrawable animation = new AnimationDrawable();
        for (int j = 0; j < 6; j++) {
            animation.addFrame(getResources().getDrawable(lb1ttob[j]), mouse_speed);
        }
        animation.setOneShot(false);
        lb1ttobiv.setImageDrawable(animation);
        animation.start();

        // Vertical only. It runs from one sprite height above the laid-out top to device_height +
        // img_height below it, so the sprite fully leaves the screen at both ends.
        final TranslateAnimation anim_leftright1 = new TranslateAnimation(0f, 0f, -img_height, (device_height + img_height));
        anim_leftright1.setDuration(mouse_duration);
        lb1ttobiv.startAnimation(anim_leftright1);

        anim_leftright1.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                // nothing for now
            }

            @Override
            public void onAnimationEnd(Animation a) {
                Random r = new Random();
                // Pause before the next pass, uniform over 2000 to 10000 ms inclusive:
                // nextInt(8001) + 2000.
                int min = 2000, max = 10000, delay_ant = r.nextInt(max - min + 1) + min;

                // Next column in [0, device_width - img_width / 2], using integer halving. For
                // 1080 and 120 that is 0 to 1020, so up to half the sprite can hang past the right
                // edge.
                int x_min = 0, x_max = device_width - img_width/2;
                int random_x_cor = r.nextInt(x_max - x_min + 1) + x_min;

                // Top is -img_height and bottom is img_height plus the measured height. The next
                // translate runs relative to this box.
                lb1ttobiv.layout(random_x_cor, -img_height, random_x_cor + lb1ttobiv.getMeasuredWidth(), img_height + lb1ttobiv.getMeasuredHeight());

                // A Handler made this way binds to the looper of the thread running the callback.
                // View animation callbacks run on the main thread, so the delayed restart runs
                // there too.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reuses the single TranslateAnimation and its listener. Each end
                        // schedules exactly one next pass, so the cycle repeats for as long as the
                        // callbacks keep firing.
                        lb1ttobiv.startAnimation(anim_leftright1);
                    }
                }, delay_ant);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }
    //--------------------- Top To Buttom Action Ends ----------------------------//
    //--------------------- Right To Left Action Starts---------------------------//

    public void lb1righttoleft() {

        BitmapDrawable bd = (BitmapDrawable) this.getResources().getDrawable(R.drawable.lb1rtol_1);
        final int img_width = bd.getBitmap().getWidth();
        final int img_height = bd.getBitmap().getHeight();

        final AnimationDrawable animation = new AnimationDrawable();
        for (int j = 0; j < 6; j++) {
            animation.addFrame(getResources().getDrawable(lb1rtol[j]), mouse_speed);
        }
        animation.setOneShot(false);
        lb1rtoliv.setImageDrawable(animation);
        animation.start();

        // Starts device_width + img_height px right of the laid-out left edge and ends img_width
        // px left of it.
        final TranslateAnimation anim_leftright1 = new TranslateAnimation(device_width + img_height, -img_width, 0f, 0f);
        anim_leftright1.setDuration(mouse_duration);
        lb1rtoliv.startAnimation(anim_leftright1);

        anim_leftright1.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                // nothing for now
            }

            @Override
            public void onAnimationEnd(Animation a) {
                Random r = new Random();
                // Same 2000 to 10000 ms pause as the other delayed walkers.
                int min = 2000, max = 10000, delay_ant = r.nextInt(max - min + 1) + min;

                int y_min = 0, y_max = device_height - (img_height + img_height);
                int random_y_cor = r.nextInt(y_max - y_min + 1) + y_min;

                // The box is laid out with left at -img_width, so the start offset of device_width
                // + img_height is measured from that off-screen edge.
                lb1rtoliv.layout(-img_width, random_y_cor, img_width + lb1rtoliv.getMeasuredWidth(), random_y_cor + lb1rtoliv.getMeasuredHeight());

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lb1rtoliv.startAnimation(anim_leftright1);
                    }
                }, delay_ant);

            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }
    //--------------------- Right to left Action Ends ----------------------------//
    //--------------------- Butoom To Up Action Starts---------------------------//

    public void lb1buttomtoup() {

        BitmapDrawable bd = (BitmapDrawable) this.getResources().getDrawable(R.drawable.lb1_1);
        final int img_width = bd.getBitmap().getWidth();
        final int img_height = bd.getBitmap().getHeight();

        final AnimationDrawable animation = new AnimationDrawable();
        for (int j = 0; j < 6; j++) {
            // Frames are lb1_1 to lb1_6 from lb1array, and sizes come from R.drawable.lb1_1.
            animation.addFrame(getResources().getDrawable(lb1array[j]), mouse_speed);
        }
        animation.setOneShot(false);

        lb1btouiv.setImageDrawable(animation);
        // Turns the drawn frames 90 degrees about the view's pivot. Rotation affects drawing only,
        // so the layout box and the translate deltas stay in unrotated pixels.
        lb1btouiv.setRotation(90);
        animation.start();

        // Starts device_height + img_height below the laid-out top and ends img_height above it,
        // the reverse of the top-to-bottom path.
        final TranslateAnimation anim_leftright1 = new TranslateAnimation(0f, 0f, (device_height+img_height),-img_height);
        anim_leftright1.setDuration(mouse_duration);
        lb1btouiv.startAnimation(anim_leftright1);
        anim_leftright1.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                // nothing for now
            }

            @Override
            public void onAnimationEnd(Animation a) {
                Random r = new Random();
                int min = 2000, max = 10000, delay_ant = r.nextInt(max - min + 1) + min;

                int x_min = 0, x_max = device_width - img_width/2;
                int random_x_cor = r.nextInt(x_max - x_min + 1) + x_min;

                // Same box as the top-to-bottom walker, with top at -img_height. The upward pass
                // then starts at y = device_height, just under the bottom edge, and ends at -2 *
                // img_height.
                lb1btouiv.layout(random_x_cor, -img_height, random_x_cor + lb1btouiv.getMeasuredWidth(),
                        img_height + lb1btouiv.getMeasuredHeight());

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lb1btouiv.startAnimation(anim_leftright1);
                    }
                }, delay_ant);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }
    //--------------------- Butoom To top Action Ends--------------------------------------//

    //--------------------- Left To Right Action Starts----------------------------------//
    public void lb2lefttoright() {

        // Sizes from lb2ltor_1 set the start offset and the row range for the next pass.
        BitmapDrawable bd = (BitmapDrawable) this.getResources().getDrawable(R.drawable.lb2ltor_1);
        final int img_width = bd.getBitmap().getWidth();
        final int img_height = bd.getBitmap().getHeight();

        // Seven frames, matching the seven ids in lb2ltor. At 120 ms each, one cycle lasts 840 ms.
        final AnimationDrawable animation = new AnimationDrawable();
        for (int j = 0; j < 7; j++) {
            animation.addFrame(getResources().getDrawable(lb2ltor[j]), mouse_speed);
        }
        animation.setOneShot(false);
        lb2ltoriv.setImageDrawable(animation);
        animation.start();

        // Unlike set 1's left-to-right pass, this one ends at device_width + img_width, so the
        // whole sprite clears the right edge before the pause.
        final TranslateAnimation anim_leftright1 = new TranslateAnimation(-img_width, device_width + img_width, 0f, 0f);
        anim_leftright1.setDuration(mouse_duration);
        lb2ltoriv.startAnimation(anim_leftright1);

        anim_leftright1.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                // nothing for now
            }

            @Override
            public void onAnimationEnd(Animation a) {
                Random r = new Random();
                int min = 2000, max = 10000, delay_ant = r.nextInt(max - min + 1) + min;

                int y_min = 0, y_max = device_height - (img_height + img_height);
                int random_y_cor = r.nextInt(y_max - y_min + 1) + y_min;

                // Relays the view out at the new row with left at -img_width. The delayed restart
                // translates from there.
                lb2ltoriv.layout(-img_width, random_y_cor, img_width + lb2ltoriv.getMeasuredWidth(), random_y_cor + lb2ltoriv.getMeasuredHeight());


                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread after the random pause and reuses the same
                        // animation object.
                        lb2ltoriv.startAnimation(anim_leftright1);
                    }
                }, delay_ant);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }
    //--------------------- Left to Right Action Ends----------------------------------------//
    //--------------------- Top To Buttom Action Starts---------------------------//


    public void lb2toptobuttom() {

        BitmapDrawable bd = (BitmapDrawable) this.getResources().getDrawable(R.drawable.lb2ttob_1);
        final int img_width = bd.getBitmap().getWidth();
        final int img_height = bd.getBitmap().getHeight();

        // Seven lb2ttob frames drive the same vertical path as set 1's top-to-bottom walker.
        final AnimationDrawable animation = new AnimationDrawable();
        for (int j = 0; j < 7; j++) {
            animation.addFrame(getResources().getDrawable(lb2ttob[j]), mouse_speed);
        }
        animation.setOneShot(false);
        lb2ttobiv.setImageDrawable(animation);
        animation.start();

        final TranslateAnimation anim_leftright1 = new TranslateAnimation(0f, 0f, -img_height, (device_height + img_height));
        anim_leftright1.setDuration(mouse_duration);
        lb2ttobiv.startAnimation(anim_leftright1);

        anim_leftright1.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                // nothing for now
            }

            @Override
            public void onAnimationEnd(Animation a) {
                Random r = new Random();
                int min = 2000, max = 10000, delay_ant = r.nextInt(max - min + 1) + min;

                int x_min = 0, x_max = device_width - img_width/2;
                int random_x_cor = r.nextInt(x_max - x_min + 1) + x_min;

                // New column with top at -img_height, so the next pass starts one sprite height
                // above the screen.
                lb2ttobiv.layout(random_x_cor, -img_height, random_x_cor + lb2ttobiv.getMeasuredWidth(), img_height + lb2ttobiv.getMeasuredHeight());

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lb2ttobiv.startAnimation(anim_leftright1);
                    }
                }, delay_ant);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }
    //--------------------- Top To Buttom Action Ends ----------------------------//
    //--------------------- Right To Left Action Starts---------------------------//
    public void lb2righttoleft() {

        BitmapDrawable bd = (BitmapDrawable) this.getResources().getDrawable(R.drawable.lb2rtol_1);
        final int img_width = bd.getBitmap().getWidth();
        final int img_height = bd.getBitmap().getHeight();

        final AnimationDrawable animation = new AnimationDrawable();
        for (int j = 0; j < 7; j++) {
            animation.addFrame(getResources().getDrawable(lb2rtol[j]), mouse_speed);
        }
        animation.setOneShot(false);
        lb2rtoliv.setImageDrawable(animation);
        animation.start();

        // The right-hand start is device_width + img_height from the laid-out left, as in sets 1
        // and 3. Set 4 uses img_width at this point.
        final TranslateAnimation anim_leftright1 = new TranslateAnimation((device_width + img_height), -img_width, 0f, 0f);
        anim_leftright1.setDuration(mouse_duration);
        lb2rtoliv.startAnimation(anim_leftright1);

        anim_leftright1.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                // nothing for now
            }

            @Override
            public void onAnimationEnd(Animation a) {
                Random r = new Random();
                int min = 2000, max = 10000, delay_ant = r.nextInt(max - min + 1) + min;

                int y_min = 0, y_max = device_height - (img_height + img_height);
                int random_y_cor = r.nextInt(y_max - y_min + 1) + y_min;

                // Relayout at the new row with left at -img_width. The next pass starts
                // device_width + img_height from that edge.
                lb2rtoliv.layout(-img_width, random_y_cor, img_width + lb2rtoliv.getMeasuredWidth(), random_y_cor + lb2rtoliv.getMeasuredHeight());

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lb2rtoliv.startAnimation(anim_leftright1);
                    }
                }, delay_ant);

            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }
    //--------------------- Right to left Action Ends ----------------------------//
    //--------------------- Butoom To Up Action Starts--------------------------------------//

    public void lb2buttomtoup() {

        // Frames come from lb2array (lb2_1 to lb2_7). Unlike set 1, this view is not rotated, so
        // the frames draw as stored.
        BitmapDrawable bd = (BitmapDrawable) this.getResources().getDrawable(R.drawable.lb2_1);
        final int img_width = bd.getBitmap().getWidth();
        final int img_height = bd.getBitmap().getHeight();

        final AnimationDrawable animation = new AnimationDrawable();
        for (int j = 0; j < 7; j++) {
            animation.addFrame(getResources().getDrawable(lb2array[j]), mouse_speed);
        }
        animation.setOneShot(false);
        lb2btouiv.setImageDrawable(animation);
        animation.start();

        // Upward path from device_height + img_height below the laid-out top to img_height above
        // it.
        final TranslateAnimation anim_leftright1 = new TranslateAnimation(0f, 0f, (device_height + img_height), -img_height);
        anim_leftright1.setDuration(mouse_duration);
        lb2btouiv.startAnimation(anim_leftright1);

        anim_leftright1.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                // nothing for now
            }

            @Override
            public void onAnimationEnd(Animation a) {
                Random r = new Random();
                int min = 2000, max = 10000, delay_ant = r.nextInt(max - min + 1) + min;

                final int x_min = 0;
                final int x_max = device_width - img_width/2;
                final int random_x_cor = r.nextInt(x_max - x_min + 1) + x_min;

                // Same column box as the other vertical walkers, using the 2000 to 10000 ms pause
                // picked above.
                lb2btouiv.layout(random_x_cor, -img_height, random_x_cor + lb2btouiv.getMeasuredWidth(), img_height + lb2btouiv.getMeasuredHeight());

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lb2btouiv.startAnimation(anim_leftright1);
                    }
                }, delay_ant);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }
    //--------------------- Butoom To top Action Ends--------------------------------------//

    //--------------------- Left To Right Action Starts----------------------------------//
    public void lb3lefttoright() {

        // Set 3 follows set 2: seven frames per direction, with the left-to-right pass ending one
        // sprite width past the right edge.
        BitmapDrawable bd = (BitmapDrawable) this.getResources().getDrawable(R.drawable.lb3ltor_1);
        final int img_width = bd.getBitmap().getWidth();
        final int img_height = bd.getBitmap().getHeight();

        final AnimationDrawable animation = new AnimationDrawable();
        for (int j = 0; j < 7; j++) {
            animation.addFrame(getResources().getDrawable(lb3ltor[j]), mouse_speed);
        }
        animation.setOneShot(false);
        lb3ltoriv.setImageDrawable(animation);
        animation.start();

        // From -img_width to device_width + img_width relative to the laid-out left, over
        // mouse_duration.
        final TranslateAnimation anim_leftright1 = new TranslateAnimation(-img_width, device_width + img_width, 0f, 0f);
        anim_leftright1.setDuration(mouse_duration);
        lb3ltoriv.startAnimation(anim_leftright1);

        anim_leftright1.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                // nothing for now
            }

            @Override
            public void onAnimationEnd(Animation a) {
                Random r = new Random();
                int min = 2000, max = 10000, delay_ant = r.nextInt(max - min + 1) + min;

                int y_min = 0, y_max = device_height - (img_height + img_height);
                int random_y_cor = r.nextInt(y_max - y_min + 1) + y_min;

                // Relayout at the chosen row with left at -img_width before the delayed restart.
                lb3ltoriv.layout(-img_width, random_y_cor, img_width + lb3ltoriv.getMeasuredWidth(), random_y_cor + lb3ltoriv.getMeasuredHeight());

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lb3ltoriv.startAnimation(anim_leftright1);
                    }
                }, delay_ant);

            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }
    //--------------------- Left to Right Action Ends----------------------------------//
    //--------------------- Top To Buttom Action Starts---------------------------//

    public void lb3toptobuttom() {

        // Sizes from lb3ttob_1 bound the vertical path and the next column range.
        BitmapDrawable bd = (BitmapDrawable) this.getResources().getDrawable(R.drawable.lb3ttob_1);
        final int img_width = bd.getBitmap().getWidth();
        final int img_height = bd.getBitmap().getHeight();

        final AnimationDrawable animation = new AnimationDrawable();
        for (int j = 0; j < 7; j++) {
            animation.addFrame(getResources().getDrawable(lb3ttob[j]), mouse_speed);
        }
        animation.setOneShot(false);
        lb3ttobiv.setImageDrawable(animation);
        animation.start();

        // From one sprite height above the laid-out top to img_height past the display height.
        final TranslateAnimation anim_leftright1 = new TranslateAnimation(0f, 0f, -img_height, (device_height + img_height));
        anim_leftright1.setDuration(mouse_duration);
        lb3ttobiv.startAnimation(anim_leftright1);

        anim_leftright1.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                // nothing for now
            }

            @Override
            public void onAnimationEnd(Animation a) {
                Random r = new Random();
                int min = 2000, max = 10000, delay_ant = r.nextInt(max - min + 1) + min;

                int x_min = 0, x_max = device_width - img_width/2;
                int random_x_cor = r.nextInt(x_max - x_min + 1) + x_min;

                // New column at top -img_height. Integer halving keeps up to half the sprite
                // inside the right edge.
                lb3ttobiv.layout(random_x_cor, -img_height, random_x_cor + lb3ttobiv.getMeasuredWidth(), img_height + lb3ttobiv.getMeasuredHeight());

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lb3ttobiv.startAnimation(anim_leftright1);
                    }
                }, delay_ant);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }
    //--------------------- Top To Buttom Action Ends ----------------------------//
    //--------------------- Right To Left Action Starts---------------------------//
    public void lb3righttoleft() {

        // Sizes from lb3rtol_1; the height also enters the right-hand start offset below.
        BitmapDrawable bd = (BitmapDrawable) this.getResources().getDrawable(R.drawable.lb3rtol_1);
        final int img_width = bd.getBitmap().getWidth();
        final int img_height = bd.getBitmap().getHeight();

        final AnimationDrawable animation = new AnimationDrawable();
        for (int j = 0; j < 7; j++) {
            animation.addFrame(getResources().getDrawable(lb3rtol[j]), mouse_speed);
        }
        animation.setOneShot(false);
        lb3rtoliv.setImageDrawable(animation);
        animation.start();

        // Starts device_width + img_height to the right of the laid-out left and ends one sprite
        // width left of it.
        final TranslateAnimation anim_leftright1 = new TranslateAnimation((device_width + img_height), -img_width, 0f, 0f);
        anim_leftright1.setDuration(mouse_duration);
        lb3rtoliv.startAnimation(anim_leftright1);

        anim_leftright1.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                // nothing for now
            }

            @Override
            public void onAnimationEnd(Animation a) {
                Random r = new Random();
                int min = 2000, max = 10000, delay_ant = r.nextInt(max - min + 1) + min;

                int y_min = 0, y_max = device_height - (img_height + img_height);
                int random_y_cor = r.nextInt(y_max - y_min + 1) + y_min;

                // Relayout at the chosen row. The next delayed pass starts again from this
                // off-screen left edge.
                lb3rtoliv.layout(-img_width, random_y_cor, img_width + lb3rtoliv.getMeasuredWidth(), random_y_cor + lb3rtoliv.getMeasuredHeight());

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lb3rtoliv.startAnimation(anim_leftright1);
                    }
                }, delay_ant);

            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }
    //--------------------- Right to left Action Ends ----------------------------//
    //--------------------- Butoom To Up Action Starts--------------------------------------//
    public void lb3buttomtoup() {

        // Set 3's bottom-to-top walker draws lb3array frames without rotation, sized by lb3_1.
        BitmapDrawable bd = (BitmapDrawable) this.getResources().getDrawable(R.drawable.lb3_1);
        final int img_width = bd.getBitmap().getWidth();
        final int img_height = bd.getBitmap().getHeight();

        final AnimationDrawable animation = new AnimationDrawable();
        for (int j = 0; j < 7; j++) {
            animation.addFrame(getResources().getDrawable(lb3array[j]), mouse_speed);
        }
        animation.setOneShot(false);
        lb3btouiv.setImageDrawable(animation);
        animation.start();

        // Upward path, the reverse of the top-to-bottom path.
        final TranslateAnimation anim_leftright1 = new TranslateAnimation(0f, 0f, (device_height + img_height), -img_height);
        anim_leftright1.setDuration(mouse_duration);
        lb3btouiv.startAnimation(anim_leftright1);

        anim_leftright1.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                // nothing for now
            }

            @Override
            public void onAnimationEnd(Animation a) {
                Random r = new Random();
                int min = 2000, max = 10000, delay_ant = r.nextInt(max - min + 1) + min;

                int x_min = 0, x_max = device_width - img_width/2;
                int random_x_cor = r.nextInt(x_max - x_min + 1) + x_min;

                // New column with top at -img_height, so the next upward pass starts at y =
                // device_height.
                lb3btouiv.layout(random_x_cor, -img_height, random_x_cor + lb3btouiv.getMeasuredWidth(), img_height + lb3btouiv.getMeasuredHeight());

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lb3btouiv.startAnimation(anim_leftright1);
                    }
                }, delay_ant);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }
    //--------------------- Butoom To top Action Ends--------------------------------------//
    //--------------------- Left To Right Action Starts----------------------------------//

    public void lb4lefttoright() {

        // Set 4 uses six frames per direction, so its loops stop at 6 to match the arrays sized in
        // onCreate.
        BitmapDrawable bd = (BitmapDrawable) this.getResources().getDrawable(R.drawable.lb4ltor_1);
        final int img_width = bd.getBitmap().getWidth();
        final int img_height = bd.getBitmap().getHeight();

        final AnimationDrawable animation = new AnimationDrawable();
        for (int j = 0; j < 6; j++) {
            animation.addFrame(getResources().getDrawable(lb4ltor[j]), mouse_speed);
        }
        animation.setOneShot(false);
        lb4ltoriv.setImageDrawable(animation);
        animation.start();

        // From -img_width to device_width + img_width, the same span as sets 2 and 3.
        final TranslateAnimation anim_leftright1 = new TranslateAnimation(-img_width, device_width + img_width, 0f, 0f);
        anim_leftright1.setDuration(mouse_duration);
        lb4ltoriv.startAnimation(anim_leftright1);

        anim_leftright1.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                // nothing for now
            }

            @Override
            public void onAnimationEnd(Animation a) {
                Random r = new Random();
                int min = 2000, max = 10000, delay_ant = r.nextInt(max - min + 1) + min;

                int y_min = 0, y_max = device_height - (img_height + img_height);
                int random_y_cor = r.nextInt(y_max - y_min + 1) + y_min;

                // Relayout at the new row with left at -img_width before the random pause.
                lb4ltoriv.layout(-img_width, random_y_cor, img_width + lb4ltoriv.getMeasuredWidth(), random_y_cor + lb4ltoriv.getMeasuredHeight());

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lb4ltoriv.startAnimation(anim_leftright1);
                    }
                }, delay_ant);

            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }

    //--------------------- Left to Right Action Ends----------------------------------//
    //--------------------- Top To Buttom Action Starts---------------------------//
    public void lb4toptobuttom() {

        // Sizes from lb4ttob_1 set the vertical path and the next column range.
        BitmapDrawable bd = (BitmapDrawable) this.getResources().getDrawable(R.drawable.lb4ttob_1);
        final int img_width = bd.getBitmap().getWidth();
        final int img_height = bd.getBitmap().getHeight();

        final AnimationDrawable animation = new AnimationDrawable();
        for (int j = 0; j < 6; j++) {
            animation.addFrame(getResources().getDrawable(lb4ttob[j]), mouse_speed);
        }
        animation.setOneShot(false);
        lb4ttobiv.setImageDrawable(animation);
        animation.start();

        // From one sprite height above the laid-out top to img_height beyond the display height.
        final TranslateAnimation anim_leftright1 = new TranslateAnimation(0f, 0f, -img_height, (device_height + img_height));
        anim_leftright1.setDuration(mouse_duration);
        lb4ttobiv.startAnimation(anim_leftright1);

        anim_leftright1.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                // nothing for now
            }

            @Override
            public void onAnimationEnd(Animation a) {
                Random r = new Random();
                int min = 2000, max = 10000, delay_ant = r.nextInt(max - min + 1) + min;

                int x_min = 0, x_max = device_width - img_width/2;
                int random_x_cor = r.nextInt(x_max - x_min + 1) + x_min;

                // New column at top -img_height, followed by a 2000 to 10000 ms pause.
                lb4ttobiv.layout(random_x_cor, -img_height, random_x_cor + lb4ttobiv.getMeasuredWidth(), img_height + lb4ttobiv.getMeasuredHeight());

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lb4ttobiv.startAnimation(anim_leftright1);
                    }
                }, delay_ant);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }

    //--------------------- Top To Buttom Action Ends ----------------------------//
    //--------------------- Right To Left Action Starts---------------------------//
    public void lb4righttoleft() {

        BitmapDrawable bd = (BitmapDrawable) this.getResources().getDrawable(R.drawable.lb4rtol_1);
        final int img_width = bd.getBitmap().getWidth();
        final int img_height = bd.getBitmap().getHeight();

        final AnimationDrawable animation = new AnimationDrawable();
        for (int j = 0; j < 6; j++) {
            animation.addFrame(getResources().getDrawable(lb4rtol[j]), mouse_speed);
        }
        animation.setOneShot(false);
        lb4rtoliv.setImageDrawable(animation);
        animation.start();

        // Starts device_width + img_width from the laid-out left, one full sprite width past the
        // right edge, and ends one width left of it.
        final TranslateAnimation anim_leftright1 = new TranslateAnimation((device_width + img_width), -img_width, 0f, 0f);
        anim_leftright1.setDuration(mouse_duration);
        lb4rtoliv.startAnimation(anim_leftright1);

        anim_leftright1.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                // nothing for now
            }

            @Override
            public void onAnimationEnd(Animation a) {
                Random r = new Random();
                int min = 2000, max = 10000, delay_ant = r.nextInt(max - min + 1) + min;

                int y_min = 0, y_max = device_height - (img_height + img_height);
                int random_y_cor = r.nextInt(y_max - y_min + 1) + y_min;

                // Relayout at the chosen row with left at -img_width, so the next start sits
                // device_width + img_width to its right.
                lb4rtoliv.layout(-img_width, random_y_cor, img_width + lb4rtoliv.getMeasuredWidth(), random_y_cor + lb4rtoliv.getMeasuredHeight());

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lb4rtoliv.startAnimation(anim_leftright1);
                    }
                }, delay_ant);

            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }

    //--------------------- Right to left Action Ends ----------------------------//
    //--------------------- Butoom To Up Action Starts--------------------------------------//
    public void lb4buttomtoup() {

        // lb4_1 sizes the path. The frames are lb4_1 to lb4_6 from lb4array, drawn unrotated.
        BitmapDrawable bd = (BitmapDrawable) this.getResources().getDrawable(R.drawable.lb4_1);
        final int img_width = bd.getBitmap().getWidth();
        final int img_height = bd.getBitmap().getHeight();

        final AnimationDrawable animation = new AnimationDrawable();
        for (int j = 0; j < 6; j++) {
            animation.addFrame(getResources().getDrawable(lb4array[j]), mouse_speed);
        }
        animation.setOneShot(false);
        lb4btouiv.setImageDrawable(animation);
        animation.start();

        // Upward path from device_height + img_height to -img_height relative to the laid-out top.
        final TranslateAnimation anim_leftright1 = new TranslateAnimation(0f, 0f, (device_height + img_height), -img_height);
        anim_leftright1.setDuration(mouse_duration);
        lb4btouiv.startAnimation(anim_leftright1);

        anim_leftright1.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                // nothing for now
            }

            @Override
            public void onAnimationEnd(Animation a) {
                Random r = new Random();
                int min = 2000, max = 10000, delay_ant = r.nextInt(max - min + 1) + min;

                int x_min = 0, x_max = device_width - img_width/2;
                int random_x_cor = r.nextInt(x_max - x_min + 1) + x_min;

                // Same column box as the other vertical walkers. The restart below reuses this
                // walker's single animation.
                lb4btouiv.layout(random_x_cor, -img_height, random_x_cor + lb4btouiv.getMeasuredWidth(), img_height + lb4btouiv.getMeasuredHeight());

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lb4btouiv.startAnimation(anim_leftright1);
                    }
                }, delay_ant);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }
    //--------------------- Butoom To top Action Ends--------------------------------------//

    private void dismissOverlay() {
        // Detaches the window added in showOverlay. removeView throws if the view was never added,
        // so this relies on onCreate having reached showOverlay.
        mWindowManager.removeView(mRootView);
        mRootView = null;
        lb1ltoriv = null;
        mDesignMouse2 = null;
        mDesignMouse_top_right = null;
        // Clearing runner drops only this reference. It does not cancel the task.
        runner = null;
    }

    private void showNotification() {
        // Ongoing, so the user cannot swipe it away. Tapping it opens the settings screen through
        // getNotificationIntent(null), and the big-text style shows the longer string when
        // expanded.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(getString(R.string.notification_big_text)))
                .setSmallIcon(R.drawable.ic_notification)
                .setOngoing(true)
                .setContentTitle(getString(R.string.notification_title))
                .setContentText(getString(R.string.notification_small_text))
                .setContentIntent(getNotificationIntent(null));
        // The action button sends the ACTION_DISMISS broadcast, which mReceiver turns into
        // stopSelf.
        mBuilder.addAction(R.drawable.ic_action_clear, getString(R.string.notification_action_dismiss),
                getNotificationIntent(ACTION_DISMISS));
        // Promotes the service to the foreground under NOTIFICATION_ID. cancelNotification later
        // removes it by the same id.
        startForeground(NOTIFICATION_ID, mBuilder.build());
    }

    private void cancelNotification() {
        mNotificationManager.cancel(NOTIFICATION_ID);
    }

    // Opens the settings screen when action is null, otherwise broadcasts the given action
    private PendingIntent getNotificationIntent(String action) {
        PendingIntent pendingIntent;
        if (action == null) {
            Intent intent = SettingsActivity.createIntent(this);
            // FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent before creating a new
            // one. So each showNotification call invalidates the intents handed out by the
            // previous call.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            // An implicit intent that carries only the action. It reaches mReceiver because that
            // receiver's filter matches the action. Request code 0 does not clash with the
            // activity intent, because broadcast and activity PendingIntents are kept apart.
            Intent intent = new Intent(action);
            pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        return pendingIntent;
    }

    private static WindowManager.LayoutParams createDefaultSystemWindowParams(boolean isFullScreen) {
        // Covers the whole screen with a TYPE_SYSTEM_OVERLAY window, a type that takes no input,
        // so touches reach whatever is underneath. FLAG_LAYOUT_IN_SCREEN is added only when
        // isFullScreen is true, as it is at the call in showOverlay.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                isFullScreen ? WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN : 0,
                PixelFormat.TRANSLUCENT);
        // Replaces the TRANSLUCENT format given to the constructor with an explicit 32-bit RGBA
        // format. The alpha channel lets transparent parts of the overlay show the screen below.
        params.format = PixelFormat.RGBA_8888;
        return params;
    }

    /**
     * Builds one long frame animation off the main thread. onPreExecute creates the
     * AnimationDrawable on the main thread, doInBackground fills it, and onPostExecute attaches
     * and starts it on mDesignMouseFunny_Bottom.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {
        /**
         * Shared by the three callbacks. AsyncTask runs them in order, so the drawable exists
         * before doInBackground and is complete before onPostExecute.
         */
        AnimationDrawable animation;
        private String resp;

        @Override
        protected String doInBackground(String... params) {
            // Triggers onProgressUpdate on the main thread, which does nothing with the text.
            publishProgress("Sleeping...");
            // Stops adding frames at the first drawable that cannot be loaded
            for (int j = 0; j < 156; j++) {
                try {
                    // Names run from funny_0629 to funny_0784. %04d pads j + 629 to four digits,
                    // so j = 0 gives funny_0629 and j = 155 gives funny_0784.
                    animation.addFrame(getResources().getDrawable(
                            getId("funny_" + String.format("%04d", j + 629), R.drawable.class)), mouse_speed);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Stops at the first gap and keeps every frame added so far. If funny_0629 is
                    // missing, the drawable stays empty.
                    break;
                }
            }
            // The returned value is handed to onPostExecute, which ignores it.
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            // Loops all loaded frames at mouse_speed ms each. With 156 frames at 120 ms, one cycle
            // lasts 18720 ms.
            animation.setOneShot(false);
            mDesignMouseFunny_Bottom.setImageDrawable(animation);
            animation.start();
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so each execute call gets a fresh
            // drawable.
            animation = new AnimationDrawable();
        }

        @Override
        protected void onProgressUpdate(String... text) {
        }
    }
}
