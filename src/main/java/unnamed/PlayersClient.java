package unnamed;

import android.content.Intent;

import com.google.android.gms.games.Player;

/**
 * Loads and shows players through the games service.
 */
public interface PlayersClient {

    /** A load of players. */
    interface PlayerBufferLoadResult extends Result, BaseResult {
        PlayerBuffer getPlayers();
    }

    /** The player's flags. */
    interface PlayerFlagsLoadResult extends Result {
        boolean isEnabled();

        boolean isLocked();
    }

    /** The outcome of a player update. */
    interface PlayerUpdateResult extends Result {
    }

    /** The outcome of a player status load. */
    interface PlayerStatusLoadResult extends Result {
    }

    /** The outcome of clearing the player cache. */
    interface PlayerCacheResult extends Result {
    }

    Intent getPlayerIntent(GoogleApiClient client, Player player);

    String getCurrentPlayerId(GoogleApiClient client);

    Player getCurrentPlayer(GoogleApiClient client);

    Intent getPlayerSearchIntent(GoogleApiClient client);

    PendingResult<PlayerBufferLoadResult> loadMorePlayers(GoogleApiClient client, int count);

    PendingResult<PlayerBufferLoadResult> loadPlayers(GoogleApiClient client, int count, boolean forceReload);

    PendingResult<PlayerBufferLoadResult> loadPlayer(GoogleApiClient client, String query);

    PendingResult<PlayerBufferLoadResult> loadPlayer(GoogleApiClient client, String query, boolean forceReload);

    PendingResult<PlayerBufferLoadResult> loadConnectedPlayers(GoogleApiClient client, boolean flag);

    PendingResult<PlayerBufferLoadResult> loadMoreRecentlyPlayedWith(GoogleApiClient client, int count);

    PendingResult<PlayerBufferLoadResult> loadRecentlyPlayedWith(GoogleApiClient client, int count, boolean forceReload);
}
