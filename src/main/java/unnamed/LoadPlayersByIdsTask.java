package unnamed;

/**
 * The field playerIds must be set first; left unset, null is passed on.
 */
class LoadPlayersByIdsTask extends PlayersApiImpl.PlayerBufferResult {
   String[] playerIds;

   protected LoadPlayersByIdsTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadPlayersByIds(this, this.playerIds);
   }
}
