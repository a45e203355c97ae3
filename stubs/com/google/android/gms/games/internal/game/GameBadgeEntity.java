// Stand-in for Google Play services' com.google.android.gms.games.internal.game.GameBadgeEntity,
// written from its callers in package unnamed: a parcelable badge; this stand-in carries no badge
// data.
package com.google.android.gms.games.internal.game;

import android.os.Parcel;
import android.os.Parcelable;

public final class GameBadgeEntity implements GameBadge, Parcelable {
    public static final Parcelable.Creator<GameBadgeEntity> CREATOR = new Parcelable.Creator<GameBadgeEntity>() {
        @Override
        public GameBadgeEntity createFromParcel(Parcel in) {
            return new GameBadgeEntity();
        }

        @Override
        public GameBadgeEntity[] newArray(int size) {
            return new GameBadgeEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
