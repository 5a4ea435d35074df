package com.baidu.baidunavis.dcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.baidumaps.poi.detail.SearchHistoryRecorder;
import com.baidu.baidunavis.control.NavPoiSearcher;
import com.baidu.carlife.R;
import com.baidu.che.codriver.module.navigation.NavigationDeviceModule;
import com.baidu.che.codriver.module.navigation.NavigationStatePayload;
import com.baidu.che.codriver.dcs.InitService;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.che.codriver.vr2.offline.us.UsManager;
import com.baidu.duer.dcs.framework.internalapi.IDirectiveReceivedListener;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.galdera.GalderaActivity;
import com.baidu.mapframework.favorite.FavoritePois;
import com.baidu.navi.cruise.BCruiser;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navisdk.module.init.BNInitManager;
import com.baidu.navisdk.ui.search.NavPoiSearcherWrapper;
import com.baidu.platform.comapi.favorite.FavoriteHistory;
import com.baidu.platform.comapi.util.SysOSAPIv2;
import android.widget.ListView;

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
        BCruiser.getInstance().quitCruise();
        NavPoiSearcherWrapper.INSTANCE.setSearcher(null);
        FavoriteHistory.getSearchHistoryInstance().clearAllPoiHis();
    }

    /** The voice's navigation control directive with this action, as the voice SDK hands it on; the app is started. */
    private static NaviFragmentManager control(String action) {
        BNInitManager.getInstance().init(RuntimeEnvironment.getApplication()); // the navigation engine is up
        NaviFragmentManager fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        DcsNaviControlApi.getInstance().getmIDirectReceiver().onReceive("com.baidu.che.codriver", "directive",
                "{\"header\":{\"namespace\":\"ai.dueros.device_interface.extensions.iov_navigation\","
                        + "\"name\":\"RenderNavigationControl\"},\"payload\":{\"action\":\"" + action + "\"}}");
        ShadowLooper.idleMainLooper();
        return fm;
    }

    /** "Open the electronic dog" (cruise) by voice from home: the navigation map (17) opens and cruises. */
    @Test
    public void electronicDogDirectiveStartsTheCruise() {
        BCruiser.getInstance().quitCruise(); // a cruise an earlier test started (the singleton outlives it)
        NaviFragmentManager fm = control("OPEN_ElEDOG");
        assertEquals(17, fm.getCurrentFragmentType());
        assertTrue(BCruiser.getInstance().isCruiseBegin());
    }

    /** "History locations" by voice opens the name search (49) on the places searched before; a row searches it. */
    @Test
    public void historyLocationsDirectiveListsTheSearchedPlaces() throws Exception {
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        FavoriteHistory.getSearchHistoryInstance().clearAllPoiHis();
        SearchHistoryRecorder.getInstance().addSearchHistory("Canton Tower", "Haizhu", "gz0001"); // a planned route's end
        NavPoiSearcherWrapper.INSTANCE.setSearcher(new NavPoiSearcher()); // as the engine's start does
        NaviFragmentManager fm = control("SHOW_HISTORY_LOCATION");
        assertEquals(49, fm.getCurrentFragmentType());
        ListView places = fm.getCurrentFragment().getView().findViewById(R.id.name_search_result_lv);
        assertEquals(1, places.getCount());
        assertEquals("Canton Tower", places.getItemAtPosition(0));

        places.performItemClick(null, 0, 0);
        for (int i = 0; i < 500 && places.getCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(places.getItemAtPosition(0).toString().contains("Canton Tower"));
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
