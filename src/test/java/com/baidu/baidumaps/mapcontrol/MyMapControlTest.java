package com.baidu.baidumaps.mapcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.favorite.FavoritePois;
import com.baidu.platform.comapi.map.MyMapOverlay;
import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.platform.comjni.map.favorite.NAFavorite;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyMapControlTest {

    @Test
    public void theFavouritesLayerShowsTheStoredFavouritesOnlyWhenUserDataIsWanted() throws Exception {
        var favourites = FavoritePois.class.getDeclaredField("sInstance"); // an earlier test's store: read it afresh
        favourites.setAccessible(true);
        favourites.set(null, null);
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        // two favourites synced into the store before the app reads it
        NAFavorite store = new NAFavorite();
        store.create();
        store.load(SysOSAPIv2.getInstance().getOutputDirPath() + "/", "fav_poi", "fifo", 10, 500, -1);
        store.add("Home", "{\"uid\":\"u1\",\"name\":\"Home\"}");
        store.add("Office", "{\"uid\":\"u2\",\"name\":\"Office\"}");
        store.saveCache();

        MyMapControl.getInstance().updateFavoriteLayer(true);
        MyMapOverlay layer = (MyMapOverlay) MapViewFactory.getInstance().getMapView().getOverlay(MyMapOverlay.class);
        JSONObject data = new JSONObject(layer.getData());
        assertTrue(layer.IsOverlayShow());
        assertEquals(1, data.getInt("rs_add"));
        assertEquals(2, data.getJSONArray("usermap_data").length());
        assertEquals("u2", data.getJSONArray("usermap_data").getJSONObject(0).getString("uid"));
        assertFalse(data.has("rs_rev"));

        // without user data the layer asks the engine for its own data instead
        MyMapControl.getInstance().updateFavoriteLayer(false);
        data = new JSONObject(layer.getData());
        assertEquals(MapConstants.RS_REV_USER_DATA, data.getInt("rs_rev"));
        assertFalse(data.has("usermap_data"));

        // a favourite tapped on the map is found by its text
        assertEquals("u1", FavoritePois.getPoiInstance().getFavPoiInfo("Home").poiId);
        assertNull(FavoritePois.getPoiInstance().getFavPoiInfo("Gym"));
    }
}
