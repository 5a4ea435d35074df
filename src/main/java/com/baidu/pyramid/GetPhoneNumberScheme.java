/*
 * Describes the bridge call that obtains the phone number.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取手机号
 */
@Scheme(classify = "swan/v8")
public class GetPhoneNumberScheme {
    /**
     * cb is plain string and invokeFrom ends in =; both go to /getPhoneNumber through jsbridge
     * dispatch.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"cb\",\"value\":\"string\"},{\"name\":\"invokeFrom\",\"value\":\"string=\"}],\"path\":\"/getPhoneNumber\",\"method" +
            "\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"getPhoneNumber\",\"invoke\":\"swan.method.url\"}";
}
