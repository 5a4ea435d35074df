package com.baidu.baidumaps.base.localmap;

import com.baidu.platform.comapi.map.LocalMapManager;
import com.baidu.platform.comapi.map.LocalMapResource;

/**
 * The app's side of the offline city packages: loads the catalogue at start and then brings the
 * downloads in line with the network and storage.
 */
public class LocalMapCityManager {
    private static final LocalMapCityManager INSTANCE = new LocalMapCityManager();

    public static LocalMapCityManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        LocalMapManager.getInstance();
    }

    public void start() {
        OfflineCityProvider.getInstance().queryHotSpotAndRefresh(null);
    }

    public LocalMapResource getCityById(int id) {
        return LocalMapManager.getInstance().getCityById(id);
    }
}
