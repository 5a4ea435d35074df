package com.baidu.galdera.custom.elhyf.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.core.screen.presentation.mvp.TestDialogHost;
import com.baidu.galdera.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each share target tells its own listener and closes the dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @After
    public void tearDown() {
        DialogManager.getInstance().setDelegate(null);
    }

    @Test
    public void momentsTapReportsMomentsAndCloses() {
        DialogManager.getInstance().setDelegate(new TestDialogHost(RuntimeEnvironment.getApplication()));
        StringBuilder picked = new StringBuilder();
        ShareDialog dialog = new ShareDialog(RuntimeEnvironment.getApplication())
                .setOnFriendBtnClickListener(() -> picked.append("friend"))
                .setOnMomentsBtnClickListener(() -> picked.append("moments"));
        DialogManager.getInstance().showDialog(dialog);

        dialog.findViewById(R.id.layout_moments).performClick();
        assertEquals("moments", picked.toString());
        assertTrue(dialog.isDismiss());
    }
}
