package com.baidu.che.codriver.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoDriverUtilTest {

    @After
    public void tearDown() {
        CoDriverUtil.setUseNewActivate(false);
    }

    @Test
    public void identityComesOnlyFromAnActivationThatIsRefusedHere() {
        Context context = RuntimeEnvironment.getApplication();
        CoDriverUtil.init(context, null, "");
        // not the car OS, and the activation server refuses: no cuid, and no token
        assertEquals("", CoDriverUtil.getCuid());
        CoDriverUtil.setToken("t-1");
        assertEquals("", CoDriverUtil.getToken());
        // the caller's own uuid is kept and saved to the co-driver's settings
        CoDriverUtil.setCuid("cu-9");
        assertEquals("cu-9", CoDriverUtil.getCuid());
        assertEquals("cu-9", SharePreferenceUtil.getString(context, "codriver_uuid", null));
        assertEquals("5", CoDriverUtil.getAV());
        // new activation on: no token from it, so the one saved by setToken is used
        CoDriverUtil.setUseNewActivate(true);
        assertEquals("t-1", CoDriverUtil.getToken());
    }

    @Test
    public void pinyinOfMixedText() {
        assertEquals("ZHANGSANABC", CoDriverUtil.getPinYin("张三abc"));
        assertEquals("", CoDriverUtil.getPinYin(""));
    }
}
