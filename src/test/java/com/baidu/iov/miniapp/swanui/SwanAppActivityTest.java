package com.baidu.iov.miniapp.swanui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.apps.keyboard.KeyboardManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SwanAppActivityTest {

    private ActivityController<SwanAppActivity> controller;

    private SwanAppActivity start() {
        controller = Robolectric.buildActivity(SwanAppActivity.class).setup();
        return controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void toastBroadcastShowsInTheMiniAppScreenAndEmptyContentShowsNothing() {
        SwanAppActivity activity = start();
        FrameLayout toasts = activity.findViewById(R.id.fl_toast_layout);
        activity.sendBroadcast(new Intent(SwanAppActivity.ACTION_SHOW_AI_APP_TOAST));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, toasts.getChildCount());
        activity.sendBroadcast(new Intent(SwanAppActivity.ACTION_SHOW_AI_APP_TOAST)
                .putExtra(SwanAppActivity.EXTRA_KEY_CONTENT, "hello"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ((TextView) toasts.getChildAt(0)).getText().toString());
    }

    @Test
    public void popWindowHoldsOneViewAndDismissHidesIt() {
        SwanAppActivity activity = start();
        View first = new View(activity);
        View second = new View(activity);
        activity.showPopWindow(first, new FrameLayout.LayoutParams(10, 10));
        activity.showPopWindow(second, new FrameLayout.LayoutParams(10, 10));
        FrameLayout pop = activity.findViewById(R.id.ai_apps_pop);
        assertEquals(1, pop.getChildCount());
        assertTrue(activity.disMissPopWindow(second));
        assertFalse(activity.disMissPopWindow(second));
        assertEquals(View.GONE, pop.getVisibility());
    }

    @Test
    public void onScreenKeyboardOpensInItsAreaAndATapBesideItClosesIt() {
        SwanAppActivity activity = start();
        KeyboardManager.getInstance().showKeyboard();
        FrameLayout keyboard = activity.findViewById(R.id.ai_apps_keyboard);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        assertEquals(1, keyboard.getChildCount());
        keyboard.performClick();
        assertEquals(View.GONE, keyboard.getVisibility());
        assertEquals(0, keyboard.getChildCount());
    }
}
