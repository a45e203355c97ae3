/*
 * Turns each BLE call (listing devices, registering a sensor event listener, scanning, claiming
 * and unclaiming devices) into an operation object handed to the GoogleApiClient. The operation's
 * doPerform runs with the BleService and packs the caller's arguments, a callback and the app's
 * own package name into a request for the remote BleServiceInterface. The callback holds the
 * operation itself as its ResultListener, so the service's reply completes the PendingResult
 * returned to the caller. Device listing uses BleDevicesResultCallback to carry a
 * BleDevicesResult; the other calls use StatusCallbackAdapter and complete with a Status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.request.StartBleScanRequest;
import com.google.android.gms.fitness.request.zzar;
import com.google.android.gms.fitness.request.zzav;
import com.google.android.gms.fitness.request.zzb;
import com.google.android.gms.fitness.request.zzu;
import com.google.android.gms.fitness.result.BleDevicesResult;

public class BleApiImpl implements BleApi {
    public BleApiImpl() {
    }

    @Override
    public PendingResult<BleDevicesResult> listBleDevices(GoogleApiClient apiClient) {
        // A ResultOperation is used because the reply carries a device list. perform only casts
        // the callbacks to BleService and forwards to doPerform, and createFailedResult goes
        // through toFailedResult, so a failure still yields a BleDevicesResult.
        return apiClient.enqueue(new BleService.ResultOperation(apiClient) {
            protected BleDevicesResult toFailedResult(Status status) {
                // Wraps the failing status in a BleDevicesResult, so the PendingResult's result
                // type holds on failure too.
                return BleDevicesResult.forFailure(status);
            }

            protected void doPerform(BleService bleService) {
                // Passing this makes the operation the listener; the callback's onResult later
                // calls its setResult.
                BleDevicesResultCallback listener = new BleDevicesResultCallback(this);
                // Each request is tagged with the calling app's package name, read from the
                // service's context.
                String packageName = bleService.getContext().getPackageName();
                ((BleServiceInterface) bleService.getService()).listBleDevices(new zzu(listener, packageName));
            }

            @Override
            protected void perform(Api.ApiCallbacks apiCallbacks) {
                // Casts the generic callbacks to BleService; any other ApiCallbacks type would
                // throw ClassCastException here.
                doPerform((BleService) apiCallbacks);
            }

            @Override
            protected Result createFailedResult(Status status) {
               return toFailedResult(status);
            }
        });
    }

    @Override
    public PendingResult<Status> registerListener(GoogleApiClient apiClient, final SensorEventListener sensorEventListener) {
        // The caller's sensorEventListener goes into the request unchanged, next to the status
        // callback.
        return apiClient.enqueue(new BleService.StatusOperation(apiClient) {
            @Override
            protected void doPerform(BleService bleService) {
                StatusCallbackAdapter listener = new StatusCallbackAdapter(this);
                String packageName = bleService.getContext().getPackageName();
                ((BleServiceInterface) bleService.getService()).registerListener(new zzar(sensorEventListener, listener, packageName));
            }
        });
    }

    @Override
    public PendingResult<Status> claimDevice(GoogleApiClient apiClient, final BleDevice bleDevice) {
        // Uses execute, as do claimDeviceAddress and unclaimDeviceAddress, while listing, scanning
        // and listener registration use enqueue. bleDevice must be non-null because its address is
        // read here; the request carries both the address and the device.
        return apiClient.execute(new BleService.StatusOperation(apiClient) {
            @Override
            protected void doPerform(BleService bleService) {
                StatusCallbackAdapter listener = new StatusCallbackAdapter(this);
                String packageName = bleService.getContext().getPackageName();
                ((BleServiceInterface) bleService.getService()).claimDevice(new zzb(bleDevice.getAddress(), bleDevice, listener, packageName));
            }
        });
    }

    @Override
    public PendingResult<Status> startBleScan(GoogleApiClient apiClient, final StartBleScanRequest startBleScanRequest) {
        // The caller's StartBleScanRequest is wrapped in a new one that adds the callback and
        // package name.
        return apiClient.enqueue(new BleService.StatusOperation(apiClient) {
            @Override
            protected void doPerform(BleService bleService) {
                StatusCallbackAdapter listener = new StatusCallbackAdapter(this);
                String packageName = bleService.getContext().getPackageName();
                ((BleServiceInterface) bleService.getService()).startBleScan(new StartBleScanRequest(startBleScanRequest, listener, packageName));
            }
        });
    }

    @Override
    public PendingResult<Status> claimDeviceAddress(GoogleApiClient apiClient, final String address) {
        // Sends the same kind of claim request as claimDevice, but with a null device, for callers
        // that know only the address.
        return apiClient.execute(new BleService.StatusOperation(apiClient) {
            @Override
            protected void doPerform(BleService bleService) {
                StatusCallbackAdapter listener = new StatusCallbackAdapter(this);
                String packageName = bleService.getContext().getPackageName();
                ((BleServiceInterface) bleService.getService()).claimDevice(new zzb(address, null, listener, packageName));
            }
        });
    }

    @Override
    public PendingResult<Status> unclaimDevice(GoogleApiClient apiClient, BleDevice bleDevice) {
        // Reduces to the address form, so bleDevice must be non-null.
        return unclaimDeviceAddress(apiClient, bleDevice.getAddress());
    }

    @Override
    public PendingResult<Status> unclaimDeviceAddress(GoogleApiClient apiClient, final String address) {
        // Both unclaim entry points end here, and only the address is sent.
        return apiClient.execute(new BleService.StatusOperation(apiClient) {
            @Override
            protected void doPerform(BleService bleService) {
                StatusCallbackAdapter listener = new StatusCallbackAdapter(this);
                String packageName = bleService.getContext().getPackageName();
                ((BleServiceInterface) bleService.getService()).unclaimDevice(new zzav(address, listener, packageName));
            }
        });
    }

    /**
     * Binder-side receiver for the device list: it forwards each BleDevicesResult straight to the
     * operation that created it, which completes the caller's PendingResult.
     */
    static class BleDevicesResultCallback extends BleDevicesCallback.BleDevicesCallbackStub {

        @Override
        public void onResult(BleDevicesResult result) {
            callback.setResult(result);
        }

        /**
         * The operation to complete; set once in the constructor.
         */
        private final ApiCall.ResultListener<BleDevicesResult> callback;

        private BleDevicesResultCallback(ApiCall.ResultListener<BleDevicesResult> resultListener) {
            callback = resultListener;
        }

    }

}
