package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Base class for classes wishing to host a BatchedCounter.
 * <p/>
 * Subclasses should override only {@link #createCounter} to get
 * proper firing semantics.
 */
public abstract class CounterHost {
    /**
     * The lazily created counter.
     */
    private final AtomicReference<BatchedCounter> counter = new AtomicReference<BatchedCounter>();

    /**
     * @return a new {@link BatchedCounter} for this host.
     */
    protected abstract BatchedCounter createCounter();

    /**
     * Creates a local count to correspond with the given metric name (if none
     * has been seen), then adds count to that local total. Subsequent calls
     * will add to that total.
     *
     * @param key   metric for which to record a count
     * @param count number to add to the metric's local total
     */
    public void increment(String key, int count) {
        BatchedCounter batchedCounter = counter.get();
        if (batchedCounter == null) {
            batchedCounter = createCounter();
            // Two threads may both create a counter; only one is installed and the other is
            // dropped. The dropped one never had increment called, so it has no pending timer.
            if (!counter.compareAndSet(null, batchedCounter)) {
                batchedCounter = counter.get();
            }
        }
        batchedCounter.increment(key, count);
    }

    /**
     * Causes any queued metrics to be flushed.
     */
    public void flush() {
        // Before the first increment no counter exists yet, and flush does nothing.
        BatchedCounter batchedCounter = counter.get();
        if (batchedCounter != null) {
            batchedCounter.flush();
        }
    }
}
