/*
 * Holds the schema JSON for picker.insert, which names the _naInteraction.openPicker method with
 * utils authority and jsonString invoke. cb is the one argument whose type has no trailing equals
 * sign.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class OpenPickerApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"title\",\"value\":\"string=\"},"
        + "{\"name\":\"array\",\"value\":\"Array=\"},"
        + "{\"name\":\"current\",\"value\":\"string=\"},"
        + "{\"name\":\"cb\",\"value\":\"string\"}],"
        + "\"path\":\"/openPicker\","
        + "\"method\":\"_naInteraction.openPicker\","
        + "\"authority\":\"utils\","
        + "\"name\":\"picker.insert\","
        + "\"invoke\":\"swan.method.jsonString\"}";
}
