// A small stand-in written for this project for the Google Play services class
// SafeParcelReader, which no registry here serves. It reads what SafeParcelWriter
// writes (see there for the layout).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SafeParcelReader {
    private SafeParcelReader() {
    }

    public static class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    // Reads the object header and returns the position where the object's fields end.
    public static int validateObjectHeader(Parcel parcel) {
        // Unlike the Play services class, which throws ParseException when the header's field id
        // is not the object-header id or the end falls outside the parcel, this stub accepts any
        // header and checks no bounds.
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        return parcel.dataPosition() + size;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        readSize(parcel, header);
        return parcel.readInt() != 0;
    }

    public static int readInt(Parcel parcel, int header) {
        readSize(parcel, header);
        return parcel.readInt();
    }

    public static ArrayList<Integer> createIntegerList(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        int count = parcel.readInt();
        ArrayList<Integer> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add(parcel.readInt());
        }
        parcel.setDataPosition(start + size);
        return list;
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    private static int readSize(Parcel parcel, int header) {
        if ((header & 0xFFFF0000) == 0xFFFF0000) {
            return parcel.readInt();
        }
        return header >>> 16;
    }
}
