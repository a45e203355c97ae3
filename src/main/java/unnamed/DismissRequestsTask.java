/*
 * Forwards first, second and ids to dismissRequestsFor; all three must be set beforehand, and the
 * superclass receives a null client.
 */
package unnamed;

class DismissRequestsTask extends RequestsApiImpl.RequestIdsResult {
   String first;
   String[] ids;
   String second;

   protected DismissRequestsTask() {
      super(null);
   }

   @Override
   protected void doExecute(GamesClient gamesClient) {
      gamesClient.dismissRequestsFor(this, this.first, this.second, this.ids);
   }
}
