package com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.interfaces.IAsrSceneAid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A guidance scene's first-time voice tip plays once, and never while the voice mode keeps quiet. */
@RunWith(RobolectricTestRunner.class)
public class RGAsrSceneAidManagerTest {
    @Test
    public void aTipPlaysOnceAndNotInAQuietVoiceMode() {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        BNSettingManager.setVoiceMode(2);
        IAsrSceneAid prefer = RGAsrSceneAidManager.getInstance().getChangePrefer();
        assertFalse(prefer.isShouldPlay());
        prefer.playTipsIfNeed();

        BNSettingManager.setVoiceMode(0);
        assertTrue(prefer.isShouldPlay());
        prefer.playTipsIfNeed();
        assertFalse(prefer.isShouldPlay());
        assertTrue(RGAsrSceneAidManager.getInstance().getSwitchRoute().isShouldPlay());
    }
}
