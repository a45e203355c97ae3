/*
 * When executed, passes itself, first, invitationSortOrder and matchTurnStatuses to
 * loadMatchesByStatusFor. These fields must be set before the call runs.
 */
package unnamed;

class MatchInboxCall extends TurnBasedMatchesImpl.MatchesResultCall{

	@Override
	protected void doExecute(GamesClient client) {
		client.loadMatchesByStatusFor(this, first, invitationSortOrder, matchTurnStatuses);
	}

	protected MatchInboxCall() {
		super(null);
	}

	String first;
	int invitationSortOrder;
	int[] matchTurnStatuses;
}
