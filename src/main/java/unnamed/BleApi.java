/*
 * Declares the BLE calls made against a connected client; each returns at once with a
 * PendingResult that completes later, and every call but listBleDevices completes with a bare
 * Status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.request.StartBleScanRequest;
import com.google.android.gms.fitness.result.BleDevicesResult;

/**
 * Bluetooth LE devices: scan for them, claim them for the user and list the claimed ones.
 */
public interface BleApi {
    PendingResult<BleDevicesResult> listBleDevices(GoogleApiClient apiClient);

    PendingResult<Status> registerListener(GoogleApiClient apiClient, SensorEventListener sensorEventListener);

    PendingResult<Status> claimDevice(GoogleApiClient apiClient, BleDevice bleDevice);

    PendingResult<Status> startBleScan(GoogleApiClient apiClient, StartBleScanRequest startBleScanRequest);

    /**
     * The address variants name the device by its address string instead of a BleDevice.
     */
    PendingResult<Status> claimDeviceAddress(GoogleApiClient apiClient, String address);

    PendingResult<Status> unclaimDevice(GoogleApiClient apiClient, BleDevice bleDevice);

    PendingResult<Status> unclaimDeviceAddress(GoogleApiClient apiClient, String address);
}
