/*
 * Implements the snapshot API on top of a games client. Each asynchronous method wraps its
 * arguments in an anonymous call object and submits it with client.execute, or with client.enqueue
 * in the case of load. The call's doExecute later forwards to the matching GamesClient method,
 * passing itself as the callback. The remaining methods, except getSnapshotFromBundle, reach the
 * client directly through GamesClientImpl.getGamesClient. The nested call classes build failure
 * results that carry only the given Status, with null or empty payloads. The overloads of open and
 * resolveConflict fill in default values and then hand off to a single executing method each.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

/**
 * Each nested call class turns a lone Status into a typed result; its createFailedResult(Status)
 * always forwards to buildResult(status).
 */
public final class SnapshotsImpl implements Snapshots {
	/**
	 * Result call used by delete. Its failure result reports the status and a null snapshot id.
	 * The private constructor means only code inside SnapshotsImpl can subclass it.
	 */
	abstract static class SnapshotIdResultCall extends GamesClientImpl.GamesCallbackResult {
		private SnapshotIdResultCall(GoogleApiClient client) {
			super(client);
		}

		public SnapshotIdResult buildResult(final Status status) {
			return new SnapshotIdResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public String getSnapshotId() {
					return null;
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return buildResult(status);
		}
	}

	abstract static class SnapshotLoadResultCall extends GamesClientImpl.GamesCallbackResult {
		/**
		 * Unlike its sibling classes, this constructor is protected, which lets SnapshotLoadCall
		 * elsewhere in the package extend the class.
		 */
		protected SnapshotLoadResultCall(GoogleApiClient client) {
			super(client);
		}

		/**
		 * Only the status carries data; each getSnapshots() call makes a new contents buffer, and
		 * release() does nothing.
		 */
		public SnapshotLoadResult buildResult(final Status status) {
			return new SnapshotLoadResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public SnapshotContentsBuffer getSnapshots() {
					// The buffer wraps DataHolder.empty(14), so callers get an empty buffer rather
					// than null.
					return new SnapshotContentsBuffer(DataHolder.empty(14));
				}

				@Override
				public void release() {
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return buildResult(status);
		}
	}

	/**
	 * Result call used by commitAndClose. On failure getSnapshotMetadata returns null, so callers
	 * have to check the status before reading the metadata.
	 */
	abstract static class SnapshotMetadataResultCall extends GamesClientImpl.GamesCallbackResult {
		private SnapshotMetadataResultCall(GoogleApiClient client) {
			super(client);
		}

		public SnapshotMetadataResult buildResult(final Status status) {
			return new SnapshotMetadataResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public SnapshotMetadata getSnapshotMetadata() {
					return null;
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return buildResult(status);
		}
	}

	/**
	 * Result call shared by open and resolveConflict. Its private constructor keeps all subclasses
	 * inside this class.
	 */
	abstract static class SnapshotOpenResultCall extends GamesClientImpl.GamesCallbackResult {
		private SnapshotOpenResultCall(GoogleApiClient client) {
			super(client);
		}

		/**
		 * Every snapshot, name and contents accessor returns null, so only getStatus() holds data.
		 */
		public SnapshotOpenResult buildResult(final Status status) {
			return new SnapshotOpenResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public Snapshot getSnapshot() {
					return null;
				}

				@Override
				public String getConflictId() {
					return null;
				}

				@Override
				public Snapshot getConflictingSnapshot() {
					return null;
				}

				@Override
				public SnapshotContents getResolutionSnapshotContents() {
					return null;
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return buildResult(status);
		}
	}

	public SnapshotsImpl() {
	}

	@Override
	public int a(GoogleApiClient client) {
		return GamesClientImpl.getGamesClient(client).N();
	}

	@Override
	public Intent getSelectSnapshotIntent(GoogleApiClient client, String title,
			boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
		// The selection options pass through unchanged, and maxSnapshots is not checked here.
		return GamesClientImpl.getGamesClient(client).getSelectSnapshotIntent(title,
				allowAddButton, allowDelete, maxSnapshots);
	}

	@Override
	public SnapshotMetadata getSnapshotFromBundle(Bundle bundle) {
		// Returns null both for a null bundle and for a bundle without the key. If the value
		// stored under that key is not a SnapshotMetadata, the cast throws ClassCastException.
		if (bundle != null && bundle.containsKey("com.google.android.gms.games.SNAPSHOT_METADATA"))
			return (SnapshotMetadata) bundle
					.getParcelable("com.google.android.gms.games.SNAPSHOT_METADATA");
		else
			return null;
	}

	@Override
	public PendingResult<SnapshotMetadataResult> commitAndClose(GoogleApiClient client,
			final Snapshot snapshot,
			final SnapshotMetadataChange metadataChange) {
		return client
				.execute(new SnapshotMetadataResultCall(client) {

					@Override
					protected void doExecute(GamesClient gamesClient) {
						// snapshot and metadataChange are captured finals, read when the client
						// runs the call rather than when commitAndClose returns.
						gamesClient.commitAndClose(this, snapshot, metadataChange);
					}

				});
	}

	@Override
	public PendingResult<SnapshotOpenResult> open(GoogleApiClient client,
			SnapshotMetadata metadata) {
		// Opens without creating; the chain ends in the overload that takes a conflict policy,
		// here -1.
		return open(client, metadata.getUniqueName(), false);
	}

	@Override
	public PendingResult<SnapshotOpenResult> open(GoogleApiClient client,
			SnapshotMetadata metadata, int conflictPolicy) {
		// Never creates a missing snapshot, because createIfNotFound is fixed to false, while the
		// caller's conflict policy is kept.
		return open(client, metadata.getUniqueName(), false, conflictPolicy);
	}

	@Override
	public PendingResult<SnapshotOpenResult> resolveConflict(GoogleApiClient client, String conflictId,
			Snapshot snapshot) {
		// Builds a metadata change from the snapshot's own metadata so the resolution keeps its
		// current metadata. It then delegates with the snapshot's id and contents.
		SnapshotMetadata metadata = snapshot.getMetadata();
		SnapshotMetadataChange metadataChange = (new SnapshotMetadataChange.Builder())
				.fromMetadata(metadata).build();
		return resolveConflict(client, conflictId, metadata.getSnapshotId(), metadataChange,
				snapshot.getSnapshotContents());
	}

	@Override
	public PendingResult<SnapshotOpenResult> resolveConflict(GoogleApiClient client,
			final String conflictId, final String snapshotId,
			final SnapshotMetadataChange metadataChange,
			final SnapshotContents contents) {
		// All five values are captured finals and reach gamesClient.resolveConflict unchanged when
		// the call runs.
		return client.execute(new SnapshotOpenResultCall(client) {

			@Override
			protected void doExecute(GamesClient gamesClient) {
				gamesClient.resolveConflict(this, conflictId, snapshotId, metadataChange,
						contents);
			}

		});
	}

	@Override
	public PendingResult<SnapshotOpenResult> open(GoogleApiClient client, String name,
			boolean createIfNotFound) {
		// Hands off to the four-argument open with a default conflict policy, so every open
		// overload ends in one executing method.
		return open(client, name, createIfNotFound, -1);
	}

	@Override
	public PendingResult<SnapshotOpenResult> open(GoogleApiClient client, final String name,
			final boolean createIfNotFound, final int conflictPolicy) {
		// name, createIfNotFound and conflictPolicy are captured and read only when doExecute runs.
		return client.execute(new SnapshotOpenResultCall(client) {

			@Override
			protected void doExecute(GamesClient gamesClient) {
				gamesClient.openSnapshot(this, name, createIfNotFound, conflictPolicy);
			}

		});
	}

	@Override
	public PendingResult<SnapshotLoadResult> load(GoogleApiClient client, final boolean forceReload) {
		// Unlike the other asynchronous methods here, load submits through client.enqueue rather
		// than client.execute.
		return client.enqueue(new SnapshotLoadResultCall(client) {

			@Override
			protected void doExecute(GamesClient gamesClient) {
				gamesClient.loadSnapshots(this, forceReload);
			}

		});
	}

	@Override
	public void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
		// Runs synchronously and returns nothing, so the caller gets no report of success or
		// failure.
		GamesClientImpl.getGamesClient(client).discardAndClose(snapshot);
	}

	@Override
	public int b(GoogleApiClient client) {
		return GamesClientImpl.getGamesClient(client).O();
	}

	@Override
	public PendingResult<SnapshotIdResult> delete(GoogleApiClient client,
			final SnapshotMetadata snapshotMetadata) {
		// A failure result from SnapshotIdResultCall carries a null id, so the deleted id is not
		// returned when the delete fails.
		return client.execute(new SnapshotIdResultCall(client) {

			@Override
			protected void doExecute(GamesClient gamesClient) {
				// Only the snapshot id is sent, and it is read when the call runs, so a null
				// snapshotMetadata fails then rather than here.
				gamesClient.deleteSnapshot(this, snapshotMetadata.getSnapshotId());
			}

		});
	}
}
