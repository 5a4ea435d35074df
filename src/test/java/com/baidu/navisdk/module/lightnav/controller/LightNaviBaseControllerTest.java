package com.baidu.navisdk.module.lightnav.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.view.View;

import com.baidu.navisdk.module.lightnav.msg.ILightNaviMessenger;
import com.baidu.navisdk.module.lightnav.msg.ILightNaviMsgHandler;
import com.baidu.navisdk.module.lightnav.msg.LightNaviMsgRX;
import com.baidu.navisdk.module.lightnav.msg.LightNaviMsgTX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LightNaviBaseControllerTest {
    @Test
    public void controllerJoinsTheMessengerAndReleaseLeavesItAndDropsQueuedWork() {
        List<ILightNaviMsgHandler> handlers = new ArrayList<>();
        ILightNaviMessenger messenger = new ILightNaviMessenger() {
            @Override public void addHandler(ILightNaviMsgHandler h) { handlers.add(h); }
            @Override public void removeHandler(ILightNaviMsgHandler h) { handlers.remove(h); }
            @Override public void sendMsg(LightNaviMsgTX tx) { }
            @Override public LightNaviMsgRX sendMsgSync(LightNaviMsgTX tx) { return null; }
        };
        List<Integer> handled = new ArrayList<>();
        LightNaviBaseController c = new LightNaviBaseController(RuntimeEnvironment.getApplication(), messenger) {
            @Override void changePageState(int state) { }
            @Override protected View getView() { return null; }
            @Override protected void handleMsg(Message msg) { handled.add(msg.what); }
        };
        assertEquals(List.of(c), handlers);
        c.mHandler.sendEmptyMessage(1);
        ShadowLooper.idleMainLooper();
        c.mHandler.sendEmptyMessage(2);
        c.release();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(1), handled);
        assertTrue(handlers.isEmpty());
    }
}
