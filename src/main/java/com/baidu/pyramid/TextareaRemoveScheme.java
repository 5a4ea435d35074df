/*
 * Declares "textarea.remove", a swan.method.url call through the jsbridge dispatch to
 * /closeTextarea, with five textarea identifiers plus confirmHold.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class TextareaRemoveScheme {
    /**
     * slaveId and parentId are the only types here without a trailing "=", whereas the insert and
     * update schemes put one on every entry.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"slaveId\",\"value\":\"string\"},"
            + "{\"name\":\"inputId\",\"value\":\"string=\"},"
            + "{\"name\":\"componentId\",\"value\":\"string=\"},"
            + "{\"name\":\"viewId\",\"value\":\"string=\"},"
            + "{\"name\":\"parentId\",\"value\":\"string\"},"
            + "{\"name\":\"confirmHold\",\"value\":\"string=\"}"
            + "],"
            + "\"path\":\"/closeTextarea\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"textarea.remove\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
