/*
 * Holds fourteen int settings and counters for a temperature log, covering a time zone, a
 * timestamp split into its parts, timing values, alarm bounds, two counts and an update status.
 * writeToParcel and readFromParcel move them in one fixed order. The no-argument constructor and
 * SetIneffective apply identical defaults.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public class FM13DT160DLogData implements Parcelable {

    public FM13DT160DLogData() {
        GMT = 0;
        Year = 0;
        Month = 0;
        Date = 0;
        Hour = 0;
        Minute = 0;
        Second = 0;
        STDelay = 0;
        Interval = 0;
        // The alarm bounds default to -35 and 50 rather than 0, so an unset object still carries a
        // low-to-high range. Every other field starts at 0.
        MinTemperature = -35;
        MaxTemperature = 50;
        Count = 0;
        ValidCount = 0;
        UpdateStatus = 0;
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(GMT);
        out.writeInt(Year);
        out.writeInt(Month);
        out.writeInt(Date);
        out.writeInt(Hour);
        out.writeInt(Minute);
        out.writeInt(Second);
        out.writeInt(STDelay);
        out.writeInt(Interval);
        // The write order is the wire format. Swapping these two writes without swapping the
        // matching reads would load the defaults back as MinTemperature 50 and MaxTemperature -35.
        out.writeInt(MinTemperature);
        out.writeInt(MaxTemperature);
        out.writeInt(Count);
        out.writeInt(ValidCount);
        out.writeInt(UpdateStatus);
    }

    public FM13DT160DLogData(Parcel in) { readFromParcel(in); }
    public static final Parcelable.Creator<FM13DT160DLogData> CREATOR =
            new Parcelable.Creator<FM13DT160DLogData>() {
        public FM13DT160DLogData createFromParcel(Parcel in) {
            return new FM13DT160DLogData(in);
        }

        public FM13DT160DLogData[] newArray(int size) {
            return new FM13DT160DLogData[size];
        }
    };

    public void readFromParcel(Parcel in) {
        GMT = in.readInt();
        Year = in.readInt();
        Month = in.readInt();
        Date = in.readInt();
        Hour = in.readInt();
        Minute = in.readInt();
        Second = in.readInt();
        STDelay = in.readInt();
        Interval = in.readInt();
        MinTemperature = in.readInt();
        MaxTemperature = in.readInt();
        Count = in.readInt();
        ValidCount = in.readInt();
        UpdateStatus = in.readInt();
    }

    /**
     * Resets to the same values as the no-argument constructor, including the -35 and 50 bounds; a
     * change to one set of defaults should be copied to the other.
     */
    public void SetIneffective() {
        GMT = 0;
        Year = 0;
        Month = 0;
        Date = 0;
        Hour = 0;
        Minute = 0;
        Second = 0;
        STDelay = 0;
        Interval = 0;
        MinTemperature = -35;
        MaxTemperature = 50;
        Count = 0;
        ValidCount = 0;
        UpdateStatus = 0;
    }

    public int GMT;//Time zone
    public int Year;
    public int Month;
    public int Date;
    public int Hour;
    public int Minute;
    public int Second;
    public int STDelay;//Start delay
    public int Interval;//Sampling interval
    public int MinTemperature;//Low temperature alarm
    public int MaxTemperature;//High temperature alarm
    public int Count;
    public int ValidCount;
    public int UpdateStatus;
}
