// Stand-in for the StartApp ad SDK: the interstitial ad object. It only keeps its context; no ad
// network is reached.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd extends Ad {
    private final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void init(Context context, String developerId, String appId) {
    }

    public Context getContext() {
        return context;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onBackPressed() {
    }
}
