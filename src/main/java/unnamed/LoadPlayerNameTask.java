/*
 * Searches players by name and count with the first flag false and the caller's forceReload; all
 * three fields must be set first.
 */
package unnamed;

class LoadPlayerNameTask extends PlayersApiImpl.PlayerBufferResult {
   int count;
   boolean forceReload;
   String name;

   protected LoadPlayerNameTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.searchPlayers(this, this.name, this.count, false, this.forceReload);
   }
}
