/*
 * Drives a GestureController through a Robolectric activity whose dispatchTouchEvent hands each
 * MotionEvent to the controller's filter and then records the event's action, so assertions see
 * what the controller turned each event into. Tests build gestures with send, which times events
 * from a shared down time, and with swipe, which adds a midpoint move and an up 40 ms after the
 * down. idle then runs the main looper for one second so delayed confirmations and callbacks fire.
 * Callbacks append strings to calls, which is compared in order alongside the recorded actions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** GestureController: taps, double taps and swipes through an activity's touch dispatch. */
@RunWith(RobolectricTestRunner.class)
public class LibraryGestureTest {
    /**
     * Short names for the MotionEvent action codes, so expected action lists read as gesture
     * steps.
     */
    static final int DOWN = MotionEvent.ACTION_DOWN, UP = MotionEvent.ACTION_UP,
            MOVE = MotionEvent.ACTION_MOVE, CANCEL = MotionEvent.ACTION_CANCEL;

    /** Filters every touch as a caller's activity does and keeps the actions it passes on. */
    public static class TouchActivity extends Activity {
        /**
         * Assigned in setUp after the activity is built; dispatchTouchEvent dereferences it, so no
         * touch may be sent before then.
         */
        GestureController controller;
        /**
         * Action of each event as it stands after filterEvent has had its chance to change it;
         * tests clear it between phases.
         */
        final List<Integer> actions = new ArrayList<>();

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Filtering comes before recording, so a rewritten action, such as an UP shown as DOWN
            // or CANCEL, is what the list holds.
            controller.filterEvent(ev);
            actions.add(ev.getAction());
            return true;
        }
    }

    private TouchActivity activity;
    /**
     * Callback names in order of arrival; a swipe appears with its direction's int value, e.g.
     * "swipe 3".
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Down time shared by every event of the current gesture, as MotionEvent.obtain needs it for
     * each event.
     */
    private long downTime;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(TouchActivity.class).setup().get();
        activity.controller = new GestureController(activity, new GestureController.GestureCallback() {
            public void onDoubleTapped() { calls.add("double"); }
            public void onSwipe(int swipe) { calls.add("swipe " + swipe); }
            public void onTapUp(MotionEvent e) { calls.add("tapUp"); }
        });
    }

    /** Sends one event at offset ms after the gesture's down; a DOWN starts a new gesture. */
    private void send(int action, float x, float y, long offset) {
        // Only a DOWN at offset 0 resets the base, so the second tap of a double tap, a DOWN at
        // offset 150, keeps the first tap's down time.
        if (action == DOWN && offset == 0) {
            downTime = SystemClock.uptimeMillis();
        }
        // Event time is downTime + offset, so a swipe's up lands 40 ms after its down.
        MotionEvent ev = MotionEvent.obtain(downTime, downTime + offset, action, x, y, 0);
        activity.dispatchTouchEvent(ev);
    }

    private void swipe(float x1, float y1, float x2, float y2) {
        send(DOWN, x1, y1, 0);
        // The move sits halfway, e.g. (400,100) to (100,100) passes through (250,100) at 20 ms.
        send(MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 20);
        send(UP, x2, y2, 40);
        idle();
    }

    private void idle() {
        // One second of looper time lets any delayed confirmation or callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void passModeHoldsATapUntilConfirmedThenPassesItAsUp() {
        send(DOWN, 100, 100, 0);
        send(UP, 100, 100, 50);
        // After the up only two DOWNs are recorded: the up is held back while the tap is
        // unconfirmed.
        assertEquals(Arrays.asList(DOWN, DOWN), activity.actions);
        idle();
        assertEquals(Arrays.asList(DOWN, DOWN, UP), activity.actions);
        assertEquals(Arrays.asList("tapUp"), calls);
    }

    @Test
    public void doubleTapIsReportedAndItsSecondTapCancelled() {
        send(DOWN, 100, 100, 0);
        send(UP, 100, 100, 50);
        send(DOWN, 100, 100, 150);
        send(UP, 100, 100, 200);
        idle();
        // Both events of the second tap are recorded as CANCEL, and the held first up never
        // appears as UP.
        assertEquals(Arrays.asList(DOWN, DOWN, CANCEL, CANCEL), activity.actions);
        assertEquals(Arrays.asList("tapUp", "double"), calls);
    }

    @Test
    public void cancelModeCancelsEverythingAndNormalModeOrDisabledChangesNothing() {
        activity.controller.setMode(GestureController.MODE_CANCEL);
        send(DOWN, 100, 100, 0);
        send(UP, 100, 100, 50);
        idle();
        assertEquals(Arrays.asList(CANCEL, CANCEL), activity.actions);

        activity.actions.clear();
        // In normal mode the swipe's events pass unchanged yet a leftward swipe is still reported,
        // as 3; the "tapUp" in calls comes from the cancel-mode tap above.
        activity.controller.setMode(GestureController.MODE_NORMAL);
        swipe(400, 100, 100, 100);
        activity.controller.setMode(GestureController.MODE_CANCEL);
        // Disabled, the controller neither changes events nor reports anything, even in cancel
        // mode.
        activity.controller.setEnabled(false);
        swipe(400, 100, 100, 100);
        assertEquals(Arrays.asList(DOWN, MOVE, UP, DOWN, MOVE, UP), activity.actions);
        assertEquals(Arrays.asList("tapUp", "swipe 3"), calls);
    }

    @Test
    public void swipeDirectionFollowsTheMoveAndItsUpIsCancelled() {
        // Each swipe drifts 20 px vertically, which does not change its horizontal direction.
        swipe(400, 100, 200, 120);
        swipe(200, 100, 400, 80);
        assertEquals(Arrays.asList("swipe " + GestureController.SWIPE_LEFT, "swipe " + GestureController.SWIPE_RIGHT), calls);
        // The swipe's UP becomes CANCEL while its DOWN and MOVE pass unchanged.
        assertEquals(Arrays.asList(DOWN, MOVE, CANCEL, DOWN, MOVE, CANCEL), activity.actions);
    }

    @Test
    public void swipesOutsideTheDistanceOffsetOrVelocityLimitsAreIgnored() {
        swipe(400, 100, 300, 100);  // 100 px: shorter than 120
        swipe(400, 100, 200, 600);  // 500 px across: more than the 400 px offset
        swipe(900, 100, 400, 100);  // 500 px along: more than the 400 px offset
        // This last swipe stays within the distance and offset limits above, so only the raised
        // velocity floor rejects it.
        activity.controller.setMinSwipeVelocity(1000000);
        swipe(400, 100, 200, 100);
        assertEquals(Arrays.asList(), calls);
    }
}
