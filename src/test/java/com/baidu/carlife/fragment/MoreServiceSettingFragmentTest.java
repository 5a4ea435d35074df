package com.baidu.carlife.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.navi.fragment.NaviFragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Settings menu (screen 593, the avatar's page): each entry opens its settings screen. Reached from the start by a
 * user who agreed to the privacy page but has not granted the location, so the launch leaves the skin manager unset.
 */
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
        GaldeRaContext.reset(RuntimeEnvironment.getApplication());
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(true);
        SkinManager2.getInstance().setContext(null); // as in a new process: an earlier test's context stays set
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the launch screen opens home
        NaviFragmentManager manager = activity.getNaviFragmentManager();
        assertEquals(531, manager.getCurrentFragmentType());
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
