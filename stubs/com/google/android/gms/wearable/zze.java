// Stand-in for the Play services wearable data item zze (outside code): eight fields as the
// library's caller DataItemCreator in package unnamed writes and reads them.
package com.google.android.gms.wearable;

public class zze {
    /** The version code (field 1). */
    public final int a;
    private final String first;
    private final String second;
    private final int third;
    private final int fourth;
    private final boolean sixth;
    private final boolean seventh;
    private final String eighth;

    /** Takes the fields in their field id order: 1 to 8. */
    public zze(int version, String first, String second, int third, int fourth, boolean sixth,
            boolean seventh, String eighth) {
        a = version;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    /** Field 2. */
    public String a() {
        return first;
    }

    /** Field 3. */
    public String b() {
        return second;
    }

    /** Field 4. */
    public int c() {
        return third;
    }

    /** Field 5. */
    public int d() {
        return fourth;
    }

    /** Field 6. */
    public boolean g() {
        return sixth;
    }

    /** Field 7. */
    public boolean e() {
        return seventh;
    }

    /** Field 8. */
    public String f() {
        return eighth;
    }
}
