package unnamed;

/**
 * The field flag must be set first, or false is sent. The failed result is the bare Status.
 */
class SetPlayerEnabledTask extends PlayersApiImpl.StatusOnlyResult {
   boolean flag;

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.setPlayerEnabled(this, this.flag);
   }
}
