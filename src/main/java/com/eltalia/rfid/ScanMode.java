/*
 * Enumerates scan modes with the non-contiguous codes 0, 3, 6, 7 and 9 and parcels one as its int
 * code, which valueOf rebuilds.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public enum ScanMode implements Parcelable {
    Err(0), Alternate(3), Single(6), Test(7), Continuous(9);

    private final int value;
    private ScanMode(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    public static ScanMode valueOf(int value) {
        switch(value) {
            case 0:
                return Err;
            case 3:
                return Alternate;
            case 6:
                return Single;
            case 7:
                return Test;
            case 9:
                return Continuous;
            // The fallback is Continuous rather than Err. An unknown code such as 5 decodes to
            // Continuous and writes back as 9, while only an explicit 0 yields Err.
            default:
                return Continuous;
        }
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) { out.writeInt(value); }
    public static final Parcelable.Creator<ScanMode> CREATOR =
            new Parcelable.Creator<ScanMode>() {
                public ScanMode createFromParcel(Parcel in) { return ScanMode.valueOf(in.readInt()); }
                public ScanMode[] newArray(int size) { return new ScanMode[size]; }
    };
}
