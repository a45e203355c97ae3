// Stand-in for Google Play services' com.google.android.gms.games.request.GameRequest, written from
// its callers in package unnamed: no members are called.
package com.google.android.gms.games.request;

public interface GameRequest {
}
