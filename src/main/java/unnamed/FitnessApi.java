package unnamed;

/**
 * The fitness part of Google Play services as the app sees it.
 */
public interface FitnessApi {
}
