package unnamed;

/**
 * A listener registered with a {@link GoogleApiClient}; services get the holder in place of the
 * listener itself.
 */
public interface ListenerHolder<L> {
}
