/*
 * Carries the width, height, dpi and output Surface for a cast, and moves them between processes
 * as a Parcelable.
 */
package com.baidu.carlife.mixing;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Surface;

public class CastConfig implements Parcelable {

    public int width;
    public int height;
    public int dpi;
    public Surface surface;

    public CastConfig(int width, int height, int dpi, Surface surface) {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
        this.surface = surface;
    }

    /**
     * Reads fields in the order writeToParcel writes them, width, height, dpi, then surface;
     * changing one order without the other breaks the round trip.
     */
    protected CastConfig(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        dpi = in.readInt();
        surface = in.readParcelable(android.view.Surface.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(dpi);
        dest.writeParcelable(surface, flags);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<CastConfig> CREATOR = new Creator<CastConfig>() {
        @Override
        public CastConfig createFromParcel(Parcel in) {
            return new CastConfig(in);
        }

        @Override
        public CastConfig[] newArray(int size) {
            return new CastConfig[size];
        }
    };

    /**
     * Refills an existing instance using the same read order as the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        dpi = in.readInt();
        surface = in.readParcelable(android.view.Surface.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "CastConfig{" +
                "width=" + width +
                ", height=" + height +
                ", dpi=" + dpi +
                ", surface=" + surface +
                '}';
    }
}
