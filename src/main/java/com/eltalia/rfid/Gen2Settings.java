/*
 * Packs the session and target ints into a Parcel and reads them back in the same order. The
 * Parcel constructor goes through readFromParcel, so both read paths share that one order.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Gen2 inventory session and target. Also the element type of AllGen2Settings.
 */
public class Gen2Settings implements Parcelable {

    public Gen2Settings() {
        Session = 0;
        Target = 0;
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(Session);
        out.writeInt(Target);
    }

    public Gen2Settings(Parcel in) { readFromParcel(in); }
    public static final Parcelable.Creator<Gen2Settings> CREATOR =
            new Parcelable.Creator<Gen2Settings>() {
                public Gen2Settings createFromParcel(Parcel in) { return new Gen2Settings(in); }
                public Gen2Settings[] newArray(int size) { return new Gen2Settings[size]; }
            };

    /**
     * Session is read first. With session 3 and target 1 written, a swapped order would read
     * session 1 and target 3.
     */
    public void readFromParcel(Parcel in) {
        Session = in.readInt();
        Target = in.readInt();
    }

    public int Session;
    public int Target;
}
