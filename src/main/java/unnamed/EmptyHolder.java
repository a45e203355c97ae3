/*
 * Declares no members, and its private constructor keeps other classes from creating instances.
 */
package unnamed;

public final class EmptyHolder {
    private EmptyHolder() {
        // stop instantiation
    }
}
