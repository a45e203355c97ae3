// Stand-in for the Play services fitness request zzat (outside code): subscribes to a data source
// or type. Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.Subscription;

import unnamed.StatusCallback;

public class zzat {
    public final Subscription subscription;
    /** The flag as the caller hands it on. */
    public final boolean flag;
    public final StatusCallback callback;
    public final String packageName;

    public zzat(Subscription subscription, boolean flag, StatusCallback callback, String packageName) {
        this.subscription = subscription;
        this.flag = flag;
        this.callback = callback;
        this.packageName = packageName;
    }
}
