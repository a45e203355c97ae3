/*
 * Wraps each row of its data holder in a new GameBadgeRef. getItem(index) forwards to getBadge,
 * and the protected constructor passes a null holder.
 */
package unnamed;

import com.google.android.gms.games.internal.game.GameBadge;
import com.google.android.gms.games.internal.game.GameBadgeRef;

/**
 * Data buffer of {@link GameBadge}s.
 */
public final class GameBadgeBuffer extends DataHolderBuffer {
    public GameBadge getBadge(int row) {
        return new GameBadgeRef(dataHolder, row);
    }

    @Override
    public Object getItem(int index) {
        return getBadge(index);
    }

    protected GameBadgeBuffer() {
        super(null);
    }
}
