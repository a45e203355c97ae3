/*
 * Tests SnapshotsImpl against a GamesApiClient that records each call's name and arguments. Each
 * test calls one Snapshots method and reads client.lastCall() to check which arguments were sent
 * and in what order. It then reads the returned PendingResult to check the result built from the
 * status set on the client beforehand.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SnapshotsImplTest {
    /**
     * Bundle key that getSnapshotFromBundle looks up; the last test stores the metadata under it.
     */
    private static final String METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";

    private final GamesApiClient client = new GamesApiClient();
    private final SnapshotsImpl snapshots = new SnapshotsImpl();
    /**
     * Shared by the tests: "id-1" is the snapshot id that resolveConflict and delete are expected
     * to send, and "slot-1" is the name that open(client, metadata) is expected to send.
     */
    private final SnapshotMetadataEntity metadata = new SnapshotMetadataEntity("id-1", "slot-1");

    @Test
    public void resolvingAConflictSendsAChangeBuiltFromTheSnapshotsMetadata() {
        // Empty on purpose: the test only checks that this same object ends up in the recorded
        // arguments.
        final SnapshotContents contents = new SnapshotContents() {
        };
        Snapshot snapshot = new Snapshot() {
            @Override
            public SnapshotMetadata getMetadata() {
                return metadata;
            }

            @Override
            public SnapshotContents getSnapshotContents() {
                return contents;
            }
        };
        PendingResult<Snapshots.SnapshotOpenResult> pending = snapshots.resolveConflict(client, "conflict", snapshot);
        GamesApiClient.Call call = client.lastCall();
        // resolveConflict builds the change internally, so the test takes it from the recorded
        // arguments; index 3 comes after the pending result, the conflict id and the snapshot id.
        SnapshotMetadataChange change = (SnapshotMetadataChange) call.args.get(3);
        // The list is compared element by element with equals, so the recorded call must hold this
        // exact PendingResult and contents object.
        assertEquals(Arrays.asList(pending, "conflict", "id-1", change, contents), call.args);
        assertSame(metadata, change.metadata);
        assertEquals(0, pending.getResult().getStatus().getStatusCode());
    }

    @Test
    public void openingByMetadataUsesItsNameAndTheDefaultConflictPolicy() {
        snapshots.open(client, metadata);
        // subList(1, 4) skips the pending result at index 0; the method itself supplies false and
        // -1 for the flag and the conflict policy.
        assertEquals(Arrays.asList("slot-1", false, -1), client.lastCall().args.subList(1, 4));
    }

    @Test
    public void failedResultsCarryOnlyTheStatus() {
        // Code 9 stays set for every call in this test, so each result below is a failed one.
        client.setStatus(new Status(9));
        Snapshots.SnapshotOpenResult open = snapshots.open(client, "slot", true, 1).getResult();
        assertEquals(9, open.getStatus().getStatusCode());
        assertNull(open.getSnapshot());
        assertNull(open.getConflictId());
        assertNull(open.getConflictingSnapshot());
        assertNull(open.getResolutionSnapshotContents());
        // The load result's holder is expected to carry 14, not the 9 set on the client.
        assertEquals(14, snapshots.load(client, true).getResult().getSnapshots().dataHolder.getStatusCode());
        assertNull(snapshots.delete(client, metadata).getResult().getSnapshotId());
        // Although the delete failed and returned no id, the call still sent the metadata's id at
        // index 1.
        assertEquals("id-1", client.lastCall().args.get(1));
    }

    @Test
    public void metadataComesFromTheBundleWhenItHasTheKey() {
        // A null bundle and a bundle without the key both give null; only a bundle holding the key
        // returns the very same object.
        assertNull(snapshots.getSnapshotFromBundle(null));
        assertNull(snapshots.getSnapshotFromBundle(new Bundle()));
        Bundle extras = new Bundle();
        extras.putParcelable(METADATA, metadata);
        assertSame(metadata, snapshots.getSnapshotFromBundle(extras));
    }
}
