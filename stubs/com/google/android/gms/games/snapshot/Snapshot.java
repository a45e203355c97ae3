// Stand-in for Google Play services' com.google.android.gms.games.snapshot.Snapshot, written from
// its callers in package unnamed: a saved game: its metadata and contents.
package com.google.android.gms.games.snapshot;

public interface Snapshot {
    SnapshotMetadata getMetadata();

    SnapshotContents getSnapshotContents();
}
