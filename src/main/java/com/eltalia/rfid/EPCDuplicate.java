/*
 * Bundles an enable state with two ints, Value and Max, and parcels them in that order; the Parcel
 * constructor reads them back in the same order, and SetIneffective restores the constructor
 * defaults.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

/*
EPC标签重复过滤
 */

public class EPCDuplicate implements Parcelable {

    public EPCDuplicate() {
        State = Enable_State.FALSE;
        Value = 0;
        Max = 0;
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) {
        // The state goes through Java serialization rather than an int code, so the reading side
        // needs the same Enable_State class for the cast in the Parcel constructor to succeed.
        out.writeSerializable(State);
        out.writeInt(Value);
        out.writeInt(Max);
    }

    public EPCDuplicate(Parcel in) {
        State = (Enable_State)in.readSerializable();
        Value = in.readInt();
        Max = in.readInt();
    }

    public void SetIneffective() {
        State = Enable_State.FALSE;
        Value = 0;
        Max =0;
    }

    public static final Parcelable.Creator<EPCDuplicate> CREATOR =
            new Parcelable.Creator<EPCDuplicate>() {
        public EPCDuplicate createFromParcel(Parcel in) {
            return new EPCDuplicate(in);
        }

        public EPCDuplicate[] newArray(int size) {
            return new EPCDuplicate[size];
        }
    };

    public Enable_State State;
    public int Value;
    public int Max;
}
