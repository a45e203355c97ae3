package unnamed;

/**
 * The fields count and forceReload must be set first. The first flag is fixed false.
 */
class LoadPlayerCountTask extends PlayersApiImpl.PlayerBufferResult {
   int count;
   boolean forceReload;

   protected LoadPlayerCountTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadFollowedPlayers(this, this.count, false, this.forceReload);
   }
}
