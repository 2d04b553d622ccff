/*
 * Gives each of the two operation outcomes a fixed int code and moves it through a Parcel as that
 * int. writeToParcel writes getValue(), and CREATOR turns the read int back into a constant with
 * valueOf(int), returning one of the shared constants rather than a new object.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public enum DeviceResponse implements Parcelable {
    OperationSuccess(0), OperationFail(1);

    private final int value;
    private DeviceResponse(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    /**
     * Any code other than 1 decodes as OperationSuccess, the first constant, as in the other enums
     * here.
     */
    public static DeviceResponse valueOf(int value) {
        // For example, code 1 gives OperationFail, while 2 or -1 give OperationSuccess.
        switch(value) {
            case 0:
                return OperationSuccess;
            case 1:
                return OperationFail;
            default:
                return OperationSuccess;
        }
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) { out.writeInt(value); }
    public static final Parcelable.Creator<DeviceResponse> CREATOR =
            new Parcelable.Creator<DeviceResponse>() {
                public DeviceResponse createFromParcel(Parcel in) { return DeviceResponse.valueOf(in.readInt()); }
                public DeviceResponse[] newArray(int size) { return new DeviceResponse[size]; }
    };
}
