/*
 * Carries a minimum, a default and a maximum power value as three ints, parcelled in that order
 * and read back in the same order by the Parcel constructor.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public class PowerStatus implements Parcelable{

    /**
     * All three start at 0, which SetIneffective restores. Nothing here checks that PowerMin <=
     * PowerDefault <= PowerMax, so callers that rely on that ordering must keep it themselves.
     */
    public PowerStatus() {
        PowerMin = 0;
        PowerDefault = 0;
        PowerMax = 0;
    }

    public PowerStatus(Parcel in) {
        this.PowerMin = in.readInt();
        this.PowerDefault = in.readInt();
        this.PowerMax = in.readInt();
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PowerMin);
        dest.writeInt(PowerDefault);
        dest.writeInt(PowerMax);
    }

    public void SetIneffective() {
        PowerMin = 0;
        PowerDefault = 0;
        PowerMax = 0;
    }

    public static final Parcelable.Creator<PowerStatus> CREATOR =
            new Parcelable.Creator<PowerStatus>() {
                public PowerStatus createFromParcel(Parcel in) { return new PowerStatus(in); }
                public PowerStatus[] newArray(int size) { return new PowerStatus[size]; }
            };

    public int PowerMin;
    public int PowerDefault;
    public int PowerMax;
}
