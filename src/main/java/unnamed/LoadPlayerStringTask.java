package unnamed;

/**
 * The field name must be set first; otherwise it stays null when sent.
 */
class LoadPlayerStringTask extends PlayersApiImpl.PlayerStatusResult {
   String name;

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadPlayerStatus(this, this.name);
   }
}
