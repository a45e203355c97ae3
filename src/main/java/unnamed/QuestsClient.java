/*
 * Declares the quest calls a caller makes through a connected GoogleApiClient: intents that show
 * quests, asynchronous loads, accepts and milestone claims that come back as PendingResult values,
 * and a listener for quest updates. Each result type below pairs with the call in this interface
 * that returns it.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.games.quest.Milestone;
import com.google.android.gms.games.quest.Quest;

/**
 * Loads, accepts and shows quests through the games service.
 */
public interface QuestsClient {

    /** Told of quest updates. */
    interface QuestUpdateListener {
    }

    /** One quest. */
    interface QuestLoadResult extends Result {
        Quest getQuest();
    }

    /** A load of quests. */
    interface QuestBufferLoadResult extends Result, BaseResult {
        QuestBuffer getQuests();
    }

    /** A claimed milestone and its quest. */
    interface MilestoneLoadResult extends Result {
        /**
         * Both getters come from one claimMilestone answer, so the milestone and the quest it
         * belongs to arrive together.
         */
        Milestone getMilestone();

        Quest getQuest();
    }

    Intent getQuestIntent(GoogleApiClient client, String questId);

    Intent getQuestsIntent(GoogleApiClient client, int[] states);

    PendingResult<MilestoneLoadResult> claimMilestone(GoogleApiClient client, String questId, String milestoneId);

    /**
     * The ids come last as varargs so that one or many can be passed, which is why forceReload
     * must come before them.
     */
    PendingResult<QuestBufferLoadResult> loadQuestsByIds(GoogleApiClient client, boolean forceReload, String... questIds);

    PendingResult<QuestBufferLoadResult> loadQuests(GoogleApiClient client, int[] states, int sortOrder, boolean forceReload);

    PendingResult<QuestLoadResult> acceptQuest(GoogleApiClient client, String questId);

    void registerQuestUpdateListener(GoogleApiClient client, QuestUpdateListener listener);

    /**
     * Names no listener, only the client that registerQuestUpdateListener was given.
     */
    void unregisterQuestUpdateListener(GoogleApiClient client);

    void showQuestPopup(GoogleApiClient client, String questId);
}
