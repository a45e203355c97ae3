/*
 * Sends a request from the five fields, passing type before payload; fields left unset are sent as
 * null or 0.
 */
package unnamed;

class SendRequestWithBytesTask extends RequestsApiImpl.SimpleResult {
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
