/*
 * Declares "updateManager.applyUpdate", an argument-free swan.method.url call through the jsbridge
 * dispatch.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class UpdateManagerApplyUpdateScheme {
    /**
     * Only the last part of the dotted name, applyUpdate, appears in the path /applyUpdate.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "],"
            + "\"path\":\"/applyUpdate\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"updateManager.applyUpdate\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
