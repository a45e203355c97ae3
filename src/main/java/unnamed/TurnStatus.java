/*
 * Maps turn-status codes 0 to 3 to their constant names. Any other code is logged through
 * GamesLogger under MatchTurnStatus and returns TURN_STATUS_UNKNOWN instead of throwing.
 */
package unnamed;

/**
 * Possible status values for a turn-based match.
 */
public final class TurnStatus {
    public static String turnStatusName(int label) {
        String r;
        switch (label) {
            case 0:
                r = "TURN_STATUS_INVITED";
                break;
            case 1:
                r = "TURN_STATUS_MY_TURN";
                break;
            case 2:
                r = "TURN_STATUS_THEIR_TURN";
                break;
            case 3:
                r = "TURN_STATUS_COMPLETE";
                break;
            default:
                // For example, label 7 is logged and mapped to TURN_STATUS_UNKNOWN.
                GamesLogger.log("MatchTurnStatus", "Unknown match turn status: " + label);
                r = "TURN_STATUS_UNKNOWN";
                break;
        }
        return r;
    }
}
