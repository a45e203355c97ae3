/*
 * Inflates the ad_item layout once and exposes its title, description, image and container views
 * by resource id, so StartAppController can fill them with each received native ad.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class AdViewHolder {
    private View adView;

    public AdViewHolder(Context parent) {
        LayoutInflater layoutInflater = (LayoutInflater) parent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with a null root, so it has no parent until initNative adds its
        // layout to one. The accessors below repeat findViewById on every call instead of caching
        // the views.
        adView = layoutInflater.inflate(Resources.Layout.ad_item, null);
    }

    public ImageView getImageView() {
        return (ImageView) adView.findViewById(Resources.Id.startApp_ad_image);
    }

    public void setTitle(String title) {
        ((TextView)adView.findViewById(Resources.Id.startApp_ad_title)).setText(title);
    }

    public ViewGroup getLayout() {
        return (ViewGroup) adView.findViewById(Resources.Id.startApp_ad_layout);
    }

    public void setDescription(String description) {
        ((TextView)adView.findViewById(Resources.Id.startApp_ad_desc)).setText(description);
    }
}
