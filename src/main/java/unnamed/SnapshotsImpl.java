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
 * always forwards to a(status).
 */
public final class SnapshotsImpl implements Snapshots {
	abstract static class SnapshotIdResultCall extends GamesClientImpl.GamesCallbackResult {
		private SnapshotIdResultCall(GoogleApiClient googleapiclient) {
			super(googleapiclient);
		}

		/**
		 * Builds a result holding only the given status; the id accessor always returns null.
		 */
		public SnapshotIdResult a(final Status status) {
			return new SnapshotIdResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public String b() {
					return null;
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return a(status);
		}
	}

	abstract static class SnapshotLoadResultCall extends GamesClientImpl.GamesCallbackResult {
		protected SnapshotLoadResultCall(GoogleApiClient googleapiclient) {
			super(googleapiclient);
		}

		/**
		 * Only the status carries data; each b() call makes a new contents buffer, and release() does
		 * nothing.
		 */
		public SnapshotLoadResult a(final Status status) {
			return new SnapshotLoadResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public SnapshotContentsBuffer b() {
					return new SnapshotContentsBuffer(DataHolder.empty(14));
				}

				@Override
				public void release() {
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return a(status);
		}
	}

	abstract static class SnapshotMetadataResultCall extends GamesClientImpl.GamesCallbackResult {
		private SnapshotMetadataResultCall(GoogleApiClient googleapiclient) {
			super(googleapiclient);
		}

		/**
		 * Only the status is carried; the metadata accessor always returns null.
		 */
		public SnapshotMetadataResult a(final Status status) {
			return new SnapshotMetadataResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public SnapshotMetadata b() {
					return null;
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return a(status);
		}
	}

	abstract static class SnapshotOpenResultCall extends GamesClientImpl.GamesCallbackResult {
		private SnapshotOpenResultCall(GoogleApiClient googleapiclient) {
			super(googleapiclient);
		}

		/**
		 * Every snapshot, name and contents accessor returns null, so only getStatus() holds data.
		 */
		public SnapshotOpenResult a(final Status status) {
			return new SnapshotOpenResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public Snapshot b() {
					return null;
				}

				@Override
				public String c() {
					return null;
				}

				@Override
				public Snapshot e() {
					return null;
				}

				@Override
				public SnapshotContents f() {
					return null;
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return a(status);
		}
	}

	public SnapshotsImpl() {
	}

	@Override
	public int a(GoogleApiClient googleapiclient) {
		return (GamesClientImpl.getGamesClient(googleapiclient)).N();
	}

	@Override
	public Intent a(GoogleApiClient googleapiclient, String s, boolean flag,
			boolean secondFlag, int i) {
		return (GamesClientImpl.getGamesClient(googleapiclient)).a(s, flag, secondFlag, i);
	}

	@Override
	public SnapshotMetadata a(Bundle bundle) {
		// Null when the bundle is null or lacks the metadata key; a value of another type fails
		// the cast with ClassCastException.
		if (bundle != null && bundle.containsKey("com.google.android.gms.games.SNAPSHOT_METADATA"))
			return (SnapshotMetadata) bundle
					.getParcelable("com.google.android.gms.games.SNAPSHOT_METADATA");
		else
			return null;
	}

	@Override
	public PendingResult<SnapshotMetadataResult> a(GoogleApiClient googleapiclient,
			final Snapshot snapshot,
			final SnapshotMetadataChange metadataChange) {
		return googleapiclient
				.execute(new SnapshotMetadataResultCall(googleapiclient) {

					@Override
					protected void doExecute(GamesClient gamesclient) {
						gamesclient.a(this, snapshot, metadataChange);
					}

				});
	}

	@Override
	public PendingResult<SnapshotOpenResult> a(GoogleApiClient googleapiclient,
			SnapshotMetadata snapshotmetadata) {
		// Delegates with flag false; the chain ends in the overload that takes a conflict policy,
		// here -1.
		return a(googleapiclient, snapshotmetadata.g(), false);
	}

	@Override
	public PendingResult<SnapshotOpenResult> a(GoogleApiClient googleapiclient,
			SnapshotMetadata snapshotmetadata, int i) {
		// Same as above, but the caller's conflict policy is kept instead of -1.
		return a(googleapiclient, snapshotmetadata.g(), false, i);
	}

	@Override
	public PendingResult<SnapshotOpenResult> a(GoogleApiClient googleapiclient, String s,
			Snapshot snapshot) {
		// The change is built by passing the snapshot's current metadata to the builder.
		SnapshotMetadata snapshotmetadata = snapshot.a();
		SnapshotMetadataChange metadataChange = (new SnapshotMetadataChange.Builder())
				.a(snapshotmetadata).a();
		return a(googleapiclient, s, snapshotmetadata.c(), metadataChange,
				snapshot.b());
	}

	@Override
	public PendingResult<SnapshotOpenResult> a(GoogleApiClient googleapiclient, final String name,
			final String description,
			final SnapshotMetadataChange metadataChange,
			final SnapshotContents contents) {
		return googleapiclient.execute(new SnapshotOpenResultCall(googleapiclient) {

			@Override
			protected void doExecute(GamesClient gamesclient) {
				gamesclient.a(this, name, description, metadataChange,
						contents);
			}

		});
	}

	@Override
	public PendingResult<SnapshotOpenResult> a(GoogleApiClient googleapiclient, String s,
			boolean flag) {
		// -1 is passed as conflictPolicy when the caller gives none.
		return a(googleapiclient, s, flag, -1);
	}

	@Override
	public PendingResult<SnapshotOpenResult> a(GoogleApiClient googleapiclient, final String name,
			final boolean flag, final int conflictPolicy) {
		// name, flag and conflictPolicy are captured and read only when doExecute runs.
		return googleapiclient.execute(new SnapshotOpenResultCall(googleapiclient) {

			@Override
			protected void doExecute(GamesClient gamesclient) {
				gamesclient.a(this, name, flag, conflictPolicy);
			}

		});
	}

	@Override
	public PendingResult<SnapshotLoadResult> a(GoogleApiClient googleapiclient, final boolean flag) {
		return googleapiclient.enqueue(new SnapshotLoadResultCall(googleapiclient) {

			@Override
			protected void doExecute(GamesClient gamesclient) {
				gamesclient.e(this, flag);
			}

		});
	}

	@Override
	public void a(GoogleApiClient googleapiclient, Snapshot snapshot) {
		(GamesClientImpl.getGamesClient(googleapiclient)).a(snapshot);
	}

	@Override
	public int b(GoogleApiClient googleapiclient) {
		return (GamesClientImpl.getGamesClient(googleapiclient)).O();
	}

	@Override
	public PendingResult<SnapshotIdResult> b(GoogleApiClient googleapiclient,
			final SnapshotMetadata snapshotMetadata) {
		return googleapiclient.execute(new SnapshotIdResultCall(googleapiclient) {

			@Override
			protected void doExecute(GamesClient gamesclient) {
				// Only snapshotMetadata.c() is sent, and it is read when the call runs, so a null
				// snapshotMetadata fails then rather than here.
				gamesclient.i(this, snapshotMetadata.c());
			}

		});
	}
}
