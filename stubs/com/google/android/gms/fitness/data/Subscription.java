// Stand-in for the Play services fitness Subscription (outside code): a subscription to a data
// source or a data type, built with its builder Subscription.a. Written from the library's callers
// in package unnamed.
package com.google.android.gms.fitness.data;

import java.io.Serializable;

public class Subscription implements Serializable {
    private DataType dataType;
    private DataSource dataSource;

    /** The subscribed data type, or null. */
    public DataType a() {
        return dataType;
    }

    /** The subscribed data source, or null. */
    public DataSource b() {
        return dataSource;
    }

    /** Builder. */
    public static class a {
        private final Subscription subscription = new Subscription();

        public a a(DataSource dataSource) {
            subscription.dataSource = dataSource;
            return this;
        }

        public a a(DataType dataType) {
            subscription.dataType = dataType;
            return this;
        }

        public Subscription a() {
            return subscription;
        }
    }
}
