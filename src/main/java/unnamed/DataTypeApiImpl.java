/*
 * Sends data type listing, creation and lookup calls to the remote DataTypeServiceInterface
 * through operations handed to the GoogleApiClient. Each doPerform packs the arguments, a callback
 * and the app's package name into a request. The callback keeps the operation as its listener, so
 * the service's reply completes the returned PendingResult. getDataTypes completes with a Status
 * through StatusCallbackAdapter, while create and read complete with a DataTypeResult through
 * DataTypeResultCallback.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.DataTypeCreateRequest;
import com.google.android.gms.fitness.request.zzl;
import com.google.android.gms.fitness.request.zzp;
import com.google.android.gms.fitness.result.DataTypeResult;

public class DataTypeApiImpl implements DataTypeApi {
    public DataTypeApiImpl() {
    }

    @Override
    public PendingResult<Status> getDataTypes(GoogleApiClient apiClient) {
        // Goes through execute, like createDataType, whereas readDataType uses enqueue. The reply
        // here is only a Status.
        return apiClient.execute(new DataTypeClient.StatusOperation(apiClient) {
            @Override
            protected void doPerform(DataTypeClient dataTypeClient) {
                StatusCallbackAdapter listener = new StatusCallbackAdapter(this);
                String packageName = dataTypeClient.getContext().getPackageName();
                ((DataTypeServiceInterface) dataTypeClient.getService()).getDataTypes(new zzp(listener, packageName));
            }
        });
    }

    @Override
    public PendingResult<DataTypeResult> createDataType(GoogleApiClient apiClient, final DataTypeCreateRequest dataTypeCreateRequest) {
        // perform casts the callbacks to DataTypeClient and forwards them; createFailedResult goes
        // through toFailedResult, so failures still produce a DataTypeResult.
        return apiClient.execute(new DataTypeClient.ResultOperation(apiClient) {
            protected DataTypeResult toFailedResult(Status status) {
                return DataTypeResult.forFailure(status);
            }

            protected void doPerform(DataTypeClient dataTypeClient) {
                // The caller's request is wrapped in a new DataTypeCreateRequest that adds this
                // callback and the package name.
                DataTypeResultCallback listener = new DataTypeResultCallback(this);
                String packageName = dataTypeClient.getContext().getPackageName();
                ((DataTypeServiceInterface) dataTypeClient.getService()).createDataType(new DataTypeCreateRequest(dataTypeCreateRequest, listener, packageName));
            }

            @Override
            protected void perform(Api.ApiCallbacks apiCallbacks) {
                doPerform((DataTypeClient) apiCallbacks);
            }

            @Override
            protected Result createFailedResult(Status status) {
                return toFailedResult(status);
            }
        });
    }

    @Override
    public PendingResult<DataTypeResult> readDataType(GoogleApiClient apiClient, final String name) {
        // Looks a data type up by name; the name goes into the request unchanged.
        return apiClient.enqueue(new DataTypeClient.ResultOperation(apiClient) {
            protected DataTypeResult toFailedResult(Status status) {
                return DataTypeResult.forFailure(status);
            }

            protected void doPerform(DataTypeClient dataTypeClient) {
                DataTypeResultCallback listener = new DataTypeResultCallback(this);
                String packageName = dataTypeClient.getContext().getPackageName();
                ((DataTypeServiceInterface) dataTypeClient.getService()).readDataType(new zzl(name, listener, packageName));
            }

            @Override
            protected void perform(Api.ApiCallbacks apiCallbacks) {
                doPerform((DataTypeClient) apiCallbacks);
            }

            @Override
            protected Result createFailedResult(Status status) {
                return toFailedResult(status);
            }
        });
    }

    /**
     * Forwards the service's DataTypeResult to the operation that created it; both create and read
     * use it.
     */
    static class DataTypeResultCallback extends DataTypeCallback.DataTypeCallbackStub {

        @Override
        public void onResult(DataTypeResult dataTypeResult) {
            callback.setResult(dataTypeResult);
        }

        /**
         * The operation that onResult completes; set once in the constructor.
         */
        private final ApiCall.ResultListener<DataTypeResult> callback;

        private DataTypeResultCallback(ApiCall.ResultListener<DataTypeResult> resultListener) {
            callback = resultListener;
        }

    }

}
