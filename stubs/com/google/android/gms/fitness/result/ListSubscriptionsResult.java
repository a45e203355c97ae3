// Stand-in for the Play services fitness ListSubscriptionsResult (outside code): the subscriptions
// listed. Written from the library's callers in package unnamed; parcelled as its status and a
// serialized body (ListResult).
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Subscription;

import java.util.ArrayList;
import java.util.List;

public class ListSubscriptionsResult extends ListResult<Subscription> {
    public static final Parcelable.Creator<ListSubscriptionsResult> CREATOR =
            new Parcelable.Creator<ListSubscriptionsResult>() {
        @Override
        @SuppressWarnings("unchecked")
        public ListSubscriptionsResult createFromParcel(Parcel in) {
            Status status = Status.CREATOR.createFromParcel(in);
            return new ListSubscriptionsResult((List<Subscription>) in.readSerializable(), status);
        }

        @Override
        public ListSubscriptionsResult[] newArray(int size) {
            return new ListSubscriptionsResult[size];
        }
    };

    public ListSubscriptionsResult(List<Subscription> subscriptions, Status status) {
        super(subscriptions, status);
    }

    /** A failed result: no subscriptions. */
    public static ListSubscriptionsResult forFailure(Status status) {
        return new ListSubscriptionsResult(new ArrayList<Subscription>(), status);
    }

    public List<Subscription> getSubscriptions() {
        return items;
    }
}
