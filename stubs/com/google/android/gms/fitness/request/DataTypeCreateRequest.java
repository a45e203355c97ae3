// Stand-in for the Play services fitness request DataTypeCreateRequest (outside code): creates a
// data type by name. Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.request;

import unnamed.DataTypeCallback;

public class DataTypeCreateRequest {
    public final String name;
    public final DataTypeCallback callback;
    public final String packageName;

    public DataTypeCreateRequest(String name) {
        this(name, null, null);
    }

    /** The caller's request with the callback and the calling package added. */
    public DataTypeCreateRequest(DataTypeCreateRequest request, DataTypeCallback callback,
            String packageName) {
        this(request.name, callback, packageName);
    }

    private DataTypeCreateRequest(String name, DataTypeCallback callback, String packageName) {
        this.name = name;
        this.callback = callback;
        this.packageName = packageName;
    }
}
