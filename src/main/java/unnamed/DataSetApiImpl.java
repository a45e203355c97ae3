/*
 * Validates and forwards data-set inserts, deletes and reads to the remote DataSetServiceInterface
 * through operations queued on the GoogleApiClient. Each operation's doPerform wraps the caller's
 * input with a callback and the app's package name. The callback holds the operation as its
 * listener and completes the returned PendingResult. Reads may come back in several batches, which
 * DataReadBatchCallback merges into one DataReadResult before completing.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.zze;
import com.google.android.gms.fitness.result.DataReadResult;

public class DataSetApiImpl implements DataSetApi {
    public DataSetApiImpl() {
    }

    /**
     * The checks run before the operation is created, so a null set, a set with no data points, or
     * a set whose data source has no app never reaches the service. The flag goes into the request
     * as given; insert always passes false.
     */
    private PendingResult<Status> insertInternal(GoogleApiClient apiClient, final DataSet dataSet,
            final boolean flag) {
        Preconditions.checkNotNull(dataSet, "Must set the data set");
        Preconditions.checkArgument(!dataSet.getDataPoints().isEmpty(), "Cannot use an empty data set");
        Preconditions.checkArgument(dataSet.getDataSource().hasApp(), "Must set the app package name for the data source");
        return apiClient.enqueue(new DataSetService.StatusOperation(apiClient) {
            @Override
            protected void doPerform(DataSetService dataSetService) {
                StatusCallbackAdapter listener = new StatusCallbackAdapter(this);
                String packageName = dataSetService.getContext().getPackageName();
                ((DataSetServiceInterface) dataSetService.getService()).insertData(new zze(dataSet, listener, packageName, flag));
            }
        });
    }

    @Override
    public PendingResult<Status> insert(GoogleApiClient apiClient, DataSet dataSet) {
        return insertInternal(apiClient, dataSet, false);
    }

    @Override
    public PendingResult<Status> delete(GoogleApiClient apiClient,
            final DataDeleteRequest dataDeleteRequest) {
        // The caller's DataDeleteRequest is wrapped in a new one carrying the callback and package
        // name; the reply is only a Status.
        return apiClient.enqueue(new DataSetService.StatusOperation(apiClient) {
            @Override
            protected void doPerform(DataSetService dataSetService) {
                StatusCallbackAdapter listener = new StatusCallbackAdapter(this);
                String packageName = dataSetService.getContext().getPackageName();
                ((DataSetServiceInterface) dataSetService.getService()).deleteData(new DataDeleteRequest(dataDeleteRequest, listener, packageName));
            }
        });
    }

    @Override
    public PendingResult<DataReadResult> read(GoogleApiClient apiClient,
            final DataReadRequest dataReadRequest) {
        // A ResultOperation so that the reply is a DataReadResult. perform casts the callbacks to
        // DataSetService, and createFailedResult routes through toFailedResult.
        return apiClient.enqueue(new DataSetService.ResultOperation(apiClient) {
            protected DataReadResult toFailedResult(Status status) {
                // The failure result keeps the original request along with the status.
                return DataReadResult.forFailure(status, dataReadRequest);
            }

            protected void doPerform(DataSetService dataSetService) {
                // Uses the batch callback rather than a plain forwarder, so a multi-batch reply
                // completes the operation once, after its last batch.
                DataReadBatchCallback listener = new DataReadBatchCallback(this);
                String packageName = dataSetService.getContext().getPackageName();
                ((DataSetServiceInterface) dataSetService.getService()).readData(new DataReadRequest(dataReadRequest, listener, packageName));
            }

            @Override
            protected void perform(Api.ApiCallbacks apiCallbacks) {
                doPerform((DataSetService) apiCallbacks);
            }

            @Override
            protected Result createFailedResult(Status status) {
                return toFailedResult(status);
            }
        });
    }

    // Merges the incoming batches and delivers the result once all expected batches have arrived.
    static class DataReadBatchCallback extends
            DataReadCallback.DataReadCallbackStub {

        @Override
        public void onResult(DataReadResult dataReadResult) {
            // Locked because batches arrive as separate binder calls, which may run on different
            // threads, and they share accumulated and batchCount.
            synchronized (this) {
                Log.v("Fitness", "Received batch result");
                // The first batch becomes the accumulator; each later batch is merged into it with
                // addBatch.
                if (accumulated == null) {
                    accumulated = dataReadResult;
                } else {
                    accumulated.addBatch(dataReadResult);
                }
                batchCount = batchCount + 1;

                // Completes when the number of batches received equals the total the accumulated
                // result reports. With a total of 3, the first two calls only merge, and the third
                // calls setResult.
                if (batchCount == accumulated.getBatchCount()) {
                    callback.setResult(this.accumulated);
                }
            }
        }

        private final ApiCall.ResultListener<DataReadResult> callback;

        /**
         * Null until the first batch arrives.
         */
        private DataReadResult accumulated = null;
        /**
         * Number of batches received so far, counting the first.
         */
        private int batchCount = 0;

        private DataReadBatchCallback(ApiCall.ResultListener<DataReadResult> resultListener) {
            callback = resultListener;
        }

    }

}
