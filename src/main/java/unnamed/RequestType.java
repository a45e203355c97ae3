package unnamed;

/**
 * Names for request type values.
 */
public final class RequestType {

    private RequestType() {
        // stop instantiation
    }

    /**
     * Get the string representation of the given request type.
     * @param val Request type.
     * @return The string representation.
     */
    public static String requestTypeName(int val) {
        String r;
        // Values start at 1; 0 and other unknown values are logged and map to UNKNOWN_TYPE rather
        // than throwing.
        switch (val) {
            case 1:
                r = "GIFT";
                break;
            case 2:
                r = "WISH";
                break;
            default:
                GamesLogger.log("RequestType", "Unknown request type: " + val);
                r = "UNKNOWN_TYPE";
                break;
        }
        return r;
    }
}
