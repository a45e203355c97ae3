package unnamed;

import com.google.android.gms.common.data.DataHolder;

/**
 * A buffer over a DataHolder whose entries are keyed by a primary key column.
 */
public abstract class KeyedDataBuffer {
    protected final DataHolder dataHolder;

    protected KeyedDataBuffer(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    /** The entry at the given row and column. */
    protected abstract Object getEntry(int row, int column);

    /** Name of the column that groups the rows. */
    protected abstract String getPrimaryKeyName();
}
