/*
 * Serializes an Asset into a Parcel as a versioned list of id-tagged fields and reads it back,
 * acting as the Parcelable.Creator for that type. writeAsset tags each value with an id from 1 to
 * 5, and readAsset dispatches on those same ids. The two must therefore change together.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.Asset;

public class AssetCreator implements Parcelable.Creator {
    public static void writeAsset(Asset asset, Parcel parcel, int flags) {
        // The position returned here is handed back to finishObjectHeader after the last field,
        // which closes the object so a reader can find where it ends.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, asset.versionCode);
        ParcelWriter.writeByteArray(parcel, 2, asset.getData(), false);
        ParcelWriter.writeString(parcel, 3, asset.getDigest(), false);
        ParcelWriter.writeParcelable(parcel, 4, asset.getFd(), flags, false);
        ParcelWriter.writeParcelable(parcel, 5, asset.getUri(), flags, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    public Asset readAsset(Parcel parcel) {
        // end is the parcel position where this object's fields stop. The loop reads
        // header-and-value pairs until the position reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        ParcelFileDescriptor fileRef = null;
        String digest = null;
        byte[] data = null;
        Uri fileUri = null;
        while (parcel.dataPosition() < end) {
            int n = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(n)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, n);
                    continue;
                case 2:
                    data = SafeParcelReader.createByteArray(parcel, n);
                    continue;
                case 3:
                    digest = SafeParcelReader.createString(parcel, n);
                    continue;
                case 4:
                    fileRef = SafeParcelReader.createParcelable(parcel, n, ParcelFileDescriptor.CREATOR);
                    continue;
                case 5:
                    fileUri = SafeParcelReader.createParcelable(parcel, n, Uri.CREATOR);
                    continue;
                // Unknown field ids are skipped rather than rejected. Any field that never appears
                // keeps its starting value of 0 or null.
                default:
                    SafeParcelReader.skipUnknownField(parcel, n);
                    continue;
            }
        }
        // Reading must stop exactly at end. If a field's length carries the position past it, the
        // result is a ParseException rather than an Asset.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        return new Asset(version, data, digest, fileRef, fileUri);
    }

    public Asset[] newAssetArray(int size) {
        return new Asset[size];
    }

    /**
     * The raw-typed Creator methods only delegate to the typed ones.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readAsset(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newAssetArray(size);
    }
}
