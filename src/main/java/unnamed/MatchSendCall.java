/*
 * When executed, passes itself and its two string fields to the client's c method.
 */
package unnamed;

class MatchSendCall extends TurnBasedMatchesImpl.MatchResultCall{

	@Override
	protected void doExecute(GamesClient client) {
		client.c(this, first, second);
	}

	protected MatchSendCall() {
		super(null);
	}
	
	String first;
	String second;
}
