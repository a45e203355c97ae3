package unnamed;

/**
 * The fields must be assigned before execution; otherwise they stay null, 0 or false.
 */
class LoadPlayerNameTask extends PlayersApiImpl.PlayerBufferResult {
   int val$count;
   boolean val$forceReload;
   String val$name;

   protected LoadPlayerNameTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.searchPlayers(this, this.val$name, this.val$count, false, this.val$forceReload);
   }
}
