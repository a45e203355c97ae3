/*
 * Implements FitnessApi with no members of its own, relying entirely on what the interface
 * supplies.
 */
package unnamed;

public class EmptyFitnessApi implements FitnessApi {}
