package com.baidu.navisdk.module.lightnav.asr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.navisdk.R;
import com.baidu.navisdk.asr.BNAsrResponse;
import com.baidu.navisdk.asr.interfaces.IBNAsrController;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.interfaces.impl.IBNAsrManagerInterfaceImpl;
import com.baidu.navisdk.framework.interfaces.impl.LightNaviSceneInterfaceImpl;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Light navigation's own voice orders, as its host hands them to the page. */
@RunWith(RobolectricTestRunner.class)
public class LightNaviVoiceTest {
    @Test
    public void aSpokenPreferencePlansAgainAndSaysTheOutcome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplication());
        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        nodes.add(new RoutePlanNode(new GeoPoint(11630000, 3990000), 1, "Start", ""));
        nodes.add(new RoutePlanNode(new GeoPoint(11640000, 4000000), 1, "End", ""));
        assertTrue(BNRoutePlaner.getInstance().setPointsToCalcRoute(nodes));
        LocData fix = new LocData();
        fix.longitude = 116.35;
        fix.latitude = 39.95;
        BNLocationManagerProxy.getInstance().updateLocation(fix);
        List<String> said = listenToAnswers();
        LightNaviSceneInterfaceImpl scene = new LightNaviSceneInterfaceImpl();
        scene.onCreate(null, activity);

        int prefer = BNPreferenceControllerV2.getInstance().getSinglePreferValue() == 8 ? 4 : 8;
        scene.handleVoiceResult("{\"prefer\":" + prefer + "}", "prefer");
        ShadowLooper.idleMainLooper();
        assertEquals(prefer, BNPreferenceControllerV2.getInstance().getSinglePreferValue());
        assertEquals("[已为您切换路线偏好]", said.toString());
        scene.onDestroy();
    }

    @Test
    public void aSpokenSoundOffMutesThroughTheToolBox() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplication());
        BNSettingManager.setLightQuiet(false);
        List<String> said = listenToAnswers();
        LightNaviSceneInterfaceImpl scene = new LightNaviSceneInterfaceImpl();
        scene.onCreate(null, activity);

        scene.handleVoiceResult("{}", "off_volume");
        ShadowLooper.idleMainLooper();
        assertTrue(BNSettingManager.isLightQuietEnabled());
        assertEquals("[" + activity.getString(R.string.nsdk_light_navi_sound_disable) + "]", said.toString());
        scene.onDestroy();
        BNSettingManager.setLightQuiet(false);
    }

    private static List<String> listenToAnswers() {
        List<String> said = new ArrayList<>();
        new IBNAsrManagerInterfaceImpl().setAsrController((IBNAsrController) Proxy.newProxyInstance(
                LightNaviVoiceTest.class.getClassLoader(), new Class<?>[]{IBNAsrController.class}, (p, m, a) -> {
                    if (m.getName().equals("response")) {
                        said.add(((BNAsrResponse) a[0]).tts);
                    }
                    return m.getReturnType() == boolean.class ? false : null;
                }));
        return said;
    }
}
