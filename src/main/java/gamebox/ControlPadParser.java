/*
 * Turns a pad-info JSON response into smaller arrays of pad entries, video endpoints and control
 * nodes. buildControlInfo resolves each control host through NetworkUtils2.resolveHost and skips
 * any that fail. It appends resolved addresses to the shared DomainCache.resolvedIps list and
 * keeps the latest IP and port on the instance. The other builders only copy selected fields, and
 * a missing required key throws JSONException in every builder.
 */
package gamebox;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ControlPadParser {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ControlPadParser instance;
    /**
     * Port of the last node that resolved in the most recent buildControlInfo call. It keeps its
     * earlier value if no node resolves.
     */
    public int controlPort;
    /**
     * Result of the latest resolveHost call, which can also be the "Failed" marker.
     */
    public String resolvedIp;

    /**
     * Thrown when no node of the first control entry resolved.
     */
    public static final class NoControlNodeException extends Exception {
        NoControlNodeException(String message) {
            super(message);
        }
    }

    public static ControlPadParser getInstance() {
        if (instance == null) {
            instance = new ControlPadParser();
        }
        return instance;
    }

    /**
     * Reads padCode from the first pad only. An empty padList throws JSONException.
     */
    public static String getPadCode(JSONObject padInfoWrapper) throws JSONException {
        return padInfoWrapper.getJSONArray("padList").getJSONObject(0).getString("padCode");
    }

    public final JSONArray buildControlInfo(JSONObject padInfoWrapper) throws NoControlNodeException, JSONException {
        JSONArray controlInfoList = new JSONArray();
        JSONArray jSONArray = padInfoWrapper.getJSONArray("controlList");
        // The shared list persists across calls and is only appended to, so addresses from every
        // call accumulate in it.
        if (DomainCache.resolvedIps == null) {
            DomainCache.resolvedIps = new ArrayList<>();
        }
        // Only the first control entry is used.
        for (int i = 0; i <= 0; i++) {
            JSONObject obj = jSONArray.getJSONObject(i);
            JSONObject controlInfoEntry = new JSONObject();
            controlInfoEntry.put("controlCode", obj.getString("controlCode"));
            JSONArray nodeList = obj.getJSONArray("controlInfoList");
            JSONArray nodeInfoList = new JSONArray();
            int nodeCount = nodeList.length();
            for (int j = 0; j < nodeCount; j++) {
                JSONObject nodeObj = nodeList.getJSONObject(j);
                JSONObject nodeInfo = new JSONObject();
                resolvedIp = NetworkUtils2.resolveHost(nodeObj.getString("controlIp"));
                // Only the exact string "Failed" counts as a failure. Any other value, an empty
                // one included, is stored as resolved.
                if (!TextUtils.isEmpty(resolvedIp) && resolvedIp.equals("Failed")) {
                    Logger2.log("域名解析失败:" + nodeObj.getString("controlIp"));
                } else {
                    if (DomainCache.resolvedIps != null) {
                        synchronized (DomainCache.resolvedIps) {
                            DomainCache.resolvedIps.add(resolvedIp);
                        }
                    }
                    controlPort = nodeObj.getInt("controlPort");
                    nodeInfo.put("controlIp", resolvedIp);
                    nodeInfo.put("controlPort", nodeObj.getInt("controlPort"));
                    nodeInfoList.put(nodeInfo);
                }
            }
            // For example, if both of two nodes fail, nothing was added, so the method throws
            // instead of returning an entry with an empty node list.
            if (nodeInfoList.length() == 0) {
                throw new NoControlNodeException("控制节点所有域名解析失败");
            }
            controlInfoEntry.put("controlInfoList", nodeInfoList);
            controlInfoList.put(controlInfoEntry);
        }
        return controlInfoList;
    }

    /**
     * Copies five string fields from every pad. A pad missing any of them aborts the whole list
     * with JSONException.
     */
    public static JSONArray buildPadList(JSONObject padInfoWrapper) throws JSONException {
        JSONArray padList = new JSONArray();
        JSONArray sourceList = padInfoWrapper.getJSONArray("padList");
        int count = sourceList.length();
        for (int i = 0; i < count; i++) {
            JSONObject obj = sourceList.getJSONObject(i);
            JSONObject padInfo = new JSONObject();
            padInfo.put("controlCode", obj.getString("controlCode"));
            padInfo.put("padCode", obj.getString("padCode"));
            padInfo.put("padStatus", obj.getString("padStatus"));
            padInfo.put("padType", obj.getString("padType"));
            padInfo.put("videoCode", obj.getString("videoCode"));
            padList.put(padInfo);
        }
        return padList;
    }

    /**
     * Rebuilds each video entry with its nested endpoints, keeping only context, domain, port and
     * protocol for each one.
     */
    public static JSONArray buildVideoList(JSONObject padInfoWrapper) throws JSONException {
        JSONArray videoList = new JSONArray();
        JSONArray sourceList = padInfoWrapper.getJSONArray("videoList");
        int count = sourceList.length();
        for (int i = 0; i < count; i++) {
            JSONObject obj = sourceList.getJSONObject(i);
            JSONObject videoInfo = new JSONObject();
            videoInfo.put("videoCode", obj.getString("videoCode"));
            JSONArray videoInfoList = obj.getJSONArray("videoInfoList");
            JSONArray infoList = new JSONArray();
            int infoCount = videoInfoList.length();
            for (int j = 0; j < infoCount; j++) {
                JSONObject infoObj = videoInfoList.getJSONObject(j);
                JSONObject infoEntry = new JSONObject();
                infoEntry.put("videoContext", infoObj.getString("videoContext"));
                infoEntry.put("videoDomain", infoObj.getString("videoDomain"));
                infoEntry.put("videoPort", infoObj.getInt("videoPort"));
                infoEntry.put("videoProtocol", infoObj.getString("videoProtocol"));
                infoList.put(infoEntry);
            }
            videoInfo.put("videoInfoList", infoList);
            videoList.put(videoInfo);
        }
        return videoList;
    }
}
