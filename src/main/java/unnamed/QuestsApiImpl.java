/*
 * Maps the quest API onto a games client. Intent getters fetch the client with
 * GamesClientImpl.getGamesClient and return its intent at once. Loads are queued with
 * client.enqueue, while accepting a quest and claiming a milestone go through client.execute; in
 * each case an anonymous task captures the arguments for doExecute. Listener and popup calls look
 * the client up with findGamesClient(client, false) and do nothing when none is returned. Three
 * nested bases build the failed result for each call kind.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.quest.Milestone;
import com.google.android.gms.games.quest.Quest;

public final class QuestsApiImpl implements QuestsClient {

   @Override
   public Intent getQuestIntent(GoogleApiClient client, String questId) {
      return GamesClientImpl.getGamesClient(client).getQuestIntent(questId);
   }

   @Override
   public Intent getQuestsIntent(GoogleApiClient client, int[] states) {
      return GamesClientImpl.getGamesClient(client).getQuestsIntent(states);
   }

   @Override
   public PendingResult<MilestoneLoadResult> claimMilestone(GoogleApiClient client, final String questId, final String milestoneId) {
      // Uses client.execute rather than enqueue; questId and milestoneId are captured and
      // forwarded in that order.
      return client.execute(new QuestsApiImpl.MilestoneQuestResult(client) {
         @Override
         protected void doExecute(GamesClient gamesClient) {
            gamesClient.claimMilestone(this, questId, milestoneId);
         }
      });
   }

   @Override
   public PendingResult<QuestBufferLoadResult> loadQuestsByIds(GoogleApiClient client, final boolean forceReload, final String ... questIds) {
      return client.enqueue(new QuestsApiImpl.QuestBufferResult(client) {
         @Override
         protected void doExecute(GamesClient gamesClient) {
            gamesClient.loadQuestsByIds(this, forceReload, questIds);
         }
      });
   }

   @Override
   public PendingResult<QuestBufferLoadResult> loadQuests(GoogleApiClient client, final int[] states, final int sortOrder, final boolean forceReload) {
      return client.enqueue(new QuestsApiImpl.QuestBufferResult(client) {
         @Override
         protected void doExecute(GamesClient gamesClient) {
            // states, sortOrder and forceReload are forwarded unchanged in the order received.
            gamesClient.loadQuests(this, states, sortOrder, forceReload);
         }
      });
   }

   @Override
   public void unregisterQuestUpdateListener(GoogleApiClient client) {
      // When findGamesClient returns null the call does nothing and raises no error here.
      GamesClient gamesClient = GamesClientImpl.findGamesClient(client, false);
      if(gamesClient != null) {
         gamesClient.unregisterQuestUpdateListener();
      }

   }

   @Override
   public void registerQuestUpdateListener(GoogleApiClient client, QuestUpdateListener listener) {
      GamesClient gamesClient = GamesClientImpl.findGamesClient(client, false);
      if(gamesClient != null) {
         // The listener is first registered with client, and the resulting holder, not the raw
         // listener, goes to the games client.
         gamesClient.registerQuestUpdateListener(client.registerListener(listener));
      }

   }

   @Override
   public PendingResult<QuestLoadResult> acceptQuest(GoogleApiClient client, final String questId) {
      // Executed through client.execute, like claimMilestone, unlike the enqueued loads.
      return client.execute(new QuestsApiImpl.QuestResult(client) {
         @Override
         protected void doExecute(GamesClient gamesClient) {
            gamesClient.acceptQuest(this, questId);
         }
      });
   }

   @Override
   public void showQuestPopup(GoogleApiClient client, String questId) {
      // Like the listener calls, silently skipped when no games client is found.
      GamesClient gamesClient = GamesClientImpl.findGamesClient(client, false);
      if(gamesClient != null) {
         gamesClient.showQuestPopup(questId);
      }

   }

   abstract static class QuestResult extends GamesClientImpl.GamesCallbackResult {
      /**
       * The private constructor still lets the anonymous subclass in acceptQuest build it, since
       * that code sits inside QuestsApiImpl.
       */
      private QuestResult(GoogleApiClient client) {
         super(client);
      }

      /**
       * The failed result carries only the status; getQuest returns null.
       */
      public QuestLoadResult buildResult(Status status) {
         return new QuestLoadResult() {
            @Override
            public Status getStatus() {
               return status;
            }

            @Override
            public Quest getQuest() {
               return null;
            }
         };
      }

      @Override
      public Result createFailedResult(Status status) {
         return buildResult(status);
      }
   }

   /**
    * The failed result takes its buffer from DataHolder.empty applied to status.getStatusCode(),
    * not from a fixed value.
    */
   abstract static class QuestBufferResult extends GamesClientImpl.GamesCallbackResult {
      /**
       * Package-private, unlike the private constructors of QuestResult and MilestoneQuestResult,
       * so LoadQuestsByFilterTask and LoadQuestsByIdsTask can extend it.
       */
      QuestBufferResult(GoogleApiClient client) {
         super(client);
      }

      /**
       * Each getQuests call makes a new QuestBuffer, and release does nothing. For a status with
       * code 7, for example, the buffer comes from DataHolder.empty(7).
       */
      public QuestBufferLoadResult buildResult(Status status) {
         return new QuestBufferLoadResult() {
            @Override
            public Status getStatus() {
               return status;
            }

            @Override
            public QuestBuffer getQuests() {
               int statusCode = status.getStatusCode();
               return new QuestBuffer(DataHolder.empty(statusCode));
            }

            @Override
            public void release() {
            }
         };
      }

      @Override
      public Result createFailedResult(Status status) {
         return buildResult(status);
      }
   }

   abstract static class MilestoneQuestResult extends GamesClientImpl.GamesCallbackResult {
      private MilestoneQuestResult(GoogleApiClient client) {
         super(client);
      }

      /**
       * The failed claim returns null for both getMilestone and getQuest; only getStatus carries
       * information.
       */
      public MilestoneLoadResult buildResult(Status status) {
         return new MilestoneLoadResult() {
            @Override
            public Status getStatus() {
               return status;
            }

            @Override
            public Milestone getMilestone() {
               return null;
            }

            @Override
            public Quest getQuest() {
               return null;
            }
         };
      }

      @Override
      public Result createFailedResult(Status status) {
         return buildResult(status);
      }
   }
}
