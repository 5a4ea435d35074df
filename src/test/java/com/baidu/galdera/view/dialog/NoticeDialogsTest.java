package com.baidu.galdera.view.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.core.screen.presentation.mvp.TestDialogHost;
import com.baidu.galdera.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Notices close on agree; the vehicle notice closes on a tap around its panel but not on the panel. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDialogsTest {

    @Before
    public void setUp() {
        DialogManager.getInstance().setDelegate(new TestDialogHost(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        DialogManager.getInstance().setDelegate(null);
    }

    @Test
    public void agreeClosesTheNotice() {
        FullScreenNoticeDialog dialog = new FullScreenNoticeDialog(RuntimeEnvironment.getApplication());
        DialogManager.getInstance().showDialog(dialog);
        dialog.findViewById(R.id.agree_btn).performClick();
        assertTrue(dialog.isDismiss());
    }

    @Test
    public void vehicleNoticeKeepsPanelTaps() {
        VehicleDisableDialog dialog = new VehicleDisableDialog(RuntimeEnvironment.getApplication());
        DialogManager.getInstance().showDialog(dialog);
        dialog.findViewById(R.id.ll_notice).performClick();
        assertFalse(dialog.isDismiss());
        ((android.view.View) dialog.findViewById(R.id.ll_notice).getParent()).performClick();
        assertTrue(dialog.isDismiss());
    }
}
