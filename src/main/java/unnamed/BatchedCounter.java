package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Allow implementers to track simple int values for a set of string
 * keys such that the set of keys has its values batched to be flushed
 * periodically or on demand.
 * <p/>
 * Supplied subclasses must implement the 'onFlush(String metricName, int count)'
 * method which allows for the mechanics of delivery to remain outside the scope
 * of this class. If thread safety is required in the subclass, it should be
 * done by locking onto the supplied mutex.
 */
public abstract class BatchedCounter {
    private Handler handler;
    private HashMap<String, AtomicInteger> counts;
    /**
     * True while a flush timer is posted, which keeps at most one timer pending at a time.
     */
    private boolean delayScheduled;

    /**
     * Guards all state of this class. Subclasses may reuse this lock if they
     * need to synchronize access to their own state.
     */
    final Object lock = new Object();

    private int delayMillis;

    /**
     * Implement a simple instance of a cache with a timed flush mechanism.
     * <p/>
     * Periodic flushing is triggered by a one-shot timer that is scheduled upon
     * local count increase for any metric. The interval between flushes is the
     * duration passed to the constructor.
     *
     * @param looper      source of messages to the enclosed Handler.
     * @param delayMillis duration between periodic flushes, in milliseconds.
     */
    public BatchedCounter(Looper looper, int delayMillis) {
        handler = new Handler(looper);
        counts = new HashMap<String, AtomicInteger>();
        this.delayMillis = delayMillis;
    }

    private void flushAndReset() {
        synchronized (lock) {
            // Cleared before flushing, so the next increment posts a new timer instead of relying
            // on this finished one.
            this.delayScheduled = false;
            flush();
        }
    }


    public void flush() {
        synchronized (lock) {
            // Send off snapshot.
            for (Map.Entry<String, AtomicInteger> entry : counts.entrySet()) {
                // Runs with the lock held, in HashMap order; with no counts, nothing is reported.
                onFlush(entry.getKey(), entry.getValue().get());
            }
            // Cleared after reporting, so each count is flushed once. A manual flush() leaves a
            // pending timer in place; it still fires and flushes whatever came later.
            counts.clear();
        }
    }

    /**
     * onFlush is called only within a synchronized block so subclasses that are
     * thread-safe can lock on the shared lock while performing operations in
     * this method to ensure atomicity.
     *
     * @param metricName the key to be flushed.
     * @param count      the value to be flushed.
     */
    protected abstract void onFlush(String metricName, int count);

    /**
     * Creates a local count to correspond with the given metric name (if none
     * has been seen), then adds count to that local total. Subsequent calls
     * will add to that total.
     *
     * @param key   metric for which to record a count
     * @param count number to add to the metric's local total
     */
    public void increment(String key, int count) {
        synchronized (lock) {
            // The timer starts at the first increment of a batch, not the last. With a 1000 ms
            // delay, increments at 0 ms and 900 ms are flushed together at 1000 ms.
            if (!delayScheduled) {
                delayScheduled = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flushAndReset();
                    }
                }, delayMillis);
            }
            AtomicInteger localCount = counts.get(key);
            if (localCount == null) {
                localCount = new AtomicInteger();
                counts.put(key, localCount);
            }
            // Repeated keys add up: 2 then 3 flush as a single 5. Sums wrap on int overflow, and
            // negative counts subtract.
            localCount.addAndGet(count);
        }
    }
}
