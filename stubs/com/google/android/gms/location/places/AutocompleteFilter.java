// A small stand-in written for this project for the Google Play services class
// AutocompleteFilter, which no registry here serves.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AutocompleteFilter implements Parcelable {
    public static final zzb CREATOR = new zzb();

    final int zzzH;
    final List<Integer> zzarB;
    private final boolean includeQueryPredictions;

    public AutocompleteFilter(int versionCode, boolean includeQueryPredictions, List<Integer> types) {
        this.zzzH = versionCode;
        this.includeQueryPredictions = includeQueryPredictions;
        this.zzarB = types;
    }

    public boolean zzsQ() {
        return includeQueryPredictions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        zzb.zza(this, out, flags);
    }
}
