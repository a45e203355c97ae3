// Stand-in for Google Play services' com.google.android.gms.games.internal.game.ExtendedGameEntity,
// written from its callers in package unnamed (ExtendedGameEntityCreator): the values it parcels,
// in the order of its constructor, each read back by the accessor the writer calls.
package com.google.android.gms.games.internal.game;

import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;

import java.util.ArrayList;

/**
 * Keeps its twelve constructor values unchanged, each returned by one accessor; unlike the Play
 * services class, which is parcelable, this stub implements no Parcelable and has no CREATOR, so
 * it cannot be parcelled itself.
 */
public final class ExtendedGameEntity {
    private final int versionCode;
    private final GameEntity game;
    private final int availabilityState;
    private final boolean muted;
    private final int featuredOrdinal;
    private final long modifiedTimestamp;
    private final long lastPlayedTimestamp;
    private final String firstText;
    private final long sameAsPrimaryType;
    private final String secondText;
    private final ArrayList<GameBadgeEntity> badges;
    private final SnapshotMetadataEntity snapshotMetadata;

    public ExtendedGameEntity(int versionCode, GameEntity game, int availabilityState, boolean muted,
            int featuredOrdinal, long modifiedTimestamp, long lastPlayedTimestamp, String firstText,
            long sameAsPrimaryType, String secondText, ArrayList<GameBadgeEntity> badges,
            SnapshotMetadataEntity snapshotMetadata) {
        this.versionCode = versionCode;
        this.game = game;
        this.availabilityState = availabilityState;
        this.muted = muted;
        this.featuredOrdinal = featuredOrdinal;
        this.modifiedTimestamp = modifiedTimestamp;
        this.lastPlayedTimestamp = lastPlayedTimestamp;
        this.firstText = firstText;
        this.sameAsPrimaryType = sameAsPrimaryType;
        this.secondText = secondText;
        this.badges = badges;
        this.snapshotMetadata = snapshotMetadata;
    }

    public int n() {
        return versionCode;
    }

    public GameEntity o() {
        return game;
    }

    public int c() {
        return availabilityState;
    }

    public boolean d() {
        return muted;
    }

    public int e() {
        return featuredOrdinal;
    }

    public long f() {
        return modifiedTimestamp;
    }

    public long g() {
        return lastPlayedTimestamp;
    }

    public String j() {
        return firstText;
    }

    public long k() {
        return sameAsPrimaryType;
    }

    public String l() {
        return secondText;
    }

    public ArrayList<GameBadgeEntity> b() {
        return badges;
    }

    public SnapshotMetadataEntity m() {
        return snapshotMetadata;
    }
}
