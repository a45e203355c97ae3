/*
 * Drives the HUD activity through its drawer and its HUD-mode setting: a shown SMS message, the
 * settings screen the drawer opens, the values it returns and how the layout takes them, and the
 * mirrored layout without the ad.
 */
package com.blogspot.renrelio.imgpshud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import radio.SmsDelivery;

/** The drawer opens the settings and their return is applied; HUD mode. */
public class HudDrawerTest extends HudTestBase {

    /**
     * Returns the View visibility constant of the view with this id in the running activity.
     */
    private int visibility(int id) {
        return main.findViewById(id).getVisibility();
    }

    @Test
    public void drawerOpensSetupAndItsReturnAppliesTheSettings() {
        start("sms_enable", true);
        SmsDelivery.deliver(main, "+15550100", "Running late");
        awaitInfo("Running late");
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        idle();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(IMSetup.class.getName(), request.intent.getComponent().getClassName());
        // The drawer must start IMSetup for a result with request code 2, and the result delivered
        // below answers that same request.
        assertEquals(2, request.requestCode);
        // The rotation stays stopped while the settings are open, past the message's show time.
        idleFor(2000);
        assertInfoKept(2500);

        // Each returned setting maps to one check below: mile to the m/h unit, color to the speed
        // text, hud_mode to the mirrored hud, info_enable false to the hidden weather address.
        settings("mile", true, "color", Color.CYAN, "hud_mode", true, "info_enable", false);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        // The close animation runs on computeScroll, which nothing draws here.
        for (int i = 0; i < 100; i++) {
            drawer.computeScroll();
            idleFor(20);
        }
        assertFalse(drawer.isDrawerOpen(main.findViewById(R.id.left_drawer)));
        assertEquals("m/h", text(R.id.kmh));
        assertEquals(Color.CYAN, ((TextView) main.findViewById(R.id.speed)).getCurrentTextColor());
        assertEquals(-1f, main.findViewById(R.id.hud).getScaleX(), 0f);
        assertEquals(View.GONE, visibility(R.id.weather_address));
    }

    @Test
    public void hudModeMirrorsTheLayoutAndHidesTheAd() {
        start();
        assertEquals(1f, main.findViewById(R.id.hud).getScaleX(), 0f);
        assertEquals(View.VISIBLE, visibility(R.id.ad));
        // Restarting with hud_mode on must flip the hud horizontally, scaleX -1, and remove the ad
        // from the layout.
        start("hud_mode", true);
        assertEquals(-1f, main.findViewById(R.id.hud).getScaleX(), 0f);
        assertEquals(View.GONE, visibility(R.id.ad));
    }
}
