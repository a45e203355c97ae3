// Stand-in for the Play services fitness request zzav (outside code): unclaims a BLE device by
// address. Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.request;

import unnamed.StatusCallback;

public class zzav {
    public final String address;
    public final StatusCallback callback;
    public final String packageName;

    public zzav(String address, StatusCallback callback, String packageName) {
        this.address = address;
        this.callback = callback;
        this.packageName = packageName;
    }
}
