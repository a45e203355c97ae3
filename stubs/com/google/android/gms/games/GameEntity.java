// Stand-in for Google Play services' com.google.android.gms.games.GameEntity, written from its
// callers in package unnamed: a parcelable game; this stand-in carries no game data.
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;

public final class GameEntity implements Parcelable {
    public static final Parcelable.Creator<GameEntity> CREATOR = new Parcelable.Creator<GameEntity>() {
        @Override
        public GameEntity createFromParcel(Parcel in) {
            return new GameEntity();
        }

        @Override
        public GameEntity[] newArray(int size) {
            return new GameEntity[size];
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
