package cn.zenrevik.autosdk.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory for ProcessManager.ProcessInfo; newArray returns an array of nulls of the given
 * size.
 */
final class ProcessInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return new ProcessManager.ProcessInfo(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new ProcessManager.ProcessInfo[size];
    }
}
