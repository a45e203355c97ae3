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

    /** A snapshot id (b). */
    interface SnapshotIdResult extends Result {
        String b();
    }

    /** A load of snapshot contents (b). */
    interface SnapshotLoadResult extends Result, BaseResult {
        SnapshotContentsBuffer b();
    }

    /** Snapshot metadata (b). */
    interface SnapshotMetadataResult extends Result {
        SnapshotMetadata b();
    }

    /** An opened snapshot (b), a name (c), a second snapshot (e) and contents (f). */
    interface SnapshotOpenResult extends Result {
        Snapshot b();

        String c();

        Snapshot e();

        SnapshotContents f();
    }

    int a(GoogleApiClient client);

    int b(GoogleApiClient client);

    Intent a(GoogleApiClient client, String name, boolean flag, boolean secondFlag, int count);

    /** The snapshot metadata a selection intent returned in its extras, or null. */
    SnapshotMetadata a(Bundle extras);

    PendingResult<SnapshotMetadataResult> a(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange metadataChange);

    PendingResult<SnapshotOpenResult> a(GoogleApiClient client, SnapshotMetadata metadata);

    PendingResult<SnapshotOpenResult> a(GoogleApiClient client, SnapshotMetadata metadata, int conflictPolicy);

    PendingResult<SnapshotOpenResult> a(GoogleApiClient client, String name, Snapshot snapshot);

    PendingResult<SnapshotOpenResult> a(GoogleApiClient client, String name, String description,
            SnapshotMetadataChange metadataChange, SnapshotContents contents);

    PendingResult<SnapshotOpenResult> a(GoogleApiClient client, String name, boolean flag);

    PendingResult<SnapshotOpenResult> a(GoogleApiClient client, String name, boolean flag, int conflictPolicy);

    PendingResult<SnapshotLoadResult> a(GoogleApiClient client, boolean forceReload);

    void a(GoogleApiClient client, Snapshot snapshot);

    PendingResult<SnapshotIdResult> b(GoogleApiClient client, SnapshotMetadata metadata);
}
