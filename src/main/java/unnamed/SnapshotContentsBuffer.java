package unnamed;

import com.google.android.gms.common.data.DataHolder;

/**
 * The snapshot contents a load returned, in the load's DataHolder.
 */
public final class SnapshotContentsBuffer {
    final DataHolder dataHolder;

    public SnapshotContentsBuffer(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }
}
