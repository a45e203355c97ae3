package unnamed;

import com.google.android.gms.fitness.result.BleDevicesResult;

/**
 * Takes the claimed BLE devices that a BLE service call answers with.
 */
public interface BleDevicesCallback {

    /** The base of the library's BleDevicesCallback implementations. */
    public static abstract class BleDevicesCallbackStub implements BleDevicesCallback {
    }

    public abstract void onResult(BleDevicesResult result);
}
