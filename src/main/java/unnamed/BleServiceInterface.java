package unnamed;

import com.google.android.gms.fitness.request.StartBleScanRequest;
import com.google.android.gms.fitness.request.zzar;
import com.google.android.gms.fitness.request.zzav;
import com.google.android.gms.fitness.request.zzb;
import com.google.android.gms.fitness.request.zzu;

/**
 * The BLE service's calls; each request carries the callback that takes the answer.
 */
public interface BleServiceInterface {
    void listBleDevices(zzu request);

    void registerListener(zzar request);

    void claimDevice(zzb request);

    void startBleScan(StartBleScanRequest request);

    void unclaimDevice(zzav request);
}
