/*
 * Declares the data type calls that a GoogleApiClient runs, each giving a pending result: a bare
 * Status from getDataTypes, and a DataTypeResult from creating a type or reading one by name.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.DataTypeCreateRequest;
import com.google.android.gms.fitness.result.DataTypeResult;

/**
 * Data types: create custom ones and read them by name.
 */
public interface DataTypeApi {
    PendingResult<Status> getDataTypes(GoogleApiClient apiClient);

    PendingResult<DataTypeResult> createDataType(GoogleApiClient apiClient, DataTypeCreateRequest dataTypeCreateRequest);

    PendingResult<DataTypeResult> readDataType(GoogleApiClient apiClient, String name);
}
