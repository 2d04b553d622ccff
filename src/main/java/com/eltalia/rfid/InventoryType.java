/*
 * Gives each inventory type a fixed int code and maps codes back to constants. A constant
 * therefore crosses a Parcel as its code and comes out as the same shared instance.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public enum InventoryType implements Parcelable {
    EPC(0), EPC_TID(1);

    private final int value;
    private InventoryType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    /**
     * Any code other than 1 decodes as EPC.
     */
    public static InventoryType valueOf(int value) {
        // This int overload sits beside the String valueOf that every enum has. Code 5, for
        // example, reaches the default branch and yields EPC.
        switch(value) {
            case 0:
                return EPC;
            case 1:
                return EPC_TID;
            default:
                return EPC;
        }
    }

    public int describeContents() {return 0;}
    /**
     * Writes the int code, which createFromParcel turns back into a constant through valueOf.
     */
    public void writeToParcel(Parcel out, int flags) { out.writeInt(value); }
    public static final Parcelable.Creator<InventoryType> CREATOR =
            new Parcelable.Creator<InventoryType>() {
                public InventoryType createFromParcel(Parcel in) { return InventoryType.valueOf(in.readInt()); }
                public InventoryType[] newArray(int size) { return new InventoryType[size]; }
    };
}
