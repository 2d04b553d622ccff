/*
 * Holds a trigger switch flag and a SwitchMode, and carries both across an Android Parcel.
 * writeToParcel writes a byte and then the serialized enum, and the Parcel constructor reads them
 * back in that same order.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public class TriggerSwitchMode implements Parcelable {
    public boolean TriggerSwitchStatus = false;
    public SwitchMode CurrentSwitchMode = SwitchMode.Err;

    public TriggerSwitchMode() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (this.TriggerSwitchStatus ? 1 : 0));
        dest.writeSerializable(this.CurrentSwitchMode);
    }

    public TriggerSwitchMode(Parcel in) {
        // Must read in the order writeToParcel wrote, byte first and then the enum, or both fields
        // pick up the wrong data.
        this.TriggerSwitchStatus = in.readByte() != 0;
        this.CurrentSwitchMode = (SwitchMode) in.readSerializable();
    }

    public static final Creator<TriggerSwitchMode> CREATOR = new Creator<TriggerSwitchMode>() {
        @Override
        public TriggerSwitchMode createFromParcel(Parcel source) {
            return new TriggerSwitchMode(source);
        }

        @Override
        public TriggerSwitchMode[] newArray(int size) {
            return new TriggerSwitchMode[size];
        }
    };

    /**
     * Restores the same defaults the field initializers give: flag off and mode Err.
     */
    public void SetIneffective()
    {
        this.TriggerSwitchStatus = false;
        this.CurrentSwitchMode = SwitchMode.Err;
    }
}
