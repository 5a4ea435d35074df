package com.baidu.galdera.logic;

import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.baidu.che.codriver.util.GalderaSharePreferenceUtil;
import com.baidu.galdera.core.GaldeRaContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class VoiceHintViewTest {

    /** The voice guide the user turned off stays off when the app's process builds the hint view again. */
    @Test
    public void aDisabledGuideStaysOffAfterARestart() throws Exception {
        Context context = GaldeRaContext.getInstance().getApplicationContext();
        VoiceHintView.getInstance().saveVrGuideConfig(VoiceHintView.VR_GUIDE_KEY, false);
        Constructor<VoiceHintView> restart = VoiceHintView.class.getDeclaredConstructor();
        restart.setAccessible(true);
        restart.newInstance();
        assertFalse(GalderaSharePreferenceUtil.getBoolean(context, VoiceHintView.VR_GUIDE_KEY, true));
    }
}
