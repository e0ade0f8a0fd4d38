/*
 * Converts NearbyAlertRequest to and from the SafeParcel format. It uses the same header, field-id
 * and end-check scheme as the AutocompleteFilter creator. Fields 1 and 2 are ints, field 3 is a
 * nested PlaceFilter, and 1000 is the version code. The ids written by zza must stay in step with
 * the cases in zzdM.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class zzc implements Parcelable.Creator {
    static void zza(NearbyAlertRequest nearbyAlertRequest, Parcel out, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, nearbyAlertRequest.zzsO());
        SafeParcelWriter.writeInt(out, 1000, nearbyAlertRequest.getVersionCode());
        SafeParcelWriter.writeInt(out, 2, nearbyAlertRequest.zzsR());
        // With the final argument false, a null value from zzsS() writes no field at all, so the
        // reader leaves placeFilter null.
        SafeParcelWriter.writeParcelable(out, 3, nearbyAlertRequest.zzsS(), flags, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return zzdM(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return zzfP(size);
    }

    public NearbyAlertRequest zzdM(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int transitionTypes = 0;
        // Unlike the other int, this defaults to -1, so a parcel without field 2 gives -1, while
        // one without field 1 gives 0.
        int loiteringDelayMs = -1;
        PlaceFilter placeFilter = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    transitionTypes = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    loiteringDelayMs = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    // PlaceFilter.CREATOR parses the nested object's own header and fields, and
                    // leaves the position after it so the loop can continue.
                    placeFilter = SafeParcelReader.createParcelable(parcel, header, PlaceFilter.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Any position other than end means the last field overran the declared size, which raises
        // ParseException.
        if (parcel.dataPosition() == end) {
            return new NearbyAlertRequest(versionCode, transitionTypes, loiteringDelayMs, placeFilter);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    public NearbyAlertRequest[] zzfP(int size) {
        return new NearbyAlertRequest[size];
    }
}
