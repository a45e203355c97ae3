// Stand-in for the Play services fitness request zzp (outside code): asks for the data types
// (answered with a status). Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.request;

import unnamed.StatusCallback;

public class zzp {
    public final StatusCallback callback;
    public final String packageName;

    public zzp(StatusCallback callback, String packageName) {
        this.callback = callback;
        this.packageName = packageName;
    }
}
