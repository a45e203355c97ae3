package unnamed;

/**
 * The fields must be set first. ids goes last, after flag, in the call.
 */
class LoadQuestsByIdsTask extends QuestsApiImpl.QuestBufferResult {
   boolean flag;
   String[] ids;
   String first;
   String second;

   protected LoadQuestsByIdsTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadQuestsByIdsFor(this, this.first, this.second, this.flag, this.ids);
   }
}
