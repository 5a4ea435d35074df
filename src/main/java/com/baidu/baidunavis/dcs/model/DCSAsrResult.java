package com.baidu.baidunavis.dcs.model;

import java.util.List;

/**
 * A voice assistant's navigation directive payload as Gson reads it: the destination places it found
 * ("destinationPoiList" → "poiData": uid, name, longitude, latitude, geoCoordinateSystem).
 */
public class DCSAsrResult {
    private DestinationPoiListBean destinationPoiList;

    public DestinationPoiListBean getDestinationPoiList() {
        return destinationPoiList;
    }

    public static class DestinationPoiListBean {
        private List<PoiDataBean> poiData;

        public List<PoiDataBean> getPoiData() {
            return poiData;
        }

        public static class PoiDataBean {
            private String uid;
            private String name;
            private double longitude;
            private double latitude;
            private String geoCoordinateSystem;

            public String getUid() {
                return uid;
            }

            public String getName() {
                return name;
            }

            public double getLongitude() {
                return longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            public String getGeoCoordinateSystem() {
                return geoCoordinateSystem;
            }
        }
    }
}
