/*
 * Listens on the bus for map init and overlay events while active. activate registers for
 * HideOverlayEvent, and for MapInitEvent as a sticky event; deactivate clears the flag and
 * unregisters. Each MapInitEvent schedules a task with 1000 that runs every registered MapAction,
 * but only if the model is still active when that task runs. HideOverlayEvent clears and hides
 * each overlay that has data on a concurrent task, then hides the shared itemized overlay.
 */
package com.baidu.baidumaps.common.c;

import android.text.TextUtils;

import com.baidu.baidumaps.common.b.OverlayDataEvent;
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
import com.baidu.carlife.core.LogUtil2;

import java.util.HashMap;
import java.util.Map;

final class BaseMapViewModel implements BMEventBus.OnEvent {

    private static final String logTag = "c";
    /**
     * Keyed by event class and looked up by the event's runtime class, so a subclass needs its own
     * entry.
     */
    private Map<Class<?>, OverlayEventHandler> handlers = new HashMap<>(24);
    /**
     * Checked when the scheduled init task runs, so a deactivate before then skips every action.
     */
    private boolean active;


    void activate() {
        active = true;
        BMEventBus.getInstance().regist(this, Module.BASE_MAPVIEW_MODULE,
                HideOverlayEvent.class);
        BMEventBus.getInstance().registSticky(this, Module.BASE_MAPVIEW_MODULE,
                MapInitEvent.class);
    }

    void deactivate() {
        active = false;
        BMEventBus.getInstance().unregist(this);
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof MapInitEvent) {
            onEventMainThread((MapInitEvent) event);
        } else if (event instanceof HideOverlayEvent) {
            onEventMainThread((HideOverlayEvent) event);
        } else if (event instanceof OverlayDataEvent) {
            onEventMainThread((OverlayDataEvent) event);
        }
    }

    private void onEventMainThread(OverlayDataEvent event) {
        OverlayEventHandler handler = this.handlers.get(event.getClass());
        // Handling needs the factory's current map view; when it is null the event is dropped.
        MapGLSurfaceView view = MapViewFactory.getInstance().getMapView();
        if (view != null) {
            handler.handle(view, event);
        }
    }

    private void onEventMainThread(final HideOverlayEvent event) {
        ConcurrentManager.executeTask(Module.BASE_MAPVIEW_MODULE, new ConcurrentTask() {
            @Override
            public void run() {
                // Overlays that are null or have empty data are skipped; each other overlay is
                // cleared, set hidden and then updated, in that order.
                for (InnerOverlay overlay : event.getInnerOverlays()) {
                    if (overlay != null && !TextUtils.isEmpty(overlay.getData())) {
                        overlay.clear();
                        overlay.SetOverlayShow(false);
                        overlay.UpdateOverlay();
                    }
                }
                BaiduMapItemizedOverlay.getInstance().hide();
                MapViewFactory.getInstance().getMapView();
            }
        }, ScheduleConfig.forData());
    }

    private void onEventMainThread(MapInitEvent event) {
        // Scheduled with 1000 using setup-data scheduling; each delivered MapInitEvent schedules
        // another run, so the actions can run more than once.
        ConcurrentManager.scheduleTask(Module.BASE_MAPVIEW_MODULE, new ScheduleTask(1000) {
            @Override
            public void run() {
                if (active) {
                    LogUtil2.e("MapAppBoot", "BaseMapViewModel::onEvent MapInitEvent run init tasks");
                    MapActionRegistry.getInstance().runAll();
                }
            }
        }, ScheduleConfig.forSetupData());
    }
}
