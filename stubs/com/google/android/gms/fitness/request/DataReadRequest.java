// Stand-in for the Play services fitness request DataReadRequest (outside code): reads the data
// sets of a data type, batchSize data sets per answer. Written from the library's callers in
// package unnamed.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import unnamed.DataReadCallback;

public class DataReadRequest {
    public final DataType dataType;
    public final int batchSize;
    public final DataReadCallback callback;
    public final String packageName;

    public DataReadRequest(DataType dataType, int batchSize) {
        this(dataType, batchSize, null, null);
    }

    /** The caller's request with the callback and the calling package added. */
    public DataReadRequest(DataReadRequest request, DataReadCallback callback, String packageName) {
        this(request.dataType, request.batchSize, callback, packageName);
    }

    private DataReadRequest(DataType dataType, int batchSize, DataReadCallback callback, String packageName) {
        this.dataType = dataType;
        this.batchSize = batchSize;
        this.callback = callback;
        this.packageName = packageName;
    }
}
