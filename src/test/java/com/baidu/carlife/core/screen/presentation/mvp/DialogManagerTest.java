package com.baidu.carlife.core.screen.presentation.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import com.baidu.galdera.core.screen.BaseDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    /** A dialog whose button closes it, as the app's dialogs do. */
    static class OkDialog extends BaseDialog {
        Button ok;

        OkDialog() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        protected View createDialogContentView() {
            ok = new Button(mContext);
            return ok;
        }

        @Override
        protected void initView() {
            ok.setOnClickListener(v -> dismiss());
        }

        @Override
        public void onInitFocus() {
        }
    }

    @After
    public void tearDown() {
        DialogManager.getInstance().setDelegate(null);
    }

    @Test
    public void dialogShownThroughDialogManagerClosesItselfThroughTheScreen() {
        TestDialogHost host = new TestDialogHost(RuntimeEnvironment.getApplication());
        DialogManager.getInstance().setDelegate(host);
        OkDialog dialog = new OkDialog();

        DialogManager.getInstance().showDialog(dialog);
        assertTrue(DialogManager.getInstance().isDialogShown());
        assertFalse(dialog.isDismiss());

        dialog.ok.performClick();
        assertTrue(dialog.isDismiss());
        assertFalse(DialogManager.getInstance().isDialogShown());
    }

    @Test
    public void cancelTellsTheListenerOnceAndOnlyWhileShown() {
        DialogManager.getInstance().setDelegate(new TestDialogHost(RuntimeEnvironment.getApplication()));
        OkDialog dialog = new OkDialog();
        int[] cancels = {0};
        dialog.setOnDialogCancelListener(() -> cancels[0]++);

        dialog.cancel(); // not shown yet: nothing to cancel
        DialogManager.getInstance().showDialog(dialog);
        dialog.cancel();
        dialog.cancel();

        assertEquals(1, cancels[0]);
        assertFalse(DialogManager.getInstance().isDialogShown());
    }

    @Test
    public void withoutAScreenNothingShows() {
        DialogManager.getInstance().setDelegate(null); // a main screen an earlier test made would be the screen
        OkDialog dialog = new OkDialog();
        DialogManager.getInstance().showDialog(dialog);
        assertFalse(DialogManager.getInstance().isDialogShown());
        assertTrue(dialog.isDismiss());
    }
}
