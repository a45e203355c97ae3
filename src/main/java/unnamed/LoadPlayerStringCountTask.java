package unnamed;

/**
 * val$name and val$count must be set first, or they stay null and 0.
 */
class LoadPlayerStringCountTask extends PlayersApiImpl.PlayerOnlyResult {
   int val$count;
   String val$name;

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.updatePlayerCount(this, this.val$name, this.val$count);
   }
}
