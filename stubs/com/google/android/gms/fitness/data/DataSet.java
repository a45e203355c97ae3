// Stand-in for the Play services fitness DataSet (outside code): values read from one data source.
// Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSet implements Serializable {
    private final DataSource dataSource;
    private final List<Long> points;

    public DataSet(DataSource dataSource, Long... points) {
        this.dataSource = dataSource;
        this.points = new ArrayList<>(Arrays.asList(points));
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public List<Long> getDataPoints() {
        return points;
    }
}
