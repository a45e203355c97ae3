// Stand-in for the Play services fitness request zzar (outside code): registers a BLE scan
// listener. Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.request;

import unnamed.SensorEventListener;
import unnamed.StatusCallback;

public class zzar {
    public final SensorEventListener listener;
    public final StatusCallback callback;
    public final String packageName;

    public zzar(SensorEventListener listener, StatusCallback callback, String packageName) {
        this.listener = listener;
        this.callback = callback;
        this.packageName = packageName;
    }
}
