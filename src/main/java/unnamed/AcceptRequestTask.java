package unnamed;

/**
 * The fields requestId and type must be set first, or null and 0 are sent.
 */
class AcceptRequestTask extends RequestsApiImpl.SimpleStatusResult {
   int type;
   String requestId;

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.acceptRequest(this, this.requestId, this.type);
   }
}
