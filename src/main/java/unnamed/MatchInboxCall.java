package unnamed;

class MatchInboxCall extends TurnBasedMatchesImpl.MatchesResultCall{

	@Override
	protected void doExecute(GamesClient client) {
		// All three fields are read only here and must be set before this runs.
		client.loadMatchesByStatusFor(this, first, second, third);
	}

	protected MatchInboxCall() {
		super(null);
	}

	String first;
	int second;
	int[] third;
}
