// Stand-in for Google Play services' com.google.android.gms.games.snapshot.SnapshotMetadata,
// written from its callers in package unnamed: the two strings they read, c (sent as the
// description) and g (the name a snapshot is opened by).
package com.google.android.gms.games.snapshot;

public interface SnapshotMetadata {
    String c();

    String g();
}
