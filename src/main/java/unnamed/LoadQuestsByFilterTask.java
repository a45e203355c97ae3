package unnamed;

/**
 * All five fields must be set before execution. val$limit precedes val$sorted in the call.
 */
class LoadQuestsByFilterTask extends QuestsApiImpl.QuestBufferResult {
   String val$first;
   int val$limit;
   String val$second;
   boolean val$sorted;
   int[] val$states;

   protected LoadQuestsByFilterTask() {
         super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadQuestsFor(this, this.val$first, this.val$second, this.val$states, this.val$limit, this.val$sorted);
   }
}
