package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * The result of a call that may still be running: wait for it, ask for a callback, or cancel it.
 */
public interface PendingResult<R extends Result> {

    /**
     * Told the status of the call once it completes.
     */
    interface ResultConsumer {
        void onComplete(Status status);
    }

    /**
     * Waits at most the given time for the result; a call that is not done by then completes
     * with a timeout status.
     */
    R await(long timeout, TimeUnit unit);

    /**
     * Waits without a time limit for the result.
     */
    R getResult();

    void cancel();

    boolean isCanceled();

    /**
     * Calls the callback with the result, at once if it is already there.
     */
    void setCallback(ResultCallback<R> resultCallback);

    /**
     * Like setCallback, but a call that is not done within the given time completes with a
     * timeout status.
     */
    void setCallbackTimed(ResultCallback<R> resultCallback, long timeout, TimeUnit unit);

    /**
     * Tells the consumer the result's status, at once if it is already there.
     */
    void setResultCallback(ResultConsumer resultConsumer);
}
