package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether the reader beeps and vibrates when it reads a tag.
 */
public class NotificationParams implements Parcelable {

    public NotificationParams() {
        Beep = false;
        Vibrate = false;
    }

    public int describeContents() {return 0;}
    /**
     * Each boolean travels as one byte, 1 for true; readFromParcel reads any nonzero byte as true.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeByte((byte)(Beep ? 1: 0));
        out.writeByte((byte)(Vibrate ? 1: 0));
    }

    public NotificationParams(Parcel in) { readFromParcel(in); }
    public static final Parcelable.Creator<NotificationParams> CREATOR =
            new Parcelable.Creator<NotificationParams>() {
                public NotificationParams createFromParcel(Parcel in) { return new NotificationParams(in); }
                public NotificationParams[] newArray(int size) { return new NotificationParams[size]; }
            };

    public void readFromParcel(Parcel in) {
        Beep = in.readByte() != 0;
        Vibrate = in.readByte() != 0;
    }

    public boolean Beep;
    public boolean Vibrate;
}
