// Stand-in for the Play services fitness DataSource (outside code): where data of one type comes
// from, built with its DataSource.Builder. Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.data;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class DataSource implements Serializable {
    private DataType dataType;
    private String name;
    private int type;
    private String appPackageName;
    private boolean hasApp;
    private Device device;
    private String streamName;

    public DataType getDataType() {
        return dataType;
    }

    /** The source's type (raw or derived). */
    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /** The package name of the app the source belongs to, or null. */
    public String getAppPackageName() {
        return appPackageName;
    }

    /** Whether the source is marked as belonging to an app. */
    public boolean hasApp() {
        return hasApp;
    }

    public Device getDevice() {
        return device;
    }

    public String getStreamName() {
        return streamName;
    }

    /** Sources with the same values are the same source, as the service matches them. */
    @Override
    public boolean equals(Object other) {
        return other instanceof DataSource && values().equals(((DataSource) other).values());
    }

    @Override
    public int hashCode() {
        return values().hashCode();
    }

    private List<Object> values() {
        return Arrays.asList(dataType, name, type, appPackageName, hasApp, device, streamName);
    }

    public static class Builder {
        private final DataSource source = new DataSource();

        public Builder setDataType(DataType dataType) {
            source.dataType = dataType;
            return this;
        }

        public Builder setName(String name) {
            source.name = name;
            return this;
        }

        public Builder setType(int type) {
            source.type = type;
            return this;
        }

        public Builder setDevice(Device device) {
            source.device = device;
            return this;
        }

        /** Marks the source as belonging to an app without naming it. */
        public Builder setHasApp(boolean hasApp) {
            source.hasApp = hasApp;
            return this;
        }

        /** Names the app the source belongs to, which also marks it. */
        public Builder setAppPackageName(String appPackageName) {
            source.appPackageName = appPackageName;
            source.hasApp = appPackageName != null;
            return this;
        }

        public Builder setStreamName(String streamName) {
            source.streamName = streamName;
            return this;
        }

        public DataSource build() {
            return source;
        }
    }
}
