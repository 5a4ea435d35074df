package com.baidu.navisdk.comapi.commontool.sunrisedown;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Today's sunrise and sunset at a place, in the device's local time, by the almanac sunrise equation (sun 0.833°
 * below the horizon). {@link #calulatetm} takes the place's latitude and longitude in degrees. Where the sun does
 * not rise or set today the times are those of polar day (00:00–23:59) or polar night (12:00–12:00).
 * In international navigation the times are shifted to the place's own zone (15° of longitude an hour) by
 * {@link #updateInternationalTimeZone}.
 */
public class BNSunRiseDownTimeHelper {
    public static class SunRiseDownHM {
        private int mRiseHour;
        private int mRiseMin;
        private int mDownHour;
        private int mDownMin;
        double mLongitude;

        public int getRiseHour() {
            return mRiseHour;
        }

        public int getRiseMin() {
            return mRiseMin;
        }

        public int getDownHour() {
            return mDownHour;
        }

        public int getDownMin() {
            return mDownMin;
        }

        void setRise(double hours) {
            int m = (int) Math.round(((hours % 24) + 24) % 24 * 60) % 1440;
            mRiseHour = m / 60;
            mRiseMin = m % 60;
        }

        void setDown(double hours) {
            int m = (int) Math.round(((hours % 24) + 24) % 24 * 60) % 1440;
            mDownHour = m / 60;
            mDownMin = m % 60;
        }
    }

    private static final BNSunRiseDownTimeHelper INSTANCE = new BNSunRiseDownTimeHelper();
    private static final double ZENITH = 90.833;

    public static BNSunRiseDownTimeHelper getIntanse() {
        return INSTANCE;
    }

    public SunRiseDownHM calulatetm(double latitude, double longitude) {
        Calendar now = Calendar.getInstance();
        double offset = TimeZone.getDefault().getOffset(now.getTimeInMillis()) / 3600000.0;
        int day = now.get(Calendar.DAY_OF_YEAR);
        SunRiseDownHM tm = new SunRiseDownHM();
        tm.mLongitude = longitude;
        Double rise = utcHour(day, latitude, longitude, true);
        Double set = utcHour(day, latitude, longitude, false);
        if (rise == null || set == null) {
            boolean polarDay = rise == null && set == null && sunAlwaysUp(day, latitude);
            tm.setRise(polarDay ? 0 : 12);
            tm.setDown(polarDay ? 23 + 59 / 60.0 : 12);
            return tm;
        }
        tm.setRise(rise + offset);
        tm.setDown(set + offset);
        return tm;
    }

    /** Moves the times from the device's zone to the zone of the place's longitude. */
    public void updateInternationalTimeZone(SunRiseDownHM tm) {
        if (tm == null) {
            return;
        }
        double device = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0;
        double shift = Math.round(tm.mLongitude / 15.0) - device;
        tm.setRise(tm.getRiseHour() + tm.getRiseMin() / 60.0 + shift);
        tm.setDown(tm.getDownHour() + tm.getDownMin() / 60.0 + shift);
    }

    private static boolean sunAlwaysUp(int day, double latitude) {
        double declination = 23.44 * Math.sin(Math.toRadians(360.0 / 365 * (day - 81)));
        return Math.signum(declination) == Math.signum(latitude);
    }

    /** The UTC hour of sunrise (rising) or sunset, or null when it doesn't happen today. */
    private static Double utcHour(int day, double latitude, double longitude, boolean rising) {
        double lngHour = longitude / 15;
        double t = day + ((rising ? 6 : 18) - lngHour) / 24;
        double m = 0.9856 * t - 3.289;
        double l = norm(m + 1.916 * sinD(m) + 0.020 * sinD(2 * m) + 282.634, 360);
        double ra = norm(Math.toDegrees(Math.atan(0.91764 * Math.tan(Math.toRadians(l)))), 360);
        ra = (ra + Math.floor(l / 90) * 90 - Math.floor(ra / 90) * 90) / 15;
        double sinDec = 0.39782 * sinD(l);
        double cosDec = Math.cos(Math.asin(sinDec));
        double cosH = (Math.cos(Math.toRadians(ZENITH)) - sinDec * sinD(latitude)) / (cosDec * Math.cos(Math.toRadians(latitude)));
        if (cosH > 1 || cosH < -1) {
            return null;
        }
        double h = (rising ? 360 - Math.toDegrees(Math.acos(cosH)) : Math.toDegrees(Math.acos(cosH))) / 15;
        double localMean = h + ra - 0.06571 * t - 6.622;
        return norm(localMean - lngHour, 24);
    }

    private static double sinD(double deg) {
        return Math.sin(Math.toRadians(deg));
    }

    private static double norm(double v, double range) {
        return ((v % range) + range) % range;
    }
}
