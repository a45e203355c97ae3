// Stand-in for the Play services fitness DataType (outside code): a kind of data, known by its
// name. Written from the library's callers in package unnamed.
package com.google.android.gms.fitness.data;

import java.io.Serializable;

public class DataType implements Serializable {
    private final String name;

    public DataType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataType && name.equals(((DataType) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
