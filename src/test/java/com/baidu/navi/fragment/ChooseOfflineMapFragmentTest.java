package com.baidu.navi.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChooseOfflineMapFragmentTest {

    /** Screen 97 (the offline download jump) shows its title and the two offline rows; its back button leaves it. */
    @Test
    public void opensWithItsRowsAndBackLeaves() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        NaviFragmentManager fm = activity.getNaviFragmentManager();
        int before = fm.getCurrentFragmentType();
        ContentFragment page = fm.showFragment(97, null);
        ShadowLooper.idleMainLooper();
        assertEquals(97, fm.getCurrentFragmentType());
        android.view.View root = page.getView();
        assertEquals("离线地图", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((android.view.ViewGroup) root.findViewById(R.id.offline_map_layout).getParent())
                .indexOfChild(root.findViewById(R.id.offline_navigate_layout)));

        root.findViewById(R.id.ib_left).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before, fm.getCurrentFragmentType());
    }
}
