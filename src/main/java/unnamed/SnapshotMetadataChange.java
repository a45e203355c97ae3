package unnamed;

import com.google.android.gms.games.snapshot.SnapshotMetadata;

/**
 * The changes to commit to a snapshot's metadata, built with {@link Builder}.
 */
public final class SnapshotMetadataChange {
    /** The metadata the change was built from, or null. */
    final SnapshotMetadata metadata;

    private SnapshotMetadataChange(SnapshotMetadata metadata) {
        this.metadata = metadata;
    }

    public static final class Builder {
        private SnapshotMetadata metadata;

        /** Takes over the given metadata. */
        public Builder fromMetadata(SnapshotMetadata metadata) {
            this.metadata = metadata;
            return this;
        }

        /** Builds the change. */
        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(metadata);
        }
    }
}
