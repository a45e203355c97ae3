// Stand-in for the Play services fitness DataTypeResult (outside code): one data type, or null.
// Written from the library's callers in package unnamed; parcelled as its status and a serialized
// body.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;

import unnamed.Result;

public class DataTypeResult implements Result, Parcelable {
    public static final Parcelable.Creator<DataTypeResult> CREATOR =
            new Parcelable.Creator<DataTypeResult>() {
        @Override
        public DataTypeResult createFromParcel(Parcel in) {
            Status status = Status.CREATOR.createFromParcel(in);
            return new DataTypeResult(status, (DataType) in.readSerializable());
        }

        @Override
        public DataTypeResult[] newArray(int size) {
            return new DataTypeResult[size];
        }
    };

    private final Status status;
    private final DataType dataType;

    public DataTypeResult(Status status, DataType dataType) {
        this.status = status;
        this.dataType = dataType;
    }

    /** A failed result: no data type. */
    public static DataTypeResult forFailure(Status status) {
        return new DataTypeResult(status, null);
    }

    public DataType getDataType() {
        return dataType;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        status.writeToParcel(out, flags);
        out.writeSerializable(dataType);
    }
}
