// Stand-in for the Play services fitness BleDevicesResult (outside code): the claimed BLE devices.
// Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

import unnamed.Result;

public class BleDevicesResult implements Result {
    private final List<BleDevice> devices;
    private final Status status;

    public BleDevicesResult(List<BleDevice> devices, Status status) {
        this.devices = devices;
        this.status = status;
    }

    /** A failed result: no devices. */
    public static BleDevicesResult a(Status status) {
        return new BleDevicesResult(new ArrayList<BleDevice>(), status);
    }

    public List<BleDevice> getClaimedBleDevices() {
        return devices;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
