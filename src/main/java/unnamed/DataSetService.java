package unnamed;

import android.content.Context;

/**
 * The connected data set (history) service, and the base of the calls made to it.
 */
public class DataSetService extends Api.ApiCallbacks {
    public DataSetService(Context context, DataSetServiceInterface service) {
        super(context, service);
    }

    /** A call that the service answers with a result of type R. */
    public abstract static class ResultOperation<R extends Result> extends Api.ResultOperation<R> {
        protected ResultOperation(GoogleApiClient apiClient) {
            super(DataSetService.class, apiClient);
        }
    }

    /** A call that the service answers with a status alone; its failed result is the status. */
    public abstract static class StatusOperation extends Api.StatusOperation<DataSetService> {
        protected StatusOperation(GoogleApiClient apiClient) {
            super(DataSetService.class, apiClient);
        }
    }
}
