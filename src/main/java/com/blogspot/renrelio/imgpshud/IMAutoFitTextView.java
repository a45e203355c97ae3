package com.blogspot.renrelio.imgpshud;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The eco label: an IMTextView that fits its text to both height and width.
 */
public class IMAutoFitTextView extends IMTextView {
    public IMAutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
