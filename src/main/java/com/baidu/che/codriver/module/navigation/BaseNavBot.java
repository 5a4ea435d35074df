package com.baidu.che.codriver.module.navigation;

import android.content.Context;

import com.baidu.che.codriver.module.poi.payload.Poi;
import com.baidu.che.codriver.module.poi.payload.PoiPayload;
import com.baidu.che.codriver.vr2.offline.us.base.BaseBot;
import com.baidu.duer.dcs.util.message.Payload;
import com.baidu.navisdk.ui.search.INavSearchResponse;
import com.baidu.navisdk.ui.search.NavPoiSearcherWrapper;
import com.baidu.navisdk.ui.search.model.NavPoiResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Base of the offline navigation bots: the map's state of this round (its NavigationState client
 * context) and the place search a spoken address goes through.
 */
public abstract class BaseNavBot extends BaseBot {
    /** How long a place search may take before the bot answers "nothing found". */
    private static final int SEARCH_TIMEOUT_MS = 3000;

    public BaseNavBot(Context context) {
        super(context);
    }

    @Override
    protected ClientContextPayload getClientContext() {
        Payload payload = super.getClientContext();
        return payload instanceof ClientContextPayload ? (ClientContextPayload) payload : null;
    }

    private NavigationStatePayload getState() {
        ClientContextPayload payload = getClientContext();
        return payload instanceof NavigationStatePayload ? (NavigationStatePayload) payload : null;
    }

    protected boolean isInNavigation() {
        NavigationStatePayload state = getState();
        return state != null && state.inNavigation;
    }

    protected boolean isInCruise() {
        NavigationStatePayload state = getState();
        return state != null && state.inCruise;
    }

    protected boolean isPlaneRoute() {
        NavigationStatePayload state = getState();
        return state != null && state.planeRoute;
    }

    /** The map app is open (in front) when it reported so in its state. */
    protected boolean isAppOpened() {
        NavigationStatePayload state = getState();
        return state != null && state.openApp;
    }

    protected boolean isAppFirstPage() {
        NavigationStatePayload state = getState();
        return state != null && state.firstPage;
    }

    protected boolean isHomeSet() {
        NavigationStatePayload state = getState();
        return state != null && state.setHome;
    }

    protected boolean isWorkSet() {
        NavigationStatePayload state = getState();
        return state != null && state.setWork;
    }

    public abstract void closeNavigation();

    /**
     * The places the navigation's keyword search finds for the query (waits for its answer at most
     * SEARCH_TIMEOUT_MS); null when nothing was found in time.
     */
    protected PoiPayload getPoiList(String query) {
        final List<NavPoiResult> found = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        NavPoiSearcherWrapper.INSTANCE.search(query, new INavSearchResponse() {
            @Override
            public void onSearchComplete(List<NavPoiResult> results) {
                if (results != null) {
                    synchronized (found) {
                        found.addAll(results);
                    }
                }
                done.countDown();
            }

            @Override
            public void onSearchError(int errorCode, String resultDataType) {
                done.countDown();
            }
        });
        try {
            done.await(SEARCH_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        final List<NavPoiResult> answer;
        synchronized (found) {
            answer = new ArrayList<>(found);
        }
        if (answer.isEmpty()) {
            return null;
        }
        PoiPayload payload = new PoiPayload();
        payload.poiList = new PoiPayload.PoiList();
        payload.poiList.poiData = new ArrayList<>();
        for (NavPoiResult result : answer) {
            Poi poi = new Poi();
            poi.name = result.name;
            poi.showName = result.name;
            poi.address = new Poi.Address();
            poi.address.cityName = result.cityName;
            poi.address.text = result.addr;
            poi.distance = new Poi.Distance();
            poi.distance.value = result.distance;
            if (result.geoPoint != null) {
                poi.longitude = result.geoPoint.getLongitudeE6() / 100000.0;
                poi.latitude = result.geoPoint.getLatitudeE6() / 100000.0;
            }
            payload.poiList.poiData.add(poi);
        }
        return payload;
    }
}
