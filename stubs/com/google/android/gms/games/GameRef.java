// Stand-in for Google Play services' com.google.android.gms.games.GameRef, written from its callers
// in package unnamed: the game of a data row.
package com.google.android.gms.games;

import com.google.android.gms.common.data.DataHolder;

public final class GameRef {
    public GameRef(DataHolder holder, int row) {
    }
}
