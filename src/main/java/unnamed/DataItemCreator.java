/*
 * Writes a zze to a Parcel as eight id-tagged fields and rebuilds it from one, serving as its
 * Parcelable.Creator. The ids 1 through 8 in writeDataItem match the cases in readDataItem. The
 * constructor call at the end takes the values in id order. Adding or renumbering a field
 * therefore means changing the writer, the reader switch and that call together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.zze;

public class DataItemCreator implements Parcelable.Creator {
    public DataItemCreator() {
    }

    public static void writeDataItem(zze dataItem, Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        // Each getter's value goes under a fixed id. The reader dispatches on ids, not on
        // position, so the order of these writes could change but the ids could not.
        ParcelWriter.writeInt(parcel, 1, dataItem.a);
        ParcelWriter.writeString(parcel, 2, dataItem.a(), false);
        ParcelWriter.writeString(parcel, 3, dataItem.b(), false);
        ParcelWriter.writeInt(parcel, 4, dataItem.c());
        ParcelWriter.writeInt(parcel, 5, dataItem.d());
        ParcelWriter.writeBoolean(parcel, 6, dataItem.g());
        ParcelWriter.writeBoolean(parcel, 7, dataItem.e());
        ParcelWriter.writeString(parcel, 8, dataItem.f(), false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    public zze readDataItem(Parcel parcel) {
        // The locals start at 0, false or null, and the constructed zze receives exactly these
        // values for any id absent from the parcel.
        int thisUId = 0;
        String notificationUri = null;
        int appId = 0;
        int groupId = 0;
        boolean sendNotification = false;
        boolean stable = false;
        String superParcelReturn = null;
        String createFromParcel = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each pass reads one field header, and its id picks the case; continue moves straight on
        // to the next field. Unknown ids are skipped, so a parcel with extra fields still reads.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    thisUId = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 2:
                    createFromParcel = SafeParcelReader.createString(parcel, header);
                    continue;
                case 3:
                    superParcelReturn = SafeParcelReader.createString(parcel, header);
                    continue;
                case 4:
                    appId = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 5:
                    groupId = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 6:
                    sendNotification = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case 7:
                    stable = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case 8:
                    notificationUri = SafeParcelReader.createString(parcel, header);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        // Ending anywhere other than exactly at end means a field overran the object, so the read
        // fails with a ParseException instead of returning a partly filled zze.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        // The arguments follow field ids 1 to 8 in order.
        return new zze(thisUId, createFromParcel, superParcelReturn, appId, groupId, sendNotification, stable, notificationUri);
    }

    public zze[] newDataItemArray(int size) {
        return new zze[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return this.readDataItem(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newDataItemArray(size);
    }
}
