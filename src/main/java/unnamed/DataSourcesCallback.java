package unnamed;

import com.google.android.gms.fitness.result.DataSourcesResult;

/**
 * Takes the data sources that a search of the sensor service answers with.
 */
public interface DataSourcesCallback {

    /** The base of the library's DataSourcesCallback implementations. */
    public static abstract class DataSourcesCallbackStub implements DataSourcesCallback {
    }

    public abstract void onResult(DataSourcesResult result);
}
