/*
 * Carries two strings between the app and the reader service through a Parcel. writeToParcel
 * writes them, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Serial number and firmware version that the reader service reports.
 */
public class DeviceInfo implements Parcelable {

    public DeviceInfo() {
        SerialNumber = "";
        FirmwareVersion = "";
    }

    public int describeContents() {return 0;}
    /**
     * The order here must match the Parcel constructor, or the firmware version would land in
     * SerialNumber.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(SerialNumber);
        out.writeString(FirmwareVersion);
    }

    public DeviceInfo(Parcel in) {
        SerialNumber = in.readString();
        FirmwareVersion = in.readString();
    }

    public static final Parcelable.Creator<DeviceInfo> CREATOR =
            new Parcelable.Creator<DeviceInfo>() {
                public DeviceInfo createFromParcel(Parcel in) { return new DeviceInfo(in); }
                public DeviceInfo[] newArray(int size) { return new DeviceInfo[size]; }
            };

    public String SerialNumber;
    public String FirmwareVersion;
}
