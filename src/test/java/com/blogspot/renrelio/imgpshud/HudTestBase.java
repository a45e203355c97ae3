package com.blogspot.renrelio.imgpshud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import feeds.FeedServer;
import weather.WeatherServer;

/**
 * Runs IMMain as joined, with the weather and feed stand-ins on 127.0.0.1; settings go in
 * through the default preferences, as IMSetup stores them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HudTestBase {
    /**
     * Static so the servers outlive each test instance and are created once; both are assigned
     * together in servers().
     */
    static WeatherServer weather;
    static FeedServer feeds;
    static final double TOKYO_LAT = 35.6812, TOKYO_LON = 139.7671;
    /**
     * Null when no activity runs; stop() checks and resets it.
     */
    ActivityController<IMMain> controller;
    IMMain main;

    @Before
    public void servers() throws Exception {
        // weather being null also means feeds is null, since both are assigned together.
        if (weather == null) {
            weather = new WeatherServer();
            feeds = new FeedServer();
        }
        // Every http request goes through this proxy, by default the weather server's port; a test
        // may override the port and this @Before sets it back.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(weather.getPort()));
    }

    @After
    public void stop() {
        if (controller != null) {
            // Runs the lifecycle down in order, so onPause, onStop and onDestroy all run.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Stores key, value pairs (Boolean, Integer or String) into the default preferences. */
    static void settings(Object... keyValues) {
        SharedPreferences.Editor e = prefs().edit();
        // Arguments come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // on the missing value, and a non-String key a ClassCastException.
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = (String) keyValues[i];
            Object value = keyValues[i + 1];
            // Anything not Boolean or Integer is cast to String, so numeric settings stored as
            // text must be passed as strings such as "2".
            if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) e.putInt(key, (Integer) value);
            else e.putString(key, (String) value);
        }
        // commit writes synchronously, so the values are in place before the activity or a later
        // check reads them.
        e.commit();
    }

    /** Starts the HUD with GPS on, consent given, short show times and the given settings. */
    IMMain start(Object... keyValues) {
        // Ends any earlier activity first, so one test can call start several times.
        stop();
        // Clearing first keeps settings from an earlier start or test from carrying over.
        prefs().edit().clear().commit();
        // Defaults go in before the caller's pairs, which override them; for example
        // start("sms_show_time", "60") replaces the "2".
        settings("location_confirm", true, "show_time", "1", "sms_show_time", "2");
        settings(keyValues);
        Context context = RuntimeEnvironment.getApplication();
        // GPS must be enabled before setup; otherwise IMMain shows its location-settings dialog
        // instead of the HUD.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(IMMain.class).setup();
        main = controller.get();
        return main;
    }

    /** A GPS fix; a negative speed or bearing leaves it out. */
    void fix(double lat, double lon, float speed, float bearing) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // Without setSpeed or setBearing the location has no speed or bearing, which the HUD shows
        // as placeholders.
        if (speed >= 0) fix.setSpeed(speed);
        if (bearing >= 0) fix.setBearing(bearing);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation hands the location to the registered listeners; idle then runs whatever
        // the HUD posted to the main looper in response.
        shadowOf(lm).simulateLocation(fix);
        idle();
    }

    static void idle() {
        // Runs the main looper's tasks that are due now, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        // Moves the paused looper's clock by ms and runs every task due in that span, so
        // idleFor(2000) is two seconds of HUD time that takes almost no real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    String info() {
        return text(R.id.address);
    }

    /** Polls (delivering the main looper's messages) until the condition holds; fails after 30 s. */
    static void await(String what, BooleanSupplier condition) {
        // The deadline is in real time, not looper time, because idle() never moves the looper
        // clock.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                // The sleep gives other threads time between checks; each pass then runs due
                // looper tasks before testing again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Delivers the main looper's messages for ms of real time; the info line must keep its text. */
    void assertInfoKept(long ms) {
        // Taken once; every poll compares against it.
        String kept = info();
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle();
            assertEquals(kept, info());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    void awaitInfo(String part) {
        await("info line with " + part, () -> info().contains(part));
    }

    static void awaitToast(String message) {
        await("message " + message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next n texts the info line changes to. */
    List<String> watch(int n) {
        List<String> seen = new ArrayList<String>();
        // A one-element array so the lambda can update the last text seen.
        String[] last = {info()};
        await(n + " info texts", () -> {
            // Only changes count, so a text that stays across polls is recorded once, and a change
            // that comes and goes between two polls is missed.
            if (!info().equals(last[0])) {
                last[0] = info();
                seen.add(last[0]);
            }
            return seen.size() >= n;
        });
        return seen;
    }

    /** A tap at the given fraction of the HUD's width. */
    void tap(float fraction) {
        // x is the given share of the hud view's width; y stays at 100 pixels.
        float x = main.findViewById(R.id.hud).getWidth() * fraction;
        long t = SystemClock.uptimeMillis();
        // Sent to the activity rather than to a view, with the up 50 ms after the down.
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 100, 0));
    }

    /** An RSS 2.0 document with one channel and items of the given titles. */
    static byte[] rss(String channel, String... titles) {
        // Titles are appended unescaped, so a title containing & or < would make the XML
        // malformed.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>")
                .append(channel).append("</title>");
        for (String title : titles) {
            sb.append("<item><title>").append(title).append("</title></item>");
        }
        return sb.append("</channel></rss>").toString().getBytes(StandardCharsets.UTF_8);
    }
}
