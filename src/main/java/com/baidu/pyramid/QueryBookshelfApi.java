/*
 * Holds the schema JSON for queryBookshelf. contentIds is described by an arrayOf object that
 * names string as its element type instead of a plain type string, and the call goes to
 * _naBookshelf.queryBookshelf.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class QueryBookshelfApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"contentIds\",\"value\":{\"arrayOf\":\"string\"}},"
        + "{\"name\":\"cb\",\"value\":\"string\"}],"
        + "\"path\":\"/bookshelf/query\","
        + "\"method\":\"_naBookshelf.queryBookshelf\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"queryBookshelf\","
        + "\"invoke\":\"swan.method.jsonString\"}";
}
