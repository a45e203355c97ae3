package unnamed;

/**
 * val$index and val$forceReload must be set first. The first flag is fixed false.
 */
class LoadPlayerByIdTask extends PlayersApiImpl.PlayerBufferResult {
   boolean val$forceReload;
   int val$index;

   protected LoadPlayerByIdTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadSuggestedPlayers(this, this.val$index, false, this.val$forceReload);
   }
}
