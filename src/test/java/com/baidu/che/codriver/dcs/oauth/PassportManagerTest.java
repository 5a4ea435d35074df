package com.baidu.che.codriver.dcs.oauth;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.baidu.che.codriver.util.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PassportManagerTest {

    /** Sign-in stays refused: neither the silent nor the account (bduss) token request stores a token. */
    @Test
    public void tokenRequestsAreRefused() {
        Application app = RuntimeEnvironment.getApplication();
        PassportManager.getInstance().init(app, "client");
        PassportManager.getInstance().updateAccessTokenByBduss("");
        PassportManager.getInstance().updateAccessTokenByBduss("bduss-1");
        ShadowLooper.idleMainLooper();
        assertEquals("", SharePreferenceUtil.getString(app, PassportManager.KEY_TOKEN, ""));
        assertEquals("", SharePreferenceUtil.getString(app, PassportManager.KEY_BUDSS, ""));
    }
}
