package unnamed;

/**
 * A caller's sensor data listener; it keys the listener's registration in ListenerRegistry.
 */
public interface ListenerKey {
}
