/*
 * Declares the history calls a caller makes through a GoogleApiClient; each returns a
 * PendingResult to await or to hand callbacks.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;

/**
 * The user's fitness history: insert, delete and read data sets.
 */
public interface DataSetApi {
    PendingResult<Status> insert(GoogleApiClient apiClient, DataSet dataSet);

    PendingResult<Status> delete(GoogleApiClient apiClient, DataDeleteRequest dataDeleteRequest);

    /**
     * The only call here whose result carries data beyond a status.
     */
    PendingResult<DataReadResult> read(GoogleApiClient apiClient, DataReadRequest dataReadRequest);
}
