/*
 * Carries a whole list of Gen2Settings objects through a Parcel in one call each way.
 * writeToParcel hands the list to writeList, and the Parcel constructor used by CREATOR calls
 * readFromParcel, which rebuilds the list with Gen2Settings' class loader.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Holds a list of Gen2Settings that is sent across a Parcel as one list.
 */
public class AllGen2Settings implements Parcelable {
    public ArrayList<Gen2Settings> Gen2_all = new ArrayList<>();

    public AllGen2Settings() {}

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) { out.writeList(Gen2_all); }

    public AllGen2Settings(Parcel in) { readFromParcel(in); }

    public static final Parcelable.Creator<AllGen2Settings> CREATOR =
            new Parcelable.Creator<AllGen2Settings>() {
        public AllGen2Settings createFromParcel(Parcel in) {  return new AllGen2Settings(in); }
        public AllGen2Settings[] newArray(int size) { return new AllGen2Settings[size]; }
    };

    public void readFromParcel(Parcel in) {
        // The read list replaces the field rather than filling it, so any reference kept to the
        // old list is left unchanged.
        Gen2_all = in.readArrayList(Gen2Settings.class.getClassLoader());
    }

}
