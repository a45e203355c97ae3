/*
 * Checks the three wearable creators by writing an object and reading it back. withUnknownField
 * appends a field with id 99 and enlarges the object's size to cover it, so each reader must skip
 * that field. assertOverRead instead shrinks the size so that the first field runs past the
 * object's end, and each reader must then throw ParseException.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.zze;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;
import java.util.function.Function;

/** The wearable parcel creators: write, then read back. */
@RunWith(RobolectricTestRunner.class)
public class WearableParcelTest {
    /**
     * The round trip expects getFd() to come back null and the other values unchanged.
     */
    private final Asset asset = new Asset(1, new byte[] {1, 2}, "d1", null, Uri.parse("content://w/a"));
    private final PutDataRequest request = new PutDataRequest(2, Uri.parse("wear://n/path"), bundle(), new byte[] {9});
    /**
     * The check at the end reads these values back in constructor order, except that g() returns
     * the sixth value (true) and e() the seventh (false).
     */
    private final zze item = new zze(3, "uri", "host", 4, 5, true, false, "node");

    private static Bundle bundle() {
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        return bundle;
    }

    /** Writes the object with a field of an id its reader does not know added at its end. */
    private static Parcel withUnknownField(Consumer<Parcel> writer) {
        Parcel parcel = Parcel.obtain();
        writer.accept(parcel);
        // Written after the object's own fields, so it lies outside the size the writer recorded
        // until that size is patched below.
        ParcelWriter.writeString(parcel, 99, "from a newer writer", false);
        // End of all written bytes, unknown field included.
        int end = parcel.dataPosition();
        // The object's size int sits at byte 4, after the 4-byte header int.
        parcel.setDataPosition(4);
        // The size is counted from byte 8, where the fields start; for example, if writing ends at
        // byte 60, the size becomes 52.
        parcel.writeInt(end - 8);
        // Rewinds so the reader starts at the object header.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void assetRoundTripSkipsAnUnknownField() {
        Asset back = new AssetCreator().readAsset(withUnknownField(p -> AssetCreator.writeAsset(asset, p, 0)));
        // Compared as lists so that one assertion covers the version code, the digest and the uri.
        assertEquals(asList(1, "d1", asset.getUri()), asList(back.versionCode, back.getDigest(), back.getUri()));
        assertArrayEquals(asset.getData(), back.getData());
        assertNull(back.getFd());
    }

    @Test
    public void putDataRequestRoundTripSkipsAnUnknownField() {
        PutDataRequest back = new PutDataRequestCreator().readPutDataRequest(
                withUnknownField(p -> PutDataRequestCreator.writePutDataRequest(request, p, 0)));
        // "v" shows that the bundle's contents survived, not only that some bundle came back.
        assertEquals(asList(2, request.getUri(), "v"),
                asList(back.versionCode, back.getUri(), back.getAssetsBundle().getString("k")));
        assertArrayEquals(request.getData(), back.getData());
    }

    @Test
    public void dataItemRoundTripSkipsAnUnknownField() {
        zze back = new DataItemCreator().readDataItem(withUnknownField(p -> DataItemCreator.writeDataItem(item, p, 0)));
        assertEquals(asList(3, "uri", "host", 4, 5, true, false, "node"),
                asList(back.a, back.a(), back.b(), back.c(), back.d(), back.g(), back.e(), back.f()));
    }

    @Test
    public void aFieldReachingPastTheObjectsEndIsRejected() {
        // Each creator is checked with the same corrupted size.
        assertOverRead(p -> AssetCreator.writeAsset(asset, p, 0), p -> new AssetCreator().readAsset(p));
        assertOverRead(p -> PutDataRequestCreator.writePutDataRequest(request, p, 0),
                p -> new PutDataRequestCreator().readPutDataRequest(p));
        assertOverRead(p -> DataItemCreator.writeDataItem(item, p, 0), p -> new DataItemCreator().readDataItem(p));
    }

    /** Shrinks the object's size to 8 bytes, inside its first field (an int field of 12 bytes). */
    private static void assertOverRead(Consumer<Parcel> writer, Function<Parcel, Object> reader) {
        Parcel parcel = Parcel.obtain();
        writer.accept(parcel);
        parcel.setDataPosition(4);
        // With a size of 8, the object ends at byte 16 (8 + 8), but the first field's 12 bytes run
        // from 8 to 20, which is what the expected message reports.
        parcel.writeInt(8);
        parcel.setDataPosition(0);
        try {
            reader.apply(parcel);
            // fail throws AssertionError, which the catch below does not take, so a reader that
            // accepts the parcel fails the test.
            fail("over-read accepted");
        } catch (SafeParcelReader.ParseException expected) {
            assertTrue(expected.getMessage().startsWith("Overread allowed size end=16"));
        }
    }
}
