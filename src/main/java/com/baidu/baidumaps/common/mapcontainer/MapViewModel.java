/*
 * Listens on the event bus for the map container. On the sticky MapInitEvent it schedules the
 * InitTaskRegistry tasks after a 1000 delay, and on HideOverlayEvent it clears and hides overlays
 * in a ConcurrentTask instead of inline. start and stop bracket this work, and the delayed task
 * checks the started flag when it fires, so a stop before the delay ends skips the init tasks. An
 * OverlayEvent is drawn by the renderer stored under its exact class.
 */
package com.baidu.baidumaps.common.mapcontainer;

import android.text.TextUtils;

import com.baidu.baidumaps.common.event.OverlayEvent;
import com.baidu.mapframework.common.beans.HideOverlayEvent;
import com.baidu.mapframework.common.beans.map.MapInitEvent;
import com.baidu.mapframework.common.mapview.BaiduMapItemizedOverlay;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.concurrent.ScheduleTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comapi.map.InnerOverlay;
import com.baidu.platform.comapi.map.MapGLSurfaceView;
import com.baidu.platform.comapi.util.BMEventBus;
import com.baidu.platform.comapi.util.MLog;

import java.util.HashMap;
import java.util.Map;

final class MapViewModel implements BMEventBus.OnEvent {

    private static final String TAG = "c";

    private boolean started;

    /**
     * Looked up by the event's exact runtime class through getClass, not by instanceof, so each
     * subclass needs its own entry.
     */
    private Map<Class<?>, OverlayRenderer> overlayHandlers;

    MapViewModel() {
        overlayHandlers = new HashMap<>(24);
    }

    /**
     * Sticky registration for MapInitEvent means a model started after init has happened still
     * receives the event and schedules the tasks.
     */
    void start() {
        started = true;
        BMEventBus.getInstance().regist(this, Module.BASE_MAPVIEW_MODULE,
                HideOverlayEvent.class);
        BMEventBus.getInstance().registSticky(this, Module.BASE_MAPVIEW_MODULE,MapInitEvent.class);
    }

    /**
     * Clearing the flag makes an init task that is already scheduled do nothing when it fires.
     */
    void stop() {
        started = false;
        BMEventBus.getInstance().unregist(this);
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof MapInitEvent)
            onEventMainThread((MapInitEvent)event);
        else if (event instanceof HideOverlayEvent)
            onEventMainThread((HideOverlayEvent)event);
        else if (event instanceof OverlayEvent)
            onEventMainThread((OverlayEvent)event);
    }

    /**
     * Rendering is skipped when the factory holds no map view.
     */
    private void onEventMainThread(OverlayEvent event) {
        OverlayRenderer render = overlayHandlers.get(event.getClass());
        MapGLSurfaceView mapView = MapViewFactory.getInstance().getMapView();
        if (mapView != null) {
            render.render(mapView, event);
        }
    }

    /**
     * Only overlays that are non-null and hold non-empty data get cleared, hidden and refreshed;
     * after that the shared itemized overlay is hidden as well.
     */
    private void onEventMainThread(final HideOverlayEvent event) {
        ConcurrentManager.executeTask(Module.BASE_MAPVIEW_MODULE, new ConcurrentTask() {
            @Override
            public void run() {
                for (InnerOverlay innerOverlay :event.getInnerOverlays()) {
                    if(innerOverlay!=null&&!TextUtils.isEmpty(innerOverlay.getData())) {
                        innerOverlay.clear();
                        innerOverlay.setOverlayShow(false);
                        innerOverlay.updateOverlay();
                    }
                }
                BaiduMapItemizedOverlay.getInstance().hide();
                MapViewFactory.getInstance().getMapView();
            }
        }, ScheduleConfig.forData());
    }

    /**
     * Each delivery schedules a fresh run, so if the event arrives again the registry tasks run
     * again.
     */
    private void onEventMainThread(MapInitEvent event) {
        ConcurrentManager.scheduleTask(Module.BASE_MAPVIEW_MODULE, new ScheduleTask(1000) {
            @Override
            public void run() {
                if(started){
                    MLog.e("MapAppBoot", "BaseMapViewModel::onEvent MapInitEvent run init tasks");
                    InitTaskRegistry.getInstance().run();
                }
            }
        }, ScheduleConfig.forSetupData());
    }
}
