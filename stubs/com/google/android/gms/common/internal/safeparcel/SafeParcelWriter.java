// A small stand-in written for this project for the Google Play services class
// SafeParcelWriter, which no registry here serves.
//
// Every field is an int header followed by its data. The header holds the field id
// in the lower 16 bits and the data size in the upper 16 bits; when the upper 16
// bits are 0xFFFF the size follows in a separate int. The object itself is written
// like a field with id OBJECT_HEADER whose data is all the fields.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SafeParcelWriter {
    static final int OBJECT_HEADER = 0x4F42;

    private SafeParcelWriter() {
    }

    public static int beginObjectHeader(Parcel out) {
        return beginVariableData(out, OBJECT_HEADER);
    }

    public static void finishObjectHeader(Parcel out, int start) {
        finishVariableData(out, start);
    }

    public static void writeBoolean(Parcel out, int id, boolean value) {
        writeHeader(out, id, 4);
        out.writeInt(value ? 1 : 0);
    }

    public static void writeInt(Parcel out, int id, int value) {
        writeHeader(out, id, 4);
        out.writeInt(value);
    }

    // A null list is written as a field of size 0 (if writeNull) and reads back as null.
    public static void writeIntegerList(Parcel out, int id, List<Integer> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeHeader(out, id, 0);
            }
            return;
        }
        int start = beginVariableData(out, id);
        out.writeInt(list.size());
        for (Integer value : list) {
            out.writeInt(value);
        }
        finishVariableData(out, start);
    }

    public static void writeParcelable(Parcel out, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(out, id, 0);
            }
            return;
        }
        int start = beginVariableData(out, id);
        value.writeToParcel(out, flags);
        finishVariableData(out, start);
    }

    private static void writeHeader(Parcel out, int id, int size) {
        if (size >= 0xFFFF) {
            out.writeInt(0xFFFF0000 | id);
            out.writeInt(size);
        } else {
            out.writeInt((size << 16) | id);
        }
    }

    // Writes an escaped header with a size placeholder; returns where the data starts.
    private static int beginVariableData(Parcel out, int id) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    // Fills in the size placeholder written by beginVariableData.
    private static void finishVariableData(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
