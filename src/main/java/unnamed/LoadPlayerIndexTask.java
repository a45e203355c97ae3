package unnamed;

/**
 * The field count must be set before execution, since the constructor leaves it 0.
 */
class LoadPlayerIndexTask extends PlayersApiImpl.PlayerBufferResult {
   int count;

   protected LoadPlayerIndexTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      // Uses the first flag set with reload off, unlike LoadPlayerListTask.
      gamesClient.loadFriendPlayers(this, this.count, true, false);
   }
}
