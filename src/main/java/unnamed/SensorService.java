package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Status;

/**
 * The connected sensor service, and the base of the calls made to it.
 */
public class SensorService extends Api.ApiCallbacks {
    public SensorService(Context context, SensorServiceInterface service) {
        super(context, service);
    }

    /** A call that the service answers with a result of type R. */
    public abstract static class ResultOperation<R extends Result> extends ApiCall<R, Api.ApiCallbacks>
            implements ApiCall.ResultListener<R> {
        protected ResultOperation(GoogleApiClient apiClient) {
            super(SensorService.class, apiClient);
        }

        /** Declared again so that the calls written against the raw type override it. */
        @Override
        protected abstract void perform(Api.ApiCallbacks apiCallbacks);
    }

    /** A call that the service answers with a status alone; its failed result is the status. */
    public abstract static class StatusOperation extends ResultOperation<Status> {
        protected StatusOperation(GoogleApiClient apiClient) {
            super(apiClient);
        }

        protected abstract void doPerform(SensorService sensorService);

        @Override
        protected void perform(Api.ApiCallbacks apiCallbacks) {
            doPerform((SensorService) apiCallbacks);
        }

        protected Status toFailedResult(Status status) {
            return status;
        }

        @Override
        protected Result createFailedResult(Status status) {
            return toFailedResult(status);
        }
    }
}
