package unnamed;

/**
 * The fields count and forceReload must be set first. The first flag is fixed false.
 */
class LoadPlayerByIdTask extends PlayersApiImpl.PlayerBufferResult {
   boolean forceReload;
   int count;

   protected LoadPlayerByIdTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadSuggestedPlayers(this, this.count, false, this.forceReload);
   }
}
