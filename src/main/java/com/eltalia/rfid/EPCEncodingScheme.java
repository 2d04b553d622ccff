/*
 * Wraps one int scheme code for a Parcel. writeToParcel writes it, and readFromParcel reads it
 * back either into a new instance through CREATOR or into an existing one.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The EPC encoding scheme that the reader recognises.
 */
public class EPCEncodingScheme implements Parcelable {

    /**
     * A new instance holds scheme 0 until a caller or a Parcel sets it.
     */
    public EPCEncodingScheme() {
        Scheme = 0;
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(Scheme);
    }

    public EPCEncodingScheme(Parcel in) { readFromParcel(in); }
    public static final Parcelable.Creator<EPCEncodingScheme> CREATOR =
            new Parcelable.Creator<EPCEncodingScheme>() {
                public EPCEncodingScheme createFromParcel(Parcel in) { return new EPCEncodingScheme(in); }
                public EPCEncodingScheme[] newArray(int size) { return new EPCEncodingScheme[size]; }
            };

    public void readFromParcel(Parcel in) {
        Scheme = in.readInt();
    }

    public int Scheme;
}
