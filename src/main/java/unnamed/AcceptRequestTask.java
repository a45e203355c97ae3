package unnamed;

/**
 * val$requestId and val$type must be set first, or null and 0 are sent.
 */
class AcceptRequestTask extends RequestsApiImpl.SimpleStatusResult {
   int val$type;
   String val$requestId;

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.acceptRequest(this, this.val$requestId, this.val$type);
   }
}
