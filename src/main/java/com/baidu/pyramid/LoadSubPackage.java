/*
 * Describes loadSubPackage as JSON, taking a root string and a cb, with jsonString invocation.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class LoadSubPackage {

    /**
     * The exposed name is loadSubPackage, while the path is /preloadSubPackage and the native
     * method keeps loadSubPackage.
     */
    public static final String schema = "{\"args\":[{\"name\":\"root\",\"value\":\"string\"},{\"n" +
            "ame\":\"cb\",\"value\":\"string\"}],\"path\":\"/preloadSubPackage\",\"method\":\"_naSw" +
            "an._naBasic.loadSubPackage\",\"authority\":\"swanAPI\",\"name\":\"loadSubPackage\",\"i" +
            "nvoke\":\"swan.method.jsonString\"}";
}
