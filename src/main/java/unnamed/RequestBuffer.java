package unnamed;

import com.google.android.gms.common.data.DataHolder;

/**
 * The requests a load returned, in the load's DataHolder.
 */
public final class RequestBuffer {
    final DataHolder dataHolder;

    public RequestBuffer(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }
}
