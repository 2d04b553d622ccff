/*
 * Keeps one on/off flag for each of six fixed channel frequencies and parcels them as six bytes in
 * declaration order. The constructor and SetIneffective both clear the six flags to false.
 * readFromParcel restores them in the order writeToParcel wrote them.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

//每个频率是否跳频
public class JapanChannel implements Parcelable {

    public JapanChannel() {
        JP_916_8Mhz = false;
        JP_918_0Mhz = false;
        JP_919_2Mhz = false;
        JP_920_4Mhz = false;
        JP_920_6Mhz = false;
        JP_920_8Mhz = false;
    }

    public void SetIneffective() {
        JP_916_8Mhz = false;
        JP_918_0Mhz = false;
        JP_919_2Mhz = false;
        JP_920_4Mhz = false;
        JP_920_6Mhz = false;
        JP_920_8Mhz = false;
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) {
        // Each flag becomes one byte, 1 for true and 0 for false. The order of these six writes
        // must match the six reads in readFromParcel, or a flag would land on the wrong frequency.
        out.writeByte((byte)(JP_916_8Mhz ? 1: 0));
        out.writeByte((byte)(JP_918_0Mhz ? 1: 0));
        out.writeByte((byte)(JP_919_2Mhz ? 1: 0));
        out.writeByte((byte)(JP_920_4Mhz ? 1: 0));
        out.writeByte((byte)(JP_920_6Mhz ? 1: 0));
        out.writeByte((byte)(JP_920_8Mhz ? 1: 0));
    }

    public JapanChannel(Parcel in) { readFromParcel(in); }
    public static final Parcelable.Creator<JapanChannel> CREATOR = new Parcelable.Creator<JapanChannel>() {
        public JapanChannel createFromParcel(Parcel in) {
            return new JapanChannel(in);
        }

        public JapanChannel[] newArray(int size) {
            return new JapanChannel[size];
        }
    };

    public void readFromParcel(Parcel in) {
        // Any nonzero byte reads as true, so a byte of 2 from another writer still sets the flag.
        JP_916_8Mhz = in.readByte() != 0;
        JP_918_0Mhz = in.readByte() != 0;
        JP_919_2Mhz = in.readByte() != 0;
        JP_920_4Mhz = in.readByte() != 0;
        JP_920_6Mhz = in.readByte() != 0;
        JP_920_8Mhz = in.readByte() != 0;
    }

    public boolean JP_916_8Mhz;
    public boolean JP_918_0Mhz;
    public boolean JP_919_2Mhz;
    public boolean JP_920_4Mhz;
    public boolean JP_920_6Mhz;
    public boolean JP_920_8Mhz;
}
