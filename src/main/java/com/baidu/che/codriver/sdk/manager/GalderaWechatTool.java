/*
 * WeChat messaging interface supplied by the host app: send content, check login and availability,
 * and find contacts with similar names.
 */
package com.baidu.che.codriver.sdk.manager;

import com.baidu.che.codriver.protocol.data.nlp.ContactModel;
import com.baidu.che.codriver.sdk.model.CarlifeWechatModel;

import java.util.List;

/**
 * car life 提供微信相关接口
 */

public interface GalderaWechatTool {
    public void sendWechatContent(CarlifeWechatModel wechatModel, String content);

    public boolean isLogin();

    public void notifyNotLogin();

    public boolean isAailalbe();

    public List<? extends ContactModel> getSimilarNameList(String name);
}
