package com.baidu.navisdk.asr.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the description that goes up with the next voice request: the page (scene), the intention, and the
 * lists the answer refers to, as one JSON text with the keys of BNAsrUploadParams.KEY.
 */
public class BNAsrUpload {
    private final JSONObject mJson = new JSONObject();

    /**
     * The scene: SCENE_TYPE.NAVI (1) = guidance page, SCENE_TYPE.LIGHTNAVI (2) = light navigation; pgid and pgtype
     * stay empty, as in the guidance page's own upload (BNProNaviViewImpl.infoToUpload).
     */
    public BNAsrUpload addPgInfo(int sceneType) {
        String name = sceneType == BNAsrUploadParams.SCENE_TYPE.LIGHTNAVI
                ? BNAsrUploadParams.VALUE.LIGHT_NAVI : BNAsrUploadParams.VALUE.NAVI_PAGE;
        put(BNAsrUploadParams.KEY.PG_NAME, name);
        put(BNAsrUploadParams.KEY.PG_ID, "");
        put(BNAsrUploadParams.KEY.PG_TYPE, "");
        return this;
    }

    public BNAsrUpload addIntention(String intention) {
        put(BNAsrUploadParams.KEY.INTENTION, intention);
        return this;
    }

    public BNAsrUpload addList(JSONArray list) {
        put(BNAsrUploadParams.KEY.LIST, list);
        return this;
    }

    public BNAsrUpload addNodeList(Object nodeList) {
        put(BNAsrUploadParams.KEY.NODE_LIST, nodeList);
        return this;
    }

    public BNAsrUpload addRouteList(Object routeList) {
        put(BNAsrUploadParams.KEY.ROUTE_LIST, routeList);
        return this;
    }

    public BNAsrUpload addClientData(JSONObject clientData) {
        put(BNAsrUploadParams.KEY.CLIENT, clientData);
        return this;
    }

    public String build() {
        return mJson.toString();
    }

    private void put(String key, Object value) {
        try {
            mJson.put(key, value);
        } catch (JSONException e) {
            // a key is never null here; nothing to add
        }
    }
}
