package unnamed;

/**
 * The field flag must be set first; it defaults to false if never assigned.
 */
class SetPlayerFlagTask extends PlayersApiImpl.PlayerFlagsResult {
   boolean flag;

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.setPlayerFlag(this, this.flag);
   }
}
