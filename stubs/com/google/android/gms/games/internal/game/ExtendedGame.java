// Stand-in for Google Play services' com.google.android.gms.games.internal.game.ExtendedGame,
// written from its callers in package unnamed: no members are called.
package com.google.android.gms.games.internal.game;

public interface ExtendedGame {
}
