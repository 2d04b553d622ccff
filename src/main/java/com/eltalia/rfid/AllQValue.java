/*
 * Carries a list of Integer values through a Parcel. writeToParcel passes the list to writeList,
 * and CREATOR's Parcel constructor calls readFromParcel to read the values back in the same order.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Holds a list of Integer Q values that is sent across a Parcel as one list.
 */
public class AllQValue implements Parcelable {
    public ArrayList<Integer> QValue_all = new ArrayList<>();

    public AllQValue() {}

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) { out.writeList(QValue_all); }

    public AllQValue(Parcel in) { readFromParcel(in); }

    public static final Parcelable.Creator<AllQValue> CREATOR =
            new Parcelable.Creator<AllQValue>() {
        public AllQValue createFromParcel(Parcel in) {  return new AllQValue(in); }
        public AllQValue[] newArray(int size) { return new AllQValue[size]; }
    };

    public void readFromParcel(Parcel in) {
        // The read list replaces the field, so a list taken from the field before the read keeps
        // its old contents.
        QValue_all = in.readArrayList(QValue.class.getClassLoader());
    }

}
