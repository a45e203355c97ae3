package unnamed;

/**
 * All five fields must be set before execution. limit precedes sorted in the call.
 */
class LoadQuestsByFilterTask extends QuestsApiImpl.QuestBufferResult {
   String first;
   int limit;
   String second;
   boolean sorted;
   int[] states;

   protected LoadQuestsByFilterTask() {
         super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadQuestsFor(this, this.first, this.second, this.states, this.limit, this.sorted);
   }
}
