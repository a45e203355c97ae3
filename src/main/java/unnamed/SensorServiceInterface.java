package unnamed;

import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.request.zzac;
import com.google.android.gms.fitness.request.zzae;

/**
 * The sensor service's calls; each request carries the callback that takes the answer.
 */
public interface SensorServiceInterface {
    void register(zzac request);

    void unregister(zzae request);

    void findDataSources(DataSourcesRequest request);
}
