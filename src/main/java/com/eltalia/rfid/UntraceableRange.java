/*
 * Enumerates three range settings, each with a fixed int code that getValue returns and
 * valueOf(int) maps back to a constant. The enum crosses an Android Parcel as that single int:
 * writeToParcel writes the code and CREATOR reads it back through valueOf(int).
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public enum UntraceableRange implements Parcelable {
    Normal(0x00),
    ToggleTemporarily(0x01),
    Reduced(0x02);

    private final int value;

    UntraceableRange(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Overloads the built-in valueOf(String). Any code other than 1 or 2, for example 7 or -1,
     * yields Normal, so an unexpected parcel value never throws.
     */
    public static UntraceableRange valueOf(int value) {
        switch (value) {
            case 0x01:
                return ToggleTemporarily;
            case 0x02:
                return Reduced;
            default:
                return Normal;
        }
    }

    public static final Creator<UntraceableRange> CREATOR = new Creator<UntraceableRange>() {
        @Override
        public UntraceableRange createFromParcel(Parcel in) {
            return UntraceableRange.valueOf(in.readInt());
        }

        @Override
        public UntraceableRange[] newArray(int size) {
            return new UntraceableRange[size];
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
