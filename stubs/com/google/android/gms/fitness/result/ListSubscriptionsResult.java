// Stand-in for the Play services fitness ListSubscriptionsResult (outside code): the subscriptions
// listed. Written from the library's callers in package unnamed; parcelled as its status and a
// serialized body.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Subscription;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.Result;

public class ListSubscriptionsResult implements Result, Parcelable {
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

    private final List<Subscription> subscriptions;
    private final Status status;

    public ListSubscriptionsResult(List<Subscription> subscriptions, Status status) {
        this.subscriptions = subscriptions;
        this.status = status;
    }

    /** A failed result: no subscriptions. */
    public static ListSubscriptionsResult forFailure(Status status) {
        return new ListSubscriptionsResult(new ArrayList<Subscription>(), status);
    }

    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        status.writeToParcel(out, flags);
        out.writeSerializable((Serializable) subscriptions);
    }
}
