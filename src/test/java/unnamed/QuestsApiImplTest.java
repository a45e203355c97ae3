/*
 * Checks QuestsApiImpl and LoadQuestsByFilterTask against the recording GamesApiClient: each call
 * is logged by name with its arguments, loads send their pending result first, and setStatus or
 * setConnectionStatus change how calls resolve or whether they reach the service at all. Failure
 * cases fix what the quest results hold when the status is not a success.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuestsApiImplTest {
    private final GamesApiClient client = new GamesApiClient();
    private final QuestsApiImpl quests = new QuestsApiImpl();

    @Test
    public void loadQuestsReachesTheServiceAndSucceeds() {
        int[] states = {1, 2};
        PendingResult<QuestsClient.QuestBufferLoadResult> pending = quests.loadQuests(client, states, 3, true);
        assertEquals("loadQuests", client.lastCall().name);
        // The states array is passed as the same instance, followed by count and flag.
        assertEquals(Arrays.asList(pending, states, 3, true), client.lastCall().args);
        assertTrue(pending.getResult().getStatus().isSuccess());
    }

    @Test
    public void failedResultsHaveNoQuestAndABufferFromTheStatusCode() {
        client.setStatus(new Status(5));
        QuestsClient.MilestoneLoadResult milestone = quests.claimMilestone(client, "q", "m").getResult();
        // Quest id and then milestone id follow the pending result.
        assertEquals(Arrays.asList("q", "m"), client.lastCall().args.subList(1, 3));
        assertEquals(5, milestone.getStatus().getStatusCode());
        // Failed milestone and accept results carry neither a milestone nor a quest.
        assertNull(milestone.getMilestone());
        assertNull(milestone.getQuest());
        assertNull(quests.acceptQuest(client, "q").getResult().getQuest());

        QuestsClient.QuestBufferLoadResult loaded = quests.loadQuestsByIds(client, false, "q1", "q2").getResult();
        // The buffer's data holder takes the failing status code, 5.
        assertEquals(5, loaded.getQuests().dataHolder.getStatusCode());
    }

    @Test
    public void listenerAndPopupReachTheServiceOnlyWhenConnected() {
        QuestsClient.QuestUpdateListener listener = new QuestsClient.QuestUpdateListener() {
        };
        quests.registerQuestUpdateListener(client, listener);
        // The listener reaches the service wrapped in a Holder as the first argument.
        assertSame(listener, ((GamesApiClient.Holder<?>) client.lastCall().args.get(0)).listener);

        // After the connection status changes, showQuestPopup makes no call, so the log holds only
        // the register call.
        client.setConnectionStatus(new Status(4));
        quests.showQuestPopup(client, "q");
        assertEquals(1, client.getCalls().size());
    }

    @Test
    public void filterTaskSendsTheLimitBeforeTheSortFlag() {
        LoadQuestsByFilterTask task = new LoadQuestsByFilterTask();
        task.first = "a";
        task.second = "b";
        task.states = new int[] {1};
        task.limit = 9;
        task.sorted = true;
        client.execute(task);
        assertEquals("loadQuestsFor", client.lastCall().name);
        // After the ids and the states array, the limit comes before the sort flag.
        assertEquals(Arrays.asList(task, "a", "b", task.states, 9, true), client.lastCall().args);
    }
}
