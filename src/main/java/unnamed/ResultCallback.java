package unnamed;

/**
 * Receives the result of a pending call once it is there.
 */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
