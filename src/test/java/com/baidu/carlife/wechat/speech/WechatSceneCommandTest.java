package com.baidu.carlife.wechat.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.baidu.carlife.wechat.WeChatSdk;
import com.baidu.carlife.wechat.entity.Contact;
import com.baidu.carlife.wechat.entity.ContactManager;
import com.baidu.carlife.wechat.entity.DataCenter;
import com.baidu.carlife.wechat.entity.Msg;
import com.baidu.carlife.wechat.entity.UserInfo;
import com.baidu.che.codriver.dcs.GaldeRaVrEvent;
import com.baidu.che.codriver.dcs.wakeup.WakeUpParamsModel;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WechatSceneCommandTest {
    private final List<String> spoken = new ArrayList<>();

    @After
    public void tearDown() {
        TTSPlayerControl.setTTSPlayer(null);
        WeChatSdk.release();
    }

    /** After the tip, the scene word "播报" heard by the wake-up engine reads the message out. */
    @Test
    public void sceneWordPlaysTheMessage() {
        TTSPlayerControl.setTTSPlayer(new TTSPlayerControl.TTSPlayer() {
            @Override
            public void play(String text, String logId, int priority) {
                spoken.add(text);
                TTSPlayerControl.onPlayStart(logId);
            }

            @Override
            public void stop() {
            }
        });
        WeChatSdk.init(RuntimeEnvironment.getApplication());
        UserInfo me = new UserInfo();
        me.setUserName("@me");
        DataCenter.getInstance().setUserInfo(me);
        Contact zhang = new Contact();
        zhang.setUserName("@zhang");
        zhang.setShowName("张三");

        SpeechManager.getInstance().playMessage(new Msg(zhang, "晚上一起吃饭"), "张三发来消息，要播报吗");
        new GaldeRaVrEvent().onSceneWakeUp(new WakeUpParamsModel("播报"));
        assertEquals(1, spoken.size());
        TTSPlayerControl.onPlayEnd(null);
        new GaldeRaVrEvent().onSceneWakeUp(new WakeUpParamsModel("播报"));

        assertEquals("晚上一起吃饭", spoken.get(spoken.size() - 1));
        assertNotNull(ContactManager.getInstance().getContact("@zhang"));
    }
}
