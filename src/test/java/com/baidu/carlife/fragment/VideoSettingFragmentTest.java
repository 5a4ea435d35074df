package com.baidu.carlife.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.baidu.carlife.R;
import com.baidu.carlife.core.screen.video.VideoResolutionManager;
import com.baidu.galdera.GalderaActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Projection settings (screen 583): once a car has given its screen size, the size tabs show, opening on the wide sizes for a wide car screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoSettingFragmentTest {

    private static View open(GalderaActivity activity) {
        activity.getNaviFragmentManager().showFragment(583, null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getNaviFragmentManager().getCurrentFragment().getView();
    }

    @After
    public void forgetTheCarScreen() throws Exception { // process-wide state: the next test starts without a car size
        for (String[] f : new String[][] {{"com.baidu.carlife.core.screen.video.VideoResolutionManager", "instance"},
                {"com.baidu.galdera.util.VideoResolutionUtil", "defaultResolutions"},
                {"com.baidu.galdera.util.VideoResolutionUtil", "wideResolutions"}}) {
            java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void tabFollowsTheCarScreenShape() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        VideoResolutionManager.getInstance().setDefaultResolution(1280, 720);
        View view = open(activity);
        assertEquals(View.GONE, view.findViewById(R.id.error_tips).getVisibility());
        assertEquals(3, ((FrameLayout) view.findViewById(R.id.tab_container)).getChildCount());
        assertTrue(((RadioButton) view.findViewById(R.id.top_title_tab1)).isChecked());

        VideoResolutionManager.getInstance().setDefaultResolution(1920, 720);
        view = open(activity);
        assertTrue(((RadioButton) view.findViewById(R.id.top_title_tab2)).isChecked());
    }
}
