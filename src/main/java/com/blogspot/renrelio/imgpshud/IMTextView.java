package com.blogspot.renrelio.imgpshud;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

/**
 * Text view whose text fills its height and, unless vertical only, shrinks to fit its width.
 */
public class IMTextView extends TextView {
    protected Paint textPaint;
    private boolean verticalOnly = false;

    public IMTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IMTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setVerticalOnly(boolean verticalOnly) {
        this.verticalOnly = verticalOnly;
    }

    /**
     * Sizes the text for the current view size. Returns false while the view has no size yet.
     */
    protected boolean refreshText() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (height <= 0 || width <= 0) {
            return false;
        }
        textPaint = getPaint();
        float size = height * 0.75f;
        if (!verticalOnly) {
            textPaint.setTextSize(size);
            float textWidth = textPaint.measureText(getText().toString());
            if (textWidth > width) {
                size = size * width / textWidth;
            }
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return true;
    }

    /**
     * Shows the text at once and fades it in over 1 s.
     */
    public void setTextWithFade(String text) {
        setText(text);
        refreshText();
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(1000);
        startAnimation(fadeIn);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshText();
    }
}
