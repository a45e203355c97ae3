package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Puts the native ad into a container of the activity's layout.
 */
public class AdBanner {
    public AdBanner attach(Activity activity, int containerId, String adUnitId) {
        AdFacade.initNative(activity, adUnitId, (ViewGroup) activity.findViewById(containerId));
        return this;
    }
}
