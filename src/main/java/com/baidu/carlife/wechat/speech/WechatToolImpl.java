/*
 * Answers the codriver SDK's chat queries for contact search, sending dictated text, login state,
 * channel availability and a not-logged-in notice, backed by DataCenter and related singletons.
 */
package com.baidu.carlife.wechat.speech;

import android.text.TextUtils;

import com.baidu.carlife.core.config.ConfigManager2;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.wechat.entity.Contact;
import com.baidu.carlife.wechat.entity.ContactManager;
import com.baidu.carlife.wechat.entity.DataCenter;
import com.baidu.carlife.wechat.sender.WechatSender;
import com.baidu.che.codriver.sdk.manager.GalderaWechatTool;
import com.baidu.che.codriver.sdk.model.CarlifeWechatModel;

import java.util.ArrayList;
import java.util.List;

public class WechatToolImpl implements GalderaWechatTool {

    @Override
    public List<CarlifeWechatModel> getSimilarNameList(String mzContactKey) {
        // Each match becomes a model of user name and display name, so a search with no matches
        // gives an empty list.
        List<Contact> contacts = DataCenter.getInstance().searchContacts(mzContactKey);
        List<CarlifeWechatModel> models = new ArrayList<>();
        for (Contact contact : contacts) {
            models.add(new CarlifeWechatModel(contact.getUserName(), contact.getShowName()));
        }
        return models;
    }

    @Override
    public void sendWechatContent(CarlifeWechatModel model, String text) {

        Contact contact = DataCenter.getInstance().findContact(model.getWechatId());
        // Marks the send as voice-originated before WechatSender sends the text.
        ContactManager.getInstance().setSendByVoice(true);
        WechatSender.getInstance().sendText(contact, text);

    }

    @Override
    public boolean isLogin() {
        // Same non-empty user id test as WechatSpeechAdapter.isLoggedIn.
        return !TextUtils.isEmpty(DataCenter.getInstance().getUserInfo().getUserId());
    }

    @Override
    public boolean isAailalbe() {
        return ConfigManager2.isCurrentChannelEnabled();
    }

    @Override
    public void notifyNotLogin() {
        PresentationManager.getInstance().showFragment(585, null);
    }
}
