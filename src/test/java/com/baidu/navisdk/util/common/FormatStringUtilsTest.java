package com.baidu.navisdk.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.ui.routeguide.asr.RGAsrProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Distances of 100 km and more read "未知" unless the voice assistant is open during guidance. */
@RunWith(RobolectricTestRunner.class)
public class FormatStringUtilsTest {
    @After
    public void end() {
        BNAsrManager.getInstance().uiFinish();
        RGAsrProxy.getInstance().release();
    }

    @Test
    public void farDistancesAreSpokenOnlyDuringAVoiceSessionInGuidance() {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        assertEquals("未知", FormatStringUtils.formatDistanceToChineseString(150000));

        RGAsrProxy.getInstance().setAsrManager(BNAsrManager.getInstance());
        BNAsrManager.getInstance().wakeUp();
        assertNotEquals("未知", FormatStringUtils.formatDistanceToChineseString(150000));
        assertEquals(StringUtils.formatDistanceToChineseString(150000),
                FormatStringUtils.formatDistanceToChineseString(150000));

        BNAsrManager.getInstance().uiFinish();
        assertEquals("未知", FormatStringUtils.formatDistanceToChineseString(150000));
    }
}
