// Stand-in for the StartApp ad SDK: the interstitial ad object. It only keeps its context and
// the activity state it is told; no ad network is reached.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd extends Ad {
    private static String appId;
    private final Context context;
    private boolean resumed;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void init(Context context, String developerId, String appId) {
        StartAppAd.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }

    public Context getContext() {
        return context;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }

    public void onBackPressed() {
    }
}
