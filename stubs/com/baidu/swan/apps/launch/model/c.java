// Stand-in for the mini-app runtime's launch-scheme builder (obfuscated name kept as the host calls it): turns an app
// id, a page path and launch extras into the launch scheme the runtime's launcher takes, in the form the host's own
// code writes (IntentParser: "iovauto://swan/<id>/<path>"; AiAppRouter: the "_baiduboxapp" {"from","ext"} parameter).
package com.baidu.swan.apps.launch.model;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class c {
    private static final String SCHEME = com.baidu.searchbox.unitedscheme.f.btp() + "://swan/";

    private c() {
    }

    /** The launch scheme with no extras; frameType 0 (the only one the host passes) is a plain mini app. */
    public static String m(String appId, String path, int frameType) {
        return a(appId, path, frameType, null);
    }

    /** The launch scheme; the extras go into the "ext" object of the "_baiduboxapp" parameter. */
    public static String a(String appId, String path, int frameType, Map<String, String> ext) {
        JSONObject box = new JSONObject();
        try {
            box.put("from", "");
            box.put("ext", ext == null ? new JSONObject() : new JSONObject(ext));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String page = path == null ? "" : path;
        return SCHEME + appId + "/" + page + (page.contains("?") ? "&" : "?")
                + "_baiduboxapp=" + Uri.encode(box.toString());
    }
}
