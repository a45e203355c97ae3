package unnamed;

import android.os.Bundle;

/**
 * The loaded turn-based matches and invitations, as the games service put them in a Bundle.
 */
public final class MatchesBundle {
    final Bundle bundle;

    public MatchesBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
