package unnamed;

/**
 * A caller's listener for a BLE scan; the service takes it as given.
 */
public interface SensorEventListener {
}
