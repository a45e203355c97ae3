package unnamed;

/**
 * Finds the games service client of a GoogleApiClient and holds the base of every games call.
 */
public final class GamesClientImpl {
    private GamesClientImpl() {
    }

    /**
     * Returns the games client of a connected GoogleApiClient.
     *
     * @throws IllegalStateException when the client is not connected or has no games client
     */
    public static GamesClient getGamesClient(GoogleApiClient client) {
        return findGamesClient(client, true);
    }

    /**
     * Returns the games client of a connected GoogleApiClient, or null when there is none and it
     * is not required.
     */
    public static GamesClient findGamesClient(GoogleApiClient client, boolean required) {
        GamesClient gamesClient = client.isConnected() ? client.getClient(GamesClient.class) : null;
        if (gamesClient == null && required) {
            throw new IllegalStateException("GoogleApiClient is not connected to the games service");
        }
        return gamesClient;
    }

    /**
     * A games call and its pending result. The GoogleApiClient runs doExecute against the games
     * client; the service then completes the call with setResult, or with a status that
     * createFailedResult turns into this call's result type.
     */
    public abstract static class GamesCallbackResult<R extends Result> extends ApiCall<R, GamesClient> {
        protected GamesCallbackResult(GoogleApiClient client) {
            super(GamesClient.class, client);
        }

        /** Makes the service call; the service completes this call later. */
        protected abstract void doExecute(GamesClient gamesClient);

        @Override
        protected void perform(GamesClient gamesClient) {
            doExecute(gamesClient);
        }
    }
}
