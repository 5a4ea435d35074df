/*
 * Describes input.update as JSON, sending the same twenty-one args as input.remove to /updateInput
 * through the shared dispatch method.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class InputUpdate {

    /**
     * Like input.remove, it declares no cb arg, which input.insert has. Every arg keeps the
     * trailing = marking, and only style, position and placeholderStyle are typed Object=. A
     * constant String field like this is inlined into classes compiled against it, so those
     * classes need recompiling after a change.
     */
    public static final String schema = "{\"args\":[{\"name\":\"id\",\"value\":\"string=\"},{\"" +
            "name\":\"slaveId\",\"value\":\"string=\"},{\"name\":\"viewId\",\"value\":\"string=\"}," +
            "{\"name\":\"componentId\",\"value\":\"string=\"},{\"name\":\"type\",\"value\":\"string=\"" +
            "},{\"name\":\"value\",\"value\":\"string=\"},{\"name\":\"maxLength\",\"value\":\"string" +
            "=\"},{\"name\":\"password\",\"value\":\"string=\"},{\"name\":\"style\",\"value\":\"Objec" +
            "t=\"},{\"name\":\"position\",\"value\":\"Object=\"},{\"name\":\"cursorSpacing\",\"value\"" +
            ":\"string=\"},{\"name\":\"cursor\",\"value\":\"string=\"},{\"name\":\"focus\",\"value\":" +
            "\"string=\"},{\"name\":\"hide\",\"value\":\"string=\"},{\"name\":\"placeholder\",\"value" +
            "\":\"string=\"},{\"name\":\"placeholderStyle\",\"value\":\"Object=\"},{\"name\":\"confir" +
            "mHold\",\"value\":\"string=\"},{\"name\":\"confirmType\",\"value\":\"string=\"},{\"name" +
            "\":\"selectionStart\",\"value\":\"string=\"},{\"name\":\"selectionEnd\",\"value\":\"stri" +
            "ng=\"},{\"name\":\"adjustPosition\",\"value\":\"string=\"}],\"path\":\"/updateInput\",\"" +
            "method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":" +
            "\"input.update\",\"invoke\":\"swan.method.url\"}";
}
