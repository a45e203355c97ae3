package unnamed;

/**
 * The connection to Google Play services that runs the library's calls.
 */
public interface GoogleApiClient {

    /**
     * Queues the call to run once connected and returns it as its own pending result.
     */
    <R extends Result, T extends PendingResult<R>> T enqueue(T call);

    /**
     * Runs the call now (it fails with a status when not connected) and returns it as its own
     * pending result.
     */
    <R extends Result, T extends PendingResult<R>> T execute(T call);

    /**
     * Registers the listener with this client and returns the holder to hand to a service.
     */
    <L> ListenerHolder<L> registerListener(L listener);

    boolean isConnected();

    /**
     * Returns the connected service client of the given type, or null when there is none.
     */
    <C> C getClient(Class<C> type);
}
