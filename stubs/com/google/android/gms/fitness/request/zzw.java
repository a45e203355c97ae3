// Stand-in for the Play services fitness request zzw (outside code): lists the subscriptions, of
// one data type or (null) all. Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import unnamed.SubscriptionsCallback;

public class zzw {
    public final DataType dataType;
    public final SubscriptionsCallback callback;
    public final String packageName;

    public zzw(DataType dataType, SubscriptionsCallback callback, String packageName) {
        this.dataType = dataType;
        this.callback = callback;
        this.packageName = packageName;
    }
}
