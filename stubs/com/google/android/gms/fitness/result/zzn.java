// Stand-in for the Play services fitness sync info zzn (outside code): when data was last synced.
// Written from the library's caller SyncInfoCallback in package unnamed.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

public class zzn implements Parcelable {
    public static final Parcelable.Creator<zzn> CREATOR = new Parcelable.Creator<zzn>() {
        @Override
        public zzn createFromParcel(Parcel in) {
            return new zzn(in.readLong());
        }

        @Override
        public zzn[] newArray(int size) {
            return new zzn[size];
        }
    };

    /** The last sync time in milliseconds. */
    public final long syncTimeMillis;

    public zzn(long syncTimeMillis) {
        this.syncTimeMillis = syncTimeMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(syncTimeMillis);
    }
}
