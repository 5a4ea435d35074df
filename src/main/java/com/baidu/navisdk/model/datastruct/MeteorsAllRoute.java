package com.baidu.navisdk.model.datastruct;

import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * The weather and pavement points of all planned routes, and the cities they pass (by city id,
 * with each city's weather) — one weather request serves every route.
 */
public class MeteorsAllRoute implements Cloneable {
    private ArrayList<MeteorsSingleRoute> mMeteorsSingleRouteList;
    private SparseArray<Pair<MeteorInfo.LocationInfo, MeteorInfo.WeatherInfo>> mCityMap;
    /** when the cities' weather was last fetched (ms), 0 = never */
    private long mLatestWeatherUpdateTime;

    public ArrayList<MeteorsSingleRoute> getMeteorsSingleRouteList() {
        return mMeteorsSingleRouteList;
    }

    public void setMeteorsSingleRouteList(ArrayList<MeteorsSingleRoute> list) {
        mMeteorsSingleRouteList = list;
    }

    public SparseArray<Pair<MeteorInfo.LocationInfo, MeteorInfo.WeatherInfo>> getCityMap() {
        return mCityMap;
    }

    public void setCityMap(SparseArray<Pair<MeteorInfo.LocationInfo, MeteorInfo.WeatherInfo>> cityMap) {
        mCityMap = cityMap;
    }

    public long getLatestWeatherUpdateTime() {
        return mLatestWeatherUpdateTime;
    }

    public void setLatestWeatherUpdateTime(long time) {
        mLatestWeatherUpdateTime = time;
    }

    /**
     * The weather must be fetched again when it never was, or when these routes pass other cities
     * than the ones the weather was fetched for.
     */
    public boolean isNeedRefreshWeather(MeteorsAllRoute before) {
        if (before == null || before.mLatestWeatherUpdateTime == 0) {
            return true;
        }
        return !sameKeys(mCityMap, before.mCityMap);
    }

    private static boolean sameKeys(SparseArray<?> a, SparseArray<?> b) {
        int na = a == null ? 0 : a.size();
        int nb = b == null ? 0 : b.size();
        if (na != nb) {
            return false;
        }
        for (int i = 0; i < na; i++) {
            if (a.keyAt(i) != b.keyAt(i)) {
                return false;
            }
        }
        return true;
    }

    /** The same routes: the same route ids (mrsl) in the same order. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MeteorsAllRoute)) {
            return false;
        }
        ArrayList<MeteorsSingleRoute> other = ((MeteorsAllRoute) o).mMeteorsSingleRouteList;
        int n = mMeteorsSingleRouteList == null ? 0 : mMeteorsSingleRouteList.size();
        if (n != (other == null ? 0 : other.size())) {
            return false;
        }
        for (int i = 0; i < n; i++) {
            MeteorsSingleRoute x = mMeteorsSingleRouteList.get(i);
            MeteorsSingleRoute y = other.get(i);
            if (!TextUtils.equals(x == null ? null : x.getRouteMrsl(), y == null ? null : y.getRouteMrsl())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 1;
        if (mMeteorsSingleRouteList != null) {
            for (MeteorsSingleRoute r : mMeteorsSingleRouteList) {
                String mrsl = r == null ? null : r.getRouteMrsl();
                h = 31 * h + (mrsl == null ? 0 : mrsl.hashCode());
            }
        }
        return h;
    }

    /** A copy whose route lists can be changed without touching this one (the city map is shared). */
    @Override
    public MeteorsAllRoute clone() {
        try {
            MeteorsAllRoute c = (MeteorsAllRoute) super.clone();
            if (mMeteorsSingleRouteList != null) {
                c.mMeteorsSingleRouteList = new ArrayList<>();
                for (MeteorsSingleRoute r : mMeteorsSingleRouteList) {
                    c.mMeteorsSingleRouteList.add(r == null ? null : r.clone());
                }
            }
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "MeteorsAllRoute{routes=" + mMeteorsSingleRouteList + ", cities=" + (mCityMap == null ? 0 : mCityMap.size())
                + ", weatherTime=" + mLatestWeatherUpdateTime + "}";
    }
}
