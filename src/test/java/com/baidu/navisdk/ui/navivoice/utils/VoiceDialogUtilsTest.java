package com.baidu.navisdk.ui.navivoice.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.ui.widget.BNMessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoiceDialogUtilsTest {

    /** The mobile-data warning: the first button cancels, the second confirms; each tells only its own listener. */
    @Test
    public void firstButtonCancelsSecondConfirms() {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder heard = new StringBuilder();
        BNMessageDialog dialog = VoiceDialogUtils.createWifiDownDialog(activity,
                () -> heard.append("confirm;"), () -> heard.append("cancel;"));
        dialog.show();
        assertEquals("取消", dialog.getFirstBtn().getText().toString());
        dialog.getFirstBtn().performClick();
        dialog.show();
        dialog.getSecondBtn().performClick();
        assertEquals("cancel;confirm;", heard.toString());
    }
}
