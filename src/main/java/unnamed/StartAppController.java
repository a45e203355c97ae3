/*
 * Drives StartApp ads for one activity. init only sets up a StartAppAd. initNative also builds a
 * native ad, an ad view added to the given parent and an image loader, then starts refreshTask on
 * a Handler. refreshTask requests a native ad, fills the view from the first result and reposts
 * itself every 30 seconds. pause stops that loop and resume restarts it, and both also pass the
 * lifecycle event to StartAppAd.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;

public class StartAppController {
    /**
     * The delay between refreshTask runs in milliseconds: 30000 is 30 seconds.
     */
    private static final int RETRY_DELAY_MS = 30000;
    private StartAppAd startAppAd;
    private Handler handler;
    private StartAppNativeAd nativeAd;
    private ImageLoader imageLoader;
    private AdViewHolder adView;
    /**
     * Runs on the handler's thread. Each run requests one ad and schedules its own next run, so
     * the loop continues until pause clears the handler.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Automatic bitmap download is turned off, because the image URL is passed to
            // imageLoader instead.
            NativeAdPreferences prefs = new NativeAdPreferences()
                    .setAutoBitmapDownload(false)
                    .setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE150X150);

            AdEventListener listener = new AdEventListener() {
                @Override
                public void onFailedToReceiveAd(Ad ad) {

                }

                @Override
                public void onReceiveAd(Ad ad) {
                    // only the first received ad is shown
                    for (final NativeAdDetails details : nativeAd.getNativeAds()) {
                        adView.setTitle(details.getTitle());
                        adView.setDescription(details.getDescription());

                        imageLoader.display(details.getImageUrl(), adView.getImageView());
                        details.sendImpression(startAppAd.getContext());

                        adView.getLayout().setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        details.sendClick(startAppAd.getContext());
                                    }
                                }
                        );
                        break;
                    }
                }
            };
            nativeAd.loadAd(prefs, listener);

            // The next run is scheduled right after loadAd rather than from the listener. The next
            // attempt therefore comes 30 seconds later whether this load succeeds, fails or is
            // still pending.
            handler.postDelayed(refreshTask, RETRY_DELAY_MS);
        }
    };

    public StartAppController() {
    }

    public void resume() {
        if (startAppAd != null) {
            startAppAd.onResume();
            if (adView != null) {
                // Removing first keeps a single chain. Without it, a resume while a run is still
                // queued would start a second loop and double the request rate.
                handler.removeCallbacks(refreshTask);
                handler.post(refreshTask);
            }
        }
    }

    public void init(Activity activity, String devId) {
        StartAppAd.init(activity, "YOUR_DEVELOPER_ID", devId);
        startAppAd = new StartAppAd(activity);
    }

    public void initNative(Activity activity, String devId, ViewGroup parent) {
        StartAppAd.init(activity, "YOUR_DEVELOPER_ID", devId);
        startAppAd = new StartAppAd(activity);
        nativeAd = new StartAppNativeAd(activity);
        // new Handler() binds to the calling thread's Looper, so initNative must be called on a
        // thread that has one, normally the UI thread.
        handler = new Handler();
        adView = new AdViewHolder(activity);
        imageLoader = new ImageLoader(activity);
        parent.addView(adView.getLayout());
        handler.post(refreshTask);
    }

    public void pause() {
        if (startAppAd != null) {
            startAppAd.onPause();
            if (adView != null) {
                // A null token removes every pending callback and message on this handler, which
                // stops the refresh loop.
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    public void handleBack() {
        // startAppAd is set only by init or initNative, so one of them must have run before this.
        startAppAd.onBackPressed();
    }

}
