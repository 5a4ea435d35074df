/*
 * Hosts the shared map view inside a caller-supplied container and drives it from bus events.
 * attach takes the view from MapViewFactory, lays it into the container, registers for sticky
 * events and ties resume and pause to the view being added to or removed from the container;
 * destroy undoes this and expects attach to have run. ApplicationStartupEvent queues initTask on a
 * looper, which posts MapInitEvent and AppInitOkEvent when none is stored yet. Other events move
 * the map by status or bound, toggle traffic, add or remove the view, or save a screenshot whose
 * result is posted again as CaptureResultEvent.
 */
package com.baidu.baidumaps.common.c;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.baidumaps.RunnableTrigger;
import com.baidu.baidumaps.common.b.ApplicationStartupEvent;
import com.baidu.baidumaps.common.event.CaptureResultEvent;
import com.baidu.baidumaps.common.b.MapBoundEvent;
import com.baidu.baidumaps.common.event.MapStatusEvent;
import com.baidu.baidumaps.common.b.ScreenshotEvent;
import com.baidu.baidumaps.common.event.layer.TrafficLayerEvent;
import com.baidu.mapframework.AppStatus;
import com.baidu.mapframework.common.beans.map.AppInitOkEvent;
import com.baidu.mapframework.common.beans.map.MapInitEvent;
import com.baidu.mapframework.common.beans.map.MapViewEvent;
import com.baidu.mapframework.common.beans.map.TrafficBtnRefreshEvent;
import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.mapframework.common.mapview.MapViewConfig;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.mapframework.util.acd.StatefulList;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.map.CaptureMapListener;
import com.baidu.platform.comapi.map.MapGLSurfaceView;
import com.baidu.platform.comapi.map.MapStatus;
import com.baidu.platform.comapi.util.BMEventBus;
import com.baidu.carlife.core.LogUtil2;

import java.io.File;

public class BaseMapContainer implements CaptureMapListener, BMEventBus.OnEvent {

    private static final boolean DEBUG = false;
    private static final String LOG_TAG = "BaseMapContainer";

    /**
     * Shared by all instances; it wraps a runnable that does nothing and is triggered when the
     * startup event arrives.
     */
    private static final RunnableTrigger emptyCallback = new RunnableTrigger(new Runnable() {
        @Override
        public void run() {
            //do nothing
        }
    });

    /**
     * Static, so once any instance has handled ApplicationStartupEvent, later attach calls on any
     * instance skip that registration if the sticky event is also stored.
     */
    private static boolean startupReceived = false;
    private ViewGroup container;
    private MapGLSurfaceView mapView;
    /**
     * Runs on the map frame looper after startup. It reads the map view again and calls
     * waitforMapViewInit when the view has no controller yet. It posts the init events only when
     * no sticky MapInitEvent is stored, so runs after the first one post nothing.
     */
    private LooperTask initTask = new LooperTask() {
        @Override
        public void run() {
            mapView = MapViewFactory.getInstance().getMapView();
            if (mapView.getController() == null) {
                MapViewFactory.getInstance().waitforMapViewInit();
            }
            if (BMEventBus.getInstance().getStickyEvent(MapInitEvent.class) == null) {
                LogUtil2.e("MapAppBoot", "BaseMapContainer::postEvent MapInitEvent & AppInitOkEvent");
                // MapInitEvent is posted through postStickyDelay with 500, while AppInitOkEvent is
                // posted through postSticky with no delay.
                BMEventBus.getInstance().postStickyDelay(new MapInitEvent(), 500);
                BMEventBus.getInstance().postSticky(new AppInitOkEvent());
            }
        }
    };
    /**
     * Created at the end of attach and destroyed in destroy, so it follows this container's
     * lifetime.
     */
    private StatefulList stateList = new StatefulList();
    /**
     * Activated in attach and deactivated in destroy; while active it runs the registered
     * MapActions after MapInitEvent.
     */
    private BaseMapViewModel overlayController = new BaseMapViewModel();

    public void attach(ViewGroup container) {
        if (container == null) {
            throw new IllegalArgumentException("MapView's container is NULL!!");
        }
        this.container = container;
        mapView = MapViewFactory.getInstance().getMapView();
        // The view is paused first; resumeMap resumes it later, and only when the app is in the
        // foreground.
        mapView.onPause();
        mapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Mode 0 here, while destroy passes 1; in the MapViewEvent handler, 0 adds the view to the
        // container and 1 removes it.
        MapViewFactory.getInstance().relayoutMapView(this.container, 0);
        // The startup registration is skipped only when a sticky startup event is stored and some
        // instance has already handled one.
        if (BMEventBus.getInstance().getStickyEvent(ApplicationStartupEvent.class) == null || !startupReceived) {
            BMEventBus.getInstance().registSticky(this, Module.BASE_MAPVIEW_MODULE,
                    ApplicationStartupEvent.class);
            LogUtil2.e("MapAppBoot", "BaseMapContainer::register ApplicationStartupEvent");
        }

        // These are registered on every attach, unlike the startup event; destroy unregisters
        // everything with a single unregist call.
        BMEventBus.getInstance().registSticky(this, Module.BASE_MAPVIEW_MODULE,
                MapBoundEvent.class,
                ScreenshotEvent.class, MapViewEvent.class, MapStatusEvent.class, TrafficLayerEvent.class);

        // Resume and pause follow the view's place in the container: adding it resumes, removing
        // it pauses, and other children are ignored.
        this.container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Guards against callbacks that arrive after destroy has cleared mapView.
                if (mapView == null) {
                    return;
                }

                // A reference comparison, so only the shared view instance counts.
                if (child == mapView) {
                    resumeMap();
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (mapView == null) {
                    return;
                }

                if (child == mapView) {
                    pauseMap();
                }
            }
        });
        stateList.create();
        overlayController.activate();
    }

    /**
     * Does nothing when mapView is null, which is the case after destroy.
     */
    public void pauseMap() {
        if (mapView != null) {
            mapView.onPause();
            mapView.onBackground();
        }
    }

    public void resumeMap() {
        if (mapView != null) {
            ViewGroup parent = (ViewGroup) mapView.getParent();
            // Lays the view out again with mode 0 when it has no parent or sits in a different
            // parent, such as after the shared view was moved elsewhere.
            if (parent == null || !parent.equals(container)) {
                MapViewFactory.getInstance().relayoutMapView(container, 0);
            }

            // Outside the foreground the view is left paused until a later resume.
            if (AppStatus.getStatus() == AppStatus.FORGROUND) {
                mapView.onResume();
                mapView.onForeground();
            }
        }
    }

    public void destroy() {
        // Unregistering comes first so that no handler runs while the fields below are being
        // cleared. The capture listener is cleared before mapView is dropped, and mapView is
        // dereferenced here, so attach must have run.
        BMEventBus.getInstance().unregist(this);
        stateList.destroy();
        overlayController.deactivate();
        // Cancels initTask in case the startup event queued it.
        initTask.cancel();
        MapViewFactory.getInstance().relayoutMapView(container, 1);
        mapView.getController().setCaptureMapListener(null);
        this.container = null;
        this.mapView = null;
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof ApplicationStartupEvent) {
            onEventMainThread((ApplicationStartupEvent) event);
        } else if (event instanceof MapBoundEvent) {
            onEventMainThread((MapBoundEvent) event);
        } else if (event instanceof ScreenshotEvent) {
            onEventMainThread((ScreenshotEvent) event);
        } else if (event instanceof MapViewEvent) {
            onEventMainThread((MapViewEvent) event);
        } else if (event instanceof MapStatusEvent) {
            onEventMainThread((MapStatusEvent) event);
        } else if (event instanceof TrafficLayerEvent) {
            onEventMainThread((TrafficLayerEvent) event);
        }
    }

    private void onEventMainThread(ApplicationStartupEvent event) {
        // Marks startup as received for every instance, then queues initTask with data scheduling
        // on the map frame module.
        startupReceived = true;
        LogUtil2.e("MapAppBoot", "BaseMapContainer::onEvent::ApplicationStartupEvent executeTask initBaseMapTask");
        LooperManager.executeTask(
                Module.MAP_FRAME_MODULE,
                initTask,
                ScheduleConfig.forData());

        emptyCallback.trigger(true);
    }

    private void onEventMainThread(MapViewEvent event) {
        // 0 adds the view so that it fills the container and 1 removes it; other values, or a null
        // container, do nothing. Adding or removing fires the hierarchy listener, which resumes or
        // pauses the map.
        switch (event.relayoutMapView) {
            case 0:
                if (container != null) {
                    container.addView(mapView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                            .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                break;
            case 1:
                if (container != null) {
                    container.removeView(mapView);
                }
                break;
            default:
                break;
        }
    }

    private void onEventMainThread(MapStatusEvent event) {
        MapStatus status = event.getMapStatus();
        long duration = event.getDuration();

        // A null status returns here, before the sticky event is removed, so that event stays
        // stored.
        if (status == null) {
            return;
        }

        MapStatus currentStatus = MapInfoProvider.getMapInfo().getMapStatus();
        // The incoming status is changed in place to take the current window bottom, overriding
        // whatever the sender set there.
        status.winRound.bottom = currentStatus.winRound.bottom;

        if (mapView != null) {
            // A positive duration animates, with the long cast to int; zero or a negative value
            // sets the status at once. The one-argument event constructor gives 0, so such events
            // jump straight to the status.
            if (duration > 0) {
                mapView.animateTo(status, (int) duration);
            } else {
                mapView.setMapStatus(status);
            }
        }

        // Removed even when mapView is null, so this status is not kept for later sticky
        // subscribers.
        BMEventBus.getInstance().removeStickyEvent(MapStatusEvent.class);
    }

    private void onEventMainThread(TrafficLayerEvent event) {
        // Both branches differ only in the flag: the view and the saved config get the same value,
        // the sticky event is removed, and a TrafficBtnRefreshEvent is posted.
        if (event.isShow) {
            mapView.setTraffic(true);
            MapViewConfig.getInstance().setTraffic(true);
            BMEventBus.getInstance().removeStickyEvent(TrafficLayerEvent.class);
            BMEventBus.getInstance().post(new TrafficBtnRefreshEvent());
        } else {
            mapView.setTraffic(false);
            MapViewConfig.getInstance().setTraffic(false);
            BMEventBus.getInstance().removeStickyEvent(TrafficLayerEvent.class);
            BMEventBus.getInstance().post(new TrafficBtnRefreshEvent());
        }
    }

    private void onEventMainThread(MapBoundEvent event) {
        MapBound bound = event.getBound();
        MapStatus status = mapView.getMapStatus();

        // The level comes from the view's fit for the bound, and the rest of the status is kept as
        // it was.
        status.level = mapView.getZoomToBound(bound);
        // The centre is the midpoint of the two corners, rounded by adding 0.5 before the int
        // cast: x values 100 and 205 give 152.5, plus 0.5 is 153.0, so the result is 153.
        status.centerPtX = (int) ((bound.leftBottomPt.getIntX() + bound.rightTopPt.getIntX()) / 2.0 + 0.5);
        status.centerPtY = (int) ((bound.leftBottomPt.getIntY() + bound.rightTopPt.getIntY()) / 2.0 + 0.5);

        mapView.animateTo(status, 300);
    }

    @Override
    public void onGetCaptureMap(boolean success) {
        BMEventBus.getInstance().post(new CaptureResultEvent(success));
    }

    private void onEventMainThread(ScreenshotEvent event) {
        File file = event.getFile();

        if (file == null) {
            return;
        }

        // A file with no parent directory is skipped, and then no capture or CaptureResultEvent
        // follows.
        File pare = file.getParentFile();
        if (pare != null) {
            if (!pare.exists()) {
                // mk path
                pare.mkdirs();
            }

            // Checked again because mkdirs can fail; without the directory nothing is saved and no
            // result event is posted.
            if (pare.exists()) {
                // The listener is set before saving so that the completion reaches
                // onGetCaptureMap; destroy clears it again.
                mapView.getController().setCaptureMapListener(this);
                mapView.saveScreenToLocal(file.getAbsolutePath());
            }
        }
    }
}
