package com.vivo.car.networking.sdk.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

/** Stands in for the vivo SDK's parcel helper (not shipped here): a Parcelable as Base64 text. */
public final class ParcelUtil {
    private ParcelUtil() {
    }

    public static String marshall(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
        } finally {
            parcel.recycle();
        }
    }

    public static <T> T unmarshall(String text, Parcelable.Creator<T> creator) {
        byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
