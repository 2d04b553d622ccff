/*
 * Holds two strings, two boolean flags and an int delay, parcelled as a string, a string, a byte,
 * an int and a byte. readFromParcel must read them in exactly that order. The no-argument
 * constructor and SetIneffective set the same empty defaults.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public class RfidOutputConfiguration implements Parcelable{
    public RfidOutputConfiguration() {
        szEPCPrefixCode = "";
        szEPCSuffixCode = "";
        KeyEventOutput = false;
        InterCharDelay = 0;
        CopyPasteOutput = false;
    }
    public RfidOutputConfiguration(Parcel in) { readFromParcel(in); }

    public void SetIneffective() {
        szEPCPrefixCode = "";
        szEPCSuffixCode = "";
        KeyEventOutput = false;
        InterCharDelay = 0;
        CopyPasteOutput = false;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(szEPCPrefixCode);
        dest.writeString(szEPCSuffixCode);
        // Each boolean travels as a byte of 1 or 0, and readFromParcel treats any nonzero byte as
        // true.
        dest.writeByte((byte)(KeyEventOutput ? 1: 0));
        dest.writeInt(InterCharDelay);
        dest.writeByte((byte)(CopyPasteOutput ? 1: 0));
    }

    public static final Parcelable.Creator<RfidOutputConfiguration> CREATOR =
            new Parcelable.Creator<RfidOutputConfiguration>() {
                public RfidOutputConfiguration createFromParcel(Parcel source) {
                    return new RfidOutputConfiguration(source);
                }
                public RfidOutputConfiguration[] newArray(int size) {
                    return new RfidOutputConfiguration[size];
                }
            };

    public void readFromParcel(Parcel in) {
        // readString returns null when the writer stored null, so the prefix and suffix are
        // non-null after reading only if they were non-null on the sending side.
        szEPCPrefixCode = in.readString();
        szEPCSuffixCode = in.readString();
        KeyEventOutput = in.readByte() != 0;
        InterCharDelay = in.readInt();
        CopyPasteOutput = in.readByte() != 0;
    }

    public String szEPCPrefixCode;
    public String szEPCSuffixCode;
    public boolean KeyEventOutput;
    public int InterCharDelay;
    public boolean CopyPasteOutput;
}
