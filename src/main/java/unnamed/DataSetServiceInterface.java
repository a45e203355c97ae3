package unnamed;

import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.zze;

/**
 * The data set (history) service's calls; each request carries the callback that takes the answer.
 */
public interface DataSetServiceInterface {
    void insertData(zze request);

    void deleteData(DataDeleteRequest request);

    void readData(DataReadRequest request);
}
