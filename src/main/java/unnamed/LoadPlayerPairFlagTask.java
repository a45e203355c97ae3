package unnamed;

/**
 * The fields first, second and count must be set first. The flags are fixed at true, false.
 */
class LoadPlayerPairFlagTask extends PlayersApiImpl.PlayerBufferResult {
   int count;
   String first;
   String second;

   protected LoadPlayerPairFlagTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadMatchedPlayers(this, this.first, this.second, this.count, true, false);
   }
}
