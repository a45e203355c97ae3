// Stand-in for the Play services fitness request zzl (outside code): reads a data type by name.
// Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.request;

import unnamed.DataTypeCallback;

public class zzl {
    public final String name;
    public final DataTypeCallback callback;
    public final String packageName;

    public zzl(String name, DataTypeCallback callback, String packageName) {
        this.name = name;
        this.callback = callback;
        this.packageName = packageName;
    }
}
