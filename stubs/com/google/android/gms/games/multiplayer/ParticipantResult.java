// Stand-in for Google Play services' com.google.android.gms.games.multiplayer.ParticipantResult,
// written from its callers in package unnamed: no members are called.
package com.google.android.gms.games.multiplayer;

public final class ParticipantResult {
}
