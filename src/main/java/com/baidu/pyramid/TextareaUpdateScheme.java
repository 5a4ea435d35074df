/*
 * Declares "textarea.update", a swan.method.url call through the jsbridge dispatch to
 * /updateTextarea. Its 25 arguments have the same names, types and order as TextareaInsertScheme.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class TextareaUpdateScheme {
    /**
     * The two lists are separate literals, so an argument added to one appears only there. Once
     * Java resolves the \" escapes, the first entry reads {"name":"slaveId","value":"string="},
     * and every entry through the closing confirmHold carries that "=". Object is used only for
     * style, position and placeholderStyle.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"slaveId\",\"value\":\"string=\"},"
            + "{\"name\":\"inputId\",\"value\":\"string=\"},"
            + "{\"name\":\"componentId\",\"value\":\"string=\"},"
            + "{\"name\":\"viewId\",\"value\":\"string=\"},"
            + "{\"name\":\"parentId\",\"value\":\"string=\"},"
            + "{\"name\":\"disabled\",\"value\":\"string=\"},"
            + "{\"name\":\"placeholder\",\"value\":\"string=\"},"
            + "{\"name\":\"value\",\"value\":\"string=\"},"
            + "{\"name\":\"maxLength\",\"value\":\"string=\"},"
            + "{\"name\":\"style\",\"value\":\"Object=\"},"
            + "{\"name\":\"position\",\"value\":\"Object=\"},"
            + "{\"name\":\"focus\",\"value\":\"string=\"},"
            + "{\"name\":\"cursor\",\"value\":\"string=\"},"
            + "{\"name\":\"cursorSpacing\",\"value\":\"string=\"},"
            + "{\"name\":\"selectionStart\",\"value\":\"string=\"},"
            + "{\"name\":\"selectionEnd\",\"value\":\"string=\"},"
            + "{\"name\":\"showConfirmBar\",\"value\":\"string=\"},"
            + "{\"name\":\"adjustPosition\",\"value\":\"string=\"},"
            + "{\"name\":\"fixed\",\"value\":\"string=\"},"
            + "{\"name\":\"autoHeight\",\"value\":\"string=\"},"
            + "{\"name\":\"placeholderStyle\",\"value\":\"Object=\"},"
            + "{\"name\":\"hide\",\"value\":\"string=\"},"
            + "{\"name\":\"cb\",\"value\":\"string=\"},"
            + "{\"name\":\"confirmType\",\"value\":\"string=\"},"
            + "{\"name\":\"confirmHold\",\"value\":\"string=\"}"
            + "],"
            + "\"path\":\"/updateTextarea\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"textarea.update\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
