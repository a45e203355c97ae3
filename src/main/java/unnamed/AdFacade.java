/*
 * Static entry points for the ad code. Every call is forwarded to one StartAppController, which
 * getController creates lazily on first use and keeps in a static field. As a result, every caller
 * shares the same ad state. handleBack needs init or initNative to have run first.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

public class AdFacade {
    private static StartAppController controller;

    public static void resume() {
        getController().resume();
    }

    public static void init(Activity activity, String devId) {
        getController().init(activity, devId);
    }

    public static void initNative(Activity activity, String devId, ViewGroup parent) {
        getController().initNative(activity, devId, parent);
    }

    public static void pause() {
        getController().pause();
    }

    public static void handleBack() {
        getController().handleBack();
    }

    private static StartAppController getController() {
        if (controller == null) {
            controller = new StartAppController();
        }
        return controller;
    }

}
