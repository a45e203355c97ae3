package unnamed;

/**
 * val$name must be set first; otherwise it stays null when sent.
 */
class LoadPlayerStringTask extends PlayersApiImpl.PlayerStatusResult {
   String val$name;

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadPlayerStatus(this, this.val$name);
   }
}
