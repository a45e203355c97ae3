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

    /** The id of a deleted snapshot. */
    interface SnapshotIdResult extends Result {
        String getSnapshotId();
    }

    /** A load of snapshots. */
    interface SnapshotLoadResult extends Result, BaseResult {
        SnapshotContentsBuffer getSnapshots();
    }

    /** The metadata of a committed snapshot. */
    interface SnapshotMetadataResult extends Result {
        SnapshotMetadata getSnapshotMetadata();
    }

    /**
     * An opened snapshot, or on a conflict its id, the conflicting snapshot and the contents to
     * resolve it with.
     */
    interface SnapshotOpenResult extends Result {
        Snapshot getSnapshot();

        String getConflictId();

        Snapshot getConflictingSnapshot();

        SnapshotContents getResolutionSnapshotContents();
    }

    int a(GoogleApiClient client);

    int b(GoogleApiClient client);

    Intent getSelectSnapshotIntent(GoogleApiClient client, String title, boolean allowAddButton, boolean allowDelete,
            int maxSnapshots);

    /** The snapshot metadata a selection intent returned in its extras, or null. */
    SnapshotMetadata getSnapshotFromBundle(Bundle extras);

    PendingResult<SnapshotMetadataResult> commitAndClose(GoogleApiClient client, Snapshot snapshot,
            SnapshotMetadataChange metadataChange);

    PendingResult<SnapshotOpenResult> open(GoogleApiClient client, SnapshotMetadata metadata);

    PendingResult<SnapshotOpenResult> open(GoogleApiClient client, SnapshotMetadata metadata, int conflictPolicy);

    PendingResult<SnapshotOpenResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot snapshot);

    PendingResult<SnapshotOpenResult> resolveConflict(GoogleApiClient client, String conflictId, String snapshotId,
            SnapshotMetadataChange metadataChange, SnapshotContents contents);

    PendingResult<SnapshotOpenResult> open(GoogleApiClient client, String name, boolean createIfNotFound);

    PendingResult<SnapshotOpenResult> open(GoogleApiClient client, String name, boolean createIfNotFound,
            int conflictPolicy);

    PendingResult<SnapshotLoadResult> load(GoogleApiClient client, boolean forceReload);

    void discardAndClose(GoogleApiClient client, Snapshot snapshot);

    PendingResult<SnapshotIdResult> delete(GoogleApiClient client, SnapshotMetadata metadata);
}
