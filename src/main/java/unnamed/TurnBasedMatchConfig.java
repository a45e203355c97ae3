package unnamed;

/**
 * The set-up of a turn-based match to create; the games service reads it.
 */
public interface TurnBasedMatchConfig {
}
