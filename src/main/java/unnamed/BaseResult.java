package unnamed;

/**
 * A result that holds data which the caller releases when done with it.
 */
public interface BaseResult {
    void release();
}
