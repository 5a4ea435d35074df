/*
 * Describes the bridge call that reads phone contacts.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取手机通讯录联系人信息
 */
@Scheme(classify = "swan/v8")
public class GetPhoneContactsScheme {
    /**
     * Takes one cb string and reaches /getPhoneContacts through jsbridge dispatch with url invoke.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/getPhoneContacts\",\"method" +
            "\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"getPhoneContacts\",\"invoke\":\"swan.method" +
            ".url\"}";
}
