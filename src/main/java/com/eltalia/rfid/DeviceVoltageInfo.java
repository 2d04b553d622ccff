/*
 * Carries three battery ints through a Parcel. writeToParcel and readFromParcel share one fixed
 * order, and the Parcel constructor reuses readFromParcel so both read paths stay in step.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Battery state that the service fills in for GetBatteryLifePercent.
 */
public class DeviceVoltageInfo implements Parcelable {

    public DeviceVoltageInfo() {
        Percentage = 0;
        Voltage = 0;
        ChargeStatus = 0;
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(Percentage);
        out.writeInt(Voltage);
        out.writeInt(ChargeStatus);
    }

    public DeviceVoltageInfo(Parcel in) { readFromParcel(in); }
    public static final Parcelable.Creator<DeviceVoltageInfo> CREATOR =
            new Parcelable.Creator<DeviceVoltageInfo>() {
                public DeviceVoltageInfo createFromParcel(Parcel in) { return new DeviceVoltageInfo(in); }
                public DeviceVoltageInfo[] newArray(int size) { return new DeviceVoltageInfo[size]; }
            };

    /**
     * Refills an existing instance in place, so a caller's own object can receive the values.
     * Percentage, Voltage and ChargeStatus are read in the order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel in) {
        Percentage = in.readInt();
        Voltage = in.readInt();
        ChargeStatus = in.readInt();
    }

    public int Percentage;
    public int Voltage;
    public int ChargeStatus;
}
