/*
 * Holds one route history entry, with start, end and via nodes plus path settings, and converts it
 * to and from the JSON that the history stores keep in Fav_Content. generateKey builds the store
 * key from the path settings and node names. writeJsonObj serialises the fields through
 * writeNodeJson and writeNodeListJson, and readJsonObj reads the same keys back through
 * readJsonNode and readNodeListJson. A node's null name or uid comes back as an empty string, and
 * a missing point comes back as (0,0).
 */
package com.baidu.platform.comapi.favorite;

import com.baidu.platform.comapi.basestruct.Point;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteHistoryInfo extends FavHistoryInfo {
    public FavNode startNode;

    public FavNode endNode;

    public FavNode throughNode;

    public String pathName;

    public int pathType;

    public int planKind;

    public int curCityId;

    /**
     * Created empty in the constructor, so generateKey and writeJsonObj can iterate it without a
     * null check. readJsonObj replaces it only when the JSON has a tfavnodelist array.
     */
    public ArrayList<FavNode> throughNodeList;

    public RouteHistoryInfo() {
        throughNodeList = new ArrayList<FavNode>();
    }

    /**
     * Joins pathType, planKind, the start name, the via names and the end name with '&', using the
     * placeholder label for any blank name. A set throughNode takes precedence over
     * throughNodeList. Example: pathType 1, planKind 0, start A, list [X, unnamed], end B gives
     * 1&0&A&X&未命名点&B. startNode must be non-null, while a null endNode just gets the placeholder.
     */
    @Override
    public String generateKey() {
        StringBuilder tempStr = new StringBuilder();
        tempStr.append(pathType);
        tempStr.append("&");
        tempStr.append(planKind);
        tempStr.append("&");
        if (startNode.name != null && !startNode.name.equals("")) {
            tempStr.append(startNode.name);
            tempStr.append("&");
        } else {
            tempStr.append("未命名点");
            tempStr.append("&");
        }
        if (null != throughNode) {
            if (throughNode.name != null && !throughNode.name.equals("")) {
                tempStr.append(throughNode.name);
                tempStr.append("&");
            } else {
                tempStr.append("未命名点");
                tempStr.append("&");
            }
        } else if (throughNodeList.size() > 0) {
            for (FavNode favNode : throughNodeList) {
                if (favNode.name != null && !favNode.name.equals("")) {
                    tempStr.append(favNode.name);
                    tempStr.append("&");
                } else {
                    tempStr.append("未命名点");
                    tempStr.append("&");
                }
            }
        }
        if (endNode == null) {
            tempStr.append("未命名点");
        } else if (endNode.name != null && !endNode.name.equals("")) {
            tempStr.append(endNode.name);
        } else {
            tempStr.append("未命名点");
        }
        return tempStr.toString();
    }

    /**
     * startNode and endNode must be non-null, since writeNodeJson reads their fields directly.
     * Only throughNodeList is written; the single throughNode is not, although readJsonObj accepts
     * a tfavnode key.
     */
    public JSONObject writeJsonObj() {
        JSONObject hisObj = new JSONObject();
        JSONObject startPt = null;
        JSONObject endPt = null;
        JSONArray throughArray = null;
        startPt = writeNodeJson(this.startNode);
        endPt = writeNodeJson(endNode);
        throughArray = writeNodeListJson(throughNodeList);
        try {
            hisObj.put("sfavnode", startPt);
            hisObj.put("efavnode", endPt);
            hisObj.put("tfavnodelist", throughArray);
            hisObj.put("pathname", pathName);
            hisObj.put("pathtype", pathType);
            hisObj.put("plankind", planKind);
            hisObj.put("curcityid", curCityId);

            // nVersion is stored under dataversion here, while the store envelope uses nversion
            // for the same field.
            hisObj.put("dataversion", nVersion);
            hisObj.put("nid", nID);
            hisObj.put("bissync", bIsSync);
            hisObj.put("nactiontype", nActionType);
            hisObj.put("addtimesec", addTimesec);
            hisObj.put("floor", floorId);
            hisObj.put("building_id", buildingId);

        } catch (JSONException e) {
        }
        // If a JSONException occurs, the keys put so far remain and the partial object is still
        // returned.
        return hisObj;
    }

    /**
     * 从 JSON 字符串读取路线历史数据
     * 
     * @param content
     *            writeJsonObj 生成的 JSON 字符串
     * @return 解析成功返回 true
     */
    public boolean readJsonObj(String content) {
        // Returns false only for a malformed content string. Nodes and the via list are replaced
        // only when present, but every scalar field is overwritten, with 0, false or an empty
        // string when its key is missing.
        try {
            JSONObject hisObj = new JSONObject(content);
            JSONObject sNodeObj = null;
            JSONObject eNodeObj = null;
            JSONArray tNodeObj = null;

            sNodeObj = hisObj.optJSONObject("sfavnode");
            if (sNodeObj != null) {
                this.startNode = readJsonNode(sNodeObj);
            }
            eNodeObj = hisObj.optJSONObject("efavnode");
            if (eNodeObj != null) {
                this.endNode = readJsonNode(eNodeObj);
            }

            tNodeObj = hisObj.optJSONArray("tfavnodelist");
            if (tNodeObj != null) {
                this.throughNodeList = readNodeListJson(tNodeObj);
            }
            JSONObject throughNodeObject = hisObj.optJSONObject("tfavnode");
            if (throughNodeObject != null) {
                this.throughNode = readJsonNode(throughNodeObject);
            }

            this.pathName = hisObj.optString("pathname");
            this.pathType = hisObj.optInt("pathtype");
            this.planKind = hisObj.optInt("plankind");
            this.curCityId = hisObj.optInt("curcityid");

            this.nVersion = hisObj.optInt("dataversion");
            this.nID = hisObj.optInt("nid");
            this.bIsSync = hisObj.optBoolean("bissync");
            this.nActionType = hisObj.optInt("nactiontype");
            this.addTimesec = hisObj.optString("addtimesec");

            this.floorId = hisObj.optString("floor");
            this.buildingId = hisObj.optString("building_id");
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    private JSONObject writeNodeJson(FavNode node) {
        JSONObject nodeObj = new JSONObject();
        try {
            // name and uid are left out when null, and the coordinates when pt is null;
            // readJsonNode then fills in empty strings and 0.
            if (node.name != null)
                nodeObj.put("name", node.name);
            nodeObj.put("cityid", node.cityId);
            if (node.pt != null) {
                nodeObj.put("geoptx", node.pt.getIntX());
                nodeObj.put("geopty", node.pt.getIntY());
            }
            if (node.uId != null) {
                nodeObj.put("uid", node.uId);
            }
            nodeObj.put("type", node.type);
            nodeObj.put("floor", node.floor);
            nodeObj.put("building_id", node.buildingId);
        } catch (JSONException e) {

        }

        return nodeObj;
    }

    private FavNode readJsonNode(JSONObject nodeObj) {
        FavNode temNode = new FavNode();
        temNode.name = nodeObj.optString("name");
        temNode.cityId = nodeObj.optInt("cityid");
        temNode.uId = nodeObj.optString("uid");
        // A Point is always created, so a node read back never has a null pt.
        temNode.pt = new Point();
        temNode.pt.setIntX(nodeObj.optInt("geoptx"));
        temNode.pt.setIntY(nodeObj.optInt("geopty"));
        temNode.type = nodeObj.optInt("type");
        temNode.floor = nodeObj.optString("floor");
        temNode.buildingId = nodeObj.optString("building_id");
        return temNode;
    }

    private JSONArray writeNodeListJson(ArrayList<FavNode> list) {
        JSONArray array = new JSONArray();
        for (FavNode node : list) {
            array.put(writeNodeJson(node));
        }
        return array;
    }

    /**
     * Entries that are not JSON objects are logged and skipped, so the result can be shorter than
     * the array.
     */
    private ArrayList<FavNode> readNodeListJson(JSONArray array) {
        ArrayList<FavNode> nodes = new ArrayList<FavNode>();
        for (int i = 0; i < array.length(); i++) {
            try {
                FavNode node = this.readJsonNode(array.getJSONObject(i));
                nodes.add(node);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return nodes;
    }

}
