/*
 * Runs a full-screen home screen laid out as a keypad phone. It measures the display, sizes the
 * picture area, title bar and keypad from that width and height, and adds press feedback to each
 * key. Three broadcast receivers keep the battery percentage, charging icon and network icon
 * current; all three are registered in onCreate and unregistered in onDestroy. Measurement must
 * finish before setupViews runs and before widthScreen is published, because both the layout and
 * the contact list adapter scale their sizes from it. The title shows a name read from shared
 * preferences and is refreshed on every resume.
 */
package com.com.classic.launcheren;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

public class Launcher_3310 extends Activity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Preferences file from which the title's "phone_name" entry is read, in setupViews and again
     * in onResume.
     */
    private static final String MY_PREFS_NAME = "TAI_NOKIA_LAUNCHER";
    /**
     * Usable screen width in pixels, published after measurement in onCreate. RecyleViewAdapter
     * sizes its rows and corners from it, so it stays 0 until this activity has been created.
     */
    public static int widthScreen;
    /**
     * Position that RecyleViewAdapter draws highlighted, with a dark card and white text. It
     * defaults to 0, so the first row starts selected unless something changes it.
     */
    public static int index_contact_select;
    private CameraManager mCameraManager;
    private DragLayer_3310 mDragLayer;
    private TextView textRight;
    LinearLayout buttonLeft;
    private TextView textViewBattery;
    private ImageView imageViewW3G, imageViewWifi, imageViewCharging, imageBattery;
    private TextClock textTime;
    private TextView textViewCall;
    private BroadcastReceiver mChargingReceiver, mNetworkReceiver;

    /**
     * Screen size in pixels, measured in onCreate. Height has the status bar subtracted, and both
     * values feed the proportional layout in setupViews.
     */
    private int width;
    private int height;
    private TextView txtTitle;
    TextView textLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreencall();
        setContentView(R.layout.launcher_3310);
        width = 0;
        height = 0;
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // Starting values come from getMetrics. Below API level R they are replaced by the real
        // display size; from R on, by the window bounds.
        display.getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            try {
                Point realSize = new Point();
                // getRealSize is called by reflection; if the call throws, the getMetrics size is
                // kept.
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                width = realSize.x;
                height = realSize.y;
            } catch (Exception ignored) {
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics metrics = wm.getCurrentWindowMetrics();
            metrics.getWindowInsets();

            // The window bounds include the system bar areas, giving the full window size for the
            // layout.
            final Rect bounds = metrics.getBounds();

            width = bounds.width();
            height = bounds.height();
        }
        // The status bar is subtracted so layout proportions use the space below it.
        // getStatusBarHeight returns 0 when the system dimension is not found, which leaves height
        // unchanged.
        height = height - getStatusBarHeight();

        widthScreen = width;

        // setupViews reads width and height, so it must run after the measurement above.
        setupViews();

        textLeft = findViewById(R.id.txt_left);
        textEffect(textLeft);
        buttonLeft = findViewById(R.id.button_left);
        buttonEffect(buttonLeft);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing
            }
        });
        LinearLayout buttonRight = findViewById(R.id.button_right);
        buttonEffect(buttonRight);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LinearLayout buttonCallStart = findViewById(R.id.button_call_start);
        buttonEffect(buttonCallStart);
        buttonCallStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LinearLayout buttonCallEnd = findViewById(R.id.button_call_end);
        buttonEffect(buttonCallEnd);
        // A long press opens the system screen for choosing the home app on Lollipop and later,
        // and general settings on older versions.
        buttonCallEnd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
                // Returning false leaves the long press unconsumed, so the click listener set
                // below may also fire when the finger lifts.
                return false;
            }
        });
        buttonCallEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        textLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        textRight = findViewById(R.id.txt_right);
        textEffect(textRight);
        textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The battery broadcast is sticky, so the receiver gets the current level soon after
        // registering. Callbacks run on the main thread after onCreate returns, by which time
        // textViewBattery is assigned.
        registerReceiver(this.mBatInfoReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        textViewBattery = findViewById(R.id.text_battery);
        // This text shows until the first battery broadcast replaces it with the measured
        // percentage.
        textViewBattery.setText("90");

        textTime = findViewById(R.id.text_time);
        // Tapping the clock opens the device's alarm list; FLAG_ACTIVITY_NEW_TASK starts that
        // screen in its own task.
        textTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        imageViewCharging = findViewById(R.id.img_charging);
        imageBattery = findViewById(R.id.ic_battery);

        // A second receiver on the same sticky battery broadcast drives only the charging icon,
        // separately from mBatInfoReceiver.
        registerReceiver(mChargingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any plugged value other than the four checked below, including the -1 given when
                // the extra is absent, leaves the icon as it was.
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
                    imageViewCharging.setVisibility(View.VISIBLE);
                } else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
                    imageViewCharging.setVisibility(View.VISIBLE);
                } else if (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                    imageViewCharging.setVisibility(View.VISIBLE);
                } else if (plugged == 0) {
                    imageViewCharging.setVisibility(View.GONE);
                }
            }
        }, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        imageViewWifi = findViewById(R.id.img_wifi);
        imageViewW3G = findViewById(R.id.img_3g);

        // Re-evaluated on each connectivity change. Mobile data takes priority, so with both
        // mobile and Wi-Fi up only the 3G icon shows; a network that is still connecting counts as
        // up.
        registerReceiver(mNetworkReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // devices without a mobile radio report no network info for it
                NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : NetworkInfo.State.DISCONNECTED;
                NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : NetworkInfo.State.DISCONNECTED;
                if (mobile == NetworkInfo.State.CONNECTED
                        || mobile == NetworkInfo.State.CONNECTING) {
                    Log.d("TAI", "Mobile");
                    imageViewWifi.setVisibility(View.GONE);
                    imageViewW3G.setVisibility(View.VISIBLE);
                } else if (wifi == NetworkInfo.State.CONNECTED
                        || wifi == NetworkInfo.State.CONNECTING) {
                    Log.d("TAI", "Wifi");
                    imageViewWifi.setVisibility(View.VISIBLE);
                    imageViewW3G.setVisibility(View.GONE);
                } else {
                    imageViewWifi.setVisibility(View.GONE);
                    imageViewW3G.setVisibility(View.GONE);
                    Log.d("TAI", "OFF");
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        textViewCall = findViewById(R.id.text_call);
        textViewCall.setTextColor(Color.BLACK);
        // setTextSize with a plain number uses sp units. width / 25 is integer division, so a
        // width of 1080 gives 43.
        textViewCall.setTextSize((width / 25));

        LinearLayout buttonOne = findViewById(R.id.button_one);
        buttonEffect(buttonOne);
        buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LinearLayout buttonTwo = findViewById(R.id.button_two);
        buttonEffect(buttonTwo);
        buttonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LinearLayout buttonThree = findViewById(R.id.button_three);
        buttonEffect(buttonThree);
        buttonThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LinearLayout buttonFour = findViewById(R.id.button_four);
        buttonEffect(buttonFour);
        buttonFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LinearLayout buttonFive = findViewById(R.id.button_five);
        buttonEffect(buttonFive);
        buttonFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LinearLayout buttonSix = findViewById(R.id.button_six);
        buttonEffect(buttonSix);
        buttonSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LinearLayout buttonSeven = findViewById(R.id.button_seven);
        buttonEffect(buttonSeven);
        buttonSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LinearLayout buttonEight = findViewById(R.id.button_eight);
        buttonEffect(buttonEight);
        buttonEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LinearLayout buttonNine = findViewById(R.id.button_nine);
        buttonEffect(buttonNine);
        buttonNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LinearLayout buttonStar = findViewById(R.id.button_star);
        buttonEffect(buttonStar);
        buttonStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        FrameLayout buttonZero = findViewById(R.id.button_zero);
        buttonEffect(buttonZero);
        // Returning true consumes the long press, so the click listener below does not also fire
        // for the same touch.
        buttonZero.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        buttonZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LinearLayout buttonThang = findViewById(R.id.button_thang);
        buttonEffect(buttonThang);
        buttonThang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);

        ImageView imgArrowTop = findViewById(R.id.img_arrow_top);
        textEffect(imgArrowTop);
        imgArrowTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ImageView imgArrowLeft = findViewById(R.id.img_arrow_left);
        textEffect(imgArrowLeft);
        imgArrowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ImageView imgArrowRight = findViewById(R.id.img_arrow_right);
        textEffect(imgArrowRight);
        imgArrowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ImageView imgArrowBottom = findViewById(R.id.img_arrow_bottom);
        textEffect(imgArrowBottom);
        imgArrowBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns it in pixels.
     * getIdentifier returns 0 when no such resource exists, and then the result stays 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Shrinks the view to 90% while pressed and restores it on release.
     */
    public static void textEffect(final View v) {
        // Replaces any touch listener already set on v. Returning false leaves the event
        // unconsumed, so the view's own click and long-click handling still run; only DOWN and UP
        // change the scale.
        v.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setScaleX(0.9f);
                    v.setScaleY(0.9f);
                    v.invalidate();
                } else if (action == MotionEvent.ACTION_UP) {
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                    v.invalidate();
                }
                return false;
            }
        });
    }

    /**
     * Works like textEffect but also swaps the background between the pressed and normal key
     * drawables. After the first touch, this overwrites any background the layout gave the view.
     */
    public static void buttonEffect(final View v) {
        v.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundResource(R.drawable.number_button_pressed);
                    v.setScaleX(0.9f);
                    v.setScaleY(0.9f);
                    v.invalidate();
                } else if (action == MotionEvent.ACTION_UP) {
                    v.setBackgroundResource(R.drawable.number_button);
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                    v.invalidate();
                }
                return false;
            }
        });
    }

    /**
     * Converts the raw level to a percentage of scale: level 45 with scale 50 gives 90. The int
     * cast truncates the float result toward zero.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int progress = (int) ((float) (level * 100) / scale);
            textViewBattery.setText(String.valueOf(progress));
        }
    };

    // hides the navigation bar in immersive mode
    public void FullScreencall() {
        // With IMMERSIVE_STICKY, a swipe shows the navigation bar only briefly, and it hides again
        // without clearing the flag.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void setupViews() {
        // The drag layer is a square 90% of the screen width, shifted right by half the leftover
        // 10% to centre it. For a width of 1080 that is 972 by 972 at x 54.
        mDragLayer = findViewById(R.id.drag_layer);
        mDragLayer.setLayoutParams(
                new LinearLayout.LayoutParams((int) (width * 0.9), (int) (width * 0.9)));
        mDragLayer.setX((int) ((width -width *0.9)/2));

        LinearLayout keyboard = findViewById(R.id.t9keyboard);
        // The keypad takes 96% of the width and whatever height remains after 1.05 widths and a
        // twentieth of the height. Width 1080 and height 2277 give 2277 - 1134 - 113 = 1030 px,
        // with a top margin of 2277 / 30 = 75.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (width * 0.96), (int) (height - (width * 1.05) - (height / 20)));
        lp.topMargin = height / 30;
        keyboard.setLayoutParams(lp);
        // Centres the keypad: (1080 - 1036.8) / 2 = 21.6, truncated to 21.
        keyboard.setX((int) ((width -width *0.96)/2));

        txtTitle = findViewById(R.id.title_text);
        // Loads the font from the app's assets folder; createFromAsset throws if the file is not
        // there.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "font/nfont.ttf");
        txtTitle.setTypeface(custom_font);
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // Falls back to the default string when no phone_name has been stored.
        String phone_name = prefs.getString("phone_name", "NOKIA");
        txtTitle.setText(phone_name);

        LinearLayout titleLayout = findViewById(R.id.title_layout);
        // The title bar spans the full width and is 15% of the width tall, for example 1080 by
        // 162.
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * 0.15)));

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the name on each resume, so a value stored while this activity was in the
        // background shows without recreating it. txtTitle is assigned in setupViews, which
        // onCreate runs before the first onResume.
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        String phone_name = prefs.getString("phone_name", "NOKIA");
        txtTitle.setText(phone_name);
        // Reapplies the hide flags each time the activity returns to the foreground.
        FullScreencall();
    }

    @Override
    protected void onDestroy() {
        // Each of the three receivers registered in onCreate is unregistered here once, before the
        // superclass teardown.
        unregisterReceiver(mBatInfoReceiver);
        unregisterReceiver(mChargingReceiver);
        unregisterReceiver(mNetworkReceiver);
        super.onDestroy();
    }
}
