/*
 * Wraps a list of integers so it can cross an Android Parcel: writeToParcel flattens the whole
 * list, and readFromParcel replaces the field with the list read back.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AllAutoQ implements Parcelable {
    public ArrayList<Integer> AutoQ_all = new ArrayList<>();

    public AllAutoQ() {}

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) { out.writeList(AutoQ_all); }

    public AllAutoQ(Parcel in) { readFromParcel(in); }

    public static final Parcelable.Creator<AllAutoQ> CREATOR =
            new Parcelable.Creator<AllAutoQ>() {
        public AllAutoQ createFromParcel(Parcel in) {  return new AllAutoQ(in); }
        public AllAutoQ[] newArray(int size) { return new AllAutoQ[size]; }
    };

    public void readFromParcel(Parcel in) {
        // The field is replaced rather than appended to, so any entries held before the read are
        // dropped.
        AutoQ_all = in.readArrayList(AutoQ.class.getClassLoader());
    }

}
