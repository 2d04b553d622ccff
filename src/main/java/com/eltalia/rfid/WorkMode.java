/*
 * Names the work modes Normal and Fast plus Err, each with a fixed int code, and moves them
 * through a Parcel as that code. The code is written from getValue() and decoded by valueOf(int)
 * in CREATOR.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public enum WorkMode implements Parcelable {
    /**
     * Err has ordinal 2 but code 99, so a 2 read from a Parcel decodes as Normal, not Err.
     */
    Normal(0), Fast(1), Err(99);

    private final int value;
    private WorkMode(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    /**
     * Codes 0, 1 and 99 map directly. Any other code decodes as Normal, the same as code 0.
     */
    public static WorkMode valueOf(int value) {
        switch(value) {
            case 0:
                return Normal;
            case 1:
                return Fast;
            case 99:
                return Err;
            default:
                return Normal;
        }
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) { out.writeInt(value); }
    public static final Parcelable.Creator<WorkMode> CREATOR =
            new Parcelable.Creator<WorkMode>() {
                public WorkMode createFromParcel(Parcel in) { return WorkMode.valueOf(in.readInt()); }
                public WorkMode[] newArray(int size) { return new WorkMode[size]; }
    };
}
