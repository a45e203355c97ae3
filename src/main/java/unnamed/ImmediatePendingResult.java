package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * ImmediatePendingResult is an implementation of PendingResult used to return a final result directly without having to wait for
 * any asynchronous execution.
 */
class ImmediatePendingResult<T extends Result> implements PendingResult<T> {
    private final T value;

    ImmediatePendingResult(T result) {
        value = result;
    }

    @Override
    public T await(long timeout, TimeUnit unit) {
        return value;
    }

    @Override
    public void cancel() {
    }

    @Override
    public T getResult() {
        return value;
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public void setCallback(ResultCallback<T> resultCallback) {
        resultCallback.onResult(value);
    }

    @Override
    public void setCallbackTimed(ResultCallback<T> resultCallback, long timeout,
            TimeUnit unit) {
        resultCallback.onResult(value);
    }

    @Override
    public void setResultCallback(PendingResult.ResultConsumer resultConsumer) {
        resultConsumer.onComplete(value.getStatus());
    }
}
