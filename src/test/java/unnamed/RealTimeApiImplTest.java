/*
 * Checks RealTimeApiImpl against the recording GamesApiClient: message sends turn a single
 * recipient or a list into a String array, room listeners travel wrapped in Holder objects with
 * absent ones sent as null, and invitation and room calls are dropped once a connection status is
 * set. Answers stored with setAnswer become the return values of direct calls.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealTimeApiImplTest {
    private final GamesApiClient client = new GamesApiClient();
    private final RealTimeApiImpl realTime = new RealTimeApiImpl();

    @Test
    public void unreliableMessageToOneRecipientSendsAOneElementArray() {
        client.setAnswer("sendUnreliableMessage", 7);
        byte[] data = {1};
        // The stored answer 7 comes back as the call's result.
        assertEquals(7, realTime.sendUnreliableMessage(client, data, "room", "p1"));
        assertEquals(Arrays.asList(data, "room"), client.lastCall().args.subList(0, 2));
        // A single recipient id is sent as a one-element array.
        assertArrayEquals(new String[] {"p1"}, (String[]) client.lastCall().args.get(2));

        realTime.sendUnreliableMessage(client, data, "room", Arrays.asList("p2", "p3"));
        assertArrayEquals(new String[] {"p2", "p3"}, (String[]) client.lastCall().args.get(2));
    }

    @Test(expected = NullPointerException.class)
    public void unreliableMessageToANullListThrows() {
        // The cast selects the List overload; a null list throws NullPointerException.
        realTime.sendUnreliableMessage(client, new byte[0], "room", (List<String>) null);
    }

    @Test
    public void roomListenersGoInHoldersAndMissingOnesAsNull() {
        RealTimeClient.RoomUpdateListener update = new RealTimeClient.RoomUpdateListener() {
        };
        RoomConfig config = new RoomConfig(update, null, null);
        realTime.createRoom(client, config);
        GamesApiClient.Call call = client.lastCall();
        assertEquals("createRoom", call.name);
        // Only the update listener was given, so it is wrapped in a Holder while the two missing
        // listeners go as null, followed by the config itself.
        assertSame(update, ((GamesApiClient.Holder<?>) call.args.get(0)).listener);
        assertEquals(Arrays.asList(null, null, config), call.args.subList(1, 4));

        realTime.sendReliableMessage(client, null, new byte[0], "room", "p1");
        // A null listener is sent as null, not as a Holder.
        assertNull(client.lastCall().args.get(0));
        realTime.getSelectOpponentsIntent(client, 2, 4);
        // The two player counts are followed by a fixed true.
        assertEquals(Arrays.asList(2, 4, true), client.lastCall().args);
    }

    @Test
    public void invitationCallsAreSkippedWhenNotConnected() {
        realTime.declineInvitation(client, "inv");
        // Decline sends the invitation id and a fixed 0.
        assertEquals(Arrays.asList("inv", 0), client.lastCall().args);

        client.setConnectionStatus(new Status(4));
        realTime.dismissInvitation(client, "inv");
        realTime.joinRoom(client, new RoomConfig(null, null, null));
        // Neither dismissInvitation nor joinRoom reaches the service while not connected, leaving
        // only the decline call.
        assertEquals(1, client.getCalls().size());
    }
}
