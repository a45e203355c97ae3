package unnamed;

/**
 * The four fields must be set before execution. Note that count goes after both strings in the
 * call.
 */
class LoadPlayerPairTask extends PlayersApiImpl.PlayerBufferResult {
   int count;
   String first;
   boolean forceReload;
   String second;

   protected LoadPlayerPairTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadMatchedPlayers(this, this.first, this.second, this.count, false, this.forceReload);
   }
}
