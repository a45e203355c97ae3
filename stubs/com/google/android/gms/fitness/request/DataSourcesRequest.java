// Stand-in for the Play services fitness request DataSourcesRequest (outside code): finds the data
// sources of a data type. Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import unnamed.DataSourcesCallback;

public class DataSourcesRequest {
    public final DataType dataType;
    public final DataSourcesCallback callback;
    public final String packageName;

    public DataSourcesRequest(DataType dataType) {
        this(dataType, null, null);
    }

    /** The caller's request with the callback and the calling package added. */
    public DataSourcesRequest(DataSourcesRequest request, DataSourcesCallback callback, String packageName) {
        this(request.dataType, callback, packageName);
    }

    private DataSourcesRequest(DataType dataType, DataSourcesCallback callback, String packageName) {
        this.dataType = dataType;
        this.callback = callback;
        this.packageName = packageName;
    }
}
