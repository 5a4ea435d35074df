package com.baidu.navisdk.module.lightnav.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.util.logic.BNSysLocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The light-navigation page's top panel, made by the control center, shows the GPS yellow bar. */
@RunWith(RobolectricTestRunner.class)
public class LightNaviTopPanelControllerTest {
    @Test
    public void theTopPanelAsksToTurnGpsOnOrWarnsOfAWeakSignal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplication());
        BNSysLocationManager.getInstance().unInit();
        BNSysLocationManager.getInstance().init(activity);
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        LightNaviControlCenter center = LightNaviControlCenter.getInstance();
        center.onCreate(null, activity);
        View top = center.getLightNaviTopView();
        assertNotNull(top);

        center.showGpsYellowBannerMsg(false, true);
        TextView ylw = top.findViewById(R.id.ylw_tip);
        assertEquals(View.VISIBLE, ylw.getVisibility());
        assertEquals("未开启GPS，请在设置中打开！", ylw.getText().toString());
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        center.showGpsYellowBannerMsg(false, false);
        assertEquals("GPS信号弱，位置更新可能有延迟！", ylw.getText().toString());

        center.onExitBtnClick();
        assertEquals(null, center.getLightNaviTopView());
    }
}
