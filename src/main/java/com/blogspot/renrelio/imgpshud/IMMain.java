/*
 * Runs a full-screen driving display that turns location fixes into speed, compass bearing and an
 * acceleration color, and rotates a bottom text line through the date, weather, feed headlines and
 * incoming messages. Location callbacks arrive on the main thread, while a display-loop thread, a
 * feed-loop thread with one fetcher thread per feed, and a weather-lookup thread do the slow work
 * and hand text back through the handler. The display loop and the fetchers share the three
 * channel objects under one lock per channel, and lastLocation is shared under locationLock.
 * Settings load in onCreate and again when the setup screen returns, and both loops are stopped
 * when the drawer opens and restarted afterwards. A message notification interrupts the display
 * loop, shows the message log, and schedules a restart of the loop.
 */
package com.blogspot.renrelio.imgpshud;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import unnamed.AdBanner;
import unnamed.AdFacade;
import unnamed.GestureController;
import unnamed.NetUtils;

/**
 * Registered as an observer of IMApp.messageObservable so update() runs when a message arrives,
 * and as the callback of touchHandler so taps reach onTapUp.
 */
public class IMMain extends Activity implements Observer, GestureController.GestureCallback {

    enum Tags {
        settings,
        map
    }

    /**
     * The what codes for the handler; they only need to be distinct from each other.
     */
    private static final int MSG_SHOW_ADDRESS = 1;
    private static final int MSG_SHOW_WEATHER = 2;
    private static final int MSG_SHOW_DATE = 7;
    private static final int MSG_FADE_IN_AD = 8;
    private static final int MSG_FADE_OUT_AD = 9;
    private static final int MSG_SET_TEXT = 11;
    private static final int MSG_SHOW_ERROR = 12;
    private static final int MSG_RESET_SPEED = 13;
    private static final int MSG_RESTART_DISPLAY = 15;
    private static final int MSG_SHOW_LOG = 6;
    /**
     * Values for scrollDirection, which stepBack and stepForward set and the display loop reads to
     * decide which way the cursor moves.
     */
    private static final int SCROLL_FORWARD = 1;
    private static final int SCROLL_BACKWARD = 2;
    /**
     * Static, so it outlives this activity instance; MSG_SHOW_LOG shows its whole content at once.
     */
    static StringBuilder messageLog = new StringBuilder();
    /**
     * How long each rotation step stays before the loop waits for scrolling to finish;
     * loadSettings replaces the default, for example "15" seconds becomes 15000 ms.
     */
    private static long showTimeMs = 10000;
    /**
     * Delay before the display loop restarts after a message is shown; "60" in settings gives
     * 60000 ms.
     */
    private static long smsShowTimeMs = 60000;
    /**
     * Maps the device language code to the lang value sent to the weather service; a language
     * missing from the map is sent unchanged.
     */
    private static HashMap<String, String> languageOverrides = new HashMap<String, String>();
    private Vibrator vibrator;
    private LocationManager locationManager; // android location manager
    private GpsListener gpsListener;
    private HorizontalScrollView weatherAddressView;
    private IMTextView speedView;
    private IMTextView bearingView;
    private IMTextView speedUnitView;
    private IMScrollTextView addressView;
    private IMAutoFitTextView ecoView;
    /**
     * Keeps the screen bright; acquired in onCreate and released in onDestroy.
     */
    private PowerManager.WakeLock wakeLock;
    private String[] menuItems;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private AdBanner adBanner;
    private GestureController touchHandler;
    private IMLayout hudLayout;
    /**
     * Minutes between feed rounds; the sleep multiplies it as a long, so 10 becomes 600000 ms.
     */
    private long rssPeriodMinutes;
    /**
     * An empty URL means no fetcher is started for that channel, so it stays empty.
     */
    private String rss1Url;
    private String rss2Url;
    private String rss3Url;
    /**
     * Largest number of items kept per channel after a fetch.
     */
    private int rssLineCount;
    private FileWriter fileWriter;
    private BufferedWriter bufferedWriter;
    private GpsStatus.NmeaListener nmeaListener;
    /**
     * Each restart of a loop assigns a new Thread here, so interrupts always reach the latest one.
     */
    private Thread displayThread;
    private Thread rssThread;
    private Thread pendingThread;
    private Thread locationThread;
    private Thread extraThread;
    /**
     * Shown while there is no usable speed or bearing.
     */
    private final String speedPlaceholder = "---";
    private final String bearingPlaceholder = "--";
    /**
     * Guards lastLocation, which the main-thread location callback writes and the weather-lookup
     * thread copies.
     */
    private Object locationLock = new Object();
    /**
     * Speed in m/s of the previous accepted fix, used to measure the change between consecutive
     * fixes.
     */
    private float lastSpeed = -1;
    /**
     * Thresholds compared with the per-second speed change at the end of each window; red is
     * checked before yellow.
     */
    private float redSpeed = 0;
    private float yellowSpeed = 0;
    /**
     * Start, in animation-clock milliseconds, of the current acceleration window; zero or less
     * means no window is open.
     */
    private float lapStartTime = 0;
    /**
     * Within a window, the largest speed change between two consecutive fixes; at the window's
     * close it is divided by the window length in seconds.
     */
    private float accelerationAccum = 0;
    /**
     * Time of the latest fix with a speed; the reset watchdog compares it with the current time.
     */
    private float lastSpeedTime = 0;
    /**
     * Current eco color: 1 red, 2 yellow, 3 green, 0 before the first evaluation; it lets
     * setTextColor run only on a change.
     */
    private int speedColorState = 0;
    /**
     * Created during activity construction on the main thread, so handleMessage runs on the UI
     * thread and background threads can post view updates to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_ADDRESS:
                    // addressText stays empty until a weather fetch returns a place name; until
                    // then the current text is kept.
                    if (!addressText.equals("")) {
                        addressView.setTextWithFade(addressText);
                    }
                    break;

                case MSG_SHOW_WEATHER:
                    // Builds one line such as "Town WC:Rain,RH:80%,WSD:3.5m/s S,TEMP:12° C" from
                    // the strings that fetchWeather filled.
                    StringBuilder sb = new StringBuilder();
                    sb.append(addressText);
                    sb.append(" WC:").append(weatherDescription);
                    sb.append(",RH:").append(humidityText);
                    sb.append(",WSD:").append(windText);
                    sb.append(",TEMP:");
                    // Both temperatures are precomputed, so the flag only picks which one to show.
                    if (fahrenheit) sb.append(tempFahrenheitText).append("°").append(" F");
                    else sb.append(tempCelsiusText).append("°").append(" C");
                    addressView.setTextWithFade(sb.toString());
                    break;

                case MSG_SHOW_LOG:
                    addressView.setTextWithFade(messageLog.toString());
                    break;

                case MSG_SHOW_DATE:
                    Date now = new Date();
                    // Date and time are formatted with the user's system format settings.
                    DateFormat df = android.text.format.DateFormat.getDateFormat(IMMain.this);
                    DateFormat tf = android.text.format.DateFormat.getTimeFormat(IMMain.this);
                    addressView.setTextWithFade(df.format(now) + " " + tf.format(now));
                    break;

                case MSG_FADE_IN_AD:
                    final View adView = findViewById(R.id.ad);
                    Animation fadeIn = new AlphaAnimation(0f, 1f);
                    // The view is made visible before the 5-second fade so the animation is drawn.
                    adView.setVisibility(View.VISIBLE);
                    fadeIn.setDuration(5000);
                    adView.startAnimation(fadeIn);
                    break;

                case MSG_FADE_OUT_AD:
                    final View fadingAdView = findViewById(R.id.ad);
                    Animation fadeOut = new AlphaAnimation(1f, 0f);
                    // The view becomes GONE only when the fade ends, so it stays visible while
                    // fading.
                    fadeOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            fadingAdView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    fadeOut.setDuration(5000);
                    fadingAdView.startAnimation(fadeOut);
                    break;

                case MSG_SET_TEXT:
                    addressView.setTextWithFade((String) msg.obj);
                    break;

                case MSG_SHOW_ERROR:
                    NetUtils.showMessage(IMMain.this, (String) msg.obj);
                    break;

                // Watchdog that reposts itself every 5 seconds once startGps sends the first one.
                // If no speed fix came for over 10 seconds, the speed shows the placeholder and
                // the acceleration window closes; for example a last fix at 100000 ms and a check
                // at 111000 ms gives 11000, which resets.
                case MSG_RESET_SPEED:
                    long nowMillis = AnimationUtils.currentAnimationTimeMillis();
                    if (nowMillis - lastSpeedTime > 10000) {
                        speedView.setText(speedPlaceholder);
                        hudLayout.invalidate();
                        accelerationAccum = 0;
                        lapStartTime = 0;
                    }
                    // Reposted on every run, so the watchdog keeps going until onDestroy removes
                    // it.
                    handler.sendEmptyMessageDelayed(MSG_RESET_SPEED, 5000);
                    break;

                // Posted by update() after smsShowTimeMs so the rotation resumes after a message
                // has been shown.
                case MSG_RESTART_DISPLAY:
                    displayThread = new Thread(IMMain.this.displayLoopRunnable);
                    displayThread.start();
                    break;
            }
        }
    };

    /**
     * Scales hudLayout from startX to endX on both axes around its center over one second,
     * speeding up toward the end, and reports progress to the listener.
     */
    private void animateScale(float startX, float endX, Animation.AnimationListener listener) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(startX, endX,
                startX, endX, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(1000);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setAnimationListener(listener);
        IMMain.this.hudLayout.startAnimation(scaleAnimation);
    }

    /**
     * Replays "/sdcard/gps.log" as mock fixes for the "gps" test provider, one line a second, then
     * vibrates for 3 seconds; any exception, such as a malformed line, ends the replay.
     */
    private Runnable logReplayRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                FileReader fis = new FileReader("/sdcard/gps.log");
                BufferedReader reader = new BufferedReader(fis);
                while (true) {
                    String s = reader.readLine();
                    if (s == null) {
                        break;
                    }
                    // Each line is "latitude,longitude,speed,bearing"; the fix gets the current
                    // time so it looks fresh.
                    String[] tokens = s.split(",");
                    Location fl = new Location("gps");
                    fl.setLatitude(Double.valueOf(tokens[0]));
                    fl.setLongitude(Double.valueOf(tokens[1]));
                    fl.setSpeed(Float.valueOf(tokens[2]));
                    fl.setBearing(Float.valueOf(tokens[3]));
                    fl.setTime(System.currentTimeMillis());
                    locationManager.setTestProviderLocation("gps", fl);
                    Thread.sleep(1000);
                }
                vibrator.vibrate(3000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Each round starts empty channels and one fetcher per configured URL, then sleeps for the
     * period; an interrupt during the sleep ends the loop, while fetchers already started run on.
     */
    private Runnable rssLoopRunnable = new Runnable() {
        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                // New objects give this round's fetchers their identity: a fetcher compares its
                // channel with these fields, so a result from an earlier round whose object was
                // replaced is dropped.
                channel1Info = new IMChannelInfo();
                channel2Info = new IMChannelInfo();
                channel3Info = new IMChannelInfo();
                if (!rss1Url.equals("")) {
                    new Thread(new RssFetcher(rss1Url, channel1Info, channel1Lock)).start();
                }
                if (!rss2Url.equals("")) {
                    new Thread(new RssFetcher(rss2Url, channel2Info, channel2Lock)).start();
                }
                if (!rss3Url.equals("")) {
                    new Thread(new RssFetcher(rss3Url, channel3Info, channel3Lock)).start();
                }
                try {
                    Thread.sleep(rssPeriodMinutes * 60 * 1000);
                } catch (InterruptedException ie) {
                    break;
                }
            }
        }
    };
    /**
     * Rotates the bottom line through date, weather and feed titles, one step at a time. Each step
     * posts its text to the handler, sleeps showTimeMs, then polls once a second until
     * addressView.isScrollIdle() returns true. Taps and incoming messages interrupt this thread,
     * move displayCursor, and start a new one.
     */
    private Runnable displayLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops a pending restart so a message-triggered MSG_RESTART_DISPLAY cannot start a
            // second loop once this one runs.
            handler.removeMessages(MSG_RESTART_DISPLAY);
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    // One-second pause per pass; with infoEnabled false the loop only keeps
                    // sleeping here.
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    break;
                }
                if (infoEnabled) {
                    // Cursor: -1 date, 0 weather, 100..199 channel 1, 200..299 channel 2, 300..399 channel 3
                    if (displayCursor < -1) displayCursor = 399;
                    else if (displayCursor == -1) {
                        // The date step is skipped when dateEnabled is false, but the cursor still
                        // moves on: forward to 0, backward to 399, the last slot of channel 3.
                        if (dateEnabled) {
                            handler.sendMessage(handler.obtainMessage(MSG_SHOW_DATE, 1, 0));
                            try {
                                // After the fixed show time, text that is still scrolling holds
                                // the step until addressView reports idle.
                                Thread.sleep(showTimeMs);
                            } catch (InterruptedException ie1) {
                                break;
                            }
                            while (!addressView.isScrollIdle()) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException ie1) {
                                    return;
                                }
                            }
                        }
                        if (scrollDirection == SCROLL_FORWARD) displayCursor = 0;
                        else displayCursor = 399;
                    }
                    // Weather is shown only when enabled and a description has been fetched;
                    // otherwise the cursor just moves on to 100 or -1.
                    if (displayCursor == 0) {

                        if (weatherEnabled && weatherDescription != null && !weatherDescription.equals("")) {

                            handler.sendMessage(handler.obtainMessage(MSG_SHOW_WEATHER));

                            try {
                                Thread.sleep(showTimeMs);
                            } catch (InterruptedException ie1) {
                                break;
                            }
                            while (!addressView.isScrollIdle()) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException ie1) {
                                    return;
                                }
                            }
                        }
                        // After going backward to -1, the date is handled on the next pass, since
                        // the checks below do not match -1.
                        if (scrollDirection == SCROLL_FORWARD) displayCursor = 100;
                        else displayCursor = -1;
                    }
                    // Slots 1..99 hold no content. Going forward moves on to channel 1, backward
                    // to the weather.
                    if (displayCursor >= 1 && displayCursor < 100) {
                        if (scrollDirection == SCROLL_FORWARD) displayCursor = 100;
                        else displayCursor = 0;
                    }
                    // The lock is held for the whole channel, sleeps included, so a fetcher
                    // replacing channel1Info waits until the loop leaves this channel and the list
                    // cannot change under the index.
                    synchronized (channel1Lock) {
                        if (displayCursor >= 100 && displayCursor < 200) {
                            // A missing or empty channel is skipped in the current direction.
                            if (channel1Info != null && channel1Info.items.size() > 0) {
                                if (scrollDirection == SCROLL_FORWARD) {
                                    // Starts from the cursor's offset and writes the cursor on
                                    // every item, so a tap resumes next to the item shown.
                                    // Example: cursor 102 starts at item 2; with 2 items the loop
                                    // does not run and the cursor jumps to 200.
                                    for (int i = displayCursor - 100; i < channel1Info.items.size(); i++) {
                                        displayCursor = i + 100;
                                        IMChannelInfo.IMItemInfo ii = channel1Info.items.get(i);
                                        handler.sendMessage(handler.obtainMessage(MSG_SET_TEXT, ii.title));
                                        try {
                                            Thread.sleep(showTimeMs);
                                        } catch (InterruptedException ie1) {
                                            return;
                                        }
                                        while (!addressView.isScrollIdle()) {
                                            try {
                                                Thread.sleep(1000);
                                            } catch (InterruptedException ie1) {
                                                return;
                                            }
                                        }
                                    }
                                    // Because the channel blocks run in ascending order, 200 is
                                    // handled in this same pass without the one-second pause.
                                    displayCursor = 200;
                                } else {
                                    // Counts down from the cursor's offset. Offsets past the list
                                    // end, such as 99 after stepping back from 200, are passed
                                    // without showing anything or sleeping, until the index falls
                                    // inside the list.
                                    for (int i = displayCursor - 100; i >= 0; i--) {
                                        displayCursor = i + 100;
                                        if (i < channel1Info.items.size()) {
                                            IMChannelInfo.IMItemInfo ii = channel1Info.items.get(i);
                                            handler.sendMessage(handler.obtainMessage(MSG_SET_TEXT, ii.title));
                                            try {
                                                Thread.sleep(showTimeMs);
                                            } catch (InterruptedException ie1) {
                                                return;
                                            }
                                            while (!addressView.isScrollIdle()) {
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (InterruptedException ie1) {
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                    // Slot 1 is in the empty range, which on the next pass sends a
                                    // backward move to the weather at 0.
                                    displayCursor = 1;
                                }
                            } else {
                                if (scrollDirection == SCROLL_FORWARD) displayCursor = 200;
                                else displayCursor = 1;
                            }
                        }
                    }
                    // Same pattern as channel 1: forward ends at 300, backward at 199, the last
                    // slot of channel 1.
                    synchronized (channel2Lock) {
                        if (displayCursor >= 200 && displayCursor < 300) {
                            if (channel2Info != null && channel2Info.items.size() > 0) {
                                if (scrollDirection == SCROLL_FORWARD) {
                                    for (int i = displayCursor - 200; i < channel2Info.items.size(); i++) {
                                        displayCursor = i + 200;
                                        IMChannelInfo.IMItemInfo ii = channel2Info.items.get(i);
                                        handler.sendMessage(handler.obtainMessage(MSG_SET_TEXT, ii.title));
                                        try {
                                            Thread.sleep(showTimeMs);
                                        } catch (InterruptedException ie1) {
                                            return;
                                        }
                                        while (!addressView.isScrollIdle()) {
                                            try {
                                                Thread.sleep(1000);
                                            } catch (InterruptedException ie1) {
                                                return;
                                            }
                                        }
                                    }
                                    displayCursor = 300;
                                } else {
                                    for (int i = displayCursor - 200; i >= 0; i--) {
                                        displayCursor = i + 200;
                                        if (i < channel2Info.items.size()) {
                                            IMChannelInfo.IMItemInfo ii = channel2Info.items.get(i);
                                            handler.sendMessage(handler.obtainMessage(MSG_SET_TEXT, ii.title));
                                            try {
                                                Thread.sleep(showTimeMs);
                                            } catch (InterruptedException ie1) {
                                                return;
                                            }
                                            while (!addressView.isScrollIdle()) {
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (InterruptedException ie1) {
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                    displayCursor = 199;
                                }
                            } else {
                                if (scrollDirection == SCROLL_FORWARD) displayCursor = 300;
                                else displayCursor = 199;
                            }
                        }
                    }
                    // Same pattern; forward wraps to -1, the date, and backward ends at 299, the
                    // last slot of channel 2.
                    synchronized (channel3Lock) {
                        if (displayCursor >= 300 && displayCursor < 400) {
                            if (channel3Info != null && channel3Info.items.size() > 0) {
                                if (scrollDirection == SCROLL_FORWARD) {
                                    for (int i = displayCursor - 300; i < channel3Info.items.size(); i++) {
                                        displayCursor = i + 300;
                                        IMChannelInfo.IMItemInfo ii = channel3Info.items.get(i);
                                        handler.sendMessage(handler.obtainMessage(MSG_SET_TEXT, ii.title));
                                        try {
                                            Thread.sleep(showTimeMs);
                                        } catch (InterruptedException ie1) {
                                            return;
                                        }
                                        while (!addressView.isScrollIdle()) {
                                            try {
                                                Thread.sleep(1000);
                                            } catch (InterruptedException ie1) {
                                                return;
                                            }
                                        }
                                    }
                                    displayCursor = -1;
                                } else {
                                    for (int i = displayCursor - 300; i >= 0; i--) {
                                        displayCursor = i + 300;
                                        if (i < channel3Info.items.size()) {
                                            IMChannelInfo.IMItemInfo ii = channel3Info.items.get(i);
                                            handler.sendMessage(handler.obtainMessage(MSG_SET_TEXT, ii.title));
                                            try {
                                                Thread.sleep(showTimeMs);
                                            } catch (InterruptedException ie1) {
                                                return;
                                            }
                                            while (!addressView.isScrollIdle()) {
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (InterruptedException ie1) {
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                    displayCursor = 299;
                                }
                            } else {
                                if (scrollDirection == SCROLL_FORWARD) displayCursor = -1;
                                else displayCursor = 299;
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Works on a copy of lastLocation so the location callback can move it meanwhile. fetchWeather
     * gets up to 5 tries, 2 seconds apart; an interrupt during a pause ends the lookup with no
     * error message.
     */
    private Runnable locationLookupRunnable = new Runnable() {
        @Override
        public void run() {
            final int maxAttempt = 5;
            int attempt = 0;
            Location location = null;
            synchronized (locationLock) {
                // This runnable is only started from onLocationChanged after lastLocation is set,
                // so the copy has a fix.
                location = new Location(lastLocation);
            }

            while (attempt < maxAttempt) {
                try {
                    // A false result is turned into an exception so it takes the same retry path
                    // as a thrown error.
                    if (!fetchWeather(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()))) {
                        throw new Exception();
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ie) {
                        break;
                    }
                    attempt++;
                }
            }
            // Reached only after 5 failures; a success breaks out earlier with attempt below 5.
            if (attempt >= maxAttempt) {
                handler.sendMessage(handler.obtainMessage(MSG_SHOW_ERROR, getString(R.string.location) + ":" + getString(R.string.networkError)));
            }
        }
    };
    private final int defaultDisplayMode = MSG_SHOW_ADDRESS;
    private final int alternateDisplayMode = MSG_SHOW_WEATHER;
    /**
     * The anchor fix for weather lookups; it moves only once a GPS fix is at least locationRadius
     * meters away.
     */
    private Location lastLocation = null;
    /**
     * The weather strings are written on the lookup thread and read by the handler; they stay
     * empty until the first successful fetch.
     */
    private String addressText = new String();
    private String weatherDescription = new String();
    private String windText = new String();
    private String tempFahrenheitText = new String();
    private String tempCelsiusText = new String();
    private String humidityText = new String();
    /**
     * Distance in meters a GPS fix must move from lastLocation before a new weather lookup starts.
     */
    private int locationRadius = 1000;
    private boolean weatherEnabled = true;
    private boolean dateEnabled = true;
    private boolean mph = false;
    private boolean mileUnits = false;
    private boolean fahrenheit = false;
    private boolean hudMode = false;
    private boolean infoEnabled = true;
    private int textColor = Color.rgb(255, 255, 255);
    private boolean backlightOn = false;
    /**
     * Written by the display loop and by the tap steps; onTapUp joins the loop before writing.
     */
    private int displayCursor = -1;
    private int scrollDirection = SCROLL_FORWARD;
    /**
     * Each is replaced as a whole by a fetcher while holding the matching lock below.
     */
    private IMChannelInfo channel1Info = new IMChannelInfo();
    private IMChannelInfo channel2Info = new IMChannelInfo();
    private IMChannelInfo channel3Info = new IMChannelInfo();
    private Object channel1Lock = new Object();
    private Object channel2Lock = new Object();
    private Object channel3Lock = new Object();
    /**
     * Index is degrees / 30 as an int; for example 95° gives 3.17, so index 3, "E".
     */
    private String[] compassPoints = new String[]{"N", "NE", "E", "E", "SE", "S", "S", "SW", "W", "W", "NW", "N"};
    /**
     * One parser instance, reused by every weather fetch.
     */
    private Gson gson = new Gson();

    /**
     * Double taps and swipes have no effect; only taps are handled.
     */
    @Override
    public void onDoubleTapped() {
    }

    @Override
    public void onSwipe(int direction) {
    }

    /**
     * A tap on the left half steps back and one on the right half steps forward. It only counts
     * while drawerLayout.isDrawerOpen(drawerList) is false. The display thread is interrupted and joined
     * before the cursor moves, so the step never overlaps the loop's own cursor writes.
     */
    @Override
    public void onTapUp(MotionEvent e) {
        if (!drawerLayout.isDrawerOpen(drawerList)) {
            // Compares the touch x position with half of hudLayout's width, so a tap at x=100 on a
            // 720-pixel layout steps back.
            if (e.getX() < hudLayout.getWidth() / 2) {
                displayThread.interrupt();
                try {
                    displayThread.join();
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
                stepBack();
                displayThread = new Thread(displayLoopRunnable);
                displayThread.start();
            } else {
                displayThread.interrupt();
                try {
                    displayThread.join();
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
                stepForward();
                displayThread = new Thread(displayLoopRunnable);
                displayThread.start();
            }
            // A short 100 ms vibration confirms each counted tap.
            vibrator.vibrate(100);
        }
    }

    /**
     * Every touch passes through touchHandler, which calls onTapUp, before normal dispatch, so the
     * drawer and other views still get the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchHandler.filterEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs on the weather-lookup thread. It reads the whole response, maps it with Gson into
     * WeatherData and fills the shared weather strings; any exception returns false and leaves
     * fields already set by this call in place.
     */
    private boolean fetchWeather(String lat, String lon) {
        boolean success = false;
        try {
            // For example "uk" becomes "ua", while "fr", not in the map, is sent as "fr".
            String currentLang = getResources().getConfiguration().locale.getLanguage();
            String serverLang = languageOverrides.get(currentLang);
            if (serverLang == null) {
                serverLang = currentLang;
            }
            InputStream is = NetUtils.openStream("http://api.openweathermap.org/data/2.5/weather?lat=" + lat + "&lon=" + lon + "&lang=" + serverLang);
            StringBuffer buffer = new StringBuffer();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            try {
                // Lines are joined without separators, which a JSON body does not need.
                while ((line = br.readLine()) != null)
                    buffer.append(line);
            } finally {
                br.close();
            }
            WeatherData result = gson.fromJson(buffer.toString(), WeatherData.class);
            addressText = result.name != null ? result.name : "";
            // Only the first weather entry is shown.
            weatherDescription = result.weather != null && result.weather.size() > 0 ? result.weather.get(0).main : "";
            // Wind direction uses the same 30° sectors as the bearing. Example: 200° / 30 = 6.
            // 360°, which the service also reports for north, wraps to sector 0.
            windText = result.wind != null ? (result.wind.speed + "m/s " + compassPoints[(int) (result.wind.deg / 30) % 12]) : "";
            // The service gives Kelvin: 285.65 K is 12.5 °C, shown as 12, and 1.8 × 12.5 + 32 =
            // 54.5 °F, shown as 54, since the int cast truncates.
            tempFahrenheitText = result.main != null ? String.valueOf((int) (1.8 * (result.main.temp - 273.15) + 32.0)) : "";
            tempCelsiusText = result.main != null ? String.valueOf((int) (result.main.temp - 273.15)) : "";
            humidityText = String.valueOf(result.main.humidity) + "%";
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }


    /**
     * Numeric settings are stored as strings and parsed here; a non-numeric value throws
     * NumberFormatException, which this method does not catch. Callers rely on running this before
     * setupViews and before starting the loops.
     */
    private void loadSettings() {
        weatherEnabled = IMApp.prefs.getBoolean("weather_enable", false);
        // Seconds to milliseconds, for example "15" gives 15000.
        showTimeMs = Integer.valueOf(IMApp.prefs.getString("show_time", "15")) * 1000;
        smsShowTimeMs = Integer.valueOf(IMApp.prefs.getString("sms_show_time", "60")) * 1000;
        rssPeriodMinutes = Integer.valueOf(IMApp.prefs.getString("rss_period", "10"));
        rss1Url = IMApp.prefs.getString("rss1_url", "");
        rss2Url = IMApp.prefs.getString("rss2_url", "");
        rss3Url = IMApp.prefs.getString("rss3_url", "");
        rssLineCount = Integer.valueOf(IMApp.prefs.getString("rss_line", "5"));
        locationRadius = Integer.valueOf(IMApp.prefs.getString("loc_radius", "1000"));
        mileUnits = IMApp.prefs.getBoolean("mile", false);
        fahrenheit = IMApp.prefs.getBoolean("fahrenheit", false);
        hudMode = IMApp.prefs.getBoolean("hud_mode", false);
        textColor = IMApp.prefs.getInt("color", Color.rgb(255, 255, 255));
        // Defaults come from string resources and are parsed as floats.
        yellowSpeed = Float.valueOf(IMApp.prefs.getString("yellow_speed", getString(R.string.yellow_default)));
        redSpeed = Float.valueOf(IMApp.prefs.getString("red_speed", getString(R.string.red_default)));
        dateEnabled = IMApp.prefs.getBoolean("date_enable", true);
        infoEnabled = IMApp.prefs.getBoolean("info_enable", true);
    }

    /**
     * Called from onCreate when GPS is enabled, or from onActivityResult once the user enables it.
     * It asks for GPS and network fixes with no minimum time or distance, starts both loops, shows
     * the ad only outside HUD mode, and arms the speed watchdog.
     */
    private void startGps() {
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, gpsListener);
        displayThread = new Thread(displayLoopRunnable);
        displayThread.start();
        if (!hudMode) {
            findViewById(R.id.ad).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ad).setVisibility(View.GONE);
        }
        rssThread = new Thread(rssLoopRunnable);
        rssThread.start();
        handler.sendEmptyMessageDelayed(MSG_RESET_SPEED, 5000);
    }

    /**
     * Runs from onCreate and again after settings return, so it must work on views that were
     * already set up. The onDrawerOpened callback stops both loops and opens IMSetup with request 2.
     */
    private void setupViews() {
        menuItems = getResources().getStringArray(R.array.menu_array);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        // Runs on each call, so the adapter and listener are replaced rather than added twice.
        drawerList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, menuItems));
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // Both loops are interrupted before the setup screen opens; onActivityResult with
                // request 2 starts fresh ones with the new settings.
                rssThread.interrupt();
                displayThread.interrupt();
                // Stops a message-triggered restart from bringing the display loop back while the
                // setup screen is open.
                handler.removeMessages(MSG_RESTART_DISPLAY);
                Intent i = new Intent(IMMain.this, IMSetup.class);
                startActivityForResult(i, 2);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }
        });
        // The unit label follows the mile setting; the speed values are converted in
        // onLocationChanged.
        if (mileUnits) speedUnitView.setText("m/h");
        else speedUnitView.setText("km/h");
        hudLayout.setHudMode(hudMode);

        speedView.setTextColor(textColor);
        speedUnitView.setTextColor(textColor);
        bearingView.setTextColor(textColor);
        addressView.setTextColor(textColor);
        // The eco text starts green; onLocationChanged recolors it once a window closes.
        ecoView.setTextColor(Color.GREEN);

        addressView.setVerticalOnly(true);
        if (!infoEnabled) {
            weatherAddressView.setVisibility(View.GONE);
        } else {
            weatherAddressView.setVisibility(View.VISIBLE);
        }
        // Gives addressView the scroll container whose scrolling isScrollIdle reports on.
        addressView.setScrollView(weatherAddressView);
    }

    /**
     * Moves the cursor one slot back. Out-of-range values are mapped by the display loop: -1
     * becomes -2, which wraps to 399; 100 becomes 99, which goes backward to 0.
     */
    private void stepBack() {
        scrollDirection = SCROLL_BACKWARD;
        displayCursor--;
    }

    /**
     * Moves the cursor one slot forward. Example: at 104 with 5 items, 105 is past the end, so the
     * forward loop shows nothing and moves to 200.
     */
    private void stepForward() {
        scrollDirection = SCROLL_FORWARD;
        displayCursor++;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Request 2 is the return from IMSetup, opened by the drawer; request 1 is the return from
        // the location settings screen.
        if (requestCode == 2) {
            drawerLayout.closeDrawers();
            // Full brightness when backlight is on; otherwise the override is removed and system
            // brightness applies again.
            boolean backlight = IMApp.prefs.getBoolean("backlight", false);
            if (backlight) {
                Window w = getWindow();
                WindowManager.LayoutParams wp = w.getAttributes();
                wp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
                w.setAttributes(wp);
            } else {
                Window w = getWindow();
                WindowManager.LayoutParams wp = w.getAttributes();
                wp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                w.setAttributes(wp);
            }
            // Settings first, then views that use them, then the loops, which read the feed URLs
            // and infoEnabled as they run.
            loadSettings();
            setupViews();
            rssThread = new Thread(rssLoopRunnable);
            rssThread.start();
            displayThread = new Thread(displayLoopRunnable);
            displayThread.start();
            if (!hudMode) {
                findViewById(R.id.ad).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ad).setVisibility(View.GONE);
            }
        } else if (requestCode == 1) {
            // After the location settings screen, GPS must be enabled or the activity finishes.
            List<String> providers = locationManager.getProviders(true);
            if (providers == null || !providers.contains(LocationManager.GPS_PROVIDER)) {
                NetUtils.showMessage(this, getString(R.string.need_gps_msg));
                finish();
            } else {
                startGps();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The ad helper sees the back press before the activity handles it.
        AdFacade.handleBack();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window changes come before setContentView, which requestWindowFeature requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        IMApp.attach(this);
        // From here on each notification of the message observable calls update().
        IMApp.messageObservable.addObserver(this);
        // The map is static, so repeating these puts on a new onCreate only rewrites the same
        // entries.
        languageOverrides.put("es", "sp");
        languageOverrides.put("uk", "ua");
        languageOverrides.put("de", "de");
        languageOverrides.put("sv", "se");
        languageOverrides.put("zh", "zh_cn");

        setContentView(R.layout.main);

        touchHandler = new GestureController(this, this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        gpsListener = new GpsListener();
        nmeaListener = new GpsStatus.NmeaListener() {
            @Override
            public void onNmeaReceived(long timestamp, String nmea) {
                try {
                    bufferedWriter.write(nmea);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        // Created but not started, so the isAlive checks in onLocationChanged find a thread before
        // the first lookup.
        locationThread = new Thread(locationLookupRunnable);
        // Marks the activity as running; onDestroy sets the flag back to false.
        final SharedPreferences.Editor e = IMApp.prefs.edit();
        e.putBoolean("running", true);
        e.commit();
        loadSettings();
        weatherAddressView = (HorizontalScrollView) findViewById(R.id.weather_address);
        speedView = (IMTextView) findViewById(R.id.speed);
        bearingView = (IMTextView) findViewById(R.id.bearing);
        addressView = (IMScrollTextView) findViewById(R.id.address);
        hudLayout = (IMLayout) findViewById(R.id.hud);
        speedUnitView = (IMTextView) findViewById(R.id.kmh);
        ecoView = (IMAutoFitTextView) findViewById(R.id.eco);
        speedUnitView.setTypeface(null, Typeface.BOLD);
        bearingView.setTypeface(null, Typeface.BOLD);
        speedView.setTypeface(null, Typeface.BOLD);
        bearingView.setText("--");
        speedView.setText(speedPlaceholder);
        addressView.setText("");
        addressView.setSelected(true);
        ecoView.setTypeface(null, Typeface.BOLD);
        // Called after the view fields are assigned and settings loaded, since it uses both.
        setupViews();
        boolean backlight = IMApp.prefs.getBoolean("backlight", false);
        if (backlight) {
            Window w = getWindow();
            WindowManager.LayoutParams wp = w.getAttributes();
            wp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
            w.setAttributes(wp);
        }
        // A screen-bright wake lock keeps the display on while the activity lives.
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "IMGpsHud wakelock");
        if (!wakeLock.isHeld())
            wakeLock.acquire();
        // Without an enabled GPS provider, the dialog either opens the location settings, whose
        // return arrives as request 1, or finishes the activity.
        List<String> providers = locationManager.getProviders(true);
        if (providers == null || !providers.contains(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.location_use_msg)
                    .setCancelable(false)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 1);
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            NetUtils.showMessage(IMMain.this, getString(R.string.need_gps_msg));
                            finish();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        } else {
            startGps();
        }
        adBanner = new AdBanner().attach(this, R.id.ad, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdFacade.init(this, "YOUR_APP_ID");

        // The location notice is shown once: accepting stores location_confirm, declining finishes
        // the activity.
        if (IMApp.askLocationConsent || IMApp.showLocationNotice) {
            if (!IMApp.prefs.getBoolean("location_confirm", false)) {
                NetUtils.showConfirmDialog(this, getString(R.string.app_name),
                        getString(R.string.location_msg),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPreferences.Editor e = IMApp.prefs.edit();
                                e.putBoolean("location_confirm", true);
                                e.commit();
                                dialog.dismiss();
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }
                );
            }
        }
    }

    /**
     * Interrupts every worker thread and removes both self-scheduling messages so no loop restarts
     * after the activity is gone.
     */
    @Override
    public void onDestroy() {
        if (wakeLock.isHeld())
            wakeLock.release();
        // Clears the running flag set in onCreate.
        final SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(this).edit();
        e.putBoolean("running", false);
        e.commit();
        if (displayThread != null) displayThread.interrupt();
        if (rssThread != null) rssThread.interrupt();
        if (pendingThread != null) pendingThread.interrupt();
        if (locationThread != null) locationThread.interrupt();
        handler.removeMessages(MSG_RESET_SPEED);
        handler.removeMessages(MSG_RESTART_DISPLAY);
        if (extraThread != null) extraThread.interrupt();
        locationManager.removeUpdates(gpsListener);
        // Removes all observers of the shared observable, so no update() reaches this instance
        // afterwards.
        IMApp.messageObservable.deleteObservers();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates stop while paused; onResume asks for GPS again, while network updates are
        // requested only in startGps.
        locationManager.removeUpdates(gpsListener);
        AdFacade.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
                gpsListener);
        AdFacade.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Interrupts the rotation, drops pending date, weather and log messages so they cannot cover
     * the log, shows the log, and restarts the loop after smsShowTimeMs, 60 seconds by default.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o == IMApp.messageObservable) {
            displayThread.interrupt();
            handler.removeMessages(MSG_SHOW_WEATHER);
            handler.removeMessages(MSG_SHOW_LOG);
            handler.removeMessages(MSG_SHOW_DATE);
            handler.sendMessage(handler.obtainMessage(MSG_SHOW_LOG));
            handler.sendEmptyMessageDelayed(MSG_RESTART_DISPLAY, smsShowTimeMs);
        }
    }

    /**
     * Called by IMSmsReceiver once messageLog holds a new message. The observable calls update().
     */
    public void onSmsReceived() {
        IMApp.messageObservable.notifyIfObserved();
    }

    /**
     * Its callbacks run on the main thread, where the updates were requested, so they can set
     * views directly.
     */
    private class GpsListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            // GPS fixes drive speed, bearing, acceleration color and the distance rule for weather
            // lookups; fixes from other providers only seed the anchor and start a lookup.
            if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
                if (location.hasBearing()) {
                    float bearing = location.getBearing();
                    // For example a bearing of 200° gives 6.67, index 6, "S".
                    bearingView.setText(compassPoints[(int) (bearing / 30)]);
                } else {
                    bearingView.setText(bearingPlaceholder);
                }
                if (location.hasSpeed()) {
                    float speed = location.getSpeed();
                    // Speeds of 111 m/s (about 400 km/h) or more change neither the displayed
                    // speed nor the acceleration state.
                    if (speed < 111.0f) {
                        // m/s × 3.6 gives km/h, and × 0.6213712 gives mph; 20 m/s is 72 km/h or
                        // 44.7, shown as 44 mph.
                        if (mileUnits)
                            speedView.setText(String.valueOf((long) ((speed * 3600.0f / 1000.0f) * 0.6213712f)));
                        else
                            speedView.setText(String.valueOf((long) (speed * 3600.0f / 1000.0f)));
                        // The first fix opens a window and records no change, since there is no
                        // earlier speed in this window.
                        if (lapStartTime <= 0) {
                            lapStartTime = AnimationUtils.currentAnimationTimeMillis();
                            lastSpeedTime = lapStartTime;
                        } else {
                            lastSpeedTime = AnimationUtils.currentAnimationTimeMillis();
                            // Window length in seconds since the window opened.
                            float deltaTime = (lastSpeedTime - lapStartTime) / 1000.0f;
                            // A window of at least 3 seconds closes: the peak change per second
                            // picks the color. Example: a peak change of 3 m/s over 3.5 seconds
                            // gives 0.86, compared with red, then yellow.
                            if (deltaTime >= 3) {
                                accelerationAccum = accelerationAccum / deltaTime;
                                if (accelerationAccum > redSpeed) {
                                    if (speedColorState != 1) ecoView.setTextColor(Color.RED);
                                    speedColorState = 1;
                                } else if (accelerationAccum > yellowSpeed) {
                                    if (speedColorState != 2) ecoView.setTextColor(Color.YELLOW);
                                    speedColorState = 2;
                                } else {
                                    if (speedColorState != 3) ecoView.setTextColor(Color.GREEN);
                                    speedColorState = 3;
                                }
                                // The next window opens at this fix with an empty peak.
                                lapStartTime = lastSpeedTime;
                                accelerationAccum = 0;
                            } else {
                                // Keeps the largest change between consecutive fixes within the
                                // window, in either direction.
                                float deltaSpeed = Math.abs(speed - lastSpeed);
                                if (accelerationAccum < deltaSpeed) {
                                    accelerationAccum = deltaSpeed;
                                }
                            }
                        }
                        lastSpeed = speed;
                    }
                } else {
                    speedView.setText(speedPlaceholder);
                }
                hudLayout.invalidate();
                // Starting at the radius makes the very first fix count as a move, so it triggers
                // a lookup.
                float distance = (float) locationRadius;
                synchronized (locationLock) {
                    if (lastLocation == null) {
                        lastLocation = new Location(location);
                    } else {
                        distance = location.distanceTo(lastLocation);
                    }
                    // The anchor moves only when the radius is reached, so small steps add up:
                    // with a 1000 m radius, fixes at 400 m and 800 m from the anchor do nothing,
                    // and one at 1000 m triggers a lookup and becomes the new anchor.
                    if (distance >= locationRadius) {
                        lastLocation.set(location);
                    }
                }
                if (distance >= locationRadius && infoEnabled) {
                    // At most one lookup thread runs at a time; a move while one is running starts
                    // no new lookup.
                    if (!locationThread.isAlive()) {
                        locationThread = new Thread(locationLookupRunnable);
                        locationThread.start();
                    }
                }
            } else {
                // A non-GPS fix sets the anchor only when none exists, but starts a lookup
                // whenever none is running, regardless of distance.
                synchronized (locationLock) {
                    if (lastLocation == null) lastLocation = new Location(location);
                }
                if (infoEnabled) {
                    if (!locationThread.isAlive()) {
                        locationThread = new Thread(locationLookupRunnable);
                        locationThread.start();
                    }
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }

    /**
     * Downloads and parses one feed, retrying up to 5 times 2 seconds apart, then replaces the
     * matching channel field and trims it to rssLineCount items.
     */
    class RssFetcher implements Runnable {
        private String url;
        private IMChannelInfo channel;
        private Object lock;

        RssFetcher(String url, IMChannelInfo channel, Object lock) {
            this.url = url;
            this.channel = channel;
            this.lock = lock;
        }

        @Override
        public void run() {
            final int maxAttempt = 5;
            int attempt = 0;
            while (attempt < maxAttempt) {
                try {
                    SAXParserFactory spf = SAXParserFactory.newInstance();
                    spf.setNamespaceAware(false);
                    // Namespace processing is off but prefixed names are still reported as
                    // qualified names to the parser.
                    spf.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
                    SAXParser sp = spf.newSAXParser();
                    XMLReader xr = sp.getXMLReader();
                    // External entities of a downloaded feed are never loaded
                    xr.setEntityResolver(new EntityResolver() {
                        @Override
                        public InputSource resolveEntity(String publicId, String systemId) {
                            // Every external entity reads as an empty document.
                            return new InputSource(new StringReader(""));
                        }
                    });
                    IMRssParser rssParser = new IMRssParser();
                    xr.setContentHandler(rssParser);
                    InputStream is = NetUtils.openStream(url);
                    // A null stream counts as a failed attempt and goes to the pause below.
                    if (is != null) {
                        try {
                            xr.parse(new InputSource(is));
                        } finally {
                            is.close();
                        }
                        // An interrupted fetcher drops its result without publishing it and
                        // without an error message.
                        if (Thread.currentThread().isInterrupted()) {
                            break;
                        }
                        // An invalid feed counts as a failed attempt and is retried.
                        if (rssParser.isFeedValid()) {
                            synchronized (lock) {
                                // Identity comparison: if the feed loop has since put a new object
                                // in the field, no branch matches and this result is dropped.
                                if (channel == channel1Info) {
                                    channel1Info = rssParser.getChannel();
                                    // Trims from the end, for example 12 items with rssLineCount 5
                                    // remove indices 11 down to 5, leaving 0 to 4.
                                    for (int i = channel1Info.items.size() - 1; i >= rssLineCount; i--) {
                                        channel1Info.items.remove(i);
                                    }
                                } else if (channel == channel2Info) {
                                    channel2Info = rssParser.getChannel();
                                    for (int i = channel2Info.items.size() - 1; i >= rssLineCount; i--) {
                                        channel2Info.items.remove(i);
                                    }
                                } else if (channel == channel3Info) {
                                    channel3Info = rssParser.getChannel();
                                    for (int i = channel3Info.items.size() - 1; i >= rssLineCount; i--) {
                                        channel3Info.items.remove(i);
                                    }
                                }
                            }
                            break;
                        }
                    }
                } catch (SAXException ignored) {
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only after a failed attempt; a published result leaves the loop before
                // this pause.
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ie) {
                    break;
                }
                attempt++;
            }
            // True only when all 5 attempts failed; an interrupt during a pause leaves attempt
            // lower, so no error is shown.
            if (attempt == maxAttempt) {
                handler.sendMessage(handler.obtainMessage(
                        MSG_SHOW_ERROR,
                        url + ":" + getString(R.string.networkError)));
            }
        }
    }
}
