// Stand-in for the Play services wearable Asset (outside code): binary data held inline, by file
// descriptor or by uri. Written from the library's caller AssetCreator in package unnamed.
package com.google.android.gms.wearable;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

public class Asset {
    public final int versionCode;
    private final byte[] data;
    private final String digest;
    private final ParcelFileDescriptor fd;
    private final Uri uri;

    public Asset(int version, byte[] data, String digest, ParcelFileDescriptor fd, Uri uri) {
        versionCode = version;
        this.data = data;
        this.digest = digest;
        this.fd = fd;
        this.uri = uri;
    }

    public byte[] getData() {
        return data;
    }

    public String getDigest() {
        return digest;
    }

    public ParcelFileDescriptor getFd() {
        return fd;
    }

    public Uri getUri() {
        return uri;
    }
}
