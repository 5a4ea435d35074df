package com.baidu.baidunavis.dcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.che.codriver.module.navigation.NavigationDeviceModule;
import com.baidu.che.codriver.module.navigation.NavigationStatePayload;
import com.baidu.che.codriver.dcs.InitService;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.che.codriver.vr2.offline.us.UsManager;
import com.baidu.duer.dcs.framework.internalapi.IDirectiveReceivedListener;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.galdera.GalderaActivity;
import com.baidu.mapframework.favorite.FavoritePois;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navisdk.module.init.BNInitManager;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DcsNaviControlApiTest {

    private final List<Directive> spoken = new ArrayList<>(); // the offline dispatch's directives, seen on the way
    private final IDirectiveReceivedListener listener = spoken::add;

    @After
    public void tearDown() {
        UsManager.getInstance().removeDirectiveReceivedListener(listener);
    }

    /** The voice's "close the map" directive, as the voice SDK hands it on, takes the app from a map screen back home. */
    @Test
    public void closeMapDirectiveReturnsHome() {
        BNInitManager.getInstance().init(RuntimeEnvironment.getApplication()); // the navigation engine is up
        NaviFragmentManager fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        fm.showFragment(97, null);
        ShadowLooper.idleMainLooper();
        assertEquals(97, fm.getCurrentFragmentType());

        DcsNaviControlApi.getInstance().getmIDirectReceiver().onReceive("com.baidu.che.codriver", "directive",
                "{\"header\":{\"namespace\":\"ai.dueros.device_interface.app\",\"name\":\"CloseApp\"},"
                        + "\"payload\":{\"appName\":\"地图\"}}");
        ShadowLooper.idleMainLooper();
        assertEquals(531, fm.getCurrentFragmentType());
    }

    /** "Save the place X" by voice (a navigation directive) stores X with its address among the favourites and says so. */
    @Test
    public void collectLocationDirectiveStoresThePlace() throws Exception {
        UsManager.getInstance().addDirectiveReceivedListener(listener);
        BNInitManager.getInstance().init(RuntimeEnvironment.getApplication());
        Method start = InitService.class.getDeclaredMethod("onHandleIntent", Intent.class); // the voice service's start
        start.setAccessible(true);
        start.invoke(Robolectric.buildService(InitService.class).create().get(), (Object) null);
        Robolectric.buildActivity(GalderaActivity.class).setup();
        assertNull(FavoritePois.getPoiInstance().getFavPoiInfo("Voice Cafe"));

        DcsNaviControlApi.getInstance().getmIDirectReceiver().onReceive("com.baidu.che.codriver", "directive",
                "{\"header\":{\"namespace\":\"ai.dueros.device_interface.extensions.iov_navigation\","
                        + "\"name\":\"RenderNavigationControl\"},\"payload\":{\"action\":\"COLLECT_LOCATION\","
                        + "\"data\":[{\"name\":\"Voice Cafe\",\"address\":{\"text\":\"1 Lake Road\"},"
                        + "\"geoCoordinateSystem\":\"wgs84\",\"longitude\":116.4,\"latitude\":39.9}]}}");
        for (int i = 0; i < 100 && spoken.isEmpty(); i++) { // the answer goes through a background thread
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        JSONObject newest = FavoritePois.getPoiInstance().getAllFavInfo().getJSONObject(0);
        assertEquals("Voice Cafe 1 Lake Road", newest.getString("name") + " " + newest.getString("addr"));
        assertTrue(spoken.toString().contains("已为您收藏Voice Cafe"));
    }

    /** Once the voice SDK is up, the map's navigation state (app open) reaches the voice navigation module. */
    @Test
    public void loadSuccessHandsTheMapStateToTheVoiceSide() throws Exception {
        BNInitManager.getInstance().init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(GalderaActivity.class).setup();
        NavigationDeviceModule module = new NavigationDeviceModule(null);
        VrManager2.getInstance().putDeviceModule(module);
        DcsNaviControlApi.getInstance().onLoadSuccess();
        boolean open = false;
        for (int i = 0; i < 100 && !open; i++) {
            Thread.sleep(50);
            open = ((NavigationStatePayload) module.clientContext().getPayload()).openApp;
        }
        VrManager2.getInstance().removeDeviceModule(NavigationDeviceModule.NAMESPACE);
        assertTrue(open);
    }
}
