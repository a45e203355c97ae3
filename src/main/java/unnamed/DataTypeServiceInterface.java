package unnamed;

import com.google.android.gms.fitness.request.DataTypeCreateRequest;
import com.google.android.gms.fitness.request.zzl;
import com.google.android.gms.fitness.request.zzp;

/**
 * The data type service's calls; each request carries the callback that takes the answer.
 */
public interface DataTypeServiceInterface {
    void getDataTypes(zzp request);

    void createDataType(DataTypeCreateRequest request);

    void readDataType(zzl request);
}
