/*
 * Checks RequestsApiImpl and SendRequestTask against the recording GamesApiClient. Request id
 * lists are copied into String arrays before the call, single ids become one-element arrays,
 * listeners travel in Holder objects and are dropped once a connection status is set, and failed
 * results either know no ids or build their buffer from the failing status code. The intent and
 * bundle helpers read a serializable list stored under "requests" and return a new list.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.request.GameRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestsApiImplTest {
    private final GamesApiClient client = new GamesApiClient();
    private final RequestsApiImpl requests = new RequestsApiImpl();

    @Test
    public void acceptRequestsSendsAnArrayCopiedFromTheList() {
        List<String> ids = new ArrayList<>(Arrays.asList("r1", "r2"));
        PendingResult<RequestsClient.RequestIdsLoadResult> pending = requests.acceptRequests(client, ids);
        // Clearing the caller's list after the call leaves the sent array intact, so the ids were
        // copied when the call was made.
        ids.clear();
        assertEquals("acceptRequests", client.lastCall().name);
        assertSame(pending, client.lastCall().args.get(0));
        assertArrayEquals(new String[] {"r1", "r2"}, (String[]) client.lastCall().args.get(1));
        assertTrue(pending.getResult().getStatus().isSuccess());

        // A single dismiss goes through the batch call dismissRequests as a one-element array.
        requests.dismissRequest(client, "r3");
        assertEquals("dismissRequests", client.lastCall().name);
        assertArrayEquals(new String[] {"r3"}, (String[]) client.lastCall().args.get(1));
    }

    @Test
    public void failedIdsResultKnowsNoRequestIds() {
        client.setStatus(new Status(6));
        RequestsClient.RequestIdsLoadResult result = requests.acceptRequest(client, "r1").getResult();
        assertEquals(6, result.getStatus().getStatusCode());
        // With no ids known, asking for any outcome throws IllegalArgumentException naming the id.
        assertNull(result.getRequestIds());
        try {
            result.getRequestOutcome("r1");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Unknown request ID r1", e.getMessage());
        }
    }

    @Test
    public void failedLoadBuildsItsBufferFromTheStatusCode() {
        client.setStatus(new Status(3));
        RequestsClient.RequestBufferLoadResult result = requests.loadRequests(client, 1, 2, 5).getResult();
        // The three int arguments follow the pending result in the order given.
        assertEquals(Arrays.asList(1, 2, 5), client.lastCall().args.subList(1, 4));
        // getRequests(0) gives a buffer whose data holder carries the failing code 3.
        assertEquals(3, result.getRequests(0).dataHolder.getStatusCode());
    }

    @Test
    public void listenerGoesToTheServiceInItsHolderOnlyWhenConnected() {
        RequestsClient.RequestUpdateListener listener = new RequestsClient.RequestUpdateListener() {
        };
        requests.registerRequestListener(client, listener);
        assertSame(listener, ((GamesApiClient.Holder<?>) client.lastCall().args.get(0)).listener);

        client.setConnectionStatus(new Status(4));
        // Unregistering makes no call while not connected, so only the register call is logged.
        requests.unregisterRequestListener(client);
        assertEquals(1, client.getCalls().size());
    }

    @Test
    public void sendTaskPutsTheTypeBeforeThePayload() {
        SendRequestTask task = new SendRequestTask();
        task.description = "gift";
        task.recipientIds = new String[] {"p"};
        task.payload = new byte[] {1};
        task.type = 2;
        task.lifetime = 7;
        client.execute(task);
        // The type is sent between the recipients and the payload, with the lifetime last.
        assertEquals(Arrays.asList(task, "gift", task.recipientIds, 2, task.payload, 7), client.lastCall().args);
    }

    @Test
    public void gameRequestsComeFromTheBundleAsANewList() {
        // A null intent, an intent without extras and an empty bundle all give an empty list
        // rather than null.
        assertTrue(requests.getGameRequestsFromIntent(null).isEmpty());
        assertTrue(requests.getGameRequestsFromIntent(new Intent()).isEmpty());
        assertTrue(requests.getGameRequestsFromBundle(new Bundle()).isEmpty());

        ArrayList<GameRequest> stored = new ArrayList<>();
        stored.add(new GameRequest() {
        });
        Bundle extras = new Bundle();
        extras.putSerializable("requests", stored);
        // The result equals the stored list but is a different list object.
        ArrayList<GameRequest> copied = requests.getGameRequestsFromBundle(extras);
        assertEquals(stored, copied);
        assertNotSame(stored, copied);
    }
}
