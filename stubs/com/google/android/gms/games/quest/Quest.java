// Stand-in for Google Play services' com.google.android.gms.games.quest.Quest, written from its
// callers in package unnamed: no members are called.
package com.google.android.gms.games.quest;

public interface Quest {
}
