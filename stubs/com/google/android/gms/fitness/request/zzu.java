// Stand-in for the Play services fitness request zzu (outside code): lists the claimed BLE devices.
// Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.request;

import unnamed.BleDevicesCallback;

public class zzu {
    public final BleDevicesCallback callback;
    public final String packageName;

    public zzu(BleDevicesCallback callback, String packageName) {
        this.callback = callback;
        this.packageName = packageName;
    }
}
