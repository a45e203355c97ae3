package unnamed;

import com.google.android.gms.common.data.DataHolder;

/**
 * The players a load returned, in the load's DataHolder.
 */
public final class PlayerBuffer {
    final DataHolder dataHolder;

    public PlayerBuffer(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }
}
