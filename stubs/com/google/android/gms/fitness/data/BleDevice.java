// Stand-in for the Play services fitness BleDevice (outside code): a Bluetooth LE device known by
// its address. Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.data;

import java.io.Serializable;

public class BleDevice implements Serializable {
    private final String address;

    public BleDevice(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
