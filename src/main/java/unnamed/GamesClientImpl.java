package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Finds the games service client of a GoogleApiClient and holds the base of every games call.
 */
public final class GamesClientImpl {
    /** Status of a call that was interrupted while waiting. */
    static final int INTERRUPTED = 14;
    /** Status of a call that did not complete in time. */
    static final int TIMEOUT = 15;
    /** Status of a canceled call. */
    static final int CANCELED = 16;

    private GamesClientImpl() {
    }

    /**
     * Returns the games client of a connected GoogleApiClient.
     *
     * @throws IllegalStateException when the client is not connected or has no games client
     */
    public static GamesClient getGamesClient(GoogleApiClient client) {
        return findGamesClient(client, true);
    }

    /**
     * Returns the games client of a connected GoogleApiClient, or null when there is none and it
     * is not required.
     */
    public static GamesClient findGamesClient(GoogleApiClient client, boolean required) {
        GamesClient gamesClient = client.isConnected() ? client.getClient(GamesClient.class) : null;
        if (gamesClient == null && required) {
            throw new IllegalStateException("GoogleApiClient is not connected to the games service");
        }
        return gamesClient;
    }

    /**
     * A games call and its pending result. The GoogleApiClient runs doExecute against the games
     * client; the service then completes the call with setResult, or with a status that
     * createFailedResult turns into this call's result type.
     */
    public abstract static class GamesCallbackResult<R extends Result> implements PendingResult<R> {
        /** The client this call was made through; null for calls built without one. */
        private final GoogleApiClient client;
        private final CountDownLatch done = new CountDownLatch(1);
        private R result;
        private boolean canceled;
        private ResultCallback<R> callback;
        private PendingResult.ResultConsumer consumer;

        protected GamesCallbackResult(GoogleApiClient client) {
            this.client = client;
        }

        /** Makes the service call; the service completes this call later. */
        protected abstract void doExecute(GamesClient gamesClient);

        /** Builds this call's result type for a status that carries no data. */
        protected abstract Result createFailedResult(Status status);

        /**
         * Completes the call with its result and tells the callbacks; a canceled or already
         * completed call ignores it.
         */
        public void setResult(R result) {
            ResultCallback<R> resultCallback;
            PendingResult.ResultConsumer resultConsumer;
            synchronized (this) {
                if (canceled || this.result != null) {
                    return;
                }
                this.result = result;
                resultCallback = callback;
                resultConsumer = consumer;
            }
            done.countDown();
            deliver(result, resultCallback, resultConsumer);
        }

        /** Completes the call with the result createFailedResult builds for the status. */
        @SuppressWarnings("unchecked")
        public void setFailedResult(Status status) {
            setResult((R) createFailedResult(status));
        }

        @Override
        public R await(long timeout, TimeUnit unit) {
            try {
                if (!done.await(timeout, unit)) {
                    setFailedResult(new Status(TIMEOUT));
                }
            } catch (InterruptedException e) {
                setFailedResult(new Status(INTERRUPTED));
            }
            return currentResult();
        }

        @Override
        public R getResult() {
            try {
                done.await();
            } catch (InterruptedException e) {
                setFailedResult(new Status(INTERRUPTED));
            }
            return currentResult();
        }

        /**
         * Cancels the call: a call not yet complete gets the canceled status, and no callback is
         * told.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void cancel() {
            synchronized (this) {
                if (canceled || result != null) {
                    return;
                }
                canceled = true;
                result = (R) createFailedResult(new Status(CANCELED));
                callback = null;
                consumer = null;
            }
            done.countDown();
        }

        @Override
        public synchronized boolean isCanceled() {
            return canceled;
        }

        @Override
        public void setCallback(ResultCallback<R> resultCallback) {
            R current;
            synchronized (this) {
                current = result;
                if (current == null) {
                    callback = resultCallback;
                    return;
                }
            }
            if (!canceled) {
                resultCallback.onResult(current);
            }
        }

        @Override
        public void setCallbackTimed(ResultCallback<R> resultCallback, long timeout, TimeUnit unit) {
            setCallback(resultCallback);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    setFailedResult(new Status(TIMEOUT));
                }
            }, unit.toMillis(timeout));
        }

        @Override
        public void setResultCallback(PendingResult.ResultConsumer resultConsumer) {
            R current;
            synchronized (this) {
                current = result;
                if (current == null) {
                    consumer = resultConsumer;
                    return;
                }
            }
            if (!canceled) {
                resultConsumer.onComplete(current.getStatus());
            }
        }

        private synchronized R currentResult() {
            return result;
        }

        private static <R extends Result> void deliver(R result, ResultCallback<R> resultCallback,
                PendingResult.ResultConsumer resultConsumer) {
            if (resultCallback != null) {
                resultCallback.onResult(result);
            }
            if (resultConsumer != null) {
                resultConsumer.onComplete(result.getStatus());
            }
        }
    }
}
