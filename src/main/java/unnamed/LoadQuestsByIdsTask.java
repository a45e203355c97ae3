package unnamed;

/**
 * The fields must be set first. val$ids goes last, after val$flag, in the call.
 */
class LoadQuestsByIdsTask extends QuestsApiImpl.QuestBufferResult {
   boolean val$flag;
   String[] val$ids;
   String val$first;
   String val$second;

   protected LoadQuestsByIdsTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadQuestsByIdsFor(this, this.val$first, this.val$second, this.val$flag, this.val$ids);
   }
}
