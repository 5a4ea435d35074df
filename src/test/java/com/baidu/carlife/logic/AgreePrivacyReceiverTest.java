package com.baidu.carlife.logic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.core.GaldeRaSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgreePrivacyReceiverTest {

    @Test
    public void agreementBroadcastIsStoredForTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        GaldeRaSettings settings = GaldeRaSettings.getInstance();
        settings.setLaunchPrivacyAgreed(false);
        PrivacyConfig.getInstance().setNeedShowPrivacy(true);

        // the receiver ignores any other action
        new AgreePrivacyReceiver().onReceive(app, new Intent("com.baidu.carlife.other"));
        assertFalse(settings.isPrivacyAgreed());

        AgreePrivacyReceiver.sendAgreedPrivacyBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(settings.isPrivacyAgreed());
        assertFalse(PreferenceUtil2.getInstance().getBoolean("need_show_privacy", true));
    }
}
