package unnamed;

/**
 * What a sensor listener or pending intent is registered for; the service takes it as given.
 */
public class ListenerRequest {
}
