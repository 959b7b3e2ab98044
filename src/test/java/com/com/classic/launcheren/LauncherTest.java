/*
 * Launches the home activity once per test and checks its behaviour: the sizes it derives from the
 * screen, the title name, the battery, charging and network receivers, the taps and long presses
 * that start other screens, and the press effect on keys. Broadcasts are sent through the
 * application and the main looper is idled so receivers run before each assertion. The lifecycle
 * tests drive the same controller through pause, stop, restart, resume and destroy.
 */
package com.com.classic.launcheren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The home activity, started as the manifest's launcher intent starts it, on Robolectric's 320x470 screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Kept alongside the activity so tests can step it through later lifecycle states.
     */
    private ActivityController<? extends Activity> controller;
    private Activity activity;

    @Before
    public void launch() throws Exception {
        controller = Start.launch();
        activity = controller.get();
    }

    /**
     * sendBroadcast only queues delivery; idling the main looper runs the registered receivers
     * before the caller asserts.
     */
    private void broadcast(Intent intent) {
        activity.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void startsAndSizesItsPartsFromTheScreen() {
        // w = 320; h = 470 less the 24 px status bar = 446.
        assertTrue(activity instanceof Launcher_3310);
        assertEquals(320, Launcher_3310.widthScreen);
        View dragLayer = activity.findViewById(R.id.drag_layer);
        // 0.9 of 320 gives a 288 square, and (320 - 288) / 2 gives the x of 16.
        assertEquals(288, dragLayer.getWidth());
        assertEquals(288, dragLayer.getHeight());
        assertEquals(16f, dragLayer.getX(), 0);
        View title = activity.findViewById(R.id.title_layout);
        assertEquals(320, title.getWidth());
        // 320 * 0.15 = 48.
        assertEquals(48, title.getHeight());
        View keyboard = activity.findViewById(R.id.t9keyboard);
        assertEquals(307, keyboard.getWidth());
        // 446 - 320 * 1.05 - 446 / 20 = 446 - 336 - 22 = 88, and 320 * 0.96 = 307.2 truncates to
        // 307.
        assertEquals(88, keyboard.getHeight());
        // 446 / 30 = 14 in integer division.
        assertEquals(14, ((LinearLayout.LayoutParams) keyboard.getLayoutParams()).topMargin);
        // The layout sets 320 / 25 = 12 sp, while getTextSize returns pixels, so this holds only
        // where one sp equals one pixel.
        assertEquals(12f, ((TextView) activity.findViewById(R.id.text_call)).getTextSize(), 0);
    }

    @Test
    public void titleShowsTheSavedNameAgainOnResume() {
        TextView title = activity.findViewById(R.id.title_text);
        assertEquals("NOKIA", title.getText().toString());
        // The asset font must have replaced the default typeface.
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());
        // The name is saved while the activity is stopped, so only the re-read in onResume can
        // make it show.
        controller.pause().stop();
        activity.getSharedPreferences("TAI_NOKIA_LAUNCHER", Context.MODE_PRIVATE).edit()
                .putString("phone_name", "MY 3310").commit();
        controller.restart().resume();
        assertEquals("MY 3310", title.getText().toString());
    }

    @Test
    public void batteryBroadcastSetsThePercentage() {
        TextView battery = activity.findViewById(R.id.text_battery);
        assertEquals("90", battery.getText().toString());
        broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        // 45 of 50 also gives 90, so this cannot tell the placeholder from a computed value; the
        // next broadcast, 30 of 50 giving 60, shows the receiver ran.
        assertEquals("90", battery.getText().toString());
        broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30).putExtra("scale", 50));
        assertEquals("60", battery.getText().toString());
    }

    @Test
    public void chargingIconFollowsThePlug() {
        // Plug values 1 and 2 are the AC and USB constants; 0 means unplugged and hides the icon.
        int[][] cases = {{1, View.VISIBLE}, {0, View.GONE}, {2, View.VISIBLE}};
        for (int[] c : cases) {
            broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("plugged", c[0]));
            assertEquals("plugged " + c[0], c[1], visibility(R.id.img_charging));
        }
    }

    @Test
    public void destroyUnregistersItsReceivers() {
        controller.pause().stop().destroy();
        // The activity registers three receivers, all on the application context, so none may
        // remain after destroy.
        assertEquals(0, shadowOf(activity.getApplication()).getRegisteredReceivers().size());
    }

    /**
     * Both network types are set before the broadcast, since the receiver reads the state of each
     * from the connectivity service.
     */
    private void network(NetworkInfo.State mobile, NetworkInfo.State wifi) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                null, ConnectivityManager.TYPE_MOBILE, 0, true, mobile));
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                null, ConnectivityManager.TYPE_WIFI, 0, true, wifi));
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void networkIconsShowMobileFirstThenWifi() {
        // With both connected, mobile wins and the wifi icon is hidden.
        network(NetworkInfo.State.CONNECTED, NetworkInfo.State.CONNECTED);
        assertEquals(View.VISIBLE, visibility(R.id.img_3g));
        assertEquals(View.GONE, visibility(R.id.img_wifi));
        network(NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTING);
        assertEquals(View.GONE, visibility(R.id.img_3g));
        assertEquals(View.VISIBLE, visibility(R.id.img_wifi));
        network(NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        assertEquals(View.GONE, visibility(R.id.img_3g));
        assertEquals(View.GONE, visibility(R.id.img_wifi));
    }

    @Test
    public void clockTapOpensTheAlarms() {
        activity.findViewById(R.id.text_time).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, started.getAction());
        // setFlags replaces all flags, so the intent must carry NEW_TASK and nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }

    @Test
    public void endKeyLongPressOpensHomeSettings() {
        activity.findViewById(R.id.button_call_end).performLongClick();
        // Expects the branch for API 21 and up.
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    private void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // A single event at (1, 1) with no meta state; dispatchTouchEvent hands it to the view's
        // touch listener before click handling.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void keysShrinkWhilePressed() {
        View key = activity.findViewById(R.id.button_five);
        touch(key, MotionEvent.ACTION_DOWN);
        assertEquals(0.9f, key.getScaleX(), 0);
        assertEquals(0.9f, key.getScaleY(), 0);
        // The pressed background replaces the normal one only while the finger is down.
        assertEquals(R.drawable.number_button_pressed, shadowOf(key.getBackground()).getCreatedFromResId());
        touch(key, MotionEvent.ACTION_UP);
        assertEquals(1f, key.getScaleX(), 0);
        assertEquals(R.drawable.number_button, shadowOf(key.getBackground()).getCreatedFromResId());
        for (int id : new int[] {R.id.txt_left, R.id.img_arrow_top}) {
            View label = activity.findViewById(id);
            touch(label, MotionEvent.ACTION_DOWN);
            assertEquals(0.9f, label.getScaleY(), 0);
            // Labels use the scale-only effect, so pressing gives them no background.
            assertEquals(null, label.getBackground());
            touch(label, MotionEvent.ACTION_UP);
            assertEquals(1f, label.getScaleY(), 0);
        }
        // Key zero's long-press listener returns true, so performLongClick reports the press as
        // consumed.
        assertTrue(activity.findViewById(R.id.button_zero).performLongClick());
    }
}
