package unnamed;

/**
 * Names for leaderboard collection values.
 */
public final class LeaderboardCollection {

    private LeaderboardCollection() {
        // stop instantiation
    }

    /**
     * Get the string representation of the given LeaderboardCollection.
     * @param collection Leaderboard collection.
     * @return The string representation.
     */
    public static String collectionName(int collection) {
        String r;
        // Only 0 (PUBLIC) and 1 (SOCIAL) are valid; any other value throws instead of returning a
        // fallback name.
        switch (collection) {
            case 0:
                r = "PUBLIC";
                break;
            case 1:
                r = "SOCIAL";
                break;
            default:
                throw new IllegalArgumentException("Unknown leaderboard collection: " + collection);
        }
        return r;
    }
}
