// Stand-in for the panorama SDK's server requests: asks the panorama server at the setting
// "galdera.server.host" (a server on this machine) for a photo's recommended photos (GET /?qt=recommend&pid=);
// null when it can't.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.pano.platform.plugin.PluginHttpExecutor;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class PanoramaRequest {

    private static PanoramaRequest instance;

    public static synchronized PanoramaRequest getInstance(Context context) {
        if (instance == null) {
            instance = new PanoramaRequest();
        }
        return instance;
    }

    public String getPanoramaRecommendInfo(String pid) {
        try {
            byte[] body = PluginHttpExecutor.get("http://panorama/?qt=recommend&pid=" + URLEncoder.encode(pid, "UTF-8"));
            return body == null ? null : new String(body, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
