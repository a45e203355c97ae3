package unnamed;

/**
 * The three fields must be set first, or null strings and ids are sent.
 */
class DismissRequestsTask extends RequestsApiImpl.RequestIdsResult {
   String val$first;
   String[] val$ids;
   String val$second;

   protected DismissRequestsTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.dismissRequestsFor(this, this.val$first, this.val$second, this.val$ids);
   }
}
