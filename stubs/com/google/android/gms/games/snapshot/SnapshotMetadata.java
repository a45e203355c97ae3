// Stand-in for Google Play services' com.google.android.gms.games.snapshot.SnapshotMetadata,
// written from its callers in package unnamed: the two strings they read, c (the snapshot id, sent
// to delete the snapshot or resolve a conflict) and g (the unique name it is opened by).
package com.google.android.gms.games.snapshot;

public interface SnapshotMetadata {
    String c();

    String g();
}
