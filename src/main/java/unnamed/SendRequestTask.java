package unnamed;

/**
 * The fields must be set first. type goes before payload in the call.
 */
class SendRequestTask extends RequestsApiImpl.SimpleResult {
   String description;
   String[] recipientIds;
   byte[] payload;
   int lifetime;
   int type;

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.sendRequest(this, this.description, this.recipientIds, this.type, this.payload, this.lifetime);
   }
}
