/*
 * Loads the "nearby" player collection for query and count, with both trailing flags fixed false;
 * query and count must be set first.
 */
package unnamed;

class LoadNearbyPlayersLimitedTask extends PlayersApiImpl.PlayerBufferResult {
   int count;
   String query;

   protected LoadNearbyPlayersLimitedTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadPlayerCollectionFor(this, "nearby", this.query, this.count, false, false);
   }
}
