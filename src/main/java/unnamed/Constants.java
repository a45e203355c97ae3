/*
 * Holds the single VERSION constant; the private constructor prevents instances.
 */
package unnamed;

public class Constants {
    public static final int VERSION = 1;

    private Constants() { }
}
