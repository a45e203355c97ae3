package com.blogspot.renrelio.imgpshud;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The HUD's root layout. In HUD mode it is mirrored left to right, so that its reflection in the
 * windshield reads the right way round.
 */
public class IMLayout extends RelativeLayout {
    public IMLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHudMode(boolean hudMode) {
        setScaleX(hudMode ? -1f : 1f);
    }
}
