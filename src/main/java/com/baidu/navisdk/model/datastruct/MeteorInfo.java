package com.baidu.navisdk.model.datastruct;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.Point;

/**
 * One weather or pavement point along a planned route: a city the route passes (type 0) or a road
 * pavement report (type 1), where it is, how far along, the city's weather and the report.
 */
public class MeteorInfo implements Cloneable {
    /** 0 = city, 1 = pavement report (the engine's "source") */
    public int type;
    /** a city entry turned into a pavement entry from its weather */
    public boolean isCityToPavement;
    public LocationInfo locationInfo = new LocationInfo();
    public WeatherInfo weatherInfo;
    public PavementUgcInfo pavementUgcInfo = new PavementUgcInfo();
    public DistanceInfo distanceInfo = new DistanceInfo();

    /** A pavement report of the serious kind (severity 2 and up, as the engine grades them). */
    public boolean isSeriousPavementUgc() {
        return pavementUgcInfo != null && pavementUgcInfo.severityType >= 2;
    }

    @Override
    public MeteorInfo clone() {
        try {
            MeteorInfo c = (MeteorInfo) super.clone();
            c.locationInfo = locationInfo == null ? null : locationInfo.clone();
            c.pavementUgcInfo = pavementUgcInfo == null ? null : pavementUgcInfo.clone();
            c.distanceInfo = distanceInfo == null ? null : distanceInfo.clone();
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "MeteorInfo{type=" + type + ", city=" + (locationInfo == null ? null : locationInfo.cityName)
                + ", climate=" + (weatherInfo == null ? null : weatherInfo.climate) + "}";
    }

    public static class LocationInfo implements Cloneable {
        public String cityName;
        public String cityRoadName;
        public int cityId;
        public int priority;
        public GeoPoint geoPoint;
        public Point point;
        /** seconds from now until the car gets there */
        public int arriveTime;

        @Override
        public LocationInfo clone() {
            try {
                return (LocationInfo) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static class WeatherInfo {
        public String climate;
        public String iconUrl;
        public String temperature;
    }

    public static class PavementUgcInfo implements Cloneable {
        public int id;
        public String description;
        public String visDescription;
        public String roadName;
        public int severityType;
        public int eventType;

        @Override
        public PavementUgcInfo clone() {
            try {
                return (PavementUgcInfo) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static class DistanceInfo implements Cloneable {
        /** metres from the start */
        public int distance;
        public int remainDist;

        @Override
        public DistanceInfo clone() {
            try {
                return (DistanceInfo) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
