/*
 * Enumerates power modes with codes 0, 1, 2, 98 and 99 and parcels one as its int code, which
 * valueOf decodes.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public enum PowerMode implements Parcelable {
    PowerSave(0), Normal(1), Boost(2), Other(98), Err(99);

    private final int value;
    private PowerMode(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    public static PowerMode valueOf(int value) {
        switch(value) {
            case 0:
                return PowerSave;
            case 1:
                return Normal;
            case 2:
                return Boost;
            case 98:
                return Other;
            case 99:
                return Err;
            // The gap between 2 and 98 is not mapped: a code such as 3 decodes to PowerSave and
            // reads back as 0. Unknown input never reaches Other or Err, which need their exact
            // codes.
            default:
                return PowerSave;
        }
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) { out.writeInt(value); }
    public static final Parcelable.Creator<PowerMode> CREATOR =
            new Parcelable.Creator<PowerMode>() {
                public PowerMode createFromParcel(Parcel in) { return PowerMode.valueOf(in.readInt()); }
                public PowerMode[] newArray(int size) { return new PowerMode[size]; }
    };

}
