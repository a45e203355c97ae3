package com.blogspot.renrelio.imgpshud;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import feeds.FeedServer;
import radio.SmsDelivery;
import weather.WeatherServer;

/**
 * The program's start: runs IMMain in Robolectric with the GPS provider on, the weather
 * stand-in reached through the http proxy setting and feeds served from 127.0.0.1. System
 * properties: hud.settings (key=value lines put into the default preferences first; rss1_file..
 * rss3_file name feed files, relative to the settings file, that are served and set as
 * rss1_url..rss3_url), hud.track (lat,lon,speed,bearing lines, one fix a second, as IMMain's own
 * replay reads them) and hud.sms (optional "sender:text"). After each fix it prints what the
 * screen shows, then each new text of the info line for one round of the rotation, then the SMS
 * once it is on screen; messages the HUD shows are printed as they come. Under the native
 * graphics runtime it also writes target/hud.png.
 */
@RunWith(RobolectricTestRunner.class)
public class HudStart {
    private int toastsPrinted;
    private String lastInfo = "";

    @Test
    public void run() throws Exception {
        WeatherServer weather = new WeatherServer();
        FeedServer feeds = new FeedServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(weather.getPort()));
        Context context = RuntimeEnvironment.getApplication();
        loadSettings(PreferenceManager.getDefaultSharedPreferences(context), System.getProperty("hud.settings"), feeds);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        IMMain main = Robolectric.buildActivity(IMMain.class).setup().get();
        settle(main, 1);
        print(main, "start");
        System.out.println("ad: \"" + text(main, R.id.startApp_ad_title) + "\" \"" + text(main, R.id.startApp_ad_desc) + "\"");

        String track = System.getProperty("hud.track");
        int n = 0;
        if (track != null && !track.isEmpty()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(track))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().isEmpty()) {
                        continue;
                    }
                    String[] tokens = line.split(",");
                    Location fix = new Location(LocationManager.GPS_PROVIDER);
                    fix.setLatitude(Double.parseDouble(tokens[0].trim()));
                    fix.setLongitude(Double.parseDouble(tokens[1].trim()));
                    fix.setSpeed(Float.parseFloat(tokens[2].trim()));
                    fix.setBearing(Float.parseFloat(tokens[3].trim()));
                    fix.setTime(System.currentTimeMillis());
                    fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                    shadowOf(lm).simulateLocation(fix);
                    settle(main, 1);
                    print(main, "fix " + (++n));
                }
            }
        }
        // One round of the info line: until a text comes back or none comes for 30 s, at most
        // two minutes.
        Set<String> seen = new HashSet<String>();
        seen.add(lastInfo);
        for (int i = 0, still = 0; i < 480 && still < 120; i++, still++) {
            settle(main, 0);
            String info = text(main, R.id.address);
            if (!info.equals(lastInfo)) {
                still = 0;
                lastInfo = info;
                System.out.println("info: \"" + info + "\"");
                if (!seen.add(info)) {
                    break;
                }
            }
        }

        String sms = System.getProperty("hud.sms");
        int colon = sms == null ? -1 : sms.indexOf(':');
        if (colon > 0) {
            SmsDelivery.deliver(context, sms.substring(0, colon), sms.substring(colon + 1));
            for (int i = 0; i < 40 && !text(main, R.id.address).equals(IMMain.messageLog.toString()); i++) {
                settle(main, 0);
            }
            boolean shown = text(main, R.id.address).equals(IMMain.messageLog.toString());
            System.out.println("sms: " + (shown ? "\"" + text(main, R.id.address) + "\"" : "not shown"));
        }
        screenshot(main);
        print(main, "end");
        weather.stop();
        feeds.stop();
    }

    /**
     * Lets the HUD's loops run for the given seconds (0: a quarter of a second) of real and
     * looper time, printing the messages (toasts) shown meanwhile.
     */
    private void settle(IMMain main, int seconds) throws InterruptedException {
        for (int i = 0; i < Math.max(1, seconds * 4); i++) {
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            if (ShadowToast.shownToastCount() > toastsPrinted) {
                toastsPrinted = ShadowToast.shownToastCount();
                System.out.println("message: \"" + ShadowToast.getTextOfLatestToast() + "\"");
            }
        }
    }

    private static void loadSettings(SharedPreferences prefs, String file, FeedServer feeds) throws IOException {
        SharedPreferences.Editor e = prefs.edit();
        if (file != null && !file.isEmpty()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int eq = line.indexOf('=');
                    if (line.trim().startsWith("#") || eq < 0) {
                        continue;
                    }
                    String key = line.substring(0, eq).trim();
                    String value = line.substring(eq + 1).trim();
                    if (key.matches("rss[123]_file")) {
                        Path feed = Paths.get(file).resolveSibling(value);
                        e.putString(key.replace("_file", "_url"),
                                feeds.serve("/" + key + "/" + feed.getFileName(), Files.readAllBytes(feed)));
                    } else if (value.equals("true") || value.equals("false")) {
                        e.putBoolean(key, Boolean.parseBoolean(value));
                    } else if (key.equals("color")) {
                        e.putInt(key, Color.parseColor(value));
                    } else {
                        e.putString(key, value);
                    }
                }
            }
        }
        e.commit();
    }

    private void print(IMMain main, String step) {
        lastInfo = text(main, R.id.address);
        System.out.println(step + ": speed=" + text(main, R.id.speed) + " " + text(main, R.id.kmh)
                + " bearing=" + text(main, R.id.bearing)
                + " eco=" + colourName(((TextView) main.findViewById(R.id.eco)).getCurrentTextColor())
                + " info=\"" + lastInfo + "\"");
    }

    private static String text(IMMain main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String colourName(int colour) {
        if (colour == Color.GREEN) return "green";
        if (colour == Color.YELLOW) return "yellow";
        if (colour == Color.RED) return "red";
        return String.format("#%06X", colour & 0xFFFFFF);
    }

    private static void screenshot(IMMain main) throws IOException {
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            return;
        }
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/hud.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getPath());
    }
}
