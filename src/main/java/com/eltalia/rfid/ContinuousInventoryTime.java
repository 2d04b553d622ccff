/*
 * Holds an inventory time and a delay time as two ints and parcels them in a fixed order,
 * InventoryTime then DelayTime, which readFromParcel mirrors.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public class ContinuousInventoryTime implements Parcelable {

    /**
     * A new instance starts at -1 for both fields, while SetIneffective writes 0, so a freshly
     * built object and a reset one hold different values.
     */
    public ContinuousInventoryTime() {
        InventoryTime = -1;
        DelayTime = -1;
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(InventoryTime);
        out.writeInt(DelayTime);
    }

    public ContinuousInventoryTime(Parcel in) { readFromParcel(in); }
    public static final Parcelable.Creator<ContinuousInventoryTime> CREATOR =
            new Parcelable.Creator<ContinuousInventoryTime>() {
        public ContinuousInventoryTime createFromParcel(Parcel in) { return new ContinuousInventoryTime(in); }
        public ContinuousInventoryTime[] newArray(int size) { return new ContinuousInventoryTime[size]; }
    };

    public void readFromParcel(Parcel in) {
        InventoryTime = in.readInt();
        DelayTime = in.readInt();
    }

    public void SetIneffective() {
        InventoryTime = 0;
        DelayTime = 0;
    }

    public int InventoryTime;
    public int DelayTime;
}
