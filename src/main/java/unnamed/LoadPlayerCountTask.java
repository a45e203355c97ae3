package unnamed;

/**
 * val$count and val$forceReload must be set first. The first flag is fixed false.
 */
class LoadPlayerCountTask extends PlayersApiImpl.PlayerBufferResult {
   int val$count;
   boolean val$forceReload;

   protected LoadPlayerCountTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadFollowedPlayers(this, this.val$count, false, this.val$forceReload);
   }
}
