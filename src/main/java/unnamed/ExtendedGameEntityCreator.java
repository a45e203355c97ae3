/*
 * Converts ExtendedGameEntity values to and from the safe-parcel layout. writeToParcel opens an
 * object header, writes numbered fields 1 to 11 plus version field 1000, and closes the header.
 * readFromParcel walks the fields inside the header's bounds and rebuilds the entity. The untyped
 * Parcelable.Creator methods forward to the typed reader and the typed array factory. The field
 * numbers are the only link between the two sides, so each id must keep the same meaning when
 * written and when read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.internal.game.ExtendedGameEntity;
import com.google.android.gms.games.internal.game.GameBadgeEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;

import java.util.ArrayList;

public class ExtendedGameEntityCreator implements Parcelable.Creator {
    public static void writeToParcel(ExtendedGameEntity entity, Parcel out, int flags) {
        // The value n from beginObjectHeader is handed back to finishObjectHeader after the last
        // field, so those two calls must enclose every write.
        int n = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeParcelable(out, 1, entity.o(), flags, false);
        // Field 1000 holds the version code. The reader picks it up by id, so its place among the
        // writes does not matter.
        ParcelWriter.writeInt(out, 1000, entity.n());
        ParcelWriter.writeInt(out, 2, entity.c());
        ParcelWriter.writeBoolean(out, 3, entity.d());
        ParcelWriter.writeInt(out, 4, entity.e());
        ParcelWriter.writeLong(out, 5, entity.f());
        ParcelWriter.writeLong(out, 6, entity.g());
        ParcelWriter.writeString(out, 7, entity.j(), false);
        ParcelWriter.writeLong(out, 8, entity.k());
        ParcelWriter.writeString(out, 9, entity.l(), false);
        ParcelWriter.writeTypedList(out, 10, entity.b(), false);
        ParcelWriter.writeParcelable(out, 11, entity.m(), flags, false);
        ParcelWriter.finishObjectHeader(out, n);
    }

    public ExtendedGameEntity readFromParcel(Parcel parcel) {
        // end is the parcel position where this object's fields stop, and the loop below must not
        // read past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Any field id missing from the parcel keeps these defaults. For example, a parcel with
        // only fields 1 and 1000 yields availabilityState 0, muted false, zero timestamps, and
        // null texts, badges and snapshot metadata.
        int versionCode = 0;
        GameEntity game = null;
        int availabilityState = 0;
        boolean muted = false;
        int featuredOrdinal = 0;
        long modifiedTimestamp = 0L, lastPlayedTimestamp = 0L;
        String firstText = null;
        long sameAsPrimaryType = 0L;
        String secondText = null;
        ArrayList badges = null;
        SnapshotMetadataEntity snapshotMetadata = null;
        while (parcel.dataPosition() < end) {
            int c = SafeParcelReader.readHeader(parcel);
            // The field id in each header chooses the slot, so fields can arrive in any order. If
            // an id appears twice, the later value overwrites the earlier one.
            switch (SafeParcelReader.getFieldId(c)) {
                case 1:
                    game = SafeParcelReader.createParcelable(parcel, c, GameEntity.CREATOR);
                    break;
                case 2:
                    availabilityState = SafeParcelReader.readInt(parcel, c);
                    break;
                case 3:
                    muted = SafeParcelReader.readBoolean(parcel, c);
                    break;
                case 4:
                    featuredOrdinal = SafeParcelReader.readInt(parcel, c);
                    break;
                case 5:
                    modifiedTimestamp = SafeParcelReader.readLong(parcel, c);
                    break;
                case 6:
                    lastPlayedTimestamp = SafeParcelReader.readLong(parcel, c);
                    break;
                case 7:
                    firstText = SafeParcelReader.createString(parcel, c);
                    break;
                case 8:
                    sameAsPrimaryType = SafeParcelReader.readLong(parcel, c);
                    break;
                case 9:
                    secondText = SafeParcelReader.createString(parcel, c);
                    break;
                case 10:
                    badges = SafeParcelReader.createTypedList(parcel, c, GameBadgeEntity.CREATOR);
                    break;
                case 11:
                    snapshotMetadata = SafeParcelReader.createParcelable(parcel, c, SnapshotMetadataEntity.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, c);
                    break;
                default:
                    // Ids this reader does not know are stepped over using their header, so they
                    // do not break the parse.
                    SafeParcelReader.skipUnknownField(parcel, c);
            }
        }
        // If parsing stops anywhere other than exactly at end, a field read went past the object's
        // bounds. The reader then throws ParseException rather than return a partial entity.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        // The argument order must match the ExtendedGameEntity constructor. The parcel field ids
        // play no part here.
        return new ExtendedGameEntity(versionCode, game, availabilityState, muted, featuredOrdinal, modifiedTimestamp,
                lastPlayedTimestamp, firstText, sameAsPrimaryType, secondText, badges, snapshotMetadata);
    }

    /**
     * newArray returns this typed array as Object[], which the language allows because Java arrays
     * are covariant.
     */
    public ExtendedGameEntity[] newArrayOf(int size) {
        return new ExtendedGameEntity[size];
    }

    /**
     * Forwards to readFromParcel, so the untyped and typed entry points parse the same way.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newArrayOf(size);
    }
}
