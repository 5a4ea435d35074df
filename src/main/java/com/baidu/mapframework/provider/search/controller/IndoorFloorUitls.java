/*
 * Static helpers for indoor maps. They write an "indoor_para" entry of the form
 * floor:<floor>,uid:<building>,method:all into search parameters, and read the base map's bar data
 * to tell whether an indoor floor is shown. getFloorType calls hasFloor first and only then reads
 * the type of the focused indoor map, and isAirPortIndoor compares that type with one constant. A
 * string-array reversal helper and a small name-and-image holder sit beside them.
 */
package com.baidu.mapframework.provider.search.controller;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.entity.pb.PoiBarinfo;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.platform.comjni.map.basemap.AppBaseMap;

import java.util.Map;

public class IndoorFloorUitls {
    /**
     * Indoor type value that isAirPortIndoor matches against.
     */
    private static final int FLOOR_TYPE_AIR_PORT = 1402;

    /**
     * Mutates and returns the same map, adding nothing when the map is null or either id is empty;
     * an existing "indoor_para" is overwritten. Example: floor "F2" and building "abc" give
     * "floor:F2,uid:abc,method:all".
     */
    public static Map<String, Object> addIndoorParams(Map<String, Object> param, String
            floorId, String buildingId) {
        if (param != null) {
            if (!TextUtils.isEmpty(floorId) && !TextUtils.isEmpty(buildingId)) {
                param.put("indoor_para", "floor:" + floorId + ",uid:" + buildingId + ",method:all");
            }
        }
        return param;
    }

    /**
     * 在参数中加入室内图信息
     *
     * @param param     检索参数
     * @param actualGps 是否使用当前定位的建筑和楼层
     * @return 加入室内图信息后的参数
     */
    public static Map<String, Object> addIndoorParams(Map<String, Object> param, boolean
            actualGps) {
        // The focused indoor map is checked even when actualGps is true, so with no focused indoor
        // map nothing is added in either mode.
        if (param != null && MapViewFactory.getInstance().getMapView()
                .getController().getFocusedBaseIndoorMapInfo() != null) {
            String floorId = "";
            String buildingId;
            // The put below needs both ids non-empty. Both come from the current location, or both
            // from the focused indoor map.
            if (actualGps) {
                buildingId = LocationManager.getInstance().getCurLocation(null).buildingId;
                floorId = LocationManager.getInstance().getCurLocation(null).floorId;
            } else {
                buildingId = MapViewFactory.getInstance().getMapView().getController()
                        .getFocusedBaseIndoorMapInfo().getBuildingId();
                floorId = MapViewFactory.getInstance().getMapView().getController()
                        .getFocusedBaseIndoorMapInfo().getFloorId();
            }
            if (!TextUtils.isEmpty(floorId) && !TextUtils.isEmpty(buildingId)) {
                param.put("indoor_para", "floor:" + floorId + ",uid:" + buildingId +
                        ",method:all");
            }
        }
        return param;
    }

    /**
     * 构建室内图参数的bundle
     */
    public static Bundle buildParam(String uid, String floor) {
        // Unlike addIndoorParams there is no emptiness check, so a null uid or floor appears as
        // the text "null" in the value.
        Bundle bundle = new Bundle();
        bundle.putString("indoor_para", "floor:" + floor + ",uid:" + uid + ",method:all");
        return bundle;
    }

    /**
     * 判断是否有楼层
     *
     * @return 是否有楼层
     */
    public static boolean hasFloor() {
        Bundle bundle = new Bundle();
        AppBaseMap baseMap = MapViewFactory.getInstance().getCachedMapView().
                getController().getBaseMap();
        // With no base map the answer is false and no bar data is read.
        if (baseMap == null) {
            return false;
        }
        baseMap.getMapBarData(bundle);
        // This empty default is what parseFrom receives when the bundle has no "barinfo" key.
        byte[] data = new byte[0];
        if (bundle.containsKey("uid")) {
            bundle.getString("uid");
        }
        if (bundle.containsKey("curfloor")) {
            bundle.getString("curfloor");
        }
        if (bundle.containsKey("barinfo")) {
            data = bundle.getByteArray("barinfo");
        }
        PoiBarinfo barinfo = null;
        // Any parse failure is swallowed and leaves barinfo null, which makes the result false.
        try {
            barinfo = PoiBarinfo.parseFrom(data);
        } catch (Exception e) {
        }
        // True only when the parsed bar info's type equals "indoor".
        return "indoor".equals(barinfo != null ? barinfo.getType() : "");
    }

    /**
     * 获取当前室内图的类型
     *
     * @return 室内图类型，没有楼层时为-1
     */
    public static int getFloorType() {
        // Returns -1 when no indoor floor is shown or when the map view, its controller or the
        // focused indoor info is null; otherwise returns the focused map's indoor type.
        if (hasFloor()) {
            if (MapViewFactory.getInstance().getMapView() != null && MapViewFactory.getInstance()
                    .getMapView().getController() != null && MapViewFactory.getInstance()
                    .getMapView().getController().getFocusedBaseIndoorMapInfo() != null) {
                return MapViewFactory.getInstance().getMapView()
                        .getController().getFocusedBaseIndoorMapInfo().getIndoorType();
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * 是否在机场内
     */
    public static boolean isAirPortIndoor() {
        return getFloorType() == FLOOR_TYPE_AIR_PORT;
    }

    /**
     * 将String数组逆序
     */
    public static String[] reverseArray(String[] originArray, String[] resultArray) {
        // Copies originArray into resultArray, then reverses resultArray in place and returns it.
        // resultArray must be at least as long as originArray or arraycopy throws. Example:
        // {"a","b","c"} gives {"c","b","a"}, with the middle element of an odd length left in
        // place.
        System.arraycopy(originArray, 0, resultArray, 0, originArray.length);
        // Stopping at half the length keeps pairs from being swapped back; for length 4, only i =
        // 0 and i = 1 swap.
        for (int i = 0; i < resultArray.length / 2; i++) {
            String temp;
            temp = resultArray[i];
            resultArray[i] = resultArray[resultArray.length - 1 - i];
            resultArray[resultArray.length - 1 - i] = temp;
        }
        return resultArray;
    }

    /**
     * Holds a display name and an image resource id in package-private fields.
     */
    public static class FloorHotWordsItem {
        String name;
        int imageViewRes;

        public FloorHotWordsItem(String name, int imageViewRes) {
            this.name = name;
            this.imageViewRes = imageViewRes;
        }
    }

}
