// A small stand-in written for this project for the Google Play services class
// PlaceFilter, which no registry here serves.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlaceFilter implements Parcelable {
    public static final Parcelable.Creator<PlaceFilter> CREATOR = new Parcelable.Creator<PlaceFilter>() {
        @Override
        public PlaceFilter createFromParcel(Parcel in) {
            boolean requireOpenNow = in.readInt() != 0;
            List<String> placeIds = in.createStringArrayList();
            return new PlaceFilter(requireOpenNow, placeIds);
        }

        @Override
        public PlaceFilter[] newArray(int size) {
            return new PlaceFilter[size];
        }
    };

    final boolean requireOpenNow;
    final List<String> placeIds;

    public PlaceFilter(boolean requireOpenNow, List<String> placeIds) {
        this.requireOpenNow = requireOpenNow;
        this.placeIds = placeIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(requireOpenNow ? 1 : 0);
        out.writeStringList(placeIds);
    }
}
