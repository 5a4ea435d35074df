package com.baidu.carlife.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.GalderaActivity;
import com.baidu.navi.fragment.NaviFragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help (screen 565) from the settings menu: its rows; common questions opens its page (567) only when not linked. */
@RunWith(RobolectricTestRunner.class)
public class HomeHelpFragmentTest {

    private static ListView list(NaviFragmentManager manager) {
        return manager.getCurrentFragment().getView().findViewById(R.id.listview);
    }

    private static void settle(NaviFragmentManager manager, int type) throws InterruptedException {
        for (int i = 0; i < 40 && manager.getCurrentFragmentType() != type; i++) {
            Thread.sleep(50); // row actions run on the task runner's pool
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void helpRowsOpenTheirPages() throws Exception {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        SkinManager2.getInstance().init(activity);
        NaviFragmentManager manager = activity.getNaviFragmentManager();
        manager.showFragment(593, null);
        shadowOf(Looper.getMainLooper()).idle();
        ListAdapter menu = list(manager).getAdapter();
        for (int i = 0; i < menu.getCount(); i++) {
            if ((Integer) menu.getItem(i) == R.string.galdera_person_ctrl_help) {
                list(manager).performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(565, manager.getCurrentFragmentType());

        ListView rows = list(manager);
        assertEquals(2, rows.getAdapter().getCount());
        View question = rows.getAdapter().getView(0, null, rows);
        assertEquals("常见问题", ((TextView) question.findViewById(R.id.title)).getText().toString());

        ConnectManager.getInstance().setConnected(true);
        question.performClick();
        settle(manager, -1);
        assertEquals(565, manager.getCurrentFragmentType());
        assertEquals(activity.getString(R.string.lexus_toast_block),
                ((TextView) activity.findViewById(R.id.activity_main_toast_text)).getText().toString());

        ConnectManager.getInstance().setConnected(false);
        question.performClick();
        settle(manager, 567);
        assertEquals(567, manager.getCurrentFragmentType());
    }
}
