package unnamed;

/**
 * Told of turn-based match updates; registered with the GoogleApiClient.
 */
public interface TurnBasedMatchRequest {
}
