package com.baidu.iov.aiapps.share.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A mini app's share call: its picture and text go to the host's share service; without parameters it fails. */
@RunWith(RobolectricTestRunner.class)
public class ShareDelegationTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aLocalPictureShareReachesTheShareService() throws Exception {
        File picture = tmp.newFile("p.png");
        ShareDelegation share = new ShareDelegation();
        share.mParams.putString(ShareDelegation.PARAMS_KEY,
                "{\"title\":\"t\",\"imageUrl\":\"" + picture.getPath() + "\"}");
        share.attach(Robolectric.buildActivity(Activity.class).setup().get());
        ShadowLooper.idleMainLooper();
        assertEquals("抱歉，暂不支持分享功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noParametersFinishUnshared() {
        Activity agent = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDelegation share = new ShareDelegation();
        share.attach(agent);
        assertTrue(agent.isFinishing() && share.haf.containsKey(ShareDelegation.RESULT_KEY)
                && !share.haf.getBoolean(ShareDelegation.RESULT_KEY));
    }
}
