// A small stand-in written for this project for the Google Play services class
// NearbyAlertRequest, which no registry here serves.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

public class NearbyAlertRequest implements Parcelable {
    public static final zzc CREATOR = new zzc();

    private final int versionCode;
    private final int transitionTypes;
    private final int loiteringDelayMs;
    private final PlaceFilter placeFilter;

    public NearbyAlertRequest(int versionCode, int transitionTypes, int loiteringDelayMs, PlaceFilter placeFilter) {
        this.versionCode = versionCode;
        this.transitionTypes = transitionTypes;
        this.loiteringDelayMs = loiteringDelayMs;
        this.placeFilter = placeFilter;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int zzsO() {
        return transitionTypes;
    }

    public int zzsR() {
        return loiteringDelayMs;
    }

    public PlaceFilter zzsS() {
        return placeFilter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        zzc.zza(this, out, flags);
    }
}
