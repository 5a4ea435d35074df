package com.baidu.navi.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.navisdk.comapi.offlinedata.BNOfflineDataManager;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OfflineDataFragmentTest {

    private static int status(int provinceId) {
        return BNOfflineDataManager.getInstance().getDataInfoByProvinceId(provinceId).mTaskStatus;
    }

    private static void click(View v) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-click guard
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The chooser's navigation row opens 121: a province's row starts its download with the common data's, its button
     * pauses it; the common data can't be deleted while a province needs it, a province's task can.
     */
    @Test
    public void startPauseAndCancelAProvince() throws Exception {
        ForbidDaulClickUtils.resetLastDoubleClickTime();
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        NaviFragmentManager fm = activity.getNaviFragmentManager();
        fm.showFragment(97, null);
        ShadowLooper.idleMainLooper();
        click(fm.getCurrentFragment().getView().findViewById(R.id.offline_navigate_layout));
        assertEquals(121, fm.getCurrentFragmentType());
        View root = fm.getCurrentFragment().getView();
        ListView list = root.findViewById(R.id.vertical_list_view);
        assertEquals(35, list.getAdapter().getCount());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.performItemClick(null, 1, 1); // 北京
        ShadowLooper.idleMainLooper();
        assertEquals(2, status(1));
        assertEquals(2, status(0));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("北京", ((TextView) row.findViewById(R.id.offline_data_name)).getText().toString());
        assertEquals("等待下载", ((TextView) row.findViewById(R.id.offline_data_status)).getText().toString());

        click(row.findViewById(R.id.offline_data_action));
        assertEquals(4, status(1));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0); // a notice only: nothing to confirm
        click(activity.getWindow().getDecorView().findViewById(com.baidu.iov.car.R.id.second_btn));
        assertEquals(2, status(0));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        click(activity.getWindow().getDecorView().findViewById(com.baidu.iov.car.R.id.second_btn));
        for (int i = 0; i < 100 && status(1) != 1; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, status(1));
    }
}
