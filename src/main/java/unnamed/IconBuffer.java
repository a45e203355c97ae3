package unnamed;

import com.google.android.gms.common.data.DataHolder;

/**
 * Data buffer for game icons.
 */
public final class IconBuffer extends DataHolderBuffer {
    /**
     * Create a new IconBuffer using the given data source.
     *
     * @param dataHolder The DataHolder with game icon data
     */
    public IconBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    /**
     * Return an IconHolder object representing the data in the given row.
     * 
     * @param row row number
     *
     * @return an IconHolder object
     */
    public IconHolder getIconAt(int row) {
        // Each call wraps the row in a new object; no rows are cached.
        return new GameIconRow(dataHolder, row);
    }

    @Override
    public Object getItem(int index) {
        // getItem returns the same kind of object as getIconAt.
        return getIconAt(index);
    }
}
