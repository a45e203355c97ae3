package com.blogspot.renrelio.imgpshud;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import unnamed.MainThreadObservable;

/**
 * State shared by the HUD, the settings screen and the SMS receiver.
 */
public final class IMApp {
    /**
     * The default preferences, as IMSetup writes them. Set by attach.
     */
    static SharedPreferences prefs;
    /**
     * Tells the HUD that messageLog changed. Created by attach on the main thread.
     */
    static MainThreadObservable messageObservable;
    /**
     * The running HUD, or null before the first start.
     */
    static IMMain hud;
    /**
     * Selects the setup_tstore preference screen.
     */
    static boolean isTStore = false;
    /**
     * The first start asks for location consent until it is accepted.
     */
    static boolean askLocationConsent = true;
    static boolean showLocationNotice = false;

    private IMApp() {
    }

    static void attach(IMMain main) {
        hud = main;
        prefs = PreferenceManager.getDefaultSharedPreferences(main);
        messageObservable = new MainThreadObservable();
    }
}
