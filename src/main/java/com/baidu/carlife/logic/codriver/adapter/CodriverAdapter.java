package com.baidu.carlife.logic.codriver.adapter;

import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.sdk.manager.CdAsrManager;
import com.baidu.che.codriver.sdk.model.CarlifeWechatModel;
import com.baidu.che.codriver.vr2.VrManager2;

/**
 * The app screens' way into the co-driver: a suggestion the user taps ("我要回家", a card's voice
 * tip) is handed to the assistant as a text query, the same as if it had been said.
 */
public class CodriverAdapter {
    private static final String TAG = "CodriverAdapter";

    private static final CodriverAdapter INSTANCE = new CodriverAdapter();

    public static CodriverAdapter getInstance() {
        return INSTANCE;
    }

    /** Nothing is sent for an empty text. */
    public void sendQuery(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        LogUtil2.d(TAG, "sendQuery " + query);
        VrManager2.getInstance().sendQuery(query.trim());
    }

    public void sendText(String text) {
        sendQuery(text);
    }

    public void sendVoiceText(String text) {
        sendQuery(text);
    }

    /** A spoken push the user confirmed: its query goes on to the assistant. */
    public void notifySessionId(String sessionId) {
        sendQuery(sessionId);
    }

    public void registerSceneCommand(CdAsrManager.SceneCommand command) {
        CdAsrManager.getInstance().registerSceneCommand(command);
    }

    /** Voice input of a WeChat message to this contact: the assistant is asked as if the user had said it. */
    public void startVrAndEnterWechatStatus(CarlifeWechatModel model) {
        sendQuery("给" + model.getName() + "发微信");
    }
}
