// Stand-in for Google Play services' com.google.android.gms.games.snapshot.SnapshotMetadata,
// written from its callers in package unnamed: the two strings they read, the snapshot id (sent to
// delete the snapshot or resolve a conflict) and the unique name (the name it is opened by).
package com.google.android.gms.games.snapshot;

public interface SnapshotMetadata {
    String getSnapshotId();

    String getUniqueName();
}
