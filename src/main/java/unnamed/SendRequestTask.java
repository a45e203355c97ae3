package unnamed;

/**
 * The fields must be set first. val$type goes before val$payload in the call.
 */
class SendRequestTask extends RequestsApiImpl.SimpleResult {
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
