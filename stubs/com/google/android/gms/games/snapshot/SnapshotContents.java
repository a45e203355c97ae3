// Stand-in for Google Play services' com.google.android.gms.games.snapshot.SnapshotContents,
// written from its callers in package unnamed: no members are called.
package com.google.android.gms.games.snapshot;

public interface SnapshotContents {
}
