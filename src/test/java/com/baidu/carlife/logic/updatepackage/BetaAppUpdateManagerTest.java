package com.baidu.carlife.logic.updatepackage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.baidu.carlife.core.screen.presentation.mvp.ProgressDialogDelegate;
import com.baidu.galdera.core.screen.CancelCallback;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.ProgressDialogHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BetaAppUpdateManagerTest {
    private int shown;

    @Test
    public void onlyAManualBetaCheckShowsTheCheckingDialog() {
        ProgressDialogDelegate.getInstance().setDelegate(new ProgressDialogHost() {
            @Override public void showProgressDialog(String tip, ClickCallback cancel) { shown++; }
            @Override public void showProgressDialog(String tip, ClickCallback cancel, CancelCallback mask) { shown++; }
            @Override public void dismissProgressDialog() { }
            @Override public void updateProgressMessage(String tip) { }
            @Override public boolean isProgressDialogShowing() { return false; }
        });
        BetaAppUpdateManager manager = BetaAppUpdateManager.getInstance();
        manager.init(Robolectric.buildActivity(Activity.class).setup().get(), null);
        manager.checkBetaUpdate(false);
        assertEquals(0, shown);
        manager.checkBetaUpdate(true);
        assertEquals(1, shown);
    }
}
