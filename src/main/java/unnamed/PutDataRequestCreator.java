/*
 * Parcel reader and writer for PutDataRequest, used as its Parcelable.Creator. The writer tags the
 * version, uri, assets bundle and data with ids 1, 2, 4 and 5, and the reader's switch matches
 * those ids. Id 3 is neither written nor read, so a parcel carrying it has that field skipped like
 * any unknown one.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.PutDataRequest;

public class PutDataRequestCreator implements Parcelable.Creator {
    public static void writePutDataRequest(PutDataRequest request, Parcel parcel, int flags) {
        // The header position returned here is passed to finishObjectHeader after the data field,
        // closing the object.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, request.versionCode);
        ParcelWriter.writeParcelable(parcel, 2, request.getUri(), flags, false);
        ParcelWriter.writeBundle(parcel, 4, request.getAssetsBundle(), false);
        ParcelWriter.writeByteArray(parcel, 5, request.getData(), false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    public PutDataRequest readPutDataRequest(Parcel parcel) {
        int version = 0;
        Bundle assets = null;
        // end marks where this object's fields stop. Any field absent from the parcel leaves
        // version at 0 or its reference at null.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Uri uri = null;
        byte[] data = null;
        // Here break only leaves the switch; the while condition then decides whether another
        // field follows.
        while (parcel.dataPosition() < end) {
            int n = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(n)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, n);
                    break;
                case 2:
                    uri = SafeParcelReader.createParcelable(parcel, n, Uri.CREATOR);
                    break;
                case 4:
                    assets = SafeParcelReader.createBundle(parcel, n);
                    break;
                case 5:
                    data = SafeParcelReader.createByteArray(parcel, n);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, n);
                    break;
            }
        }
        // The read must land exactly on end. Otherwise a field overran the object, and a
        // ParseException is thrown instead of returning a request.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        return new PutDataRequest(version, uri, assets, data);
    }

    public PutDataRequest[] newPutDataRequestArray(int size) {
        return new PutDataRequest[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readPutDataRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newPutDataRequestArray(size);
    }
}
