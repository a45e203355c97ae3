/*
 * Checks PlayersApiImpl and the player tasks against a GamesApiClient that records each service
 * call by name with its arguments, resolves results with the status from setStatus, returns
 * answers from setAnswer, and refuses calls after setConnectionStatus. Load methods return a
 * PendingResult that is itself sent as the first argument and is then read back through getResult.
 * The tests fix the order and constant flags of each call and what a result holds when its status
 * is a failure.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayersApiImplTest {
    /**
     * JUnit builds a new instance per test, so each test starts with an empty call log.
     */
    private final GamesApiClient client = new GamesApiClient();
    private final PlayersApiImpl players = new PlayersApiImpl();

    @Test
    public void loadPlayersReachesTheServiceAndSucceeds() {
        PendingResult<PlayersClient.PlayerBufferLoadResult> pending = players.loadPlayers(client, 25, true);
        assertEquals("loadPlayers", client.lastCall().name);
        // Sent as the pending result, the count, a fixed false and then forceReload.
        assertEquals(Arrays.asList(pending, 25, false, true), client.lastCall().args);
        assertTrue(pending.getResult().getStatus().isSuccess());

        // The "more" loads set the first flag and never force a reload.
        players.loadMoreRecentlyPlayedWith(client, 10);
        assertEquals("loadPlayerCollection", client.lastCall().name);
        // subList skips the pending result: collection name, count, then a fixed true and a fixed
        // false.
        assertEquals(Arrays.asList("played_with", 10, true, false), client.lastCall().args.subList(1, 5));
    }

    @Test
    public void failedLoadKeepsItsStatusAndGivesTheFixedBuffer() {
        // Every following call resolves with status 7.
        client.setStatus(new Status(7));
        PlayersClient.PlayerBufferLoadResult result = players.loadPlayer(client, "p1").getResult();
        // After the pending result come the id and a fixed false.
        assertEquals(Arrays.asList("p1", false), client.lastCall().args.subList(1, 3));
        // The result keeps the failing code 7, but its buffer's data holder reports 14 rather than
        // the status code.
        assertEquals(7, result.getStatus().getStatusCode());
        assertEquals(14, result.getPlayers().dataHolder.getStatusCode());
    }

    @Test
    public void directCallsThrowWhenNotConnected() {
        // With connection status 4 set, a direct call such as getCurrentPlayerId throws
        // IllegalStateException instead of returning.
        client.setConnectionStatus(new Status(4));
        try {
            players.getCurrentPlayerId(client);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void playerIntentIsAskedForACopyOfThePlayer() {
        Intent intent = new Intent("show");
        client.setAnswer("getPlayerIntent", intent);
        // An anonymous Player that is not a PlayerEntity; the service receives a PlayerEntity
        // built from it.
        Player player = new Player() {
        };
        // The intent is the client's stored answer, returned as the same object.
        assertSame(intent, players.getPlayerIntent(client, player));
        Object sent = client.lastCall().args.get(0);
        assertTrue(sent instanceof PlayerEntity);
    }

    @Test
    public void taskFailedResultsHaveFixedFlagsOrAreTheStatus() {
        Status status = new Status(8);
        client.setStatus(status);
        SetPlayerFlagTask flagTask = new SetPlayerFlagTask();
        flagTask.flag = true;
        PlayersClient.PlayerFlagsLoadResult flags = (PlayersClient.PlayerFlagsLoadResult) client.execute(flagTask).getResult();
        // The task sends itself and then its flag.
        assertEquals(Arrays.asList(flagTask, true), client.lastCall().args);
        // On failure the flags result shares the very Status object and reports fixed values,
        // enabled true and locked false.
        assertSame(status, flags.getStatus());
        assertTrue(flags.isEnabled());
        assertFalse(flags.isLocked());

        // SetPlayerEnabledTask's failed result is the Status object itself.
        assertSame(status, client.execute(new SetPlayerEnabledTask()).getResult());
    }

    @Test
    public void tasksSendTheirFieldsWithTheirFixedFlags() {
        LoadNearbyPlayersLimitedTask nearby = new LoadNearbyPlayersLimitedTask();
        nearby.query = "q";
        nearby.count = 3;
        client.execute(nearby);
        // Sent as collection "nearby", query, count and two fixed false flags.
        assertEquals(Arrays.asList(nearby, "nearby", "q", 3, false, false), client.lastCall().args);

        LoadPlayerPairTask pair = new LoadPlayerPairTask();
        pair.first = "a";
        pair.second = "b";
        pair.count = 4;
        pair.forceReload = true;
        client.execute(pair);
        assertEquals("loadMatchedPlayers", client.lastCall().name);
        // Both ids, the count, a fixed false and then forceReload.
        assertEquals(Arrays.asList(pair, "a", "b", 4, false, true), client.lastCall().args);

        LoadPlayerIndexTask index = new LoadPlayerIndexTask();
        index.count = 2;
        client.execute(index);
        assertEquals("loadFriendPlayers", client.lastCall().name);
        // The count, a fixed true, then a fixed false.
        assertEquals(Arrays.asList(index, 2, true, false), client.lastCall().args);
    }
}
