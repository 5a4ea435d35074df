package com.baidu.swan.apps.guide;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.baidu.iov.aiapps.common.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The home screen's voice tip rotates through its texts, once per process, keeping the other counters. */
@RunWith(RobolectricTestRunner.class)
public class GuideTipsTest {

    @Test
    public void theWelcomeTipAdvancesOnlyItsOwnCounterAndWrapsAtSixteen() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtils.setInt(app, GuideTips.GUIDE_INDEX_KEY, 0x2F);

        GuideTips.showMainWelcomeTip();
        assertEquals(0x20, PreferenceUtils.getInt(app, GuideTips.GUIDE_INDEX_KEY, 0));

        GuideTips.showMainWelcomeTip();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0x20, PreferenceUtils.getInt(app, GuideTips.GUIDE_INDEX_KEY, 0));
    }
}
