// Stand-in for the Play services fitness request StartBleScanRequest (outside code): asks the BLE
// service to scan for devices. Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.request;

import unnamed.StatusCallback;

public class StartBleScanRequest {
    public final int timeoutSecs;
    public final StatusCallback callback;
    public final String packageName;

    public StartBleScanRequest(int timeoutSecs) {
        this(timeoutSecs, null, null);
    }

    /** The caller's request with the callback and the calling package added. */
    public StartBleScanRequest(StartBleScanRequest request, StatusCallback callback, String packageName) {
        this(request.timeoutSecs, callback, packageName);
    }

    private StartBleScanRequest(int timeoutSecs, StatusCallback callback, String packageName) {
        this.timeoutSecs = timeoutSecs;
        this.callback = callback;
        this.packageName = packageName;
    }
}
