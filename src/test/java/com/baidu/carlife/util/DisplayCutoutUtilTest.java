package com.baidu.carlife.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Notch handling: the system's cutout mode on P and later, Xiaomi's force-black setting read as stored. */
@RunWith(RobolectricTestRunner.class)
public class DisplayCutoutUtilTest {

    @Test
    public void cutoutLayoutOnNewSystemsAndTheForceBlackSetting() {
        Context context = RuntimeEnvironment.getApplication();
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();

        DisplayCutoutUtil.applyCutoutLayout(context, window);
        assertEquals(DisplayCutoutUtil.LAYOUT_IN_CUTOUT_MODE, window.getAttributes().layoutInDisplayCutoutMode);

        assertFalse(DisplayCutoutUtil.isForceBlackEnabled(context));
        Settings.Global.putInt(context.getContentResolver(), "force_black", 1);
        assertTrue(DisplayCutoutUtil.isForceBlackEnabled(context));
        // From P on the system draws the cutout itself: nothing counts as hidden.
        assertFalse(DisplayCutoutUtil.isNotchHidden(context));
    }
}
