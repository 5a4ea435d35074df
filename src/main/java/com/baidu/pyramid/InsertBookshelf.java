/*
 * Describes insertBookshelf as JSON, taking a category, a list of content ids and a cb.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class InsertBookshelf {

    /**
     * contentIds is the only arg here whose value is an object, an arrayOf string, rather than a
     * plain type name.
     */
    public static final String schema = "{\"args\":[{\"name\":\"category\",\"value\":\"string\"}" +
            ",{\"name\":\"contentIds\",\"value\":{\"arrayOf\":\"string\"}},{\"name\":\"cb\",\"valu" +
            "e\":\"string\"}],\"path\":\"/bookshelf/insert\",\"method\":\"_naSwan._naBookshelf.ins" +
            "ertBookshelf\",\"authority\":\"swanAPI\",\"name\":\"insertBookshelf\",\"invoke\":\"swa" +
            "n.method.jsonString\"}";
}
