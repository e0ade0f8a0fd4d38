/*
 * Converts AutocompleteFilter to and from the SafeParcel format. zza writes three tagged fields
 * inside an object header, and zzdL reads them back by field id in any order, so the ids 1, 2 and
 * 1000 used by the writer must match the reader's cases. createFromParcel and newArray hand off to
 * zzdL and zzfO to meet the Parcelable.Creator contract.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public class zzb implements Parcelable.Creator {
    static void zza(AutocompleteFilter filter, Parcel out, int flags) {
        // The returned position marks a size slot that finishObjectHeader fills in after the
        // fields are written, which is how the reader later finds this object's end.
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeBoolean(out, 1, filter.zzsQ());
        SafeParcelWriter.writeInt(out, 1000, filter.zzzH);
        SafeParcelWriter.writeIntegerList(out, 2, filter.zzarB, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return zzdL(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return zzfO(size);
    }

    public AutocompleteFilter zzdL(Parcel parcel) {
        // end is the absolute parcel position where this object's bytes stop, and the loop below
        // reads field headers until it reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field that is absent from the parcel keeps its default here: version 0, false, and a
        // null list.
        int versionCode = 0;
        boolean includeQueryPredictions = false;
        ArrayList<Integer> types = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    includeQueryPredictions = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    types = SafeParcelReader.createIntegerList(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Ids this reader does not know are skipped by their recorded size, so the
                    // remaining fields still parse.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Stopping anywhere other than exactly at end means a field ran past the object's declared
        // size, and that is rejected.
        if (parcel.dataPosition() == end) {
            return new AutocompleteFilter(versionCode, includeQueryPredictions, types);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    public AutocompleteFilter[] zzfO(int size) {
        return new AutocompleteFilter[size];
    }
}
