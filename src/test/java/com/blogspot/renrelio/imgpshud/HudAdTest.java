/*
 * Checks the HUD's native ad against the ad stub: a queued ad's title, description, impression,
 * image and click, and how pausing and resuming the activity changes how many ads are loaded.
 */
package com.blogspot.renrelio.imgpshud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.util.Collections;

import org.junit.Test;

import unnamed.CacheFiles;

/** The native ad in the HUD, its reports, and the refresh following pause and resume. */
public class HudAdTest extends HudTestBase {

    @Test
    public void adShownWithImageAndClickReported() {
        // A classpath resource beside the stub class gives the image address, so the image is
        // loaded from the test's own resources.
        String image = StartAppNativeAd.class.getResource("ad.png").toString();
        NativeAdDetails ad = new NativeAdDetails("Cafe 24h", "Next exit", image);
        StartAppNativeAd.setAds(Collections.singletonList(ad));
        start();
        assertEquals("Cafe 24h", text(R.id.startApp_ad_title));
        assertEquals("Next exit", text(R.id.startApp_ad_desc));
        // Showing the ad once at start must count exactly one impression.
        assertEquals(1, ad.getImpressions());
        // The stub shows until the image (64 x 40) has loaded and been cached.
        ImageView view = (ImageView) main.findViewById(R.id.startApp_ad_image);
        await("ad image", () -> {
            Drawable d = view.getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 64;
        });
        // The image must also be in the cache, at the path CacheFiles derives from its address.
        assertTrue(new CacheFiles(main).fileFor(image).exists());
        main.findViewById(R.id.startApp_ad_layout).performClick();
        assertEquals(1, ad.getClicks());
    }

    @Test
    public void pauseStopsTheRefreshAndResumeRestartsIt() {
        start();
        int loads = StartAppNativeAd.getLoads();
        idleFor(31000);
        assertEquals(loads + 1, StartAppNativeAd.getLoads());
        controller.pause();
        idleFor(90000);
        assertEquals(loads + 1, StartAppNativeAd.getLoads());
        controller.resume();
        idleFor(31000);
        // Two loads come in the 31 s after resume, against one in the first 31 s and none in the
        // 90 s while paused.
        assertEquals(loads + 3, StartAppNativeAd.getLoads());
    }
}
