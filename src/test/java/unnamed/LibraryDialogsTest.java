/*
 * Runs the library's dialogs and views under Robolectric inside a MenuActivity: the colour wheel
 * picker, the colour bar dialog, the flip animation, the transparent progress dialog and menu
 * invalidation. The touch helpers send synthetic events at view coordinates, and picked collects
 * each colour a dialog reports, in order. Camera is replaced by ShadowFlipCamera so the flip's
 * transformation matrix can be computed and its mapped points compared with numbers worked out by
 * hand.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The dialogs and views of the library: colour wheel, colour bar, flip, progress, menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LibraryDialogsTest.ShadowFlipCamera.class)
public class LibraryDialogsTest {

    /** Counts option menu builds; its theme has an action bar, which shows the menu. */
    public static class MenuActivity extends Activity {
        /**
         * Goes up each time the options menu is built; the invalidation test compares it before
         * and after.
         */
        int menus;

        @Override
        protected void onCreate(Bundle state) {
            // The theme must be set before super.onCreate builds the window, or the window would
            // not get the action bar.
            setTheme(android.R.style.Theme_Material);
            super.onCreate(state);
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            menus++;
            // Returning true lets the menu be shown, so each build counts.
            return true;
        }
    }

    /**
     * Camera for LEGACY graphics: translations along z and turns about y, seen from 576 px in front
     * of the view as Android's camera is. Only the terms for 0 and 180 degrees are kept.
     */
    @Implements(Camera.class)
    public static class ShadowFlipCamera {
        /**
         * Depth added by translate since the last restore.
         */
        private float z;
        /**
         * Total y rotation in degrees since the last restore.
         */
        private float degrees;

        @Implementation protected void save() { }
        /**
         * restore goes back to no depth and no turn; save keeps nothing.
         */
        @Implementation protected void restore() { z = 0; degrees = 0; }
        @Implementation protected void translate(float x, float y, float dz) { z += dz; }
        @Implementation protected void rotateY(float deg) { degrees += deg; }

        @Implementation
        protected void getMatrix(Matrix matrix) {
            // Perspective scale: at z = 300 it is 576 / 876, about 0.6575; at z = 0 it is 1.
            float scale = 576f / (576f + z);
            // Only x is scaled by the cosine, since turning about y narrows the view horizontally.
            // At 180 degrees the cosine is -1, which mirrors x.
            matrix.setScale(scale * (float) Math.cos(Math.toRadians(degrees)), scale);
        }
    }

    private MenuActivity activity;
    private final List<Integer> picked = new ArrayList<>();

    @Before
    public void setUp() {
        // setup takes the activity through create, start, resume and visible, so its window and
        // menu exist.
        activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    private static View contentOf(Dialog dialog) {
        // The first child of the content frame is the dialog's own view, where taps are sent.
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same; x and y are in the view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    private Dialog wheel(int color) {
        // picked::add collects each reported colour; the given colour starts as the centre colour.
        Dialog dialog = new ColorPickerDialog(activity, picked::add, color);
        dialog.show();
        return dialog;
    }

    @Test
    public void colorWheelReportsTheCentreColourAndCloses() {
        Dialog dialog = wheel(0xFF123456);
        assertEquals("Text colour", ((TextView) dialog.findViewById(android.R.id.title)).getText());
        // (150, 100) lies in the wheel's centre, which reports the current colour.
        tap(contentOf(dialog), 150, 100);
        assertEquals(List.of(0xFF123456), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void colorWheelPicksOnlyAPressThatStartsAndEndsInTheCentre() {
        View view = contentOf(wheel(0xFF123456));
        touch(view, MotionEvent.ACTION_DOWN, 150, 100);
        // The press leaves the centre, so lifting at (150, 160) picks nothing.
        touch(view, MotionEvent.ACTION_MOVE, 150, 160);
        touch(view, MotionEvent.ACTION_UP, 150, 160);
        touch(view, MotionEvent.ACTION_DOWN, 150, 60);
        // This press starts outside the centre, so ending inside it picks nothing either.
        touch(view, MotionEvent.ACTION_UP, 150, 100);
        assertEquals(List.of(), picked);
    }

    @Test
    public void colorWheelRingAngleGivesTheHueAndTheBarAGrey() {
        View view = contentOf(wheel(0xFF123456));
        float[][] points = { { 200, 100 }, { 100, 100 }, { 150, 150 }, { 150, 260 }, { 20, 260 }, { 290, 260 } };
        for (float[] p : points) {
            tap(view, p[0], p[1]);
            // Each ring or bar tap only sets the centre colour; the centre tap after it reports
            // that colour into picked.
            tap(view, 150, 100);
        }
        // right: red; left: cyan; below: between magenta and blue; bar middle, left and right ends
        assertEquals(List.of(0xFFFF0000, 0xFF00FFFF, 0xFF7F00FF, 0xFF7F7F7F, 0xFF000000, 0xFFFFFFFF), picked);
    }

    @Test
    public void colorBarPreviewReportsTheColourAndCloses() {
        List<String> keys = new ArrayList<>();
        // The listener receives a key and a colour; the colour goes into picked as in the wheel
        // tests.
        ColorBarDialog dialog = new ColorBarDialog(activity, (key, color) -> {
            keys.add(key);
            picked.add(color);
        }, 0xFFFF0000);
        dialog.show();
        // (100, 330) hits the preview, which reports the current colour and dismisses the dialog.
        tap(contentOf(dialog), 100, 330);
        assertEquals(List.of(""), keys);
        assertEquals(List.of(0xFFFF0000), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void colorBarMapTapsPickAndAHueTapRebuildsTheMap() {
        ColorBarDialog dialog = new ColorBarDialog(activity, (key, color) -> picked.add(color), 0xFFFF0000);
        dialog.show();
        View view = contentOf(dialog);
        tap(view, 265, 50.5f);  // top right of the map: the hue itself, red
        tap(view, 100, 330);
        tap(view, 180, 20);     // hue bar entry 170: green
        tap(view, 100, 330);
        tap(view, 265, 178.5f); // 128 rows down: half as bright
        // This gap tap changes nothing, so the next preview still reports the half-bright green:
        // 0xFF becomes 0x7F and 0x09 becomes 0x04, each halved and rounded down.
        tap(view, 100, 45);     // between bar and map: nothing
        tap(view, 100, 330);
        tap(view, 11.5f, 50.5f); // top left of the map: next to white
        tap(view, 100, 330);
        // Map and hue taps report nothing by themselves; each value here comes from the preview
        // tap that follows.
        assertEquals(List.of(0xFFFF0F00, 0xFF00FF09, 0xFF007F04, 0xFFFEFFFF), picked);
    }

    @Test
    public void flipTurnsAboutTheCentreAndMovesInDepth() {
        // forward: from 300 px deep, flat, to the front, mirrored; reverse: from the front to 300 px deep
        assertFlip(false, new float[] { 165.75f, 50, 0, 50 });
        // With centre x 100, the right edge at 200 maps to 100 + 100 × 0.6575 = 165.75 at depth
        // 300, to 200 when flat, and to 100 − 100 = 0 when mirrored at the front; the reverse run
        // goes from 200 to 34.25.
        assertFlip(true, new float[] { 200, 50, 34.25f, 50 });
    }

    private void assertFlip(boolean reverse, float[] expected) {
        // Turns from 0 to 180 degrees about the centre point (100, 50).
        FlipAnimation flip = new FlipAnimation(0, 180, 100, 50, reverse);
        flip.initialize(200, 100, 200, 100);
        flip.setDuration(100);
        // With start time 0 and duration 100, the times 0 and 100 sample the very start and the
        // very end.
        flip.setStartTime(0);
        float[] points = new float[4];
        for (int i = 0; i < 2; i++) {
            Transformation t = new Transformation();
            flip.getTransformation(i * 100, t);
            float[] p = { 200, 50 };
            // Maps the midpoint of the right edge; y stays 50 because it sits on the centre line.
            t.getMatrix().mapPoints(p);
            points[2 * i] = p[0];
            points[2 * i + 1] = p[1];
        }
        assertArrayEquals(expected, points, 0.01f);
        // Sampling at time 100, the full duration, ends the animation.
        assertTrue(flip.hasEnded());
    }

    @Test
    public void progressDialogShowsItsTitleInTheTransparentStyle() {
        TransparentProgressDialog dialog = TransparentProgressDialog.show(activity, "Loading");
        assertTrue(dialog.isShowing());
        assertEquals("Loading", ((TextView) dialog.findViewById(R.id.progress_title)).getText());
        // backgroundDimEnabled reads false even though the lookup defaults to true, so the
        // dialog's theme turns dimming off.
        TypedArray a = dialog.getContext().obtainStyledAttributes(new int[] { android.R.attr.backgroundDimEnabled });
        assertFalse(a.getBoolean(0, true));
        // The shorter show overload makes a dialog the user cannot cancel.
        assertFalse(shadowOf(dialog).isCancelable());

        List<String> cancels = new ArrayList<>();
        dialog = TransparentProgressDialog.show(activity, "Saving", false, true, d -> cancels.add("cancel"));
        dialog.cancel();
        // Dialog.cancel posts the cancel message to the main looper, so the listener only runs
        // once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel"), cancels);
    }

    @Test
    public void invalidateMenuBuildsTheOptionsMenuAgain() {
        // Lets the first menu build, which is posted, finish so that before holds a settled count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int before = activity.menus;
        ActivityCompat.invalidateMenu(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Invalidating leads to exactly one more build of the options menu.
        assertEquals(before + 1, activity.menus);
    }
}
