package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The library example: opens the two colour dialogs and the progress dialog on an activity, flips
 * a view, counts through a CounterHost and flushes, and prints what came back. Run by
 * `mvn -B test -Dtest=LibraryExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Colour wheel: a tap on the ring below the centre picks a hue, a tap on the centre reports
        // it and closes the dialog.
        ColorPickerDialog picker = new ColorPickerDialog(activity,
                color -> System.out.printf("wheel colour: #%08X%n", color), Color.WHITE);
        picker.show();
        System.out.println("wheel dialog title: " + ((TextView) picker.findViewById(android.R.id.title)).getText());
        View wheel = contentOf(picker);
        tap(wheel, 150, 150);
        tap(wheel, 150, 100);

        // Colour bar: a tap on the shade map's top right corner, one on the hue bar (green), then
        // the preview reports the colour.
        ColorBarDialog bar = new ColorBarDialog(activity,
                (key, color) -> System.out.printf("bar colour: #%08X%n", color), Color.RED);
        bar.show();
        View barView = contentOf(bar);
        tap(barView, 265, 50.5f);
        tap(barView, 180, 20);
        tap(barView, 100, 330);

        TransparentProgressDialog progress = TransparentProgressDialog.show(activity, "Loading");
        TextView title = (TextView) progress.findViewById(Resources.Id.progress_title);
        System.out.println("progress dialog title: " + title.getText() + ", showing: " + progress.isShowing());
        progress.dismiss();

        // Flip a view half a turn about its centre.
        TextView page = new TextView(activity);
        page.setText("page");
        activity.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();
        FlipAnimation flip = new FlipAnimation(0, 180, page.getWidth() / 2f, page.getHeight() / 2f, false);
        flip.setDuration(300);
        page.startAnimation(flip);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        System.out.println("flip of a " + page.getWidth() + "x" + page.getHeight() + " view ended: " + flip.hasEnded());

        // Counts: batched per key, flushed on demand and by the host's timer.
        CounterHost counts = new CounterHost() {
            @Override
            protected BatchedCounter createCounter() {
                return new BatchedCounter(Looper.getMainLooper(), 1000) {
                    @Override
                    protected void onFlush(String key, int count) {
                        System.out.println("count " + key + ": " + count);
                    }
                };
            }
        };
        counts.increment("taps", 2);
        counts.increment("taps", 3);
        counts.increment("swipes", 1);
        System.out.println("flush:");
        counts.flush();
        counts.increment("taps", 1);
        System.out.println("timer, one second later:");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View contentOf(android.app.Dialog dialog) {
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Presses and releases at (x, y) in the view's own coordinates. */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
