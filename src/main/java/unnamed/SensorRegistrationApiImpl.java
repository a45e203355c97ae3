/*
 * Registers and unregisters sensor data listeners and pending intents with the remote
 * SensorServiceInterface, and looks up data sources. Listener registrations go through the
 * registry returned by ListenerRegistryFactory.getInstance(), keyed by ListenerKey. Registering
 * fetches or creates the holder for the key. Unregistering looks the holder up and removes the key
 * only after the service reports success. Each operation packs the holder or intent, a callback
 * and the app's package name into a request, and the callback completes the returned
 * PendingResult.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.request.zzac;
import com.google.android.gms.fitness.request.zzae;
import com.google.android.gms.fitness.result.DataSourcesResult;

public class SensorRegistrationApiImpl implements SensorRegistrationApi {
    public SensorRegistrationApiImpl() {
    }

    /**
     * Callers pass either a listener holder or a pending intent, with the other null;
     * removalListener is null for the intent form.
     */
    private PendingResult<Status> unregisterInternal(GoogleApiClient apiClient,
            final ListenerHolder listenerHolder,
            final PendingIntent pendingIntent,
            final RemovalListener removalListener) {
        return apiClient.execute(new SensorService.StatusOperation(apiClient) {
            @Override
            protected Status toFailedResult(Status status) {
                return status;
            }

            @Override
            protected void doPerform(SensorService sensorService) {
                // RemovableStatusCallback runs removalListener only when the unregister succeeds,
                // and then completes the operation.
                RemovableStatusCallback listener = new RemovableStatusCallback(this, removalListener);
                String packageName = sensorService.getContext().getPackageName();
                ((SensorServiceInterface) sensorService.getService()).unregister(new zzae(listenerHolder, pendingIntent, listener, packageName));
            }

            @Override
            protected Result createFailedResult(Status status) {
                return toFailedResult(status);
            }
        });
    }

    /**
     * Uses enqueue, while unregistering uses execute. As with unregistering, one of listenerHolder
     * and pendingIntent is null.
     */
    private PendingResult<Status> registerInternal(GoogleApiClient apiClient,
            final ListenerRequest listenerRequest,
            final ListenerHolder listenerHolder, final PendingIntent pendingIntent) {
        return apiClient.enqueue(new SensorService.StatusOperation(apiClient) {
            @Override
            protected Status toFailedResult(Status status) {
                return status;
            }

            @Override
            protected void doPerform(SensorService sensorService) {
                // A plain status callback, since registration has no registry cleanup to do.
                StatusCallbackAdapter listener = new StatusCallbackAdapter(this);
                String packageName = sensorService.getContext().getPackageName();
                ((SensorServiceInterface) sensorService.getService()).register(
                        new zzac(listenerRequest, listenerHolder, pendingIntent, listener, packageName));
            }

            @Override
            protected Result createFailedResult(Status status) {
                return toFailedResult(status);
            }
        });
    }

    @Override
    public PendingResult<Status> unregisterListener(GoogleApiClient apiClient,
            final ListenerKey listenerKey) {
        // No holder for this key means nothing was registered with it through registerListener, so
        // success is returned at once without contacting the service.
        final ListenerRegistry listenerRegistry = ListenerRegistry.ListenerRegistryFactory.getInstance().get(listenerKey);
        // ImmediatePendingResult hands the success status straight to await, getResult and any
        // callback.
        return listenerRegistry == null ? new ImmediatePendingResult<>(Status.RESULT_SUCCESS)
                : unregisterInternal(apiClient, listenerRegistry, null,
                        new RemovalListener() {
                            @Override
                            public void onRemoved() {
                                // Runs only after the service reports success, so a failed
                                // unregister leaves the key in the registry and can be retried.
                                ListenerRegistry.ListenerRegistryFactory.getInstance().remove(listenerKey);
                            }
                        });
    }

    @Override
    public PendingResult<Status> registerListener(GoogleApiClient apiClient,
            ListenerRequest listenerRequest,
            ListenerKey listenerKey) {
        // getOrCreate makes repeated registrations under one key share a single holder.
        return registerInternal(apiClient, listenerRequest,
                ListenerRegistry.ListenerRegistryFactory.getInstance().getOrCreate(listenerKey), null);
    }

    @Override
    public PendingResult<Status> registerIntent(GoogleApiClient apiClient,
            ListenerRequest listenerRequest, PendingIntent pendingIntent) {
        // No holder is involved, so nothing is added to the registry.
        return registerInternal(apiClient, listenerRequest, null, pendingIntent);
    }

    @Override
    public PendingResult<Status> unregisterIntent(GoogleApiClient apiClient,
            PendingIntent pendingIntent) {
        // No removal listener, since intents are not tracked in the registry.
        return unregisterInternal(apiClient, null, pendingIntent, null);
    }

    @Override
    public PendingResult<DataSourcesResult> findDataSources(GoogleApiClient apiClient,
            final DataSourcesRequest dataSourcesRequest) {
        // perform casts the callbacks to SensorService; failures become a DataSourcesResult
        // through toFailedResult.
        return apiClient.enqueue(new SensorService.ResultOperation(apiClient) {
            protected DataSourcesResult toFailedResult(Status status) {
                return DataSourcesResult.forFailure(status);
            }

            protected void doPerform(SensorService sensorService) {
                // The caller's request is wrapped in a new DataSourcesRequest carrying the
                // callback and package name.
                DataSourcesResultCallback listener = new DataSourcesResultCallback(this);
                String packageName = sensorService.getContext().getPackageName();
                ((SensorServiceInterface) sensorService.getService()).findDataSources(new DataSourcesRequest(dataSourcesRequest, listener, packageName));
            }

            @Override
            protected void perform(Api.ApiCallbacks apiCallbacks) {
                doPerform((SensorService) apiCallbacks);
            }

            @Override
            protected Result createFailedResult(Status status) {
                return toFailedResult(status);
            }
        });
    }

    /**
     * Status callback for unregister calls that can also clean up local state on success.
     */
    static class RemovableStatusCallback extends StatusCallback.StatusCallbackStub {

        @Override
        public void onResult(Status status) {
            // The listener runs before setResult, so by the time the caller sees success the
            // registry entry is already gone; a null listener or a failed status skips it.
            if (removalListener != null && status.isSuccess()) {
                removalListener.onRemoved();
            }
            callback.setResult(status);
        }

        private final ApiCall.ResultListener<Status> callback;
        /**
         * Null when there is nothing to clean up.
         */
        private final RemovalListener removalListener;

        private RemovableStatusCallback(ApiCall.ResultListener<Status> resultListener,
                RemovalListener removalListener) {
            callback = resultListener;
            this.removalListener = removalListener;
        }

    }

    /**
     * Forwards the service's DataSourcesResult to the operation that created it.
     */
    static class DataSourcesResultCallback extends
            DataSourcesCallback.DataSourcesCallbackStub {

        @Override
        public void onResult(DataSourcesResult dataSourcesResult) {
            callback.setResult(dataSourcesResult);
        }

        private final ApiCall.ResultListener<DataSourcesResult> callback;

        private DataSourcesResultCallback(ApiCall.ResultListener<DataSourcesResult> resultListener) {
            callback = resultListener;
        }

    }

    /**
     * Cleanup hook that RemovableStatusCallback runs after a successful unregister.
     */
    interface RemovalListener {

        public abstract void onRemoved();
    }

}
