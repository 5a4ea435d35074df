package com.baidu.carlife.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.GalderaActivity;
import com.baidu.navi.fragment.NaviFragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings menu (screen 593, the avatar's page): each entry opens its settings screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreServiceSettingFragmentTest {

    private static void tap(NaviFragmentManager manager, int entry) {
        ListView list = manager.getCurrentFragment().getView().findViewById(R.id.listview);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if ((Integer) adapter.getItem(i) == entry) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    @Test
    public void entriesOpenTheirScreens() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        SkinManager2.getInstance().init(activity); // as the launch screen does
        NaviFragmentManager manager = activity.getNaviFragmentManager();
        manager.showFragment(593, null);
        shadowOf(Looper.getMainLooper()).idle();

        tap(manager, R.string.menu_app_navi_set);
        assertEquals(556, manager.getCurrentFragmentType());
        manager.back();
        shadowOf(Looper.getMainLooper()).idle();
        tap(manager, R.string.menu_app_leftBar_set);
        assertEquals(681, manager.getCurrentFragmentType());
    }
}
