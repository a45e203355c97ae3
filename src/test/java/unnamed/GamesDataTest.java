/*
 * Tests the games data pieces: IconBuffer rows over a DataHolder, ExtendedGameEntityCreator
 * reading and writing parcels, and ImmediatePendingResult. The parcel tests build objects with
 * ParcelWriter and read them with the creator. They cover a full round trip, tolerance of unknown
 * or absent fields, and rejection of a field that runs past the object's declared length.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.internal.game.ExtendedGameEntity;
import com.google.android.gms.games.internal.game.GameBadgeEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GamesDataTest {
    /**
     * One creator serves every test; readFromParcel keeps no state between calls.
     */
    private final ExtendedGameEntityCreator creator = new ExtendedGameEntityCreator();

    @Test
    public void iconRowHasAGameRefOnlyWithAGameId() throws Exception {
        ContentValues withGame = new ContentValues();
        withGame.put("external_game_id", "g1");
        withGame.put("icon_url", "http://icon");
        ContentValues withoutGame = new ContentValues();
        withoutGame.putNull("external_game_id");
        // The second row has a null game id, the case that must leave the row without a game
        // reference.
        IconBuffer icons = new IconBuffer(new DataHolder(0, withGame, withoutGame));
        assertEquals("http://icon", icons.getIconAt(0).getIconUrl());
        // gameRef is private, so reflection is the only way to check it.
        Field gameRef = GameIconRow.class.getDeclaredField("gameRef");
        gameRef.setAccessible(true);
        assertNotNull(gameRef.get(icons.getItem(0)));
        // A null external_game_id leaves gameRef null instead of pointing at an empty game.
        assertNull(gameRef.get(icons.getItem(1)));
    }

    @Test
    public void extendedGameSurvivesAParcelRoundTrip() {
        ArrayList<GameBadgeEntity> badges = new ArrayList<>(Arrays.asList(new GameBadgeEntity(), new GameBadgeEntity()));
        ExtendedGameEntity game = new ExtendedGameEntity(3, new GameEntity(), 2, true, 4, 5L, 6L, "first", 8L,
                "second", badges, new SnapshotMetadataEntity("id", "name"));
        Parcel parcel = Parcel.obtain();
        ExtendedGameEntityCreator.writeToParcel(game, parcel, 0);
        parcel.setDataPosition(0);
        ExtendedGameEntity read = creator.readFromParcel(parcel);
        // Every value written comes back unchanged, including both badges and the snapshot's id
        // and name.
        assertEquals(Arrays.asList(3, 2, true, 4, 5L, 6L, "first", 8L, "second", 2, "id", "name"),
                Arrays.asList(read.n(), read.c(), read.d(), read.e(), read.f(), read.g(), read.j(), read.k(),
                        read.l(), read.b().size(), read.m().getSnapshotId(), read.m().getUniqueName()));
        assertNotNull(read.o());
        // The reader ends exactly at the end of the data, so no written byte is left unread.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void unknownFieldIsSkippedAndMissingOnesKeepTheirDefaults() {
        Parcel parcel = Parcel.obtain();
        // Builds an object by hand: an int under id 1000, a string under id 42, which the reader
        // does not know, and a long under id 5.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1000, 3);
        ParcelWriter.writeString(parcel, 42, "from a newer writer", false);
        ParcelWriter.writeLong(parcel, 5, 99L);
        ParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        ExtendedGameEntity read = creator.readFromParcel(parcel);
        assertEquals(3, read.n());
        assertEquals(99L, read.f());
        assertNull(read.o());
        assertNull(read.j());
        // The unknown id 42 is skipped by its length, the two known fields are read, and every
        // field never written stays null.
        assertNull(read.b());
    }

    @Test
    public void fieldRunningPastTheObjectIsRejected() {
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeLong(parcel, 5, 99L);
        ParcelWriter.finishObjectHeader(parcel, start);
        // The int just before start holds the object's length; it is rewritten four bytes shorter
        // than the real payload.
        parcel.setDataPosition(start - 4);
        // The object now ends four bytes before the long field does, so the reader sees the field
        // cross the object's end.
        parcel.writeInt(parcel.dataSize() - start - 4);
        parcel.setDataPosition(0);
        try {
            creator.readFromParcel(parcel);
            fail();
        } catch (SafeParcelReader.ParseException expected) {
        }
    }

    @Test
    public void immediatePendingResultAnswersAtOnce() {
        Status status = new Status(2);
        ImmediatePendingResult<Status> pending = new ImmediatePendingResult<>(status);
        final List<Object> seen = new ArrayList<>();
        pending.setCallback(seen::add);
        // Each of the three setters runs its callback at once on the calling thread, even the
        // timed one, so seen fills without waiting.
        pending.setCallbackTimed(seen::add, 1, TimeUnit.SECONDS);
        pending.setResultCallback(seen::add);
        assertEquals(Arrays.asList(status, status, status), seen);
        pending.cancel();
        // cancel has no effect on a result that already exists; await with a zero timeout and
        // getResult both return the same status.
        assertFalse(pending.isCanceled());
        assertSame(status, pending.await(0, TimeUnit.SECONDS));
        assertSame(status, pending.getResult());
    }
}
