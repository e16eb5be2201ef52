// Stand-in for RongCloud IMLib (not served by any registry): io.rong.common, ParcelUtils, the small
// null-safe Parcel helpers that message classes use in writeToParcel / their Parcel constructors.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    private static final int NULL = 0;
    private static final int PRESENT = 1;

    private ParcelUtils() {}

    public static void writeToParcel(Parcel out, String value) {
        out.writeInt(value == null ? NULL : PRESENT);
        if (value != null) out.writeString(value);
    }

    public static void writeToParcel(Parcel out, Long value) {
        out.writeInt(value == null ? NULL : PRESENT);
        if (value != null) out.writeLong(value);
    }

    public static void writeToParcel(Parcel out, Integer value) {
        out.writeInt(value == null ? NULL : PRESENT);
        if (value != null) out.writeInt(value);
    }

    public static void writeToParcel(Parcel out, Parcelable value) {
        out.writeInt(value == null ? NULL : PRESENT);
        if (value != null) out.writeParcelable(value, 0);
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == PRESENT ? in.readString() : null;
    }

    public static Long readLongFromParcel(Parcel in) {
        return in.readInt() == PRESENT ? in.readLong() : null;
    }

    public static Integer readIntFromParcel(Parcel in) {
        return in.readInt() == PRESENT ? in.readInt() : null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        return in.readInt() == PRESENT ? (T) in.readParcelable(cls.getClassLoader()) : null;
    }
}
