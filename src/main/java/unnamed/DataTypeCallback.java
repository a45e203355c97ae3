package unnamed;

import com.google.android.gms.fitness.result.DataTypeResult;

/**
 * Takes the data type that a data type service call answers with.
 */
public interface DataTypeCallback {

    /** The base of the library's DataTypeCallback implementations. */
    public static abstract class DataTypeCallbackStub implements DataTypeCallback {
    }

    public abstract void onResult(DataTypeResult result);
}
