/*
 * Holds the schema JSON for requestAliPayment at /requestAliPayment under BDWallet authority.
 * orderInfo and cb are plain strings, while from and version carry a trailing equals sign, and the
 * call is dispatched by URL invoke.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class RequestAliPaymentApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"orderInfo\",\"value\":\"string\"},"
        + "{\"name\":\"cb\",\"value\":\"string\"},"
        + "{\"name\":\"from\",\"value\":\"string=\"},"
        + "{\"name\":\"version\",\"value\":\"string=\"}],"
        + "\"path\":\"/requestAliPayment\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"BDWallet\","
        + "\"name\":\"requestAliPayment\","
        + "\"invoke\":\"swan.method.url\"}";

}
