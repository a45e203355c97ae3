package com.blogspot.renrelio.imgpshud;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;

/** Speed, bearing and the eco colour from GPS fixes; the rules they rest on. */
public class HudSpeedTest extends HudTestBase {

    private int eco() {
        return ((TextView) main.findViewById(R.id.eco)).getCurrentTextColor();
    }

    /**
     * A fix at Tokyo with the given speed, then the given milliseconds of looper time. The eco
     * tests turn the info line off: each frame of its fade-in moves Robolectric's clock on, and a
     * fade posted by the display thread at some real time would stretch an eco window.
     */
    private void drive(float speed, long thenMs) {
        fix(TOKYO_LAT, TOKYO_LON, speed, 95);
        idleFor(thenMs);
    }

    @Test
    public void speedBearingEcoAndPlaceholder() {
        start("yellow_speed", "1", "red_speed", "2", "info_enable", false);
        drive(20, 1000);
        assertEquals("72", text(R.id.speed));
        assertEquals("km/h", text(R.id.kmh));
        assertEquals("E", text(R.id.bearing));
        assertEquals(Color.GREEN, eco());
        // Largest change 4 m/s in a 3 s window: 1.33 is above yellow (1), not above red (2).
        drive(24, 2000);
        drive(24, 1000);
        assertEquals(Color.YELLOW, eco());
        // 10 m/s in 3 s: 3.33 is above red.
        drive(34, 2000);
        drive(34, 1000);
        assertEquals(Color.RED, eco());
        // Another 10 m/s in the next window stays red.
        drive(44, 2000);
        drive(44, 1000);
        assertEquals(Color.RED, eco());
        drive(44, 2000);
        drive(44, 16000);
        assertEquals(Color.GREEN, eco());
        // No speed for more than 10 s: the check, every 5 s, shows the placeholder.
        assertEquals("---", text(R.id.speed));

        start("mile", true);
        drive(20, 0);
        assertEquals("44", text(R.id.speed));
        assertEquals("m/h", text(R.id.kmh));
    }

    @Test
    public void ecoWindowKeepsTheLargestStepOverTheElapsedTime() {
        start("yellow_speed", "1", "red_speed", "3", "info_enable", false);
        // 6 m/s then no change: the largest step counts, 6 / 3 s = 2 is yellow.
        drive(10, 1000);
        drive(16, 1000);
        drive(16, 1000);
        drive(16, 0);
        assertEquals(Color.YELLOW, eco());
        // 9 m/s in a window closed after 9 s: 9 / 9 = 1 is not above yellow.
        drive(16, 1000);
        drive(25, 8000);
        drive(25, 0);
        assertEquals(Color.GREEN, eco());
        // 111 m/s and above leave speed and eco as they were; a fix without speed or bearing
        // shows the placeholders.
        drive(120, 0);
        assertEquals("90", text(R.id.speed));
        fix(TOKYO_LAT, TOKYO_LON, -1, -1);
        assertEquals("---", text(R.id.speed));
        assertEquals("--", text(R.id.bearing));
    }

    @Test
    public void compassSectorsAre30Degrees() {
        start();
        String[] expected = {"0:N", "29.9:N", "30:NE", "60:E", "119:E", "120:SE", "150:S", "209:S",
                "210:SW", "240:W", "299:W", "300:NW", "330:N", "359.9:N"};
        for (String pair : expected) {
            String[] p = pair.split(":");
            fix(TOKYO_LAT, TOKYO_LON, 10, Float.parseFloat(p[0]));
            assertEquals(pair, p[1], text(R.id.bearing));
        }
    }
}
