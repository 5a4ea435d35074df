package com.baidu.galdera.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.core.screen.presentation.mvp.TestDialogHost;
import com.baidu.galdera.R;

import com.baidu.navisdk.framework.BNContextManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The navigation dialog shows the texts it is given and a tapped button reports back, then closes it. */
@RunWith(RobolectricTestRunner.class)
public class NaviDialogTest {

    @Before
    public void setUp() {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication()); // as the app's start does
    }

    @After
    public void tearDown() {
        DialogManager.getInstance().setDelegate(null);
    }

    @Test
    public void secondButtonReportsAndCloses() {
        DialogManager.getInstance().setDelegate(new TestDialogHost(RuntimeEnvironment.getApplication()));
        int[] taps = {0, 0};
        NaviDialog dialog = new NaviDialog(RuntimeEnvironment.getApplication())
                .setTitleText("Route").setFirstBtnText("Cancel").setSecondBtnText("Go")
                .setOnFirstBtnClickListener(() -> taps[0]++)
                .setOnSecondBtnClickListener(() -> taps[1]++);
        DialogManager.getInstance().showDialog(dialog);
        TextView title = dialog.findViewById(R.id.title_bar);
        assertEquals("Route", title.getText().toString());

        dialog.findViewById(R.id.second_btn).performClick();
        assertEquals(0, taps[0]);
        assertEquals(1, taps[1]);
        assertTrue(dialog.isDismiss());
        assertFalse(DialogManager.getInstance().isDialogShown());
    }

    @Test
    public void oneTextShowsOneButtonAndNoTitleHidesTheTitle() {
        NaviDialog dialog = new NaviDialog(RuntimeEnvironment.getApplication())
                .setTitleText((String) null).setFirstBtnText("OK");
        assertEquals(View.GONE, dialog.findViewById(R.id.title_bar).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.first_btn).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.second_btn).getVisibility());
    }
}
