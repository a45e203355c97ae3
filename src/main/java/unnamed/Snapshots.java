package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

/**
 * Opens, commits, loads and deletes saved games (snapshots) through the games service.
 */
public interface Snapshots {

    /** The id of a deleted snapshot (b). */
    interface SnapshotIdResult extends Result {
        String b();
    }

    /** A load of snapshot contents (b). */
    interface SnapshotLoadResult extends Result, BaseResult {
        SnapshotContentsBuffer b();
    }

    /** The metadata of a committed snapshot (b). */
    interface SnapshotMetadataResult extends Result {
        SnapshotMetadata b();
    }

    /**
     * An opened snapshot (b); on a conflict, the conflict id (c), the conflicting snapshot (e) and
     * its contents (f).
     */
    interface SnapshotOpenResult extends Result {
        Snapshot b();

        String c();

        Snapshot e();

        SnapshotContents f();
    }

    /** The largest data size of a snapshot. */
    int a(GoogleApiClient client);

    /** The largest cover image size of a snapshot. */
    int b(GoogleApiClient client);

    Intent a(GoogleApiClient client, String title, boolean allowAdd, boolean allowDelete, int maxSnapshots);

    /** The snapshot metadata a selection intent returned in its extras, or null. */
    SnapshotMetadata a(Bundle extras);

    PendingResult<SnapshotMetadataResult> a(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange metadataChange);

    PendingResult<SnapshotOpenResult> a(GoogleApiClient client, SnapshotMetadata metadata);

    PendingResult<SnapshotOpenResult> a(GoogleApiClient client, SnapshotMetadata metadata, int conflictPolicy);

    PendingResult<SnapshotOpenResult> a(GoogleApiClient client, String conflictId, Snapshot snapshot);

    PendingResult<SnapshotOpenResult> a(GoogleApiClient client, String conflictId, String snapshotId,
            SnapshotMetadataChange metadataChange, SnapshotContents contents);

    PendingResult<SnapshotOpenResult> a(GoogleApiClient client, String name, boolean createIfMissing);

    PendingResult<SnapshotOpenResult> a(GoogleApiClient client, String name, boolean createIfMissing, int conflictPolicy);

    PendingResult<SnapshotLoadResult> a(GoogleApiClient client, boolean forceReload);

    /** Discards the snapshot's changes and closes it. */
    void a(GoogleApiClient client, Snapshot snapshot);

    /** Deletes the snapshot of the metadata. */
    PendingResult<SnapshotIdResult> b(GoogleApiClient client, SnapshotMetadata metadata);
}
