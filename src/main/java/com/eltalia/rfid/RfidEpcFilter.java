package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An included or excluded EPC filter: whether it is on, and the EPC pattern it matches.
 */
public class RfidEpcFilter implements Parcelable {

    public RfidEpcFilter() {
        Enable = false;
        Pattern = "";
    }

    public int describeContents() {return 0;}
    /**
     * Enable travels as one byte, then Pattern; readFromParcel reads them in the same order.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeByte((byte)(Enable ? 1: 0));
        out.writeString(Pattern);
    }

    public RfidEpcFilter(Parcel in) { readFromParcel(in); }
    public static final Parcelable.Creator<RfidEpcFilter> CREATOR =
            new Parcelable.Creator<RfidEpcFilter>() {
                public RfidEpcFilter createFromParcel(Parcel in) { return new RfidEpcFilter(in); }
                public RfidEpcFilter[] newArray(int size) { return new RfidEpcFilter[size]; }
            };

    public void readFromParcel(Parcel in) {
        Enable = in.readByte() != 0;
        Pattern = in.readString();
    }

    public boolean Enable;
    public String Pattern;
}
