package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The registration of one sensor listener: the holder a service gets in place of the listener.
 */
public class ListenerRegistry implements ListenerHolder<ListenerKey> {

    /**
     * Keeps one registration per listener until it is removed.
     */
    public static class ListenerRegistryFactory {
        private static final ListenerRegistryFactory INSTANCE = new ListenerRegistryFactory();

        private final Map<ListenerKey, ListenerRegistry> registries = new HashMap<>();

        public static ListenerRegistryFactory getInstance() {
            return INSTANCE;
        }

        /** The listener's registration, or null when it has none. */
        public synchronized ListenerRegistry get(ListenerKey key) {
            return registries.get(key);
        }

        /** The listener's registration, made now if it has none. */
        public synchronized ListenerRegistry getOrCreate(ListenerKey key) {
            ListenerRegistry registry = registries.get(key);
            if (registry == null) {
                registry = new ListenerRegistry();
                registries.put(key, registry);
            }
            return registry;
        }

        public synchronized ListenerRegistry remove(ListenerKey key) {
            return registries.remove(key);
        }
    }
}
