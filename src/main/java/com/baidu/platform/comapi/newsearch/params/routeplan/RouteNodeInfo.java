/*
 * Describes one point of a route, identified by uid, keyword, suggestion, city, location or indoor
 * floor and building, and serializes it to JSON in two shapes. appendJsonBuilder writes an object
 * into a caller's builder, with the raw keyword and with x and y as numbers. toQuery builds a
 * standalone JSON string with a URL-encoded keyword, a single "x,y" string, and the floor and
 * building. Null fields are left out, and so are an empty city, floor or building.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

import android.text.TextUtils;

import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.util.JsonBuilder;
import com.baidu.platform.comapi.util.URLEncodeUtils;

public class RouteNodeInfo {
    /**
     * Defaults to KEYWORD, so a node that only has a keyword set serializes with type 2.
     */
    private RouteNodeType type = RouteNodeType.KEYWORD;
    private String uid;
    private String keyword;
    private String sug;
    private String city;
    private Point location;
    private String buildingId;
    private String floorId;

    public String getBuildingID() {
        return buildingId;
    }

    public void setBuildingID(String buildingID) {
        this.buildingId = buildingID;
    }

    public RouteNodeType getType() {
        return type;
    }

    public void setType(RouteNodeType type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSug() {
        return sug;
    }

    public void setSug(String sug) {
        this.sug = sug;
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        // The first call keeps the caller's Point object itself. Later calls copy the new
        // coordinates into that held object with setTo, so the Point passed first is changed in
        // place.
        if (this.location == null) {
            this.location = location;
        } else {
            this.location.setTo(location);
        }
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFloorID() {
        return floorId;
    }

    public void setFloorID(String floorID) {
        this.floorId = floorID;
    }

    public void appendJsonBuilder(JsonBuilder builder) {
        builder.object();
        // The type is always written; the other keys are written only when set.
        builder.key("type").value(type.getNativeType());
        if (null != uid) {
            builder.key("uid").value(uid);
        }

        if (null != keyword) {
            builder.key("keyword").value(keyword);
        }

        if (null != sug) {
            builder.key("sug").value(sug);
        }

        if (!TextUtils.isEmpty(city)) {
            builder.key("city").value(city);
        }

        if (null != location) {
            builder.key("x").value((double) location.getIntX());
            builder.key("y").value((double) location.getIntY());
        }
        builder.endObject();
    }

    public String toQuery() {
        JsonBuilder builder = new JsonBuilder();
        builder.object();
        builder.key("type").value(type.getNativeType());
        if (null != uid) {
            builder.key("uid").value(uid);
        }

        if (null != keyword) {
            // Unlike appendJsonBuilder, this form URL-encodes the keyword.
            builder.key("keyword").value(URLEncodeUtils.urlEncode(keyword));
        }

        if (null != sug) {
            builder.key("sug").value(sug);
        }

        if (!TextUtils.isEmpty(city)) {
            builder.key("city").value(city);
        }

        // Location is sent only when both integer coordinates are nonzero: (120, 30) gives
        // "120,30", while x = 0 drops the key. appendJsonBuilder has no such check.
        if (null != location && location.getIntX() != 0 && location.getIntY() != 0) {
            String point = String.format("%d,%d", location.getIntX(), location.getIntY());
            builder.key("xy").value(point);
        }

        if (!TextUtils.isEmpty(floorId)) {
            builder.key("floor").value(floorId);
        }

        if (!TextUtils.isEmpty(buildingId)) {
            builder.key("building").value(buildingId);
        }

        builder.endObject();
        return builder.toString();
    }
}
