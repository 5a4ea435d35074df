package com.baidu.iov.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A mini-app's phone link opens the dialler with the number and tells the driver where to dial. */
@RunWith(RobolectricTestRunner.class)
public class PhoneDialerTest {

    @Test
    public void phoneLinkOpensTheDialler() {
        PhoneDialerHolder.getInstance().isAllowed("10086");
        ShadowLooper.idleMainLooper();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:10086", dial.getAction() + " " + dial.getData());
        assertEquals("已将号码发送到手机端，请前往手机端拨号", ShadowToast.getTextOfLatestToast());
    }
}
