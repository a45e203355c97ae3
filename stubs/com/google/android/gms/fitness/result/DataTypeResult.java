// Stand-in for the Play services fitness DataTypeResult (outside code): one data type, or null.
// Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;

import unnamed.Result;

public class DataTypeResult implements Result {
    private final Status status;
    private final DataType dataType;

    public DataTypeResult(Status status, DataType dataType) {
        this.status = status;
        this.dataType = dataType;
    }

    /** A failed result: no data type. */
    public static DataTypeResult a(Status status) {
        return new DataTypeResult(status, null);
    }

    public DataType getDataType() {
        return dataType;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
