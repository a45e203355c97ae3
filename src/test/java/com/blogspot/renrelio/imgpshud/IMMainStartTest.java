/*
 * Starts IMMain under Robolectric with chosen GPS and consent states and checks what the first
 * screen does: placeholders and the running flag when both are on, a dialog to open location
 * settings or quit when GPS is off, and a consent dialog whose answer is stored or ends the
 * activity. Each test builds its own activity through start and presses a dialog button directly.
 */
package com.blogspot.renrelio.imgpshud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The HUD screen starts, with or without GPS, and asks for location consent. */
@RunWith(RobolectricTestRunner.class)
public class IMMainStartTest {

    private IMMain start(boolean gps, boolean consented) {
        Context context = RuntimeEnvironment.getApplication();
        // Only location_confirm is written; other settings keep Robolectric's fresh per-test
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("location_confirm", consented).commit();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The provider state is set before setup, since the dialogs asserted below are already
        // shown when setup returns.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        ActivityController<IMMain> controller = Robolectric.buildActivity(IMMain.class).setup();
        return controller.get();
    }

    @Test
    public void withGpsOnTheHudShowsPlaceholders() {
        IMMain main = start(true, true);
        assertEquals("---", ((TextView) main.findViewById(R.id.speed)).getText().toString());
        assertEquals("--", ((TextView) main.findViewById(R.id.bearing)).getText().toString());
        assertEquals("km/h", ((TextView) main.findViewById(R.id.kmh)).getText().toString());
        // The activity writes running into the same default preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("running", false));
        // No dialog at all when GPS is on and consent has been given.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withGpsOffYesOpensLocationSettings() {
        IMMain main = start(false, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The GPS-off dialog uses location_use_msg and the consent dialog location_msg; comparing
        // with getString ties the check to the resource rather than its wording.
        assertEquals(main.getString(R.string.location_use_msg), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(main.isFinishing());
    }

    @Test
    public void withGpsOffNoFinishes() {
        IMMain main = start(false, true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining shows need_gps_msg as a toast and finishes the activity.
        assertEquals(main.getString(R.string.need_gps_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstStartAsksForConsentUntilAccepted() {
        IMMain main = start(true, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.location_msg), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting stores location_confirm true, the value under which the HUD starts without a
        // dialog.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("location_confirm", false));
        assertFalse(main.isFinishing());
    }

    @Test
    public void decliningConsentFinishes() {
        IMMain main = start(true, false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining consent ends the activity.
        assertTrue(main.isFinishing());
    }
}
