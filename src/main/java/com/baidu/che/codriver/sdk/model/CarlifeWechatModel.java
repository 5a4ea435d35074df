package com.baidu.che.codriver.sdk.model;

import com.baidu.che.codriver.protocol.data.nlp.ContactModel;

/**
 * A WeChat contact as the voice assistant matches it: the shown name is the contact name, and the WeChat id
 * says whom a message goes to.
 */
public class CarlifeWechatModel extends ContactModel {
    private final String mWechatId;

    public CarlifeWechatModel(String wechatId, String showName) {
        mWechatId = wechatId;
        setName(showName);
    }

    public String getWechatId() {
        return mWechatId;
    }
}
