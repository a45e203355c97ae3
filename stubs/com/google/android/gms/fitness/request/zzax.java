// Stand-in for the Play services fitness request zzax (outside code): unsubscribes from a data type
// or a data source (the other one is null). Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import unnamed.StatusCallback;

public class zzax {
    public final DataType dataType;
    public final DataSource dataSource;
    public final StatusCallback callback;
    public final String packageName;

    public zzax(DataType dataType, DataSource dataSource, StatusCallback callback, String packageName) {
        this.dataType = dataType;
        this.dataSource = dataSource;
        this.callback = callback;
        this.packageName = packageName;
    }
}
