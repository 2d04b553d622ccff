/*
 * Holds two temperature values as doubles and parcels them in field order, with the module value
 * first. Both start at 0.0, and SetIneffective returns them there.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public class ModuleTemperature implements Parcelable {  // Detect temperature

    public ModuleTemperature() {
        GunModuleTemperature = 0.0;
        GunProtectTemperature = 0.0;
    }

    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) {
        // writeDouble keeps the full double, so a fractional reading such as 41.5 survives the
        // trip. readFromParcel must read the two values in this same order, or they swap.
        out.writeDouble(GunModuleTemperature);
        out.writeDouble(GunProtectTemperature);
    }

    public ModuleTemperature(Parcel in) { readFromParcel(in); }
    public static final Parcelable.Creator<ModuleTemperature> CREATOR =
            new Parcelable.Creator<ModuleTemperature>() {
        public ModuleTemperature createFromParcel(Parcel in) {
            return new ModuleTemperature(in);
        }

        public ModuleTemperature[] newArray(int size) {
            return new ModuleTemperature[size];
        }
    };

    public void readFromParcel(Parcel in) {
        GunModuleTemperature = in.readDouble();
        GunProtectTemperature = in.readDouble();
    }

    public void SetIneffective() {
        GunModuleTemperature = 0.0;
        GunProtectTemperature = 0.0;
    }

    public double GunModuleTemperature;
    public double GunProtectTemperature;
}
