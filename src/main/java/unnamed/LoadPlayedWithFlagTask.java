package unnamed;

/**
 * The played-with load with a caller-chosen forceReload. query and count must be set
 * first.
 */
class LoadPlayedWithFlagTask extends PlayersApiImpl.PlayerBufferResult {
   int count;
   boolean forceReload;
   String query;

   protected LoadPlayedWithFlagTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadPlayerCollectionFor(this, "played_with", this.query, this.count, false, this.forceReload);
   }
}
