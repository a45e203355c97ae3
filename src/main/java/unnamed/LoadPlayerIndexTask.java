package unnamed;

/**
 * val$index must be set before execution, since the constructor leaves it 0.
 */
class LoadPlayerIndexTask extends PlayersApiImpl.PlayerBufferResult {
   int val$index;

   protected LoadPlayerIndexTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      // Uses the first flag set with reload off, unlike LoadPlayerListTask.
      gamesClient.loadFriendPlayers(this, this.val$index, true, false);
   }
}
