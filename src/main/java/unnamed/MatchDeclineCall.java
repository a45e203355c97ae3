/*
 * When executed, passes itself and its two string fields to the client's d method.
 */
package unnamed;

class MatchDeclineCall extends TurnBasedMatchesImpl.MatchResultCall{

	@Override
	protected void doExecute(GamesClient client) {
		client.d(this, first, second);
	}
	
	protected MatchDeclineCall() {
		super(null);
	}

	String first;
	String second;

}
