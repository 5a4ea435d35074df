/*
 * Describes the login call as JSON, routed to an account method with jsonString invocation.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class Login {

    /**
     * Only cb lacks the trailing =. timeout is typed string= rather than a number, and the
     * __plugin__ arg name keeps its double underscores.
     */
    public static final String schema = "{\"args\":[{\"name\":\"force\",\"value\":\"boolean=\"},{" +
            "\"name\":\"invokeFrom\",\"value\":\"string=\"},{\"name\":\"cb\",\"value\":\"string\"},{" +
            "\"name\":\"timeout\",\"value\":\"string=\"},{\"name\":\"__plugin__\",\"value\":\"string" +
            "=\"}],\"path\":\"/login\",\"method\":\"_naSwan._naAccount.login\",\"authority\":\"swan" +
            "API\",\"name\":\"login\",\"invoke\":\"swan.method.jsonString\"}";
}
