/*
 * Tests IMSetup's preference screen: writing out-of-range or conflicting values through settings()
 * makes the screen answer with a toast and store a corrected value, the colour dialog stores the
 * colour tapped, and a feed url entered in IMGetRss comes back to IMSetup and is stored under the
 * key it was opened for. Each test opens IMSetup first and then changes preferences, so the
 * screen's checks run on those writes.
 */
package com.blogspot.renrelio.imgpshud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen's checks and colour picker; a feed url from IMGetRss. */
public class IMSetupTest extends HudTestBase {

    private IMSetup open() {
        // setup takes the settings activity through create, start and resume.
        return Robolectric.buildActivity(IMSetup.class).setup().get();
    }

    private void click(IMSetup setup, String key) {
        // Calls the click handler directly with the preference found by key, as a tap on that row
        // would.
        setup.onPreferenceTreeClick(setup.getPreferenceScreen(), setup.findPreference(key));
    }

    @Test
    public void outOfRangeValuesAreAnsweredAndDefaultsRestored() {
        open();
        // Each case is key:value written:value restored:toast range; for example rss_line 0 is
        // below 1-99, so the toast ends " 1-99" and rss_line goes back to "5".
        String[] cases = {"size_percent:200:100: 50-150", "rss_line:0:5: 1-99", "rss_period:5:15: 10-60",
                "show_time:abc:15: 10-600", "sms_show_time:700:60: 10-600", "red_speed:60:5: 1-50",
                "yellow_speed:0:3: 1-50"};
        for (String c : cases) {
            String[] p = c.split(":");
            settings(p[0], p[1]);
            // The range part begins with a space, so the fixed prefix has none.
            assertEquals(c, "Enter a value between" + p[3], ShadowToast.getTextOfLatestToast());
            assertEquals(c, p[2], prefs().getString(p[0], null));
        }
        String yellowAboveRed = "The yellow value must not be above the red one.";
        // A valid pair: yellow 4 is below red 6.
        settings("yellow_speed", "4", "red_speed", "6");
        // Red 2 below yellow 4 is refused.
        settings("red_speed", "2");
        assertEquals(yellowAboveRed, ShadowToast.getTextOfLatestToast());
        // Red is set to yellow's 4, written back as the float text "4.0".
        assertEquals("4.0", prefs().getString("red_speed", null));
        settings("red_speed", "6");
        // Yellow 7 above red 6 is set down to red's value, "6.0".
        settings("yellow_speed", "7");
        assertEquals("6.0", prefs().getString("yellow_speed", null));

        // The store build's own screen, without the paid version, is rebuilt as it was.
        IMApp.isTStore = true;
        try {
            IMSetup store = open();
            // The invalid value makes the screen answer, after which the store screen must still
            // lack "paid" and keep size_percent.
            settings("size_percent", "200");
            assertNull(store.findPreference("paid"));
            assertNotNull(store.findPreference("size_percent"));
        } finally {
            IMApp.isTStore = false;
        }
    }

    @Test
    public void colourPickerStoresColor() {
        click(open(), "color");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View wheel = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The left end of the grey bar is black; a tap on the centre picks it.
        touch(wheel, MotionEvent.ACTION_DOWN, 50, 200);
        // The second down and the up, at the same point, form the tap on the centre; coordinates
        // are in view pixels.
        touch(wheel, MotionEvent.ACTION_DOWN, 150, 100);
        touch(wheel, MotionEvent.ACTION_UP, 150, 100);
        assertEquals(Color.BLACK, prefs().getInt("color", Color.WHITE));
        // Picking a colour also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    private static void touch(View view, int action, float x, float y) {
        // Both event times are 0, since only the action and position vary here.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void getRssUrlIsStoredUnderTheKeySent() {
        IMSetup setup = open();
        // Clicking getrss2 starts IMGetRss for a result, passing the target key as the "id" extra.
        click(setup, "getrss2");
        ShadowActivity.IntentForResult request = shadowOf(setup).getNextStartedActivityForResult();
        assertEquals("rss2_url", request.intent.getStringExtra("id"));
        IMGetRss getRss = Robolectric.buildActivity(IMGetRss.class, request.intent).setup().get();
        // The content view's first child is the layout, with the url field first and the button
        // second.
        LinearLayout layout = (LinearLayout) ((ViewGroup) getRss.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText("http://127.0.0.1/feed.xml");
        ((Button) layout.getChildAt(1)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(getRss).getResultCode());
        Intent result = shadowOf(getRss).getResultIntent();
        // Hands IMGetRss's result back to IMSetup as the answer to its own request.
        shadowOf(setup).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("http://127.0.0.1/feed.xml", prefs().getString("rss2_url", null));
        // Storing the url also shows a toast naming it.
        assertEquals("Feed stored: http://127.0.0.1/feed.xml", ShadowToast.getTextOfLatestToast());
    }
}
