/*
 * Shows a modal color chooser whose view draws a hue ring, a center circle filled with the current
 * color, and a black-to-white gray bar, all around a canvas origin moved to the ring's center.
 * Touches above a fixed line pick a hue from the angle around the center; touches below it pick a
 * gray level from the horizontal offset. A press that starts and ends inside the center reports
 * the circle's color through a wrapper listener that also dismisses the dialog. The chosen color
 * lives only in selectedPaint, which the draw and touch code share.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.blogspot.renrelio.imgpshud.R;

/**
 * Implements a primitive color selector widget which can be launched as a modal dialog.  The color
 * selector shows a wheel for selecting hue, and a bar for selecting a gray level.  When the
 * center circle is tapped, the {@link OnColorSelectedListener} is issued with the selected color.
 */
public class ColorPickerDialog extends Dialog {

    /** Handles picked color events */
    public interface OnColorSelectedListener {
        public void onColorSelected(int color);
    }

    /** Seting color handler */
    private OnColorSelectedListener listener;
    private int color;

    public ColorPickerDialog(Context context, OnColorSelectedListener listener, int color) {
        super(context);
        this.listener = listener;
        this.color = color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        OnColorSelectedListener l = new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                listener.onColorSelected(color);
                dismiss();
            }
        };

        setContentView(new ColorWheelView(getContext(), l, color));
        setTitle(R.string.color_pick);
    }

    /**
     * The wheel view that draws the hue selector circle and gray level bar
     *
     */
    static class ColorWheelView extends View {

        // The center radius
        private final static int CENTER_RADIUS = 32;
        private final static int RING_RADIUS = 100;
        private final static int VIEW_WIDTH = 300;
        private final static int VIEW_HEIGHT = 300;
        private final static float PI = 3.1415926f;
        private final static int CENTER_Y = 100;

        private final int[] hueColors;
        private Paint ringPaint;
        private Paint valuePaint;
        private Paint selectedPaint;
        private boolean inCenter;
        private boolean centerPressed;
        private OnColorSelectedListener listener;

        /**
         * Constructs a new instance
         * @param context The view is associated with
         * @param l Receives the selected color
         * @param color The initially selected color
         */
        ColorWheelView(Context context, OnColorSelectedListener l, int color) {
            super(context);
            listener = l;

            // First and last entries are both red so the sweep closes without a seam.
            // interpolateColor spaces these seven entries evenly over a full turn, as the sweep
            // does when given null positions.
            hueColors = new int[] {
                    0xFFFF0000,
                    0xFFFF00FF,
                    0xFF0000FF,
                    0xFF00FFFF,
                    0xFF00FF00,
                    0xFFFFFF00,
                    0xFFFF0000 };

            // Centered at the origin because onDraw translates the canvas to the ring's center
            // before drawing.
            SweepGradient s = new SweepGradient(0, 0, hueColors, null);

            // This runs black at x = -100 to white at x = 100 in wheel coordinates, the whole gray
            // bar, as onTouchEvent maps it. CLAMP keeps those end colors outside that span.
            LinearGradient g = new LinearGradient(-100, 0, 100, 0, 0xFF000000, 0xFFFFFFFF,
                    Shader.TileMode.CLAMP);

            ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ringPaint.setShader(s);
            ringPaint.setStyle(Paint.Style.STROKE);
            // The ring is drawn at radius 84 (CENTER_Y minus half of this width), so the stroke
            // covers radii 68 to 100.
            ringPaint.setStrokeWidth(32);

            valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            valuePaint.setShader(g);
            valuePaint.setStyle(Paint.Style.FILL);
            valuePaint.setStrokeWidth(1);

            selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            selectedPaint.setColor(color);
            selectedPaint.setStrokeWidth(5);
        }

        private int round(float v) {
            return Math.round(v);
        }

        private int clampChannel(int argb) {
            if (argb < 0)
                argb = 0;
            else if (argb > 0xFF)
                argb = 0xFF;
            return argb;
        }

        /**
         * Turns the color about the luma axis in YUV space: convert to YUV, rotate about axis 0 by
         * the angle in degrees, then convert back. Only the 3 by 3 color part of the matrix is
         * applied. Each channel is rounded and clamped, and alpha is copied from the input.
         */
        private int rotateHue(int argb, float radians) {
            int r = (argb & 0xFF0000) >> 16;
            int g = (argb & 0x00FF00) >> 8;
            int b = (argb & 0x0000FF);

            ColorMatrix cm = new ColorMatrix();
            ColorMatrix tmp = new ColorMatrix();

            cm.setRGB2YUV();
            tmp.setRotate(0, (180f * radians / (float) Math.PI));
            cm.postConcat(tmp);
            tmp.setYUV2RGB();
            cm.postConcat(tmp);

            float[] a = cm.getArray();
            int ir = round(a[0] * r + a[1] * g + a[2] * b);
            int ig = round(a[5] * r + a[6] * g + a[7] * b);
            int ib = round(a[10] * r + a[11] * g + a[12] * b);

            return Color.argb(Color.alpha(argb), clampChannel(ir), clampChannel(ig), clampChannel(ib));
        }

        private int lerpChannel(int lower, int upper, float f) {
            return Math.round((upper - lower) * f) + lower;
        }

        /**
         * Treats hue as a fraction of a turn spread over the entries and blends the two
         * neighboring colors channel by channel. Example: hue 0.25 gives fi = 1.5, halfway from
         * magenta to blue, so red = round(-127.5) + 255 = 128, giving rgb(128, 0, 255). The end
         * checks keep i + 1 inside the array.
         */
        private int interpolateColor(int[] colors, float hue) {
            int ret = 0xFF;

            if (hue <= 0)
                ret = colors[0];
            else if (hue >= 1)
                ret = colors[colors.length - 1];
            else {
                float fi = (colors.length - 1) * hue;
                int i = (int) fi;
                float f = fi - i;
                int c0 = colors[i];
                int c1 = colors[i + 1];
                int a = lerpChannel(Color.alpha(c0), Color.alpha(c1), f);
                int r = lerpChannel(Color.red(c0), Color.red(c1), f);
                int g = lerpChannel(Color.green(c0), Color.green(c1), f);
                int b = lerpChannel(Color.blue(c0), Color.blue(c1), f);
                ret = Color.argb(a, r, g, b);
            }

            return ret;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // After the translate, (0, 0) sits at (150, 100) in view pixels, so the gray bar spans
            // view y 240 to 280.
            float r = CENTER_Y - ringPaint.getStrokeWidth() * 0.5f;
            canvas.translate(VIEW_WIDTH / 2, CENTER_Y);
            canvas.drawOval(new RectF(-r, -r, r, r), ringPaint);
            canvas.drawCircle(0, 0, CENTER_RADIUS, selectedPaint);
            canvas.drawRect(-100, CENTER_Y + CENTER_RADIUS + 8, 100, CENTER_Y + CENTER_RADIUS + 48,
                    valuePaint);

            if (centerPressed) {
                // setAlpha below changes the paint's color, so the full color is saved and
                // restored after drawing the highlight.
                int color = selectedPaint.getColor();
                selectedPaint.setStyle(Paint.Style.STROKE);

                // The highlight is at full alpha while the finger stays over the center and at
                // half alpha once it slides off.
                if (inCenter)
                    selectedPaint.setAlpha(255);
                else selectedPaint.setAlpha(128);

                canvas.drawCircle(0, 0, CENTER_RADIUS
                        + selectedPaint.getStrokeWidth(),
                        selectedPaint);

                selectedPaint.setStyle(Paint.Style.FILL);
                selectedPaint.setColor(color);
            }
        }

        @Override
        protected void onMeasure(int widthMsr, int heightMsr) {
            setMeasuredDimension(VIEW_WIDTH, VIEW_HEIGHT);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            float x = e.getX() - VIEW_WIDTH / 2;
            float y = e.getY() - CENTER_Y;

            // This value is local to the event; the field with the same name keeps the state last
            // drawn.
            boolean inCenter = Math.sqrt(x * x + y * y) <= CENTER_RADIUS;

            switch (e.getAction())
            {
                case MotionEvent.ACTION_UP:
                    // The color is reported only when the press both began and ends inside the
                    // center.
                    if (centerPressed) {
                        centerPressed = false;
                        if (inCenter) {
                            listener.onColorSelected(selectedPaint.getColor());
                        }
                        invalidate();
                    }
                    break;

                case MotionEvent.ACTION_DOWN:
                    // There is no break when a press starts outside the center, so it falls
                    // through to the move case and picks a color at once.
                    centerPressed = inCenter;
                    if (inCenter) {
                        this.inCenter = true;
                        invalidate();
                        break;
                    }

                case MotionEvent.ACTION_MOVE:
                    if (centerPressed) {
                        if (this.inCenter != inCenter) {
                            this.inCenter = inCenter;
                            invalidate();
                        }
                    } else if (y < CENTER_Y) {
                        // Screen y grows downward, so atan2 gives the same clockwise angle the
                        // sweep uses, and negative values are shifted into 0..1. Example: a touch
                        // straight below the center gives pi / 2, so f = 0.25.
                        float f = ((float) Math.atan2(y, x)) / (2f * PI);
                        if (f < 0)
                            f += 1f;
                        selectedPaint.setColor(interpolateColor(hueColors, f));
                        invalidate();
                    } else {
                        // Maps x from -100..100 onto the gray bar, clamping at its ends. Example:
                        // x = 0 gives v = 100 and gray = 127.
                        float v = x + 100f;
                        if (v < 0)
                            v = 0;
                        else if (v > 200)
                            v = 200;
                        int gray = (int) (v / 200f * 255f);
                        selectedPaint.setColor(Color.rgb(gray, gray, gray));
                        invalidate();
                    }
                    break;
            }

            return true;
        }
    }
}
