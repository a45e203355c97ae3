// Stand-in for the StartApp ad SDK: native ad loads. No ad network is reached; each load serves
// the ads given to setAds (by default one fixed ad whose image is the placeholder ad.png beside
// this class; an empty list reports a failed load) and tells the listener at once.
package com.startapp.android.publish.nativead;

import android.content.Context;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;

import java.util.ArrayList;
import java.util.List;

public class StartAppNativeAd extends Ad {
    private static List<NativeAdDetails> served = new ArrayList<NativeAdDetails>();
    static {
        served.add(new NativeAdDetails("Sample ad", "A fixed ad from the ad service stand-in",
                StartAppNativeAd.class.getResource("ad.png").toString()));
    }
    private static int loads;
    private List<NativeAdDetails> nativeAds = new ArrayList<NativeAdDetails>();

    public StartAppNativeAd(Context context) {
    }

    public static void setAds(List<NativeAdDetails> ads) {
        served = ads;
    }

    public static int getLoads() {
        return loads;
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        loads++;
        nativeAds = new ArrayList<NativeAdDetails>(served);
        if (nativeAds.isEmpty()) {
            listener.onFailedToReceiveAd(this);
        } else {
            listener.onReceiveAd(this);
        }
    }

    public List<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
