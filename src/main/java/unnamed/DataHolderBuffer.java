package unnamed;

import com.google.android.gms.common.data.DataHolder;

/**
 * A buffer over the rows of a DataHolder; getItem wraps one row.
 */
public abstract class DataHolderBuffer {
    protected final DataHolder dataHolder;

    protected DataHolderBuffer(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    public abstract Object getItem(int index);
}
