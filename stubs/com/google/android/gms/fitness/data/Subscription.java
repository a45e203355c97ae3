// Stand-in for the Play services fitness Subscription (outside code): a subscription to a data
// source or a data type, built with its Subscription.Builder. Written from the library's callers
// in package unnamed.
package com.google.android.gms.fitness.data;

import java.io.Serializable;

public class Subscription implements Serializable {
    private DataType dataType;
    private DataSource dataSource;

    /** The subscribed data type, or null. */
    public DataType getDataType() {
        return dataType;
    }

    /** The subscribed data source, or null. */
    public DataSource getDataSource() {
        return dataSource;
    }

    public static class Builder {
        private final Subscription subscription = new Subscription();

        public Builder setDataSource(DataSource dataSource) {
            subscription.dataSource = dataSource;
            return this;
        }

        public Builder setDataType(DataType dataType) {
            subscription.dataType = dataType;
            return this;
        }

        public Subscription build() {
            return subscription;
        }
    }
}
