package unnamed;

/**
 * val$first, val$second and val$count must be set first. The flags are fixed at true, false.
 */
class LoadPlayerPairFlagTask extends PlayersApiImpl.PlayerBufferResult {
   int val$count;
   String val$first;
   String val$second;

   protected LoadPlayerPairFlagTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadMatchedPlayers(this, this.val$first, this.val$second, this.val$count, true, false);
   }
}
