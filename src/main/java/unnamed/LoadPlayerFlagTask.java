/*
 * Loads suggested players for count with the trailing flags fixed at true and false; count must be
 * set first.
 */
package unnamed;

class LoadPlayerFlagTask extends PlayersApiImpl.PlayerBufferResult {
   int count;

   protected LoadPlayerFlagTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadSuggestedPlayers(this, this.count, true, false);
   }
}
