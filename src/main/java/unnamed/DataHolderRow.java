/*
 * Pairs a DataHolder with one row index fixed at construction, so each column read passes that
 * stored index to the holder.
 */
package unnamed;

import com.google.android.gms.common.data.DataHolder;

/**
 * One row of a DataHolder, read by column name.
 */
public abstract class DataHolderRow {
    protected final DataHolder holder;
    protected final int rowIndex;

    protected DataHolderRow(DataHolder holder, int rowIndex) {
        this.holder = holder;
        this.rowIndex = rowIndex;
    }

    /**
     * Lets subclasses check a column for null before reading its value.
     */
    protected boolean isNull(String column) {
        return holder.hasNull(column, rowIndex);
    }

    protected String getString(String column) {
        return holder.getString(column, rowIndex);
    }
}
