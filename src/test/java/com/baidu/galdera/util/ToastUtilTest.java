package com.baidu.galdera.util;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.core.GaldeRaSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @After
    public void tearDown() {
        GaldeRaSettings.getInstance().setShowPermissionTips(true);
        ToastUtil.dismiss();
    }

    @Test
    public void permissionTipShowsOnlyWhileTheSettingAsksForIt() {
        AppContext.init(RuntimeEnvironment.getApplication());
        GaldeRaSettings.getInstance().setShowPermissionTips(true); // an earlier test's home screen turns it off
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        ToastUtil.getInstance().setToastView(view);

        ToastUtil.showPermissionTips();
        ShadowLooper.idleMainLooper();
        String tip = RuntimeEnvironment.getApplication().getString(R.string.permission_toast_tips);
        assertEquals(tip, view.getText().toString());

        view.setText("");
        GaldeRaSettings.getInstance().setShowPermissionTips(false);
        ToastUtil.showPermissionTips();
        ShadowLooper.idleMainLooper();
        assertEquals("", view.getText().toString());
    }
}
