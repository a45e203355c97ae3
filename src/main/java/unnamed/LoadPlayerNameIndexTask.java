package unnamed;

/**
 * val$name and val$index must be set first; otherwise they stay null and 0.
 */
class LoadPlayerNameIndexTask extends PlayersApiImpl.PlayerBufferResult {
   int val$index;
   String val$name;

   protected LoadPlayerNameIndexTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.searchPlayers(this, this.val$name, this.val$index, true, false);
   }
}
