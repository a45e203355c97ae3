/*
 * Declares the live-sensor calls; each returns a PendingResult, with a bare Status for
 * registration changes and a DataSourcesResult for the search.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.result.DataSourcesResult;

/**
 * Live sensor data: find data sources and register listeners or pending intents for them.
 */
public interface SensorRegistrationApi {
    /**
     * Undoes registerListener: the same ListenerKey given there picks the registration to remove.
     */
    PendingResult<Status> unregisterListener(GoogleApiClient apiClient, ListenerKey listenerKey);

    PendingResult<Status> registerListener(GoogleApiClient apiClient, ListenerRequest listenerRequest,
            ListenerKey listenerKey);

    PendingResult<Status> registerIntent(GoogleApiClient apiClient, ListenerRequest listenerRequest,
            PendingIntent pendingIntent);

    /**
     * Undoes registerIntent for the same PendingIntent.
     */
    PendingResult<Status> unregisterIntent(GoogleApiClient apiClient, PendingIntent pendingIntent);

    PendingResult<DataSourcesResult> findDataSources(GoogleApiClient apiClient,
            DataSourcesRequest dataSourcesRequest);
}
