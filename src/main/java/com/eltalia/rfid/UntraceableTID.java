/*
 * Enumerates three TID visibility settings, each holding a fixed int code. getValue and
 * valueOf(int) convert between constant and code, and Parcel transport uses only that code:
 * writeToParcel writes it and CREATOR rebuilds the constant with valueOf(int).
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public enum UntraceableTID implements Parcelable {
    HideNone(0x00),
    HideSome(0x01),
    HideAll(0x02);

    private final int value;

    UntraceableTID(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Only codes 1 and 2 select HideSome and HideAll; every other int, such as 0, 3 or -5, falls
     * back to HideNone instead of throwing.
     */
    public static UntraceableTID valueOf(int value) {
        switch (value) {
            case 0x01:
                return HideSome;
            case 0x02:
                return HideAll;
            default:
                return HideNone;
        }
    }

    public static final Creator<UntraceableTID> CREATOR = new Creator<UntraceableTID>() {
        @Override
        public UntraceableTID createFromParcel(Parcel in) {
            return UntraceableTID.valueOf(in.readInt());
        }

        @Override
        public UntraceableTID[] newArray(int size) {
            return new UntraceableTID[size];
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
