package unnamed;

import android.util.Log;

/**
 * Logs what the games name tables do not know.
 */
public class GamesLogger {
    public static void log(String tag, String message) {
        Log.w(tag, message);
    }
}
