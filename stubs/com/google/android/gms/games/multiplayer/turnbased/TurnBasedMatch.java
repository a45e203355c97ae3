// Stand-in for Google Play services'
// com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch, written from its callers in
// package unnamed: no members are called.
package com.google.android.gms.games.multiplayer.turnbased;

public interface TurnBasedMatch {
}
