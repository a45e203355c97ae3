// Stand-in for the StartApp ad SDK: one native ad. Impressions and clicks are counted here
// instead of being reported to an ad network.
package com.startapp.android.publish.nativead;

import android.content.Context;

public class NativeAdDetails {
    private final String title;
    private final String description;
    private final String imageUrl;
    private int impressions;
    private int clicks;

    public NativeAdDetails(String title, String description, String imageUrl) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void sendImpression(Context context) {
        impressions++;
    }

    public void sendClick(Context context) {
        clicks++;
    }

    public int getImpressions() {
        return impressions;
    }

    public int getClicks() {
        return clicks;
    }
}
