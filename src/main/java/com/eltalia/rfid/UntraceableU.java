/*
 * Two-valued setting stored as an int code, 0 or 1. The Parcel form is that code alone:
 * writeToParcel writes getValue's number and CREATOR passes the read int through valueOf(int).
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public enum UntraceableU implements Parcelable {
    DeassertU(0x00),
    AssertU(0x01);

    private final int value;

    UntraceableU(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Overloads the built-in valueOf(String); only 1 gives AssertU, and any other int, for example
     * 2 or -1, gives DeassertU.
     */
    public static UntraceableU valueOf(int value) {
        switch (value) {
            case 0x01:
                return AssertU;
            default:
                return DeassertU;
        }
    }

    public static final Creator<UntraceableU> CREATOR = new Creator<UntraceableU>() {
        @Override
        public UntraceableU createFromParcel(Parcel in) {
            return UntraceableU.valueOf(in.readInt());
        }

        @Override
        public UntraceableU[] newArray(int size) {
            return new UntraceableU[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.value);
    }
}
