package unnamed;

import com.google.android.gms.fitness.result.ListSubscriptionsResult;

/**
 * Takes the subscriptions that a listing answers with.
 */
public interface SubscriptionsCallback {

    /** The base of the library's SubscriptionsCallback implementations. */
    public static abstract class SubscriptionsCallbackStub implements SubscriptionsCallback {
    }

    public abstract void onResult(ListSubscriptionsResult result);
}
