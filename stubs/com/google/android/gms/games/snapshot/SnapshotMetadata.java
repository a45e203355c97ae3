// Stand-in for Google Play services' com.google.android.gms.games.snapshot.SnapshotMetadata, written from its callers
// in package unnamed: the names a snapshot is opened by (g) and committed or deleted by (c).
package com.google.android.gms.games.snapshot;

public interface SnapshotMetadata {
    String c();

    String g();
}
