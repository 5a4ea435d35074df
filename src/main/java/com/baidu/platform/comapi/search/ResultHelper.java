package com.baidu.platform.comapi.search;

import com.baidu.entity.pb.ReverseGeocoding;
import com.baidu.platform.comapi.basestruct.Point;
import com.google.protobuf.micro.MessageMicro;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills result objects from the engine's answers (protobuf messages or JSON text); each parse
 * returns false when the input is missing or malformed.
 */
public final class ResultHelper {
    private ResultHelper() {
    }

    public static boolean parseStringToAddrResult(MessageMicro message, AddrResult result) {
        if (!(message instanceof ReverseGeocoding) || result == null) {
            return false;
        }
        ReverseGeocoding rg = (ReverseGeocoding) message;
        result.address = rg.getAddress();
        result.nearby = rg.getNearby();
        result.addressDetail.cityCode = rg.getCityCode();
        result.addressDetail.street = rg.getAddressDetail();
        result.streetId = rg.getStreetId();
        result.buildingId = rg.getBuildingId();
        result.floorId = rg.getFloorId();
        result.pano = rg.getPano();
        result.indoorPano = rg.getIndoorPano();
        result.setPoint(new Point(rg.getPointX(), rg.getPointY()));
        return true;
    }

    /**
     * A POI detail kept as JSON (a favourite's data): uid, name, addr, tel, x/y, pano, indoor_pano, street_id, the
     * keys of the app's other place JSON. False when it is not a JSON object or names no place.
     */
    public static boolean parseStringToPoiDetailResult(String json, PoiDetailInfo info) {
        if (json == null || info == null || !isJsonObject(json)) {
            return false;
        }
        try {
            JSONObject o = new JSONObject(json);
            if (o.optString("uid").isEmpty() && o.optString("name").isEmpty()) {
                return false;
            }
            info.uid = o.optString("uid");
            info.name = o.optString("name");
            info.addr = o.optString("addr");
            info.tel = o.optString("tel");
            info.geo = new Point(o.optInt("x"), o.optInt("y"));
            info.pano = o.optInt("pano");
            info.indoor_pano = o.optString("indoor_pano");
            info.streetId = o.optString("street_id");
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean parseStringToPoiRGCDetailResult(String json, PoiRGCDetailResult result) {
        if (json == null || result == null || !isJsonObject(json)) {
            return false;
        }
        result.json = json;
        return true;
    }

    public static boolean parseStringToPoiPKGResult(String json, PoiBKGResult result) {
        if (json == null || result == null) {
            return false;
        }
        try {
            JSONObject o = new JSONObject(json);
            result.mKeyWord = o.optString("wd");
            JSONArray blocks = o.optJSONArray("blocks");
            result.mBlockList.clear();
            for (int i = 0; blocks != null && i < blocks.length(); i++) {
                JSONArray items = blocks.getJSONObject(i).optJSONArray("items");
                PoiBKGResult.PoiBKGBlock block = new PoiBKGResult.PoiBKGBlock();
                for (int k = 0; items != null && k < items.length(); k++) {
                    JSONObject it = items.getJSONObject(k);
                    PoiBKGResult.PoiBKGBlock.PoiBKGItem item = new PoiBKGResult.PoiBKGBlock.PoiBKGItem();
                    item.mUid = it.optString("uid");
                    item.mName = it.optString("name");
                    item.mAddr = it.optString("addr");
                    item.mTel = it.optString("tel");
                    item.mLocation = new Point(it.optInt("x"), it.optInt("y"));
                    block.mItemList.add(item);
                }
                result.mBlockList.add(block);
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean parseStringToCityInfoResult(String json, CityInfo info) {
        if (json == null || info == null) {
            return false;
        }
        try {
            JSONObject o = new JSONObject(json);
            JSONObject city = o.has("current_city") ? o.getJSONObject("current_city") : o;
            info.mCityCode = city.optInt("code");
            info.mCityName = city.optString("name");
            info.mCityUid = city.optString("uid");
            info.mCityGeo = new Point(city.optInt("x"), city.optInt("y"));
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean parseStringToShareUrlResult(String json, ShareUrlResult result) {
        if (json == null || result == null) {
            return false;
        }
        try {
            String url = new JSONObject(json).optString("url");
            if (url.isEmpty()) {
                return false;
            }
            result.setUrl(url);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean parseStringToRTBusResult(String content, RTBusResult result) {
        if (content == null || result == null || content.isEmpty()) {
            return false;
        }
        result.content = content;
        return true;
    }

    private static boolean isJsonObject(String json) {
        try {
            new JSONObject(json);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
