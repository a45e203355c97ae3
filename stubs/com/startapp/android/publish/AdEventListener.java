// Stand-in for the StartApp ad SDK: tells the caller how an ad load ended.
package com.startapp.android.publish;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
