package unnamed;

/**
 * The four fields must be set before execution. Note that val$count goes after both strings in the
 * call.
 */
class LoadPlayerPairTask extends PlayersApiImpl.PlayerBufferResult {
   int val$count;
   String val$first;
   boolean val$forceReload;
   String val$second;

   protected LoadPlayerPairTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadMatchedPlayers(this, this.val$first, this.val$second, this.val$count, false, this.val$forceReload);
   }
}
