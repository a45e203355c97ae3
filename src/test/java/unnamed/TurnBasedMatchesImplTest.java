/*
 * Tests TurnBasedMatchesImpl through a GamesApiClient that records each call. The tests check how
 * list arguments become arrays and what failed results keep. They also check that calls stop
 * reaching the client once its connection status is a failure, and in what order the call classes
 * send their fields.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.ParticipantResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TurnBasedMatchesImplTest {
    private final GamesApiClient client = new GamesApiClient();
    private final TurnBasedMatchesImpl matches = new TurnBasedMatchesImpl();

    @Test
    public void turnSendsTheResultsListAsAnArray() {
        byte[] data = {1, 2};
        List<ParticipantResult> results = Arrays.asList(new ParticipantResult(), new ParticipantResult());
        PendingResult<TurnBasedMatches.MatchUpdateResult> pending = matches.takeTurn(client, "m1", data, "p2", results);
        GamesApiClient.Call call = client.lastCall();
        // List equality compares arrays by identity, so the same byte[] object must reach the
        // call.
        assertEquals(Arrays.asList(pending, "m1", data, "p2"), call.args.subList(0, 4));
        // The results list is sent as a ParticipantResult[] with the same elements in the same
        // order.
        assertArrayEquals(results.toArray(), (ParticipantResult[]) call.args.get(4));
        assertTrue(pending.getResult().getStatus().isSuccess());

        // The cast picks the overload taking a list; a null list is expected to be passed on as
        // null, not as an empty array.
        matches.finishMatch(client, "m1", data, (List<ParticipantResult>) null);
        assertEquals(Arrays.asList("m1", data, null), client.lastCall().args.subList(1, 4));
    }

    @Test
    public void failedResultsKeepTheMatchIdAndAnEmptyMatchesBundle() {
        // Code 6 stays set for every call in this test.
        client.setStatus(new Status(6));
        TurnBasedMatches.MatchIdResult left = matches.cancelMatch(client, "m1").getResult();
        assertEquals(6, left.getStatus().getStatusCode());
        // Even on failure, the result keeps the match id that was asked for.
        assertEquals("m1", left.getMatchId());
        assertNull(matches.loadMatch(client, "m1").getResult().getMatch());

        // A failed load by status still gives a MatchesBundle, but an empty one, so callers need
        // no null check.
        MatchesBundle loaded = matches.loadMatchesByStatus(client, new int[] {1}).getResult().getMatches();
        assertNotNull(loaded);
        assertTrue(loaded.bundle.isEmpty());
        // The test expects 0 at index 1, a value the method supplies itself rather than one taken
        // from the status array.
        assertEquals(0, client.lastCall().args.get(1));
    }

    @Test
    public void listenerAndInvitationReachTheServiceOnlyWhenConnected() {
        TurnBasedMatchRequest listener = new TurnBasedMatchRequest() {
        };
        matches.registerMatchUpdateListener(client, listener);
        // The listener arrives wrapped in a GamesApiClient.Holder as argument 0, and the test
        // reaches it through the holder's field.
        assertSame(listener, ((GamesApiClient.Holder<?>) client.lastCall().args.get(0)).listener);
        matches.c(client, "inv");
        assertEquals("d", client.lastCall().name);
        // The call c records has no pending result at index 0, only the invitation id and 1.
        assertEquals(Arrays.asList("inv", 1), client.lastCall().args);

        // A connection status of 4 stops dismissMatch from reaching the client, so only the two
        // earlier calls stay recorded.
        client.setConnectionStatus(new Status(4));
        matches.dismissMatch(client, "m1");
        assertEquals(2, client.getCalls().size());
    }

    @Test
    public void callClassesSendTheirFields() {
        MatchInboxCall inbox = new MatchInboxCall();
        inbox.first = "a";
        inbox.invitationSortOrder = 2;
        inbox.matchTurnStatuses = new int[] {3};
        client.execute(inbox);
        // The call object itself comes first, then its fields in this order; the array must be the
        // same object because list equality compares arrays by identity.
        assertEquals(Arrays.asList(inbox, "a", 2, inbox.matchTurnStatuses), client.lastCall().args);

        MatchDeclineCall decline = new MatchDeclineCall();
        decline.first = "x";
        decline.second = "y";
        client.execute(decline);
        // The decline call is recorded under "d", the same name as the call made by c.
        assertEquals("d", client.lastCall().name);
        assertEquals(Arrays.asList(decline, "x", "y"), client.lastCall().args);
    }
}
