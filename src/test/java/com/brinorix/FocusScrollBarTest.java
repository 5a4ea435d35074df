package com.brinorix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.galdera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FocusScrollBarTest {

    @Test
    public void backKeyOnTheScrollBarLeavesScrollModeAndStillClosesTheScreen() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        ListScrollBar bar = new ListScrollBar(activity);
        activity.setContentView(bar);
        controller.start().resume().visible();
        new FocusScrollBar(bar, 2);
        bar.setScrollerEnable(true);
        View up = bar.findViewById(R.id.btn_up);
        up.setFocusableInTouchMode(true);
        assertTrue(up.requestFocus());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bar.isScrollEnable());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(bar.isScrollEnable());
        assertTrue(activity.isFinishing());
    }
}
