// Stand-in for Google Play services' com.google.android.gms.common.api.Status, written from its
// callers in package unnamed: a status code that is itself a Result and can be parcelled.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Result;

public final class Status implements Result, Parcelable {
    /** The success status. */
    public static final Status RESULT_SUCCESS = new Status(0);

    /** Reads a Status that writeToParcel wrote. */
    public static final StatusCreator CREATOR = new StatusCreator();

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    /** Whether the call succeeded: codes of 0 and below are successes. */
    public boolean isSuccess() {
        return statusCode <= 0;
    }

    /** The status code. */
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(statusCode);
    }

    public static final class StatusCreator {
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt());
        }
    }
}
