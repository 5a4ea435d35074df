package com.baidu.carlife.focus2;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FocusManagerTest {

    /** The manager is a process-wide singleton: areas (dialogs too) that earlier tests left must not take the key. */
    @Before
    public void freshManager() throws Exception {
        java.lang.reflect.Field instance = FocusManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** On screen 97 a clockwise knob step (key 300) takes the focus from the title bar area on to the offline rows. */
    @Test
    public void knobStepMovesTheFocusToTheNextArea() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        View root = activity.getNaviFragmentManager().showFragment(97, null).getView();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(root.findViewById(R.id.ib_left).isFocused());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 300));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(root.findViewById(R.id.offline_map_layout).isFocused());
    }
}
