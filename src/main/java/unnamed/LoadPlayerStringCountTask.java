package unnamed;

/**
 * The fields name and count must be set first, or they stay null and 0.
 */
class LoadPlayerStringCountTask extends PlayersApiImpl.PlayerOnlyResult {
   int count;
   String name;

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.updatePlayerCount(this, this.name, this.count);
   }
}
