/*
 * Declares "updateBookshelfReadTime", invoked as jsonString on _naSwan._naBookshelf at
 * /bookshelf/updateBookshelfReadTime.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class UpdateBookshelfReadTimeScheme {
    /**
     * All three arguments, category, contentId and cb, are typed string without a trailing "=".
     * The path's last segment equals both the name and the method suffix.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"category\",\"value\":\"string\"},"
            + "{\"name\":\"contentId\",\"value\":\"string\"},"
            + "{\"name\":\"cb\",\"value\":\"string\"}"
            + "],"
            + "\"path\":\"/bookshelf/updateBookshelfReadTime\","
            + "\"method\":\"_naSwan._naBookshelf.updateBookshelfReadTime\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"updateBookshelfReadTime\","
            + "\"invoke\":\"swan.method.jsonString\""
            + "}";
}
