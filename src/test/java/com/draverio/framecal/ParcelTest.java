/*
 * Writes parcelable objects of the places library to a Parcel and reads them back through each
 * class's CREATOR. Each round trip checks that the reader consumed exactly the bytes written and
 * that writing the read object again gives identical bytes, which covers fields that have no
 * public getter. The last test builds a safe-parcel object by hand with an extra field number
 * between two known ones, to check that reading skips it and still fills the known fields.
 */
package com.draverio.framecal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.NearbyAlertRequest;
import com.google.android.gms.location.places.PlaceFilter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Round trips through the safe-parcel creators zzb (AutocompleteFilter) and zzc (NearbyAlertRequest).
 * Fields without a public getter are compared by writing the read object again: same bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    private static byte[] bytes(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // marshall() returns the parcel's raw contents, so two objects can be compared byte by
        // byte.
        byte[] data = parcel.marshall();
        parcel.recycle();
        return data;
    }

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds to the start so the creator reads what was just written.
        parcel.setDataPosition(0);
        @SuppressWarnings("unchecked")
        T read = (T) creator.createFromParcel(parcel);
        // The reader stopping at dataSize() shows it read every written field and nothing past the
        // end.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        // Identical bytes from the original and the read copy mean every written field survived
        // the trip.
        assertArrayEquals(bytes(value), bytes((Parcelable) read));
        return read;
    }

    @Test
    public void autocompleteFilterRoundTrip() {
        AutocompleteFilter out = roundTrip(new AutocompleteFilter(1, true, Arrays.asList(34, 1013)),
                AutocompleteFilter.CREATOR);
        assertTrue(out.zzsQ());
        // The second filter has a null list, the empty case of that field.
        out = roundTrip(new AutocompleteFilter(2, false, null), AutocompleteFilter.CREATOR);
        assertFalse(out.zzsQ());
    }

    @Test
    public void nearbyAlertRequestRoundTrip() {
        PlaceFilter filter = new PlaceFilter(true, Arrays.asList("a", "b"));
        NearbyAlertRequest out = roundTrip(new NearbyAlertRequest(1, 3, 5000, filter),
                NearbyAlertRequest.CREATOR);
        assertEquals(1, out.getVersionCode());
        assertEquals(3, out.zzsO());
        assertEquals(5000, out.zzsR());
        // A null filter must stay null after reading.
        out = roundTrip(new NearbyAlertRequest(1, 4, 0, null), NearbyAlertRequest.CREATOR);
        assertEquals(4, out.zzsO());
        assertNull(out.zzsS());
    }

    @Test
    public void unknownFieldIsSkipped() {
        Parcel parcel = Parcel.obtain();
        // The header reserves a slot for the object's length, which finishObjectHeader fills in
        // once every field has been written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 2);
        // Each field carries its number and length, so the reader can skip field 77 and go on to
        // field 2.
        SafeParcelWriter.writeInt(parcel, 77, 123);          // a field zzc does not know
        SafeParcelWriter.writeInt(parcel, 2, 300);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        NearbyAlertRequest out = (NearbyAlertRequest) NearbyAlertRequest.CREATOR.createFromParcel(parcel);
        assertEquals(2, out.zzsO());
        assertEquals(300, out.zzsR());
        parcel.recycle();
    }
}
