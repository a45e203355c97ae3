/*
 * Shows a modal color chooser made of a hue bar, a 256 by 256 shade map and a preview strip, all
 * drawn at fixed pixel positions in one custom view. The hue taken from the initial color selects
 * a bar entry, and buildShadeMap fills the map from that entry. Touches on the bar or the map
 * update the hue, the map and the selected color. A tap on the preview reports the color through a
 * wrapper listener that forwards it with an empty key and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * Creates a dialog that displays a horizontal bar for hue selection and a shade-tint map for
 * quick color selection. The listener is invoked when the user taps the selected color preview.
 */
public class ColorBarDialog extends Dialog {

    /** Handles picked color events */
    public interface OnColorPickedListener {

        /** Sends selected color */
        public void onColorPicked(String key, int color);
    }

    /** Seting color handler */
    private OnColorPickedListener listener;
    private int initialColor;
    private String label;
    private int extraColor;

    public ColorBarDialog(Context context, OnColorPickedListener listener, int initialColor) {
        super(context);
        this.listener = listener;
        this.initialColor = initialColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OnColorPickedListener l = new OnColorPickedListener() {
            @Override
            public void onColorPicked(String key, int color) {
                listener.onColorPicked("", color);
                dismiss();
            }
        };
        setContentView(new ColorBarView(getContext(), l, initialColor, extraColor));
    }

    /**
     * The view that draws the hue bar, the shade map and the selected color preview
     */
    static class ColorBarView extends View {
        private Paint paint;
        private OnColorPickedListener listener;
        private int selX = 0;
        private int selY = 0;
        private int extraColor;
        private int[] shadeMap;
        private final int[] hueBar;
        private float hue = 0;
        private int selectedColor;

        ColorBarView(Context context, OnColorPickedListener l, int initialColor, int extraColor) {
            super(context);

            // Six ramps of 43 steps each (n = 0, 6, ..., 252) fill exactly 258 entries. They run
            // red, magenta, blue, cyan, green, yellow and back toward red, so hue falls as the
            // index grows.
            hueBar = new int[258];
            // Holds one entry per pixel of the map, stored row by row: index = row * 256 + column.
            shadeMap = new int[65536];

            listener = l;
            this.extraColor = extraColor;

            float[] HSV = new float[3];
            Color.colorToHSV(initialColor, HSV);
            hue = HSV[0];
            buildShadeMap();
            selectedColor = initialColor;

            int i = 0;
            for (float n = 0; n < 256; n += 6, i++)
                hueBar[i] = Color.rgb(255, 0, (int) n);
            for (float n = 0; n < 256; n += 6, i++)
                hueBar[i] = Color.rgb(255 - ((int) n), 0, 255);
            for (float n = 0; n < 256; n += 6, i++)
                hueBar[i] = Color.rgb(0, (int) n, 255);
            for (float n = 0; n < 256; n += 6, i++)
                hueBar[i] = Color.rgb(0, 255, 255 - ((int) n));
            for (float n = 0; n < 256; n += 6, i++)
                hueBar[i] = Color.rgb((int) n, 255, 0);
            for (float n = 0; n < 256; n += 6, i++)
                hueBar[i] = Color.rgb(255, 255 - ((int) n), 0);

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12);
        }

        /**
         * Turns hue into a bar index, then replays the six ramps to rebuild that entry. Example:
         * hue 0 gives index 255, which is step 40 of the sixth ramp, so n = 240 and the result is
         * rgb(255, 15, 0). Hue 360 gives index 0, which is pure red. An index outside the 258
         * entries falls through to opaque red.
         */
        private int hueColor() {
            int i = 255 - ((int) (255 * hue / 360));
            int j = 0;
            for (float n = 0; n < 256; n += 6, j++)
            {
                if (j == i)
                    return Color.rgb(255, 0, (int) n);
            }
            for (float n = 0; n < 256; n += 6, j++)
            {
                if (j == i)
                    return Color.rgb(255 - ((int) n), 0, 255);
            }
            for (float n = 0; n < 256; n += 6, j++)
            {
                if (j == i)
                    return Color.rgb(0, (int) n, 255);
            }
            for (float n = 0; n < 256; n += 6, j++)
            {
                if (j == i)
                    return Color.rgb(0, 255, 255 - ((int) n));
            }
            for (float n = 0; n < 256; n += 6, j++)
            {
                if (j == i)
                    return Color.rgb((int) n, 255, 0);
            }
            for (float n = 0; n < 256; n += 6, j++)
            {
                if (j == i)
                    return Color.rgb(255, 255 - ((int) n), 0);
            }
            return 0xFFFF0000;
        }

        /**
         * Row 0 blends from white at column 0 to the hue color at column 255. Each later row i
         * scales row 0's color in the same column by (255 - i) / 255 using integer division, so
         * row 255 is black. Example: for the hue color rgb(255, 15, 0), row 128 of column 255 is
         * rgb(127, 7, 0).
         */
        private void buildShadeMap() {
            int h = hueColor();
            int c[] = new int[256];
            int t = 0;
            for (int i = 0; i < 256; i++)
                for (int j = 0; j < 256; j++)
                {
                    if (i == 0)
                    {
                        shadeMap[t++] = Color.rgb(255 - ((255 - Color.red(h)) * j / 255),
                                255 - ((255 - Color.green(h)) * j / 255),
                                255 - ((255 - Color.blue(h)) * j / 255));
                        // c keeps row 0 so later rows can darken it without reading the map again.
                        c[j] = shadeMap[t - 1];
                    } else
                        shadeMap[t++] = Color.rgb((255 - i) * Color.red(c[j]) / 255,
                                (255 - i) * Color.green(c[j]) / 255,
                                (255 - i) * Color.blue(c[j]) / 255);
                }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // This is the same index formula hueColor uses, so the black three-pixel line marks
            // the bar entry the map was built from.
            int hp = 255 - ((int) (255 * hue / 360));
            for (int i = 0; i < 256; i++)
            {
                if (hp != i)
                {
                    paint.setColor(hueBar[i]);
                    paint.setStrokeWidth(1);
                } else
                {
                    paint.setColor(0xFF000000);
                    paint.setStrokeWidth(3);
                }
                canvas.drawLine(i + 10, 0, i + 10, 40, paint);
            }
            for (int i = 0; i < 256; i++)
            {
                // Each column is drawn as a gradient from its row 0 color down to black over 256
                // pixels, which approximates the darkened rows stored in shadeMap.
                LinearGradient lg = new LinearGradient(
                        0, 50, 0, 306,
                        new int[] { shadeMap[i], 0xFF000000 }, null,
                        Shader.TileMode.REPEAT);
                paint.setShader(lg);
                canvas.drawLine(i + 10, 50, i + 10, 306, paint);
            }
            paint.setShader(null);
            // Both coordinates start at 0, so no circle is drawn until the map has been tapped.
            if (selX != 0 && selY != 0)
            {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(0xFF000000);
                canvas.drawCircle(selX, selY, 10, paint);
            }

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(selectedColor);
            canvas.drawRect(10, 316, 266, 356, paint);
        }

        @Override
        protected void onMeasure(int widthMsr, int heightMsr) {
            // The size is fixed and ignores the parent's constraints: 256 pixels plus a 10 pixel
            // margin on each side gives 276, and the preview's bottom at 356 plus 10 gives 366.
            setMeasuredDimension(276, 366);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            // Only the down action is handled. The three regions below are tested separately, and
            // their y ranges don't overlap.
            if (e.getAction() == MotionEvent.ACTION_DOWN)
            {
                float x = e.getX();
                float y = e.getY();
                if (x > 10 && x < 266 && y > 0 && y < 40)
                {
                    // The bar draws entry i at x = i + 10. Example: x = 10 gives 360 degrees.
                    hue = ((255 - (x - 10)) * 360 / 255);
                    buildShadeMap();
                    // Reads the color under the existing selection from the rebuilt map, using
                    // index (selY - 50) * 256 + selX - 10. With no selection both values are 0,
                    // the index is negative, and the color is kept.
                    int xx = selX - 10;
                    int yy = selY - 49;
                    int cc = (yy - 1) * 256 + xx;
                    if (cc > 0 && cc < shadeMap.length)
                        selectedColor = shadeMap[xx + ((yy - 1) * 256)];
                    invalidate();
                }
                if (x > 10 && x < 266 && y > 50 && y < 306)
                {
                    selX = (int) x;
                    selY = (int) y;
                    // Example: a tap at (74, 114) gives column 64 and row 64, so the index is 64 *
                    // 256 + 64 = 16448.
                    int cc = selX - 10 + ((selY - 50) * 256);
                    if (cc > 0 && cc < shadeMap.length)
                    {
                        selectedColor = shadeMap[cc];
                        invalidate();
                    }
                }
                if (x > 10 && x < 266 && y > 316 && y < 356)
                {
                    listener.onColorPicked("", selectedColor);
                }
            }
            return true;
        }
    }
}
