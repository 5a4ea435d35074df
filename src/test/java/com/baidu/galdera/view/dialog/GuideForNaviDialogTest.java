package com.baidu.galdera.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.core.screen.presentation.mvp.TestDialogHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The navigation guide counts its close button down from 8 s and closes itself a second after 0. */
@RunWith(RobolectricTestRunner.class)
public class GuideForNaviDialogTest {

    @After
    public void tearDown() {
        DialogManager.getInstance().setDelegate(null);
    }

    @Test
    public void countsDownThenCloses() {
        DialogManager.getInstance().setDelegate(new TestDialogHost(RuntimeEnvironment.getApplication()));
        GuideForNaviDialog dialog = new GuideForNaviDialog(RuntimeEnvironment.getApplication());
        String close = dialog.mTvClose.getText().toString();
        DialogManager.getInstance().showDialog(dialog);
        assertEquals(close + "(8s)", dialog.mTvClose.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(close + "(5s)", dialog.mTvClose.getText().toString());
        assertFalse(dialog.isDismiss());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(dialog.isDismiss());
        assertFalse(DialogManager.getInstance().isDialogShown());
    }

    @Test
    public void shownAgainAfterClosingItselfCountsFromEightAgain() {
        DialogManager.getInstance().setDelegate(new TestDialogHost(RuntimeEnvironment.getApplication()));
        GuideForNaviDialog dialog = new GuideForNaviDialog(RuntimeEnvironment.getApplication());
        String close = dialog.mTvClose.getText().toString();
        DialogManager.getInstance().showDialog(dialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(dialog.isDismiss());

        DialogManager.getInstance().showDialog(dialog);
        assertEquals(close + "(8s)", dialog.mTvClose.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog.isDismiss());
    }
}
