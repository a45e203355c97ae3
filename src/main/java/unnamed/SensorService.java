package unnamed;

import android.content.Context;

/**
 * The connected sensor service, and the base of the calls made to it.
 */
public class SensorService extends Api.ApiCallbacks {
    public SensorService(Context context, SensorServiceInterface service) {
        super(context, service);
    }

    /** A call that the service answers with a result of type R. */
    public abstract static class ResultOperation<R extends Result> extends Api.ResultOperation<R> {
        protected ResultOperation(GoogleApiClient apiClient) {
            super(SensorService.class, apiClient);
        }
    }

    /** A call that the service answers with a status alone; its failed result is the status. */
    public abstract static class StatusOperation extends Api.StatusOperation<SensorService> {
        protected StatusOperation(GoogleApiClient apiClient) {
            super(SensorService.class, apiClient);
        }
    }
}
