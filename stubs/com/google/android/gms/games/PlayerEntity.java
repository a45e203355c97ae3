// Stand-in for Google Play services' com.google.android.gms.games.PlayerEntity, written from its
// callers in package unnamed: a player copied from another, as the players facade hands it on.
package com.google.android.gms.games;

public final class PlayerEntity implements Player {
    public PlayerEntity(Player player) {
    }
}
