/*
 * Loads followed players for count with the trailing flags fixed at true and false; count must be
 * set before execution.
 */
package unnamed;

class LoadPlayerCountFlagTask extends PlayersApiImpl.PlayerBufferResult {
   int count;

   protected LoadPlayerCountFlagTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadFollowedPlayers(this, this.count, true, false);
   }
}
