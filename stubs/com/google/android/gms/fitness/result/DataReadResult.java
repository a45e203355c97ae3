// Stand-in for the Play services fitness DataReadResult (outside code): the data sets read,
// delivered in getBatchCount() batches that addBatch merges. Written from the library's callers in
// package unnamed; parcelled as its status, a serialized body (ListResult) and the batch count.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;

import java.util.ArrayList;
import java.util.List;

public class DataReadResult extends ListResult<DataSet> {
    public static final Parcelable.Creator<DataReadResult> CREATOR =
            new Parcelable.Creator<DataReadResult>() {
        @Override
        @SuppressWarnings("unchecked")
        public DataReadResult createFromParcel(Parcel in) {
            Status status = Status.CREATOR.createFromParcel(in);
            return new DataReadResult((List<DataSet>) in.readSerializable(), status, in.readInt());
        }

        @Override
        public DataReadResult[] newArray(int size) {
            return new DataReadResult[size];
        }
    };

    private final int batchCount;

    public DataReadResult(List<DataSet> dataSets, Status status, int batchCount) {
        super(new ArrayList<>(dataSets), status);
        this.batchCount = batchCount;
    }

    /** A failed result for the request: no data sets, in one batch. */
    public static DataReadResult forFailure(Status status, DataReadRequest request) {
        return new DataReadResult(new ArrayList<DataSet>(), status, 1);
    }

    /** Adds another batch's data sets to this result. */
    public void addBatch(DataReadResult batch) {
        items.addAll(batch.items);
    }

    /** The number of batches the whole result comes in. */
    public int getBatchCount() {
        return batchCount;
    }

    public List<DataSet> getDataSets() {
        return items;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(batchCount);
    }
}
