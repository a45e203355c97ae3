// Stand-in for the Play services fitness BleDevicesResult (outside code): the claimed BLE devices.
// Written from the library's callers in package unnamed; parcelled as its status and a serialized
// body (ListResult).
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

public class BleDevicesResult extends ListResult<BleDevice> {
    public static final Parcelable.Creator<BleDevicesResult> CREATOR =
            new Parcelable.Creator<BleDevicesResult>() {
        @Override
        @SuppressWarnings("unchecked")
        public BleDevicesResult createFromParcel(Parcel in) {
            Status status = Status.CREATOR.createFromParcel(in);
            return new BleDevicesResult((List<BleDevice>) in.readSerializable(), status);
        }

        @Override
        public BleDevicesResult[] newArray(int size) {
            return new BleDevicesResult[size];
        }
    };

    public BleDevicesResult(List<BleDevice> devices, Status status) {
        super(devices, status);
    }

    /** A failed result: no devices. */
    public static BleDevicesResult forFailure(Status status) {
        return new BleDevicesResult(new ArrayList<BleDevice>(), status);
    }

    public List<BleDevice> getClaimedBleDevices() {
        return items;
    }
}
