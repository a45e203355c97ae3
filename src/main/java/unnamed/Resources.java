/*
 * Gathers the R resource ids this code uses into nested Drawable, Id and Layout classes. Callers
 * such as AdViewHolder then refer to Resources.Id and Resources.Layout instead of R directly.
 */
package unnamed;

public final class Resources {

    public static final class Drawable {
        public static final int stub = R.drawable.stub;
    }

    public static final class Id {
        public static final int startApp_ad_desc = R.id.startApp_ad_desc;
        public static final int startApp_ad_image = R.id.startApp_ad_image;
        public static final int startApp_ad_layout = R.id.startApp_ad_layout;
        public static final int startApp_ad_title = R.id.startApp_ad_title;
        public static final int progress_title = R.id.progress_title;
    }

    public static final class Layout {
        public static final int ad_item = R.layout.ad_item;
        public static final int progress = R.layout.progress;
    }
}
