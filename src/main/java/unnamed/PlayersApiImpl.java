/*
 * Maps the player API onto a games client in two ways. The getters and intent builders fetch the
 * client with GamesClientImpl.getGamesClient and return its answer at once. Every load method
 * captures its arguments in an anonymous PlayerBufferResult, whose doExecute forwards them, and
 * hands that task to client.enqueue. The nested result bases give each task kind a
 * createFailedResult that wraps a failure Status in the matching result type through buildResult.
 * Standalone task classes extend these same bases. The paired "more" and plain loads differ only
 * in their trailing booleans: true, false for "more", and false plus the caller's forceReload for
 * the plain form.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerEntity;

public final class PlayersApiImpl implements PlayersClient {

    /**
     * Base for the player-buffer loads. Its failed result keeps the given status, and each
     * getPlayers call builds a new buffer from DataHolder.empty(14). That value is fixed and does not
     * follow the status.
     */
    abstract static class PlayerBufferResult extends GamesClientImpl.GamesCallbackResult {
        PlayerBufferResult(GoogleApiClient client) {
            super(client);
        }

        /**
         * getStatus returns the captured status and release does nothing, so a failed result holds
         * nothing that needs freeing.
         */
        public PlayerBufferLoadResult buildResult(Status status) {
            return new PlayerBufferLoadResult() {
                @Override
                public Status getStatus() {
                    return status;
                }

                @Override
                public PlayerBuffer getPlayers() {
                    return new PlayerBuffer(DataHolder.empty(14));
                }

                @Override
                public void release() {
                }
            };
        }

        @Override
        public Result createFailedResult(Status status) {
            return buildResult(status);
        }
    }

    @Override
    public Intent getPlayerIntent(GoogleApiClient client, Player player) {
        // The incoming Player is wrapped in a new PlayerEntity before it is passed on, rather than
        // being handed over directly.
        return GamesClientImpl.getGamesClient(client).getPlayerIntent(new PlayerEntity(player));
    }

    @Override
    public String getCurrentPlayerId(GoogleApiClient client) {
        return GamesClientImpl.getGamesClient(client).getCurrentPlayerId();
    }

    @Override
    public PendingResult<PlayerBufferLoadResult> loadMorePlayers(GoogleApiClient client, final int count) {
        // count is captured by the anonymous task and read only when doExecute runs later with the
        // resolved games client.
        return client.enqueue(new PlayerBufferResult(client) {
            @Override
            protected void doExecute(GamesClient gamesClient) {
                gamesClient.loadPlayers(this, count, true, false);
            }
        });
    }

    @Override
    public PendingResult<PlayerBufferLoadResult> loadPlayers(GoogleApiClient client, final int count, final boolean forceReload) {
        return client.enqueue(new PlayerBufferResult(client) {
            @Override
            protected void doExecute(GamesClient gamesClient) {
                // Same call as loadMorePlayers except the booleans: false, then the caller's
                // forceReload instead of true, false.
                gamesClient.loadPlayers(this, count, false, forceReload);
            }
        });
    }

    @Override
    public PendingResult<PlayerBufferLoadResult> loadPlayer(GoogleApiClient client, final String query) {
        return client.enqueue(new PlayerBufferResult(client) {
            @Override
            protected void doExecute(GamesClient gamesClient) {
                // Equivalent to the two-argument overload below with forceReload false; both
                // forward query unchanged.
                gamesClient.loadPlayer(this, query, false);
            }
        });
    }

    @Override
    public PendingResult<PlayerBufferLoadResult> loadPlayer(GoogleApiClient client, final String query, final boolean forceReload) {
        return client.enqueue(new PlayerBufferResult(client) {
            @Override
            protected void doExecute(GamesClient gamesClient) {
                gamesClient.loadPlayer(this, query, forceReload);
            }
        });
    }

    @Override
    public PendingResult<PlayerBufferLoadResult> loadConnectedPlayers(GoogleApiClient client, final boolean flag) {
        return client.enqueue(new PlayerBufferResult(client) {
            @Override
            protected void doExecute(GamesClient gamesClient) {
                // flag is forwarded to loadConnectedPlayers as given; this load takes no count.
                gamesClient.loadConnectedPlayers(this, flag);
            }
        });
    }

    @Override
    public Player getCurrentPlayer(GoogleApiClient client) {
        return GamesClientImpl.getGamesClient(client).getCurrentPlayer();
    }

    @Override
    public PendingResult<PlayerBufferLoadResult> loadMoreRecentlyPlayedWith(GoogleApiClient client, final int count) {
        return client.enqueue(new PlayerBufferResult(client) {
            @Override
            protected void doExecute(GamesClient gamesClient) {
                // Uses the "played_with" collection with the same true, false flag pair as
                // loadMorePlayers.
                gamesClient.loadPlayerCollection(this, "played_with", count, true, false);
            }
        });
    }

    @Override
    public PendingResult<PlayerBufferLoadResult> loadRecentlyPlayedWith(GoogleApiClient client, final int count, final boolean forceReload) {
        return client.enqueue(new PlayerBufferResult(client) {
            @Override
            protected void doExecute(GamesClient gamesClient) {
                // Plain counterpart of loadMoreRecentlyPlayedWith: false plus the caller's
                // forceReload.
                gamesClient.loadPlayerCollection(this, "played_with", count, false, forceReload);
            }
        });
    }

    @Override
    public Intent getPlayerSearchIntent(GoogleApiClient client) {
        return GamesClientImpl.getGamesClient(client).getPlayerSearchIntent();
    }

    /**
     * Its failed result is the Status object itself, with no wrapper around it, as used by
     * SetPlayerEnabledTask.
     */
    abstract static class StatusOnlyResult extends GamesClientImpl.GamesCallbackResult {
        protected Status buildResult(Status status) {
            return status;
        }

        @Override
        protected Result createFailedResult(Status status) {
            return buildResult(status);
        }

        /**
         * This base and the other no-argument bases below pass a null client to the superclass, so
         * their subclasses are built without one. PlayerBufferResult, by contrast, takes the
         * client.
         */
        protected StatusOnlyResult() {
            super(null);
        }
    }

    abstract static class PlayerFlagsResult extends GamesClientImpl.GamesCallbackResult {
        /**
         * The failed result reports isEnabled true and isLocked false whatever the status is; only
         * getStatus reflects the failure.
         */
        protected PlayerFlagsLoadResult buildResult(Status status) {
            return new PlayerFlagsLoadResult() {
                @Override
                public Status getStatus() {
                    return status;
                }

                @Override
                public boolean isEnabled() {
                    return true;
                }

                @Override
                public boolean isLocked() {
                    return false;
                }
            };
        }

        @Override
        protected Result createFailedResult(Status status) {
            return buildResult(status);
        }

        protected PlayerFlagsResult() {
            super(null);
        }
    }

    abstract static class PlayerOnlyResult extends GamesClientImpl.GamesCallbackResult {
        /**
         * Wraps the status alone; PlayerStatusResult and PlayerResultBase follow the same shape
         * and differ only in the result interface returned.
         */
        public PlayerUpdateResult buildResult(Status status) {
            return new PlayerUpdateResult() {
                @Override
                public Status getStatus() {
                    return status;
                }
            };
        }

        @Override
        public Result createFailedResult(Status status) {
            return buildResult(status);
        }

        protected PlayerOnlyResult() {
            super(null);
        }
    }

    abstract static class PlayerStatusResult extends GamesClientImpl.GamesCallbackResult {
        /**
         * Status-only result for loadPlayerStatus tasks such as LoadPlayerStringTask.
         */
        public PlayerStatusLoadResult buildResult(Status status) {
            return new PlayerStatusLoadResult() {
                @Override
                public Status getStatus() {
                    return status;
                }
            };
        }

        @Override
        public Result createFailedResult(Status status) {
            return buildResult(status);
        }

        protected PlayerStatusResult() {
            super(null);
        }
    }

    abstract static class PlayerResultBase extends GamesClientImpl.GamesCallbackResult {
        /**
         * Status-only result used by the cache-clearing task.
         */
        public PlayerCacheResult buildResult(Status status) {
            return new PlayerCacheResult() {
                @Override
                public Status getStatus() {
                    return status;
                }
            };
        }

        @Override
        public Result createFailedResult(Status status) {
            return buildResult(status);
        }

        protected PlayerResultBase() {
            super(null);
        }
    }
}
