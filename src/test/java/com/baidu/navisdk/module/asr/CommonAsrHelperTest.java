package com.baidu.navisdk.module.asr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.asr.BNAsrResponse;
import com.baidu.navisdk.asr.interfaces.BNAsrConfirmListener;
import com.baidu.navisdk.framework.BNContextManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The closing answer of a voice session: the wake-word tip once after a tap; no words = the session stops. */
@RunWith(RobolectricTestRunner.class)
public class CommonAsrHelperTest {
    @Before
    public void context() {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void end() {
        BNAsrManager.getInstance().uiFinish();
    }

    @Test
    public void aTapOpenedSessionGetsTheWakeWordTipOnlyOnce() {
        BNAsrManager.getInstance().setWakeUpByClick(true);
        BNAsrResponse first = CommonAsrHelper.createEndingResponse("已切换");
        BNAsrResponse second = CommonAsrHelper.createEndingResponse("已切换");
        assertEquals("已切换,下次试试喊小度小度来跟我对话。", first.tts);
        assertFalse(first.needVoiceInput);
        assertEquals("已切换", second.tts);
    }

    @Test
    public void noWordsStopTheSessionAndThePendingQuestionHearsIt() {
        final List<String> heard = new ArrayList<>();
        BNAsrManager.getInstance().confirm("需要途经这里么？", "route_search", new BNAsrConfirmListener() {
            @Override
            public void confirm(String intention, boolean yes) {
                heard.add("answer " + yes);
            }

            @Override
            public void stop() {
                heard.add("stop");
            }
        }, true);
        assertNull(CommonAsrHelper.createEndingResponse(""));
        BNAsrManager.getInstance().stop();
        assertEquals("[stop]", heard.toString());
    }
}
