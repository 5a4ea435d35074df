/*
 * Describes input.remove as JSON, sending twenty-one args to /closeInput via the shared dispatch
 * method with url invocation.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class InputRemove {

    /**
     * The arg list matches input.update exactly and leaves out the parentId, disabled and cb args
     * of input.insert, so adding a field to one input descriptor does not add it to the others.
     * Because every piece is a literal, Java folds the concatenation into one compile-time
     * constant.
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
            "ng=\"},{\"name\":\"adjustPosition\",\"value\":\"string=\"}],\"path\":\"/closeInput\",\"m" +
            "ethod\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":" +
            "\"input.remove\",\"invoke\":\"swan.method.url\"}";
}
