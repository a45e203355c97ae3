// Stand-in for Google Play services' com.google.android.gms.games.internal.game.GameBadgeRef,
// written from its callers in package unnamed: a badge of a data row.
package com.google.android.gms.games.internal.game;

import com.google.android.gms.common.data.DataHolder;

public final class GameBadgeRef implements GameBadge {
    public GameBadgeRef(DataHolder holder, int row) {
    }
}
