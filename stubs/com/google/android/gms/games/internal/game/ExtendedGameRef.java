// Stand-in for Google Play services' com.google.android.gms.games.internal.game.ExtendedGameRef,
// written from its callers in package unnamed: an extended game of a data row.
package com.google.android.gms.games.internal.game;

import com.google.android.gms.common.data.DataHolder;

public final class ExtendedGameRef implements ExtendedGame {
    public ExtendedGameRef(DataHolder holder, int row, int column) {
    }
}
