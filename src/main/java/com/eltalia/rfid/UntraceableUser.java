/*
 * Two-valued user memory setting kept as an int code, 0 or 1. It round-trips through a Parcel as
 * that int: writeToParcel writes it and CREATOR maps it back with valueOf(int).
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public enum UntraceableUser implements Parcelable {
    View(0x00),
    Hide(0x01);

    private final int value;

    UntraceableUser(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Overloads the built-in valueOf(String). Only 1 maps to Hide, and every other int, such as 0,
     * 9 or -1, maps to View, so decoding never fails.
     */
    public static UntraceableUser valueOf(int value) {
        switch (value) {
            case 0x01:
                return Hide;
            default:
                return View;
        }
    }

    public static final Creator<UntraceableUser> CREATOR = new Creator<UntraceableUser>() {
        @Override
        public UntraceableUser createFromParcel(Parcel in) {
            return UntraceableUser.valueOf(in.readInt());
        }

        @Override
        public UntraceableUser[] newArray(int size) {
            return new UntraceableUser[size];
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
