package unnamed;

/**
 * The played-with load with a caller-chosen forceReload. val$query and val$count must be set
 * first.
 */
class LoadPlayedWithFlagTask extends PlayersApiImpl.PlayerBufferResult {
   int val$count;
   boolean val$forceReload;
   String val$query;

   protected LoadPlayedWithFlagTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadPlayerCollectionFor(this, "played_with", this.val$query, this.val$count, false, this.val$forceReload);
   }
}
