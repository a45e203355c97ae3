package unnamed;

/**
 * Names for leaderboard time span values.
 */
public final class TimeSpan {

    private TimeSpan() {
        // Throws even when reached through reflection, so this constructor can never complete.
        throw new AssertionError("Uninstantiable");
    }

    /**
     * Get the string representation of the given TimeSpan.
     *
     * @param span Time span.
     *
     * @return The string representation.
     */
    public static String timeSpanName(int span) {
        String r;
        // Only 0, 1 and 2 are valid; any other value throws.
        switch (span) {
            case 0:
                r = "DAILY";
                break;
            case 1:
                r = "WEEKLY";
                break;
            case 2:
                r = "ALL_TIME";
                break;
            default:
                throw new IllegalArgumentException("Unknown time span " + span);
        }
        return r;
    }
}
