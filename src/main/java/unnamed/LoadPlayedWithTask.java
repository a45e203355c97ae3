package unnamed;

/**
 * This is the played-with load with the first flag set and reload always off.
 */
class LoadPlayedWithTask extends PlayersApiImpl.PlayerBufferResult {
   int val$count;
   String val$query;

   protected LoadPlayedWithTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadPlayerCollectionFor(this, "played_with", this.val$query, this.val$count, true, false);
   }
}
