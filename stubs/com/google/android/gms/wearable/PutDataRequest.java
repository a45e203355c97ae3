// Stand-in for the Play services wearable PutDataRequest (outside code): data put at a uri, with
// its assets in a bundle. Written from the library's caller PutDataRequestCreator in package
// unnamed.
package com.google.android.gms.wearable;

import android.net.Uri;
import android.os.Bundle;

public class PutDataRequest {
    public final int versionCode;
    private final Uri uri;
    private final Bundle assets;
    private final byte[] data;

    public PutDataRequest(int version, Uri uri, Bundle assets, byte[] data) {
        versionCode = version;
        this.uri = uri;
        this.assets = assets;
        this.data = data;
    }

    public Uri getUri() {
        return uri;
    }

    public Bundle getAssetsBundle() {
        return assets;
    }

    public byte[] getData() {
        return data;
    }
}
