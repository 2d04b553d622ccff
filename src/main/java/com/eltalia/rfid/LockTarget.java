/*
 * Names the five lock targets with codes 0 to 4, which match their declaration order, and moves
 * them through a Parcel as those int codes. writeToParcel writes the code, and CREATOR maps the
 * read int back to a constant through valueOf(int).
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public enum LockTarget implements Parcelable {
    KillPassword(0), AccessPassword(1), EPC(2), TID(3), User(4);

    private final int value;
    private LockTarget(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    /**
     * The Gen2 lock targets. Any unknown code decodes as KillPassword, the same as code 0.
     */
    public static LockTarget valueOf(int value) {
        // Each case must stay in step with the constructor codes above. For example, EPC is
        // written as 2 and read back as EPC, while a 5 would come back as KillPassword.
        switch(value) {
            case 0:
                return KillPassword;
            case 1:
                return AccessPassword;
            case 2:
                return EPC;
            case 3:
                return TID;
            case 4:
                return User;
            default:
                return KillPassword;
        }
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) { out.writeInt(value); }
    public static final Parcelable.Creator<LockTarget> CREATOR =
            new Parcelable.Creator<LockTarget>() {
                public LockTarget createFromParcel(Parcel in) { return LockTarget.valueOf(in.readInt()); }
                public LockTarget[] newArray(int size) { return new LockTarget[size]; }
    };
}
