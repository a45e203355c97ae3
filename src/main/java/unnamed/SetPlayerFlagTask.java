package unnamed;

/**
 * val$flag must be set first; it defaults to false if never assigned.
 */
class SetPlayerFlagTask extends PlayersApiImpl.PlayerFlagsResult {
   boolean val$flag;

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.setPlayerFlag(this, this.val$flag);
   }
}
