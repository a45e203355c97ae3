// Stand-in for the Play services fitness request zze (outside code): inserts a data set. Written
// from the library's callers in package unnamed.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;

import unnamed.StatusCallback;

public class zze {
    public final DataSet dataSet;
    public final StatusCallback callback;
    public final String packageName;
    /** The flag as the caller hands it on. */
    public final boolean flag;

    public zze(DataSet dataSet, StatusCallback callback, String packageName, boolean flag) {
        this.dataSet = dataSet;
        this.callback = callback;
        this.packageName = packageName;
        this.flag = flag;
    }
}
