package unnamed;

/**
 * val$flag must be set first, or false is sent. The failed result is the bare Status.
 */
class SetPlayerEnabledTask extends PlayersApiImpl.StatusOnlyResult {
   boolean val$flag;

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.setPlayerEnabled(this, this.val$flag);
   }
}
