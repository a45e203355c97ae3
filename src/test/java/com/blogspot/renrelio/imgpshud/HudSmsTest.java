package com.blogspot.renrelio.imgpshud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import org.junit.Test;

import org.robolectric.RuntimeEnvironment;

import radio.SmsDelivery;

/** P6: an SMS on the HUD, and the speaker-on broadcast. */
public class HudSmsTest extends HudTestBase {

    @Test
    public void smsShownWhileRunningThenRotationResumes() {
        start("sms_enable", true);
        awaitInfo("/");
        SmsDelivery.deliver(main, "+15550100", "Running late");
        awaitInfo("Running late");
        assertEquals(" [+15550100] : Running late", info());
        // sms_show_time "2": the rotation (date only here) comes back after it.
        idleFor(2000);
        awaitInfo("/");
    }

    @Test
    public void smsIgnoredWithoutSmsEnableOrWhenNotRunning() {
        start();
        IMMain.messageLog = new StringBuilder();
        SmsDelivery.deliver(main, "5550100", "Not shown");
        idleFor(1000);
        assertEquals("", IMMain.messageLog.toString());

        start("sms_enable", true);
        stop();
        SmsDelivery.deliver(RuntimeEnvironment.getApplication(), "5550100", "Not shown");
        idleFor(1000);
        assertEquals("", IMMain.messageLog.toString());
    }

    @Test
    public void speakerOnBroadcastTurnsTheSpeakerphoneOn() {
        Context app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertFalse(audio.isSpeakerphoneOn());
        app.sendBroadcast(new Intent("com.blogspot.renrelio.imgpshud.SPEAKER_ON"));
        idle();
        assertTrue(audio.isSpeakerphoneOn());
    }
}
