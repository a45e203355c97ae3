/*
 * Loads requests for first and second, passing type, sort, limit in that order, unlike the field
 * order; set all five first.
 */
package unnamed;

class LoadRequestsTask extends RequestsApiImpl.RequestBufferResult {
   int limit;
   String second;
   int sort;
   int type;
   String first;

   protected LoadRequestsTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadRequestsFor(this, this.first, this.second, this.type, this.sort, this.limit);
   }
}
