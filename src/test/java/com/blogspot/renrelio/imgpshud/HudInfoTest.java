/*
 * Drives IMMain through HudTestBase to check the info line: weather text for a location, the error
 * toast after failed weather fetches, RSS titles limited by rss_line, the order in which titles,
 * date and weather rotate, and how taps and a long scrolling title move the rotation. Each test
 * first calls start with its preferences, then sends locations or serves feeds, and waits with the
 * real-time polling helpers until the expected text shows.
 */
package com.blogspot.renrelio.imgpshud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

/** Weather, feeds and the info line's rotation and taps. */
public class HudInfoTest extends HudTestBase {

    @Test
    public void weatherOfTheNearestPlaceInCelsiusAndFahrenheit() {
        // date_enable off keeps the date out of the rotation, so the weather text is what
        // awaitInfo finds.
        start("weather_enable", true, "date_enable", false);
        // A location a hundredth of a degree north of Tokyo's coordinates must still resolve to
        // Tokyo as the nearest place.
        fix(TOKYO_LAT + 0.01, TOKYO_LON, 10, 95);
        awaitInfo("TEMP:");
        assertEquals("Tokyo WC:Clear,RH:60%,WSD:3.1m/s E,TEMP:20° C", info());

        // The second start clears the preferences again, so fahrenheit holds only for this run.
        start("weather_enable", true, "date_enable", false, "fahrenheit", true);
        fix(34.7, 135.5, 10, 95);
        awaitInfo("TEMP:");
        assertEquals("Osaka WC:Clouds,RH:65%,WSD:2.4m/s S,TEMP:71° F", info());
    }

    @Test
    public void weatherErrorAfterFiveFailedAttempts() throws Exception {
        int closedPort;
        // Binding port 0 and then closing the socket leaves a port with nothing listening, so
        // requests sent there fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        start("weather_enable", true);
        // Set after start and before the location, so the weather request that the location leads
        // to goes through the closed port; servers() resets the port for the next test.
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        // Taken before the location is sent, so the elapsed time covers every attempt.
        long begin = System.currentTimeMillis();
        fix(TOKYO_LAT, TOKYO_LON, 10, 95);
        awaitToast("Location:network error");
        // Five attempts, each followed by a 2 s pause.
        assertTrue(System.currentTimeMillis() - begin >= 10000);
    }

    @Test
    public void feedTitlesKeepTheFirstRssLineItemsAndFailuresAreReported() {
        // A path the feed server does not serve, so the second feed's fetch fails.
        String missing = feeds.url("/missing.xml");
        start("date_enable", false, "rss_line", "2",
                "rss1_url", feeds.serve("/news.xml", rss("News", "A1", "A2", "A3")),
                "rss2_url", missing);
        // Three changes in a row show A1 and A2 only.
        assertEquals(new TreeSet<String>(Arrays.asList("A1", "A2")), new TreeSet<String>(watch(3)));
        // The toast text is the failing url followed by ":network error".
        awaitToast(missing + ":network error");
    }

    @Test
    public void rotationDateWeatherTitlesAndTaps() {
        start("weather_enable", true,
                "rss1_url", feeds.serve("/a.xml", rss("A", "A1", "A2")),
                "rss2_url", feeds.serve("/b.xml", rss("B", "B1")));
        fix(TOKYO_LAT, TOKYO_LON, 10, 95);
        awaitInfo("Tokyo WC:");
        // Five changes after the weather appears: the three titles in feed order, then the date,
        // then the weather again.
        List<String> seen = watch(5);
        assertEquals(Arrays.asList("A1", "A2", "B1"), seen.subList(0, 3));
        // Passing the seen text as the message shows it if the match fails.
        assertTrue(seen.get(3), seen.get(3).matches("\\d+/\\d+/\\d+ \\d+:\\d+.*"));
        assertTrue(seen.get(4), seen.get(4).startsWith("Tokyo WC:"));
        awaitInfo("A1");
        // Left half: back from the first title to the weather; right half: forward again.
        tap(0.25f);
        awaitInfo("Tokyo WC:");
        tap(0.75f);
        awaitInfo("A1");
    }

    @Test
    public void aLongTitleScrollsUntilATapMovesOnAndClosingStopsIt() {
        String longTitle = String.join(" ", Collections.nCopies(100, "Long title"));
        start("date_enable", false, "rss1_url", feeds.serve("/long.xml", rss("L", longTitle, "A2", "A3")));
        awaitInfo(longTitle);
        // isScrollIdle false means the long title is still scrolling rather than waiting out
        // show_time.
        assertFalse(((IMScrollTextView) main.findViewById(R.id.address)).isScrollIdle());
        // A tap during the first pass moves on, and the short titles after it keep rotating.
        tap(0.75f);
        awaitInfo("A2");
        awaitInfo("A3");
        awaitInfo(longTitle);
        // stop runs pause, stop and destroy; the idle time afterwards lets any pending posts run.
        stop();
        idleFor(5000);
        // Duration.ZERO as the next scheduled time means no scroll step or rotation post is left
        // on the main looper.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
