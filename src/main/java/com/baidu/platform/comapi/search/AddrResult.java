package com.baidu.platform.comapi.search;

import com.baidu.platform.comapi.basestruct.Point;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reverse-geocoding result: the address of a point and its parts.
 */
public class AddrResult {
    /** The parts of the address. */
    public static class AddressDetail {
        public int cityCode;
        public String cityName = "";
        public String district = "";
        public String street = "";
    }

    private int requestId;
    public String address = "";
    /** What the point is near, e.g. the nearest place's name. */
    public String nearby = "";
    public AddressDetail addressDetail = new AddressDetail();
    public String streetId = "";
    public String buildingId = "";
    public String floorId = "";
    public int pano;
    public String indoorPano = "";
    private Point point = new Point();

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public String toJson() {
        try {
            return new JSONObject().put("address", address).put("city_code", addressDetail.cityCode)
                    .put("street_id", streetId).put("building_id", buildingId).put("floor_id", floorId)
                    .put("pano", pano).put("indoor_pano", indoorPano)
                    .put("x", point.getIntX()).put("y", point.getIntY()).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
