/*
 * Loads the "played_with" collection for query and count, with the trailing flags fixed at true
 * and false; set both fields first.
 */
package unnamed;

class LoadPlayedWithTask extends PlayersApiImpl.PlayerBufferResult {
   int count;
   String query;

   protected LoadPlayedWithTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadPlayerCollectionFor(this, "played_with", this.query, this.count, true, false);
   }
}
