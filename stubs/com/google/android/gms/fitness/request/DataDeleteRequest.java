// Stand-in for the Play services fitness request DataDeleteRequest (outside code): deletes the data
// sets of a data type. Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import unnamed.StatusCallback;

public class DataDeleteRequest {
    public final DataType dataType;
    public final StatusCallback callback;
    public final String packageName;

    public DataDeleteRequest(DataType dataType) {
        this(dataType, null, null);
    }

    /** The caller's request with the callback and the calling package added. */
    public DataDeleteRequest(DataDeleteRequest request, StatusCallback callback, String packageName) {
        this(request.dataType, callback, packageName);
    }

    private DataDeleteRequest(DataType dataType, StatusCallback callback, String packageName) {
        this.dataType = dataType;
        this.callback = callback;
        this.packageName = packageName;
    }
}
