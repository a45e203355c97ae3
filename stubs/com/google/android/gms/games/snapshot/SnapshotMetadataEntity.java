// Stand-in for Google Play services' com.google.android.gms.games.snapshot.SnapshotMetadataEntity,
// written from its callers in package unnamed: parcelable snapshot metadata holding the two strings
// the callers read, the snapshot id and the unique name.
package com.google.android.gms.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

public final class SnapshotMetadataEntity implements SnapshotMetadata, Parcelable {
    public static final Parcelable.Creator<SnapshotMetadataEntity> CREATOR = new Parcelable.Creator<SnapshotMetadataEntity>() {
        @Override
        public SnapshotMetadataEntity createFromParcel(Parcel in) {
            return new SnapshotMetadataEntity(in.readString(), in.readString());
        }

        @Override
        public SnapshotMetadataEntity[] newArray(int size) {
            return new SnapshotMetadataEntity[size];
        }
    };

    private final String snapshotId;
    private final String uniqueName;

    public SnapshotMetadataEntity(String snapshotId, String uniqueName) {
        this.snapshotId = snapshotId;
        this.uniqueName = uniqueName;
    }

    @Override
    public String getSnapshotId() {
        return snapshotId;
    }

    @Override
    public String getUniqueName() {
        return uniqueName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(snapshotId);
        out.writeString(uniqueName);
    }
}
