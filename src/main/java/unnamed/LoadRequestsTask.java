package unnamed;

/**
 * The fields must be set first. The call order is first, second, type, sort, limit.
 */
class LoadRequestsTask extends RequestsApiImpl.RequestBufferResult {
   int val$limit;
   String val$second;
   int val$sort;
   int val$type;
   String val$first;

   protected LoadRequestsTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.loadRequestsFor(this, this.val$first, this.val$second, this.val$type, this.val$sort, this.val$limit);
   }
}
