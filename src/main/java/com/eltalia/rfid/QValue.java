/*
 * Carries one int Q value through a Parcel. The Parcel constructor reads it directly, and with no
 * readFromParcel the class can only be rebuilt fresh, not refilled.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Gen2 Q value: inventory rounds use 2^Q slots.
 */
public class QValue implements Parcelable {

    /**
     * A new QValue starts at Q 0.
     */
    public QValue() {
        Value = 0;
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(Value);
    }

    public QValue(Parcel in) {
        Value = in.readInt();
    }

    public static final Parcelable.Creator<QValue> CREATOR =
            new Parcelable.Creator<QValue>() {
                public QValue createFromParcel(Parcel in) { return new QValue(in); }
                public QValue[] newArray(int size) { return new QValue[size]; }
            };

    public int Value;
}
