package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Hands the status a service answers with to the call that waits for it.
 */
public class StatusCallbackAdapter extends StatusCallback.StatusCallbackStub {
    private final ApiCall.ResultListener<Status> callback;

    public StatusCallbackAdapter(ApiCall.ResultListener<Status> resultListener) {
        callback = resultListener;
    }

    @Override
    public void onResult(Status status) {
        callback.setResult(status);
    }
}
