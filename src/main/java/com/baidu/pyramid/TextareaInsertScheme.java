/*
 * Declares "textarea.insert" as JSON for a swan.method.url call through the jsbridge dispatch to
 * /openTextarea. Its 25 arguments run from the identifiers slaveId, inputId, componentId, viewId
 * and parentId through text, cursor, selection and confirm options.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * The classify value "swan/v8" is shared by the sibling scheme classes in this package, such as
 * TextareaUpdateScheme.
 */
@Scheme(classify = "swan/v8")
public class TextareaInsertScheme {
    /**
     * Every entry's type ends in "=". style, position and placeholderStyle are Object and the rest
     * are string. The list matches TextareaUpdateScheme entry for entry, so only path and name
     * separate the two. confirmHold is the closing entry and takes no comma after its brace.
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
            + "\"path\":\"/openTextarea\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"textarea.insert\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
