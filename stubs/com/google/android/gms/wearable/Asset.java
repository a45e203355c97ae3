// Stand-in for the Play services wearable Asset (outside code): binary data held inline, by file
// descriptor or by uri. Written from the library's caller AssetCreator in package unnamed.
package com.google.android.gms.wearable;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

public class Asset {
    /** The version code. */
    public final int a;
    private final byte[] data;
    private final String digest;
    public final ParcelFileDescriptor b;
    public final Uri c;

    public Asset(int version, byte[] data, String digest, ParcelFileDescriptor fd, Uri uri) {
        a = version;
        this.data = data;
        this.digest = digest;
        b = fd;
        c = uri;
    }

    public byte[] getData() {
        return data;
    }

    public String getDigest() {
        return digest;
    }
}
