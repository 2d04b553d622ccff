/*
 * Enumerates two reply-length choices, coded 0 and 1, and carries one across a Parcel as its int
 * code. writeToParcel stores the code, and CREATOR rebuilds the constant through valueOf, so both
 * sides must agree on the numbering.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public enum AuthenticateIncRepLen implements Parcelable {
    Omit_Length_From_Reply(0), Included_Length_From_Reply(1);

    private final int value;
    private AuthenticateIncRepLen(int value) { this.value = value; }
    public int getValue() { return value; }

    public static AuthenticateIncRepLen valueOf(int value) {
        switch(value) {
            case 0:
                return Omit_Length_From_Reply;
            case 1:
                return Included_Length_From_Reply;
            // Any code other than 0 or 1, for example 7 or -1, falls back to
            // Omit_Length_From_Reply instead of failing, so a bad parcel still yields a constant.
            default:
                return Omit_Length_From_Reply;
        }
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) { out.writeInt(value); }
    public static final Parcelable.Creator<AuthenticateIncRepLen> CREATOR =
            new Parcelable.Creator<AuthenticateIncRepLen>() {
        public AuthenticateIncRepLen createFromParcel(Parcel in) { return AuthenticateIncRepLen.valueOf(in.readInt()); }
        public AuthenticateIncRepLen[] newArray(int size) { return new AuthenticateIncRepLen[size]; }
    };

}
