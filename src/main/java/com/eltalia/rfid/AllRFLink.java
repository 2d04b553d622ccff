package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Holds a list of Integer RF link codes that is sent across a Parcel as one list.
 */
public class AllRFLink implements Parcelable {
    public ArrayList<Integer> RFLink_all = new ArrayList<>();

    public AllRFLink() {}

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) { out.writeList(RFLink_all); }

    public AllRFLink(Parcel in) { readFromParcel(in); }

    public static final Parcelable.Creator<AllRFLink> CREATOR =
            new Parcelable.Creator<AllRFLink>() {
        public AllRFLink createFromParcel(Parcel in) {  return new AllRFLink(in); }
        public AllRFLink[] newArray(int size) { return new AllRFLink[size]; }
    };

    /**
     * Replaces the whole list with the one read from the Parcel rather than adding to the current
     * contents.
     */
    public void readFromParcel(Parcel in) {
        RFLink_all = in.readArrayList(RFLink.class.getClassLoader());
    }

}
