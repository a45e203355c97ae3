// Stand-in part (outside code): what the fitness list results share, a status and a list, parcelled
// as the status and a serialized body.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.io.Serializable;
import java.util.List;

import unnamed.Result;

abstract class ListResult<T> implements Result, Parcelable {
    final List<T> items;
    private final Status status;

    ListResult(List<T> items, Status status) {
        this.items = items;
        this.status = status;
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
        out.writeSerializable((Serializable) items);
    }
}
