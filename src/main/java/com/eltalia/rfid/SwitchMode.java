/*
 * Enumerates three reader switch modes, coded 0 to 2, plus Err at 99, and parcels one as its int
 * code, which valueOf decodes.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public enum SwitchMode implements Parcelable {
    UHFRFIDReader(0), BarcodeReader(1), UHFRFIDBarcodeReader(2), Err(99);

    private final int value;
    private SwitchMode(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    public static SwitchMode valueOf(int value) {
        switch(value) {
            case 0:
                return UHFRFIDReader;
            case 1:
                return BarcodeReader;
            case 2:
                return UHFRFIDBarcodeReader;
            case 99:
                return Err;
            // Codes 3 to 98 and any other unknown value decode to UHFRFIDReader, so such input
            // reads back as code 0 after a round trip; Err needs exactly 99.
            default:
                return UHFRFIDReader;
        }
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) { out.writeInt(value); }
    public static final Parcelable.Creator<SwitchMode> CREATOR =
            new Parcelable.Creator<SwitchMode>() {
                public SwitchMode createFromParcel(Parcel in) {return SwitchMode.valueOf(in.readInt());}
                public SwitchMode[] newArray(int size) { return new SwitchMode[size]; }
    };
}
