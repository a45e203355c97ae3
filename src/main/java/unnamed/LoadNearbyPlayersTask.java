package unnamed;

/**
 * The fields query and count must be set first. The first flag is fixed true.
 */
class LoadNearbyPlayersTask extends PlayersApiImpl.PlayerBufferResult {
   int count;
   String query;

   protected LoadNearbyPlayersTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadPlayerCollectionFor(this, "nearby", this.query, this.count, true, false);
   }
}
