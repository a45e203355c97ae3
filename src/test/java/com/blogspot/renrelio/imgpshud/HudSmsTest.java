/*
 * Checks SMS handling on the info line through SmsDelivery: a message replaces the rotating text
 * for sms_show_time seconds, a message arriving while a touch holds the line must not be
 * overwritten by the rotation, messages are not shown without sms_enable or after stop, and a
 * SPEAKER_ON broadcast switches the speakerphone on.
 */
package com.blogspot.renrelio.imgpshud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;

import org.robolectric.RuntimeEnvironment;

import radio.SmsDelivery;

/** An SMS on the HUD, and the speaker-on broadcast. */
public class HudSmsTest extends HudTestBase {

    @Test
    public void smsShownWhileRunningThenRotationResumes() {
        start("sms_enable", true);
        // The slashes of the date show the rotation is running before the message arrives.
        awaitInfo("/");
        SmsDelivery.deliver(main, "+15550100", "Running late");
        awaitInfo("Running late");
        // The sender appears in brackets after a leading space, then " : " and the body.
        assertEquals(" [+15550100] : Running late", info());
        // sms_show_time "2": the rotation (date only here) comes back after it.
        idleFor(2000);
        awaitInfo("/");
    }

    /** A touch pauses the info line; once the rotation waits for it, a message comes in. */
    private void pauseTheLineThenReceive() throws InterruptedException {
        // A touch down with no up on the info view holds the line; the 1.5 s real sleep gives the
        // rotation time to reach its wait before the message arrives.
        long t = SystemClock.uptimeMillis();
        main.findViewById(R.id.address).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(1500);
        SmsDelivery.deliver(main, "+15550100", "Running late");
        awaitInfo("Running late");
        // The pause is over: the stopped rotation must not show anything over the message.
        idleFor(3000);
        assertInfoKept(3000);
    }

    @Test
    public void smsStopsTheRotationWaitingForAPausedDateOrWeather() throws Exception {
        // sms_show_time 60 keeps the message up well past the 3 s checked, so any change could
        // only come from the rotation.
        start("sms_enable", true, "sms_show_time", "60");
        awaitInfo("/");
        pauseTheLineThenReceive();

        // The same check with the weather instead of the date as the held item.
        start("sms_enable", true, "sms_show_time", "60", "weather_enable", true, "date_enable", false);
        fix(TOKYO_LAT, TOKYO_LON, 10, 95);
        awaitInfo("Tokyo WC:");
        pauseTheLineThenReceive();
    }

    @Test
    public void smsIgnoredWithoutSmsEnableOrWhenNotRunning() {
        start();
        // A fresh log makes any text logged for the ignored messages show up as non-empty.
        IMMain.messageLog = new StringBuilder();
        SmsDelivery.deliver(main, "5550100", "Not shown");
        idleFor(1000);
        assertEquals("", IMMain.messageLog.toString());

        start("sms_enable", true);
        stop();
        // Delivered to the application, since the activity is gone after stop.
        SmsDelivery.deliver(RuntimeEnvironment.getApplication(), "5550100", "Not shown");
        idleFor(1000);
        assertEquals("", IMMain.messageLog.toString());
    }

    @Test
    public void speakerOnBroadcastTurnsTheSpeakerphoneOn() {
        Context app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Off at first, so the assertion below shows the broadcast's effect.
        assertFalse(audio.isSpeakerphoneOn());
        app.sendBroadcast(new Intent("com.blogspot.renrelio.imgpshud.SPEAKER_ON"));
        idle();
        assertTrue(audio.isSpeakerphoneOn());
    }
}
