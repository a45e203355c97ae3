// Stand-in for the Play services fitness DataSourcesResult (outside code): the data sources found.
// Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;

import java.util.ArrayList;
import java.util.List;

import unnamed.Result;

public class DataSourcesResult implements Result {
    private final List<DataSource> dataSources;
    private final Status status;

    public DataSourcesResult(List<DataSource> dataSources, Status status) {
        this.dataSources = dataSources;
        this.status = status;
    }

    /** A failed result: no data sources. */
    public static DataSourcesResult a(Status status) {
        return new DataSourcesResult(new ArrayList<DataSource>(), status);
    }

    public List<DataSource> getDataSources() {
        return dataSources;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
