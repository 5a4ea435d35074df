package com.baidu.carlife.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.baidu.baidunavis.dcs.DcsNaviControlApi;
import com.baidu.galdera.GalderaActivity;
import com.baidu.navisdk.model.AddressSettingModel;
import com.baidu.navisdk.module.init.BNInitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommonMsgReceiverTest {

    /** "Set my company address to X" by voice: the app's common receiver (started with the app) tells and X is stored. */
    @Test
    public void setCompanyAddressDirectiveStoresIt() {
        Context app = RuntimeEnvironment.getApplication();
        BNInitManager.getInstance().init(app);
        Robolectric.buildActivity(GalderaActivity.class).setup();
        assertFalse(AddressSettingModel.hasSetCompAddr(app));

        DcsNaviControlApi.getInstance().getmIDirectReceiver().onReceive("com.baidu.che.codriver", "directive",
                "{\"header\":{\"namespace\":\"ai.dueros.device_interface.extensions.iov_navigation\","
                        + "\"name\":\"RenderNavigationControl\"},\"payload\":{\"action\":\"SET_COMPANY_ADDRESS\","
                        + "\"data\":[{\"name\":\"Lake Office\",\"address\":{\"text\":\"2 Lake Road\"},"
                        + "\"geoCoordinateSystem\":\"wgs84\",\"longitude\":116.4,\"latitude\":39.9}]}}");
        ShadowLooper.idleMainLooper();
        assertEquals("Lake Office", AddressSettingModel.getCompAddrNode(app).getName());
    }
}
