package unnamed;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Filters the touch events of an activity through a {@link GestureDetector}. Horizontal swipes
 * and double taps are reported to a {@link GestureCallback}.
 * 
 * <p>
 * The event filter in this class is run in one of three modes:
 * </p>
 * <ul>
 * <li>{@link #MODE_NORMAL} leaves the events unchanged.</li>
 * 
 * <li>{@link #MODE_CANCEL} immediately cancels events (setting their action to
 * {@link MotionEvent#ACTION_CANCEL}).</li>
 * 
 * <li>{@link #MODE_PASS} (default state) cancels events consumed by the detector and
 * dispatches confirmed single taps to the activity again as up events.</li>
 * </ul>
 */
public class GestureController extends GestureDetector.SimpleOnGestureListener {

    /** Dole out receivers to swipe events and double taps */
    public interface GestureCallback {

        /** Allow capturing of double taps */
        public void onDoubleTapped();

        /** Sends swipe direction events */
        public void onSwipe(int swipe);

        /** Allow capturing of up events just before they turn into a click */
        public void onTapUp(MotionEvent e);
    }

    /**
     * These values are passed to GestureCallback.onSwipe.
     */
    public final static int SWIPE_LEFT = 3;
    public final static int SWIPE_RIGHT = 4;
    public final static int EVENT_CANCEL = 1;
    public final static int EVENT_PASS = 2;

    /** Mode preference for no action */
    public final static int MODE_NORMAL = 0;

    /** Preference for cancel mode */
    public final static int MODE_CANCEL = 1;

    /** Preference for pass mode */
    public final static int MODE_PASS = 2;

    // Marker action for a confirmed single tap that is dispatched to the activity again
    private final static int SYNTHETIC_UP = -13;

    private GestureCallback callback;
    private GestureDetector detector;
    private int maxOffset;
    private int minSwipeDistance;
    private int minSwipeVelocity;
    private int mode;
    private boolean enabled;
    private boolean tapPending;
    private Activity activity;

    /**
     * Defaults: 120 pixel swipe distance, 400 pixel maximum offset, 120 pixels per second minimum
     * velocity, pass mode.
     */
    public GestureController(Activity act, GestureCallback cb) {
        minSwipeDistance = 120;
        maxOffset = 400;
        minSwipeVelocity = 120;
        mode = MODE_PASS;
        enabled = true;
        tapPending = false;

        activity = act;
        detector = new GestureDetector(activity, this);
        callback = cb;
    }

    /** Gets the current mode */
    public int getMode() {
        return mode;
    }

    /** Sets the current mode */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Feeds the event to the gesture detector and changes its action
     * according to the current mode
     */
    public void filterEvent(MotionEvent ev) {
        // This works by changing ev in place, so it only has an effect if the caller dispatches
        // the same event object afterwards.
        if (enabled)
        {
            // The detector sees every event, even in cancel mode, so its tap and fling tracking
            // stays in step.
            boolean eaten = detector.onTouchEvent(ev);
            if (mode == MODE_CANCEL)
                ev.setAction(MotionEvent.ACTION_CANCEL);
            else if (mode == MODE_PASS)
            {
                // A tap re-sent by onSingleTapConfirmed arrives here marked SYNTHETIC_UP and is
                // turned back into a real up.
                if (ev.getAction() == SYNTHETIC_UP)
                    ev.setAction(MotionEvent.ACTION_UP);
                else if (eaten)
                    ev.setAction(MotionEvent.ACTION_CANCEL);

                // after a tap up the next event starts again with a down action
                else if (tapPending)
                {
                    ev.setAction(MotionEvent.ACTION_DOWN);
                    tapPending = false;
                }
            }
        }
    }

    /** Enables/disables the event filter */
    public void setEnabled(boolean e) {
        enabled = e;
    }

    /** Gets the maximum pixels that can be between "up/down" events for a swipe */
    public int getMaxOffset() {
        return maxOffset;
    }

    /** Sets the maximum pixels that can be between "up/down" events for a swipe */
    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    /** Gets the minimum distance to qualify a swipe event */
    public int getMinSwipeDistance() {
        return minSwipeDistance;
    }

    /** Sets the minimum swipe distance (in pixels) */
    public void setMinSwipeDistance(int minSwipeDistance) {
        this.minSwipeDistance = minSwipeDistance;
    }

    /** Gets the minimum swipe velocity required */
    public int getMinSwipeVelocity() {
        return minSwipeVelocity;
    }

    /** Sets the minimum swipe velocity required */
    public void setMinSwipeVelocity(int minSwipeVelocity) {
        this.minSwipeVelocity = minSwipeVelocity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        callback.onDoubleTapped();
        return true;
    }

    /**
     * Returning true marks every event of a double tap as eaten, so pass mode cancels them.
     */
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        boolean result = false;
        // The detector can report a fling with a null start event.
        if (e1 != null && e2 != null)
        {
            float xd = Math.abs(e1.getX() - e2.getX());
            float yd = Math.abs(e1.getY() - e2.getY());

            // Too much movement on either axis rejects the swipe, vertical included.
            if (xd > maxOffset || yd > maxOffset)
                return false;

            float x = Math.abs(velocityX);
            float y = Math.abs(velocityY);
            if (x > minSwipeVelocity && xd > minSwipeDistance)
            {
                // A start to the right of the end means a leftward swipe.
                if (e1.getX() > e2.getX())
                    callback.onSwipe(SWIPE_LEFT);
                else callback.onSwipe(SWIPE_RIGHT);
                result = true;
            }
        }

        return result;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (mode == MODE_PASS)
        {
            // dispatch the confirmed tap to the activity again, marked as synthetic up
            e.setAction(SYNTHETIC_UP);
            activity.dispatchTouchEvent(e);
        }

        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        tapPending = true;
        callback.onTapUp(e);
        return false;
    }
}
