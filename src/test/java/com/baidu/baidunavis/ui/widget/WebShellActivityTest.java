package com.baidu.baidunavis.ui.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebShellActivityTest {

    /** A navigation full-screen task draws under a transparent status bar with dark icons (its page is white). */
    @Test
    public void fullScreenTaskHasATransparentBarWithDarkIcons() {
        Window window = Robolectric.buildActivity(WebShellActivity.class).setup().get().getWindow();

        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        int flags = window.getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
