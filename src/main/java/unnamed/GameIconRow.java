/*
 * Reads one DataHolder row as an IconHolder. getIconUrl returns the row's icon_url column. A
 * GameRef on the same row is built only when external_game_id is not null.
 */
package unnamed;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.GameRef;

/**
 * Row wrapper for IconHolder data.
 */
public final class GameIconRow extends DataHolderRow implements IconHolder {
    private final GameRef gameRef;

    public GameIconRow(DataHolder dataHolder, int row) {
        super(dataHolder, row);
        if (isNull("external_game_id")) {
            gameRef = null;
        } else {
            gameRef = new GameRef(holder, rowIndex);
        }
    }

    @Override
    public String getIconUrl() {
        return getString("icon_url");
    }
}
