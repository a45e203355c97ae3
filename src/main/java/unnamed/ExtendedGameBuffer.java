/*
 * Presents DataHolder rows as a keyed buffer of ExtendedGame views. getEntry(row, column) forwards
 * to getExtendedGame, which builds a new ExtendedGameRef on each call. The buffer names
 * external_game_id as its primary key column.
 */
package unnamed;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.internal.game.ExtendedGame;
import com.google.android.gms.games.internal.game.ExtendedGameRef;

/**
 * Data Buffer implementation for {@code ExtendedGame} metadata.
 */
public final class ExtendedGameBuffer extends KeyedDataBuffer {
    public ExtendedGameBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    protected Object getEntry(int row, int column) {
        return getExtendedGame(row, column);
    }

    protected ExtendedGame getExtendedGame(int row, int column) {
        return new ExtendedGameRef(dataHolder, row, column);
    }

    @Override
    protected String getPrimaryKeyName() {
        return "external_game_id";
    }
}
