// Stand-in for Google Play services' com.google.android.gms.common.data.DataHolder, written from
// its callers in package unnamed: rows of named values and the status code of the load.
package com.google.android.gms.common.data;

import android.content.ContentValues;

public final class DataHolder {
    private final int statusCode;
    private final ContentValues[] rows;

    public DataHolder(int statusCode, ContentValues... rows) {
        this.statusCode = statusCode;
        this.rows = rows;
    }

    /** An empty holder with the given status code. */
    public static DataHolder empty(int statusCode) {
        return new DataHolder(statusCode);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getString(String column, int row) {
        return rows[row].getAsString(column);
    }

    /** Whether the row has no value, or a null value, in the column. */
    public boolean hasNull(String column, int row) {
        return rows[row].get(column) == null;
    }
}
