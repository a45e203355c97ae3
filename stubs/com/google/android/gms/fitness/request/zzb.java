// Stand-in for the Play services fitness request zzb (outside code): claims a BLE device by address
// (the device may be null). Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.BleDevice;

import unnamed.StatusCallback;

public class zzb {
    public final String address;
    public final BleDevice device;
    public final StatusCallback callback;
    public final String packageName;

    public zzb(String address, BleDevice device, StatusCallback callback, String packageName) {
        this.address = address;
        this.device = device;
        this.callback = callback;
        this.packageName = packageName;
    }
}
