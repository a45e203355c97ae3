// Stand-in for the Play services fitness ListSubscriptionsResult (outside code): the subscriptions
// listed. Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Subscription;

import java.util.ArrayList;
import java.util.List;

import unnamed.Result;

public class ListSubscriptionsResult implements Result {
    private final List<Subscription> subscriptions;
    private final Status status;

    public ListSubscriptionsResult(List<Subscription> subscriptions, Status status) {
        this.subscriptions = subscriptions;
        this.status = status;
    }

    /** A failed result: no subscriptions. */
    public static ListSubscriptionsResult a(Status status) {
        return new ListSubscriptionsResult(new ArrayList<Subscription>(), status);
    }

    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
