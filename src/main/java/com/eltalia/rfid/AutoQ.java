/*
 * Enumerates Disable (0), Enable (1) and Error (99), and parcels one as its int code, which
 * valueOf decodes on the receiving side.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public enum AutoQ implements Parcelable {
    Disable(0), Enable(1), Error(99);

    private final int value;
    private AutoQ(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AutoQ valueOf(int value) {
        switch(value) {
            case 0:
                return Disable;
            case 1:
                return Enable;
            case 99:
                return Error;
            // Codes other than 0, 1 and 99 decode to Disable, so an unknown value such as 2 cannot
            // be told from a real Disable after reading; Error needs exactly 99.
            default:
                return Disable;
        }
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) { out.writeInt(value); }
    public static final Parcelable.Creator<AutoQ> CREATOR =
            new Parcelable.Creator<AutoQ>() {
                public AutoQ createFromParcel(Parcel in) {
                    return AutoQ.valueOf(in.readInt());}
                public AutoQ[] newArray(int size) {
                    return new AutoQ[size];}
            };
}
