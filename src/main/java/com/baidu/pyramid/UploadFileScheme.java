/*
 * Declares "uploadFile", a swan.method.url call through the jsbridge dispatch to /uploadFile with
 * nine arguments.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class UploadFileScheme {
    /**
     * url, filePath, name, onProgressUpdate and cb lack the trailing "=". header and formData are
     * typed "object=", and headersReceivedEvent and __plugin__ are typed "string=". Entries stay
     * in the written order inside the JSON array, so moving a line changes that order.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"url\",\"value\":\"string\"},"
            + "{\"name\":\"header\",\"value\":\"object=\"},"
            + "{\"name\":\"filePath\",\"value\":\"string\"},"
            + "{\"name\":\"formData\",\"value\":\"object=\"},"
            + "{\"name\":\"name\",\"value\":\"string\"},"
            + "{\"name\":\"onProgressUpdate\",\"value\":\"string\"},"
            + "{\"name\":\"headersReceivedEvent\",\"value\":\"string=\"},"
            + "{\"name\":\"__plugin__\",\"value\":\"string=\"},"
            + "{\"name\":\"cb\",\"value\":\"string\"}"
            + "],"
            + "\"path\":\"/uploadFile\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"uploadFile\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
