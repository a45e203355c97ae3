package unnamed;

/**
 * The fields name and count must be set first; otherwise they stay null and 0.
 */
class LoadPlayerNameIndexTask extends PlayersApiImpl.PlayerBufferResult {
   int count;
   String name;

   protected LoadPlayerNameIndexTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.searchPlayers(this, this.name, this.count, true, false);
   }
}
