/*
 * Carries player network figures as public ints and serializes them with org.json into a wrapper
 * object whose single key info holds the six values.
 */
package com.baidu.iov.aiapp.adapter.video.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放器返回的网络相关参数
 */
public final class NetworkStatus {
    private static final boolean DEBUG = false;
    private static final String TAG = "LiveNetworkStatus";
    private static final String KEY_VIDEO_BITRATE = "videoBitrate";
    private static final String KEY_AUDIO_BITRATE = "audioBitrate";
    private static final String KEY_VIDEO_FPS = "videoFPS";
    private static final String KEY_NET_SPEED = "netSpeed";
    private static final String KEY_VIDEO_WIDTH = "videoWidth";
    private static final String KEY_VIDEO_HEIGHT = "videoHeight";
    private static final String KEY_INFO = "info";

    public int videoBitrate;
    public int audioBitrate;
    public int videoFps;
    public int netSpeed;
    public int videoWidth;
    public int videoHeight;

    /**
     * Builds the inner object first and then nests it under info, giving e.g.
     * {"info":{"videoBitrate":800,...}} with all six int fields; on a JSONException it returns
     * null rather than partial JSON, so callers must handle null.
     */
    public String toJSONString() {
        JSONObject info = new JSONObject();
        JSONObject netStatus = new JSONObject();
        try {
            netStatus.put(KEY_VIDEO_BITRATE, videoBitrate);
            netStatus.put(KEY_AUDIO_BITRATE, audioBitrate);
            netStatus.put(KEY_VIDEO_FPS, videoFps);
            netStatus.put(KEY_NET_SPEED, netSpeed);
            netStatus.put(KEY_VIDEO_WIDTH, videoWidth);
            netStatus.put(KEY_VIDEO_HEIGHT, videoHeight);
            info.putOpt(KEY_INFO, netStatus);
        } catch (JSONException e) {
            return null;
        }
        return info.toString();
    }
}
