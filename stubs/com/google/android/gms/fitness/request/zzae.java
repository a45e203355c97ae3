// Stand-in for the Play services fitness request zzae (outside code): unregisters a sensor listener
// or a pending intent. Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;

import unnamed.ListenerHolder;
import unnamed.StatusCallback;

public class zzae {
    public final ListenerHolder listener;
    public final PendingIntent intent;
    public final StatusCallback callback;
    public final String packageName;

    public zzae(ListenerHolder listener, PendingIntent intent, StatusCallback callback, String packageName) {
        this.listener = listener;
        this.intent = intent;
        this.callback = callback;
        this.packageName = packageName;
    }
}
