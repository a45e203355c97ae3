/*
 * When executed, passes second, then first, then flag to loadSnapshotsFor, with second placed
 * ahead of first.
 */
package unnamed;

class SnapshotLoadCall extends SnapshotsImpl.SnapshotLoadResultCall{

	@Override
	protected void doExecute(GamesClient client) {
		client.loadSnapshotsFor(this, this.second, this.first, this.flag);
	}

	protected SnapshotLoadCall() {
		super(null);
	}
	String second;
	String first;
	boolean flag;
}
