// Stand-in for the Play services fitness DataSourcesResult (outside code): the data sources found.
// Written from the library's callers in package unnamed; parcelled as its status and a serialized
// body.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.Result;

public class DataSourcesResult implements Result, Parcelable {
    public static final Parcelable.Creator<DataSourcesResult> CREATOR =
            new Parcelable.Creator<DataSourcesResult>() {
        @Override
        @SuppressWarnings("unchecked")
        public DataSourcesResult createFromParcel(Parcel in) {
            Status status = Status.CREATOR.createFromParcel(in);
            return new DataSourcesResult((List<DataSource>) in.readSerializable(), status);
        }

        @Override
        public DataSourcesResult[] newArray(int size) {
            return new DataSourcesResult[size];
        }
    };

    private final List<DataSource> dataSources;
    private final Status status;

    public DataSourcesResult(List<DataSource> dataSources, Status status) {
        this.dataSources = dataSources;
        this.status = status;
    }

    /** A failed result: no data sources. */
    public static DataSourcesResult forFailure(Status status) {
        return new DataSourcesResult(new ArrayList<DataSource>(), status);
    }

    public List<DataSource> getDataSources() {
        return dataSources;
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
        out.writeSerializable((Serializable) dataSources);
    }
}
