package unnamed;

/**
 * The fields name and index must be set first, or they stay null and 0.
 */
class LoadPlayerStringIndexTask extends PlayersApiImpl.PlayerOnlyResult {
   int index;
   String name;

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.updatePlayerIndex(this, this.name, this.index);
   }
}
