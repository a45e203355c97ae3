package unnamed;

/**
 * val$name and val$index must be set first, or they stay null and 0.
 */
class LoadPlayerStringIndexTask extends PlayersApiImpl.PlayerOnlyResult {
   int val$index;
   String val$name;

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.updatePlayerIndex(this, this.val$name, this.val$index);
   }
}
