package unnamed;

/**
 * This makes exactly the same sendRequest call as SendRequestTask, with identical field order.
 */
class SendRequestWithBytesTask extends RequestsApiImpl.SimpleResult {
   String val$description;
   String[] val$recipientIds;
   byte[] val$payload;
   int val$lifetime;
   int val$type;

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.sendRequest(this, this.val$description, this.val$recipientIds, this.val$type, this.val$payload, this.val$lifetime);
   }
}
