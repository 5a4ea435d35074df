package com.baidu.mix.samsung.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabWidget;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.carlife.SplashStart;
import com.baidu.carlife.core.mix.RemoteCastCallback;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.mix.samsung.ui.data.SamsungSpHelper;
import com.baidu.navi.fragment.NaviFragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Samsung wireless-connection help (screen 626) opens its "more" page (627) from its link; the app manager (633). */
@RunWith(RobolectricTestRunner.class)
public class SamsungWirelessConnectFragmentTest {

    @Test
    public void moreLinkOpensTheMorePage() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        NaviFragmentManager manager = activity.getNaviFragmentManager();
        manager.showFragment(626, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(626, manager.getCurrentFragmentType());

        manager.getCurrentFragment().getView().findViewById(R.id.wireless_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(627, manager.getCurrentFragmentType());
    }

    /** The app manager (633): tapping an app that is not installed starts SplashStart (a manifest activity), which opens the app's market page. */
    @Test
    public void appManagerOpensTheMarketPageOfAnAppNotInstalled() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        SamsungSpHelper.INSTANCE.getSp().edit().putString(SamsungSpHelper.INSTANCE.getRecommendKey(),
                "{group_sn:'r',slot_list:[{slot_sn:'1',cur_resc:{app_name:'Lake Radio',package_name:'com.example.lakeradio'}}]}")
                .commit();
        // Robolectric's TabHost looks its tab widget up in the activity, where the screen's own is not while it is made
        TabWidget tabs = new TabWidget(activity);
        tabs.setId(android.R.id.tabs);
        activity.addContentView(tabs, new ViewGroup.LayoutParams(0, 0));
        NaviFragmentManager manager = activity.getNaviFragmentManager();
        manager.showFragment(633, null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = (RecyclerView) ((ViewGroup) manager.getCurrentFragment().getView().findViewById(R.id.view_pager)).getChildAt(0);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick(); // 0 is the header

        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashStart.class.getName(), activity.getPackageManager().resolveActivity(splash, 0).activityInfo.name);
        SplashStart started = Robolectric.buildActivity(SplashStart.class, splash).setup().get();
        assertEquals("market://details?id=com.example.lakeradio", shadowOf(started).getNextStartedActivity().getDataString());
        assertTrue(started.isFinishing());
    }

    /** The phone vendor's call with its wireless auto-connect setting turns the more page's switch on. */
    @Test
    public void vendorsAutoConnectSettingShowsOnTheMorePage() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        Intent call = new Intent("samsung_connect_wireless_auto_connect_setting_status");
        call.putExtra("params", "{\"wireless_auto_connect_setting_status\":true}");
        RemoteCastCallback.getInstance().invokeMethod(call);

        NaviFragmentManager manager = activity.getNaviFragmentManager();
        manager.showFragment(627, null);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView autoConnect = manager.getCurrentFragment().getView().findViewById(R.id.switch_auto_connect);
        assertEquals(R.drawable.com_ic_samsung_switch_on, shadowOf(autoConnect.getDrawable()).getCreatedFromResId());
    }
}
