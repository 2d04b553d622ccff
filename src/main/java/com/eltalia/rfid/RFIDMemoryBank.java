/*
 * Names the memory banks and an Err value, each with a fixed int code, and moves them through a
 * Parcel as that code. writeToParcel writes getValue(), and CREATOR decodes the read int with
 * valueOf(int) into one of the shared constants.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public enum RFIDMemoryBank implements Parcelable {
    /**
     * The code is not the ordinal for every constant: Err has ordinal 4 but code 99, so a 4 read
     * from a Parcel decodes as Reserved, not Err.
     */
    Reserved(0), EPC(1), TID(2), User(3), Err(99);

    private final int value;
    private RFIDMemoryBank(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    /**
     * The four Gen2 memory banks, and Err for 99. Any other code decodes as Reserved, the same as code 0.
     */
    public static RFIDMemoryBank valueOf(int value) {
        switch(value) {
            case 0:
                return Reserved;
            case 1:
                return EPC;
            case 2:
                return TID;
            case 3:
                return User;
            case 99:
                return Err;
            default:
                return Reserved;
        }
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) { out.writeInt(value); }
    public static final Parcelable.Creator<RFIDMemoryBank> CREATOR =
            new Parcelable.Creator<RFIDMemoryBank>() {
                public RFIDMemoryBank createFromParcel(Parcel in) { return RFIDMemoryBank.valueOf(in.readInt()); }
                public RFIDMemoryBank[] newArray(int size) { return new RFIDMemoryBank[size]; }
    };
}
