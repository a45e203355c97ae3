package unnamed;

/**
 * Names for platform type values.
 */
public final class PlatformType {

    private PlatformType() {
        // stop instantiation
    }

    /**
     * Get the string representation of the given PlatformType.
     *
     * @param platform Platform type.
     *
     * @return The string representation.
     */
    public static String platformName(int platform) {
        String r;
        // Valid values are 0, 1 and 2; anything else, negatives included, throws
        // IllegalArgumentException.
        switch (platform) {
            case 0:
                r = "ANDROID";
                break;
            case 1:
                r = "IOS";
                break;
            case 2:
                r = "WEB_APP";
                break;
            default:
                throw new IllegalArgumentException("Unknown platform type: " + platform);
        }
        return r;
    }
}
