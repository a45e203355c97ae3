/*
 * Loads friend players for count, with the first flag fixed false and the second taken from
 * forceReload; set both first.
 */
package unnamed;

class LoadPlayerListTask extends PlayersApiImpl.PlayerBufferResult {
   int count;
   boolean forceReload;

   protected LoadPlayerListTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadFriendPlayers(this, this.count, false, this.forceReload);
   }
}
