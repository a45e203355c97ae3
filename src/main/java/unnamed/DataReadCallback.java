package unnamed;

import com.google.android.gms.fitness.result.DataReadResult;

/**
 * Takes each batch of data sets that a read answers with.
 */
public interface DataReadCallback {

    /** The base of the library's DataReadCallback implementations. */
    public static abstract class DataReadCallbackStub implements DataReadCallback {
    }

    public abstract void onResult(DataReadResult result);
}
