package com.baidu.nplatform.comapi.basestruct;

/** A geographic point of the navigation engine: longitude and latitude times 1e5. */
public class GeoPoint {
    public static final int INVALID = Integer.MIN_VALUE;

    private int mLongitudeE6 = INVALID;
    private int mLatitudeE6 = INVALID;

    public GeoPoint() {
    }

    public GeoPoint(int longitudeE6, int latitudeE6) {
        mLongitudeE6 = longitudeE6;
        mLatitudeE6 = latitudeE6;
    }

    public GeoPoint(GeoPoint other) {
        if (other != null) {
            mLongitudeE6 = other.mLongitudeE6;
            mLatitudeE6 = other.mLatitudeE6;
        }
    }

    public int getLongitudeE6() {
        return mLongitudeE6;
    }

    public int getLatitudeE6() {
        return mLatitudeE6;
    }

    public void setLongitudeE6(int longitudeE6) {
        mLongitudeE6 = longitudeE6;
    }

    public void setLatitudeE6(int latitudeE6) {
        mLatitudeE6 = latitudeE6;
    }

    /** Both coordinates set and inside the world's range. */
    public boolean isValid() {
        return mLongitudeE6 != INVALID && mLatitudeE6 != INVALID
                && Math.abs(mLongitudeE6) <= 180 * 100000 && Math.abs(mLatitudeE6) <= 90 * 100000
                && !(mLongitudeE6 == 0 && mLatitudeE6 == 0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GeoPoint)) {
            return false;
        }
        GeoPoint g = (GeoPoint) o;
        return g.mLongitudeE6 == mLongitudeE6 && g.mLatitudeE6 == mLatitudeE6;
    }

    @Override
    public int hashCode() {
        return 31 * mLongitudeE6 + mLatitudeE6;
    }

    @Override
    public String toString() {
        return "GeoPoint(" + mLongitudeE6 + "," + mLatitudeE6 + ")";
    }
}
