package com.baidu.navisdk.asr;

import static org.junit.Assert.assertEquals;

import com.baidu.navisdk.asr.interfaces.IBNAsrController;
import com.baidu.navisdk.comapi.voicecommand.BNVoiceCommandController;
import com.baidu.navisdk.framework.interfaces.impl.IBNAsrManagerInterfaceImpl;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class BNAsrManagerTest {
    @After
    public void restore() {
        BNVoiceCommandController.getInstance().resumeASR();
        BNAsrManager.getInstance().release();
    }

    @Test
    public void aWakeWordHeldOffBeforeTheVoiceHostJoinsStaysOffThere() {
        BNAsrManager.getInstance().setWakeEnable(true);
        BNVoiceCommandController.getInstance().init();
        BNVoiceCommandController.getInstance().pauseASR(); // a guidance sets up before the host is there

        List<Boolean> hostWake = new ArrayList<>();
        new IBNAsrManagerInterfaceImpl().setAsrController((IBNAsrController) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IBNAsrController.class}, (p, m, a) -> {
                    if (m.getName().equals("setWakeEnable")) {
                        hostWake.add((Boolean) a[0]);
                    }
                    return m.getReturnType() == boolean.class ? false : null;
                }));
        assertEquals("[false]", hostWake.toString());

        BNVoiceCommandController.getInstance().resumeASR();
        assertEquals("[false, true]", hostWake.toString());
    }
}
