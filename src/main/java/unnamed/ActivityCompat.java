/*
 * Wraps two Activity calls as static helpers: one asks the activity to redraw its options menu,
 * the other passes dump arguments through unchanged to Activity.dump.
 */
package unnamed;

import android.app.Activity;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Helper for accessing features in {@link Activity}.
 */
public class ActivityCompat {

    ActivityCompat() {
    }

    public static void invalidateMenu(Activity activity) {
        activity.invalidateOptionsMenu();
    }

    static void dumpActivity(Activity activity, String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        activity.dump(prefix, fd, writer, args);
    }
}
