package com.baidu.mix.samsung.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.baidu.carlife.core.mix.RemoteCastCallback;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.navi.fragment.NaviFragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Samsung wireless-connection help (screen 626) opens its "more" page (627) from its link. */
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
