/*
 * Describes the input.insert call as JSON: twenty-four args, the /openInput path, and url
 * invocation through the shared dispatch method. It shares most of its argument list with the
 * input.remove and input.update descriptors, but it adds parentId, disabled and cb.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class InputInsert {

    /**
     * Every arg here carries the trailing = marking. Style, position and placeholderStyle are
     * typed Object=, disabled is the only boolean, and values such as maxLength and selectionStart
     * are still typed string=. The literal is split mid-word across concatenations, so edits must
     * keep each escaped quote intact.
     */
    public static final String schema = "{\"args\":[{\"name\":\"id\",\"value\":\"string=\"},{" +
            "\"name\":\"slaveId\",\"value\":\"string=\"},{\"name\":\"viewId\",\"value\":\"string=\"}" +
            ",{\"name\":\"componentId\",\"value\":\"string=\"},{\"name\":\"parentId\",\"value\":\"st" +
            "ring=\"},{\"name\":\"disabled\",\"value\":\"boolean=\"},{\"name\":\"type\",\"value\":\"" +
            "string=\"},{\"name\":\"value\",\"value\":\"string=\"},{\"name\":\"maxLength\",\"value\"" +
            ":\"string=\"},{\"name\":\"password\",\"value\":\"string=\"},{\"name\":\"style\",\"value" +
            "\":\"Object=\"},{\"name\":\"position\",\"value\":\"Object=\"},{\"name\":\"cursorSpacing" +
            "\",\"value\":\"string=\"},{\"name\":\"cursor\",\"value\":\"string=\"},{\"name\":\"focus" +
            "\",\"value\":\"string=\"},{\"name\":\"hide\",\"value\":\"string=\"},{\"name\":\"placeho" +
            "lder\",\"value\":\"string=\"},{\"name\":\"placeholderStyle\",\"value\":\"Object=\"},{\"" +
            "name\":\"confirmHold\",\"value\":\"string=\"},{\"name\":\"confirmType\",\"value\":\"str" +
            "ing=\"},{\"name\":\"selectionStart\",\"value\":\"string=\"},{\"name\":\"selectionEnd\"," +
            "\"value\":\"string=\"},{\"name\":\"adjustPosition\",\"value\":\"string=\"},{\"name\":\"" +
            "cb\",\"value\":\"string=\"}],\"path\":\"/openInput\",\"method\":\"_naSwan.Bdbox_android_" +
            "jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"input.insert\",\"invoke\":\"swa" +
            "n.method.url\"}";
}
