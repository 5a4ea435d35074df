package com.baidu.platform.comapi.search;

import com.baidu.entity.pb.Template;
import com.baidu.platform.comapi.basestruct.Point;

/**
 * The detail of one POI as the POI pages show it.
 */
public class PoiDetailInfo {
    public String uid = "";
    public String name = "";
    public String addr = "";
    public String tel = "";
    public Point geo;
    public int type;
    public int cityId;
    public String floorId = "";
    public String buildingId = "";
    public String poi_type_text = "";
    public String stdTag = "";
    public String stdTagId = "";
    public String serviceTag = "";
    public String newCatelogId = "";
    public int viewType;
    public int pano;
    public String indoor_pano = "";
    public int indoorOverLooking;
    public Template template;
    public String fromSource = "";
    public boolean isScopeRouteCommand;
    public HeadIcon headIcon;
    /** The photos of the detail page as one text (the result's photo list). */
    public String mPhotoList = "";
    public String streetId = "";
    public int offline;
    public CaterQueueInfo caterQueueInfo;
    private final DeepDetail deepDetail = new DeepDetail();

    public DeepDetail getDeepDetail() {
        return deepDetail;
    }

    /** The head picture of the detail page. */
    public static class HeadIcon {
        public String url = "";
        public String pid = "";
        public String type = "";
        public String links = "";
    }

    /** Extra detail; placeParam holds the place data by key (price, image, comment_num...). */
    public class DeepDetail {
        public java.util.HashMap<String, Object> placeParam = new java.util.HashMap<>();
    }

    /** Queueing at a restaurant through a third party. */
    public class CaterQueueInfo {
        public boolean isOk;
        public String thirdFrom = "";
        public String thirdId = "";
    }
}
