// Stand-in for the Play services fitness DataSourcesResult (outside code): the data sources found.
// Written from the library's callers in package unnamed; parcelled as its status and a serialized
// body (ListResult).
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;

import java.util.ArrayList;
import java.util.List;

public class DataSourcesResult extends ListResult<DataSource> {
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

    public DataSourcesResult(List<DataSource> dataSources, Status status) {
        super(dataSources, status);
    }

    /** A failed result: no data sources. */
    public static DataSourcesResult forFailure(Status status) {
        return new DataSourcesResult(new ArrayList<DataSource>(), status);
    }

    public List<DataSource> getDataSources() {
        return items;
    }
}
