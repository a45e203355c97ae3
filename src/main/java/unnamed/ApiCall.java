package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A call to a Play services API and its own pending result: run() hands it the client's connected
 * service of its type S, the service completes it through setResult, and fail completes it with
 * the failed result createFailedResult builds for a status. The first result stays. The fitness
 * calls are also the ResultListener their services answer; the games calls are
 * GamesClientImpl.GamesCallbackResult.
 */
public abstract class ApiCall<R extends Result, S> implements PendingResult<R> {
    private static final int INTERRUPTED = 14;
    private static final int TIMEOUT = 15;
    private static final int CANCELED = 16;

    /** Takes the result a service answers a call with. */
    public interface ResultListener<R> {
        void setResult(R result);
    }

    private final Class<? extends S> serviceType;
    private final GoogleApiClient client;
    private final CountDownLatch done = new CountDownLatch(1);
    private final List<ResultCallback<R>> callbacks = new ArrayList<>();
    private final List<ResultConsumer> consumers = new ArrayList<>();
    private R result;
    private boolean canceled;

    protected ApiCall(Class<? extends S> serviceType, GoogleApiClient client) {
        this.serviceType = serviceType;
        this.client = client;
    }

    protected abstract void perform(S service);

    protected abstract Result createFailedResult(Status status);

    /** Runs the call against the client's connected service of the call's type. */
    public void run() {
        perform(client.getClient(serviceType));
    }

    /** Completes the call with its failed result for the status. */
    @SuppressWarnings("unchecked")
    public void fail(Status status) {
        setResult((R) createFailedResult(status));
    }

    /** Completes the call with the result; a call already done keeps its first result. */
    public void setResult(R value) {
        List<ResultCallback<R>> toCall;
        List<ResultConsumer> toTell;
        synchronized (this) {
            if (result != null) {
                return;
            }
            result = value;
            toCall = new ArrayList<>(callbacks);
            toTell = new ArrayList<>(consumers);
            callbacks.clear();
            consumers.clear();
        }
        done.countDown();
        for (ResultCallback<R> callback : toCall) {
            callback.onResult(value);
        }
        for (ResultConsumer consumer : toTell) {
            consumer.onComplete(value.getStatus());
        }
    }

    @Override
    public R await(long timeout, TimeUnit unit) {
        try {
            if (!done.await(timeout, unit)) {
                fail(new Status(TIMEOUT));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            fail(new Status(INTERRUPTED));
        }
        return result;
    }

    @Override
    public R getResult() {
        return await(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
    }

    @Override
    public void cancel() {
        synchronized (this) {
            if (result != null) {
                return;
            }
            canceled = true;
        }
        fail(new Status(CANCELED));
    }

    @Override
    public synchronized boolean isCanceled() {
        return canceled;
    }

    @Override
    public void setCallback(ResultCallback<R> resultCallback) {
        synchronized (this) {
            if (result == null) {
                callbacks.add(resultCallback);
                return;
            }
        }
        resultCallback.onResult(result);
    }

    @Override
    public void setCallbackTimed(final ResultCallback<R> resultCallback, final long timeout, final TimeUnit unit) {
        setCallback(resultCallback);
        Thread timer = new Thread(new Runnable() {
            @Override
            public void run() {
                await(timeout, unit);
            }
        });
        timer.setDaemon(true);
        timer.start();
    }

    @Override
    public void setResultCallback(ResultConsumer resultConsumer) {
        synchronized (this) {
            if (result == null) {
                consumers.add(resultConsumer);
                return;
            }
        }
        resultConsumer.onComplete(result.getStatus());
    }
}
