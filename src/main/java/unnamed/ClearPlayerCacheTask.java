/*
 * Asks the games client to clear its player cache, passing this task as the only argument.
 */
package unnamed;

class ClearPlayerCacheTask extends PlayersApiImpl.PlayerResultBase {
   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.clearPlayerCache(this);
   }
}
