package unnamed;

/**
 * val$query and val$count must be set first. The first flag is fixed true.
 */
class LoadNearbyPlayersTask extends PlayersApiImpl.PlayerBufferResult {
   int val$count;
   String val$query;

   protected LoadNearbyPlayersTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadPlayerCollectionFor(this, "nearby", this.val$query, this.val$count, true, false);
   }
}
