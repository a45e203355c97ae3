// Stand-in for the Play services fitness Device (outside code): the hardware a data source reads
// from. Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.data;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Holds a device's five identity fields and treats two devices as equal when all five match; this
 * stub implements Serializable, whereas the Play services class is parcelable.
 */
public class Device implements Serializable {
    private final String manufacturer;
    private final String model;
    private final String uid;
    private final int type;
    private final int platformType;

    public Device(String manufacturer, String model, String uid, int type, int platformType) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.uid = uid;
        this.type = type;
        this.platformType = platformType;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public int getPlatformType() {
        return platformType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Device && values().equals(((Device) other).values());
    }

    @Override
    public int hashCode() {
        return values().hashCode();
    }

    private List<Object> values() {
        return Arrays.asList(manufacturer, model, uid, type, platformType);
    }
}
