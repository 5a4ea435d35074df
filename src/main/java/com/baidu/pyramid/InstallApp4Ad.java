/*
 * Describes installApp4Ad as JSON: a type arg selects one of six download or install actions, and
 * url invocation goes through the shared dispatch method.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class InstallApp4Ad {

    /**
     * type is constrained by a oneOf list, so any new action has to be added there. cb is the only
     * other arg without the trailing =.
     */
    public static final String schema = "{\"args\":[{\"name\":\"type\",\"value\":{\"oneOf\":[\"" +
            "queryStatus\",\"startDownload\",\"pauseDownload\",\"cancelDownload\",\"installApp\",\"" +
            "resumeDownload\"]}},{\"name\":\"url\",\"value\":\"string=\"},{\"name\":\"appId\",\"valu" +
            "e\":\"string=\"},{\"name\":\"name\",\"value\":\"string=\"},{\"name\":\"onProgressUpdate" +
            "\",\"value\":\"string=\"},{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/installAp" +
            "p4Ad\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\"" +
            ",\"name\":\"installApp4Ad\",\"invoke\":\"swan.method.url\"}";
}
