/*
 * Converts a favorite or via node (name, city, point, uid, type, floor, building) to and from JSON
 * in two key layouts. getFavNodeJNI, createJsonByFavNode and getFavNode share the keys cityid,
 * geoptx, geopty, name, uid and type. getJsonFromFavNode writes a second layout with ncityid, x, y
 * and usname, plus floor and building_id. Via-node lists go through a JSONArray in the first
 * layout, so getViaString output parses back with createViaNodes.
 */
package com.baidu.platform.comapi.favorite;

import com.baidu.platform.comapi.basestruct.Point;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavNode {
    public String buildingId;
    public int cityId;
    public String floor;
    public String name;
    public Point pt;
    public int type;
    public String uId;

    /**
     * Missing keys read as 0 or the empty string. A null object still yields a node, with pt left
     * null and every other field at its default.
     */
    public static FavNode getFavNodeJNI(JSONObject jSONObject) {
        FavNode favNode = new FavNode();
        if (jSONObject != null) {
            favNode.name = jSONObject.optString("name");
            favNode.cityId = jSONObject.optInt("cityid");
            favNode.pt = new Point(jSONObject.optInt("geoptx"), jSONObject.optInt("geopty"));
            favNode.uId = jSONObject.optString("uid");
            favNode.type = jSONObject.optInt("type");
            favNode.floor = jSONObject.optString("floor");
            favNode.buildingId = jSONObject.optString("building_id");
        }
        return favNode;
    }

    /**
     * favNode and its pt must be non-null: only JSONException is caught, so a null would throw out
     * of this method.
     */
    public static JSONObject getJsonFromFavNode(FavNode favNode) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", favNode.type);
            jSONObject.put("floor", favNode.floor);
            jSONObject.put("building_id", favNode.buildingId);
            jSONObject.put("ncityid", favNode.cityId);
            jSONObject.put("x", favNode.pt.getIntX());
            jSONObject.put("y", favNode.pt.getIntY());
            jSONObject.put("usname", favNode.name);
            jSONObject.put("uid", favNode.uId);
        } catch (JSONException e) {
        }
        return jSONObject;
    }

    /**
     * Unlike getJsonFromFavNode, this tolerates a null node, which gives an empty object, and a
     * null pt, which leaves the coordinate keys out. It writes no floor or building_id.
     */
    public static JSONObject createJsonByFavNode(FavNode favNode) {
        JSONObject jSONObject = new JSONObject();
        if (favNode != null) {
            try {
                jSONObject.put("cityid", favNode.cityId);
                if (favNode.pt != null) {
                    jSONObject.put("geoptx", favNode.pt.getIntX());
                    jSONObject.put("geopty", favNode.pt.getIntY());
                }
                jSONObject.put("uid", favNode.uId);
                jSONObject.put("name", favNode.name);
                jSONObject.put("type", favNode.type);
            } catch (JSONException e) {
            }
        }
        return jSONObject;
    }

    /**
     * Catching every Exception means a null list gives an empty array, and a failing element
     * leaves only the entries added before it.
     */
    public static JSONArray createJsonByViaFavNode(ArrayList<FavNode> viaNodes) {
        JSONArray jSONArray = new JSONArray();
        try {
            Iterator it = viaNodes.iterator();
            while (it.hasNext()) {
                jSONArray.put(createJsonByFavNode((FavNode) it.next()));
            }
        } catch (Exception e) {
        }
        return jSONArray;
    }

    public static String getViaString(ArrayList<FavNode> viaNodes) {
        return createJsonByViaFavNode(viaNodes).toString();
    }

    /**
     * Malformed JSON gives an empty list; if element i is not an object, the list holds only the
     * nodes read before it.
     */
    public static ArrayList<FavNode> createViaNodes(String sViaNdoes) {
        ArrayList<FavNode> viaNodes = new ArrayList();
        try {
            JSONArray array = new JSONArray(sViaNdoes);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    viaNodes.add(getFavNode(array.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
        }
        return viaNodes;
    }

    public static ArrayList<FavNode> createViaNodes(JSONArray viaNodesArray) {
        ArrayList<FavNode> viaNodes = new ArrayList();
        if (viaNodesArray != null) {
            try {
                if (viaNodesArray.length() > 0) {
                    for (int i = 0; i < viaNodesArray.length(); i++) {
                        viaNodes.add(getFavNode(viaNodesArray.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
            }
        }
        return viaNodes;
    }

    /**
     * Reads coordinates as doubles and casts them, so 12.9 becomes 12 and -3.7 becomes -3. A
     * missing coordinate gives NaN, which casts to 0. floor and buildingId are not read.
     */
    public static FavNode getFavNode(JSONObject jSONObject) {
        FavNode node = new FavNode();
        if (jSONObject != null) {
            node.cityId = jSONObject.optInt("cityid");
            node.name = jSONObject.optString("name");
            node.pt = new Point((int) jSONObject.optDouble("geoptx"), (int) jSONObject.optDouble("geopty"));
            node.type = jSONObject.optInt("type");
            node.uId = jSONObject.optString("uid");
        }
        return node;
    }
}
