/*
 * Names the two reader modes with codes 0 and 1 and moves them through a Parcel as those ints. The
 * code is written from getValue() and decoded with valueOf(int) in CREATOR.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public enum RFIDMode implements Parcelable {
    Inventory(0), Access(1);

    private final int value;
    private RFIDMode(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    /**
     * Any code other than 1 decodes as Inventory. There is no Err constant: a failed read is null.
     */
    public static RFIDMode valueOf(int value) {
        switch(value) {
            case 0:
                return Inventory;
            case 1:
                return Access;
            default:
                return Inventory;
        }
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) { out.writeInt(value); }
    public static final Parcelable.Creator<RFIDMode> CREATOR =
            new Parcelable.Creator<RFIDMode>() {
                // The constant comes from valueOf, so an out-of-range code such as 3 is read back
                // as Inventory rather than failing.
                public RFIDMode createFromParcel(Parcel in) { return RFIDMode.valueOf(in.readInt()); }
                public RFIDMode[] newArray(int size) { return new RFIDMode[size]; }
    };
}
