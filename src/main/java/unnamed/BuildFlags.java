package unnamed;

/**
 * Compile time flags for affecting application functionality.
 */
public final class BuildFlags {

    /** Compile time switch for debug statements */
    public static final boolean DEBUG = false;
}
