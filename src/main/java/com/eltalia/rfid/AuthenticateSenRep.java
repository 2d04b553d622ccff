/*
 * Enumerates the Store (0) and Send (1) choices and passes one through a Parcel as its int code,
 * read back with valueOf.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public enum AuthenticateSenRep implements Parcelable {
    Store(0), Send(1);

    private final int value;
    private AuthenticateSenRep(int value) { this.value = value; }
    public int getValue() { return value; }

    /**
     * Overloads the name-based enum lookup with a lookup by code. Unknown codes such as 5 come
     * back as Store, so after a round trip they read as code 0.
     */
    public static AuthenticateSenRep valueOf(int value) {
        switch(value) {
            case 0:
                return Store;
            case 1:
                return Send;
            default:
                return Store;
        }
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) { out.writeInt(value); }
    public static final Parcelable.Creator<AuthenticateSenRep> CREATOR =
            new Parcelable.Creator<AuthenticateSenRep>() {
            public AuthenticateSenRep createFromParcel(Parcel in) { return AuthenticateSenRep.valueOf(in.readInt()); }
            public AuthenticateSenRep[] newArray(int size) { return new AuthenticateSenRep[size]; }
    };

}
