/*
 * Places the shared map view from MapViewFactory into a host ViewGroup and pauses or resumes it
 * from event-bus requests and from child add and remove callbacks on that host. attach must run
 * first: it stores the container, registers for sticky bus events and starts the MapViewModel.
 * onDestroy undoes these steps and nulls the view and container, so handlers that use mMapView
 * without a null check must not run after it. Startup completes when a KeyboardFinishListeners
 * event arrives, which schedules initTask to hook the capture listener and post the map-init
 * sticky events. onEvent routes each bus event by type to a private handler.
 */
package com.baidu.baidumaps.common.mapcontainer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.baidumaps.OnceUiRunner;
import com.baidu.baidumaps.common.event.CaptureResultEvent;
import com.baidu.baidumaps.common.event.CaptureSaveEvent;
import com.baidu.baidumaps.common.event.KeyboardFinishListeners;
import com.baidu.baidumaps.common.event.MapBoundEvent;
import com.baidu.baidumaps.common.event.MapStatusEvent;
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
import com.baidu.platform.comapi.util.MLog;

import java.io.File;

/**
 * 地图管理类
 */
public class BaseMapContainer implements CaptureMapListener,
        BMEventBus.OnEvent {

    private static final String TAG = "BaseMapContainer";

    private static final boolean DEBUG = false;

    private ViewGroup container;

    private MapGLSurfaceView mMapView;

    /**
     * Static, so it is shared by all instances: once any container has handled the startup event,
     * a later attach skips registering for it as long as that sticky event is still present.
     */
    private static boolean startupReceived;

    /**
     * Runs on the map frame looper after startup and installs this container as the capture
     * listener, then posts the init events only when no MapInitEvent is sticky yet, so a second
     * run does not post them again.
     */
    private LooperTask initTask  = new LooperTask() {
        @Override
        public void run() {
            mMapView = MapViewFactory.getInstance().getMapView();
            // The line after this calls getController without a null check, so this wait has to
            // leave a controller in place.
            if (mMapView.getController() == null) {
                MapViewFactory.getInstance().waitforMapViewInit();
            }
            mMapView.getController().setCaptureMapListener(BaseMapContainer.this);

            if (BMEventBus.getInstance().getStickyEvent(MapInitEvent.class) == null) {
                MLog.e("MapAppBoot","BaseMapContainer::postEvent MapInitEvent & AppInitOkEvent");
                // MapInitEvent goes out after a 500 delay while AppInitOkEvent is posted at once,
                // so app-ready listeners can fire before map-init listeners; MapViewModel then
                // waits a further 1000 before it runs the registered init tasks.
                BMEventBus.getInstance().postStickyDelay(new MapInitEvent(),500);
                BMEventBus.getInstance().postSticky(new AppInitOkEvent());
            }
        }
    };

    /**
     * Static OnceUiRunner whose runnable does nothing; each startup event dispatches it with true.
     */
    private static final OnceUiRunner readyGate =
            new OnceUiRunner(new Runnable() {
                @Override
                public void run() {
                }
            });

    /**
     * Created in attach and destroyed in onDestroy, which ties its lifetime to this container.
     */
    private StatefulList stateList = new StatefulList();

    private MapViewModel mapViewModel = new MapViewModel();

    /*------生命周期------*/
    public void attach(ViewGroup parent) {
        // A null parent fails at once, because every later step places the map view in this
        // container.
        if (parent == null) {
            throw new IllegalArgumentException("MapView's container is NULL!!");
        }
        container = parent;
        mMapView = MapViewFactory.getInstance().getMapView();
        // The view starts out paused; onResume, reached through the hierarchy listener below or
        // called directly, restarts it.
        mMapView.onPause();
        mMapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Code 0 is used here and in onResume to place the view, and 1 in onDestroy to remove it;
        // the MapViewEvent handler below maps the same two codes to addView and removeView.
        MapViewFactory.getInstance().relayoutMapView(container, 0);
        // Registration is skipped only when the sticky startup event exists and some container has
        // already handled it. Example: a second container attached after startup finds both
        // conditions true, so initTask does not run again.
        if (BMEventBus.getInstance().getStickyEvent(KeyboardFinishListeners.class) == null
                || !startupReceived) {
            BMEventBus.getInstance().registSticky(this, Module.BASE_MAPVIEW_MODULE, KeyboardFinishListeners.class);
            MLog.e("MapAppBoot","BaseMapContainer::register ApplicationStartupEvent");
        }

        // Because registration is sticky, pending events of these types are delivered right after
        // attach, so a status or traffic request posted before this container existed still gets
        // applied.
        BMEventBus.getInstance().registSticky(this, Module.BASE_MAPVIEW_MODULE,
                MapBoundEvent.class, CaptureSaveEvent.class, MapViewEvent.class, MapStatusEvent.class, TrafficLayerEvent.class);

        // 这里利用 ViewGroup 的 ChildView 状态监听接口，判断 mMapView 在当前页面的停驻和销毁状态
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Compares by identity with the shared view, so other children joining or leaving
                // the container don't change the map state.
                if (mMapView != null && child == mMapView) {
                    onResume();
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (mMapView != null && child == mMapView) {
                    onPause();
                }
            }
        });

        stateList.create();
        mapViewModel.start();
    }

    /**
     * Does nothing when no view is held, as is the case after onDestroy.
     */
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
            mMapView.onBackground();
        }
    }

    /**
     * If the view was detached or moved to another parent, it is placed back in this container
     * first. Rendering restarts only while the app is in the foreground, so a resume that happens
     * in the background leaves the view paused.
     */
    public void onResume() {
        if (mMapView != null) {
            ViewGroup parent = (ViewGroup) mMapView.getParent();
            if (parent == null || !parent.equals(container)) {
                MapViewFactory.getInstance().relayoutMapView(container, 0);
            }
            if (AppStatus.get() == AppStatus.FORGROUND) {
                mMapView.onResume();
                mMapView.onForeground();
            }
        }
    }

    /**
     * Must follow attach and run only once: it dereferences mMapView and container and nulls both
     * at the end. Unregistering from the bus comes first so that no handler touches the view
     * during teardown.
     */
    public void onDestroy() {
        BMEventBus.getInstance().unregist(this);
        stateList.destroy();
        mapViewModel.stop();
        // Cancelling stops a pending initTask from installing this container as the capture
        // listener after teardown.
        initTask.cancel();
        MapViewFactory.getInstance().relayoutMapView(container, 1);
        // The listener is cleared before the view reference is dropped on the next lines, because
        // this call needs the view.
        mMapView.getController().setCaptureMapListener(null);
        container = null;
        mMapView = null;
    }

    /**
     * Checks runtime types in a fixed order; an event of any type not listed is dropped without
     * effect.
     */
    @Override
    public void onEvent(Object event) {
        if (event instanceof KeyboardFinishListeners)
            onEventMainThread((KeyboardFinishListeners)event);
        else if (event instanceof MapBoundEvent)
            onEventMainThread((MapBoundEvent)event);
        else if (event instanceof CaptureSaveEvent)
            onEventMainThread((CaptureSaveEvent)event);
        else if (event instanceof MapViewEvent)
            onEventMainThread((MapViewEvent)event);
        else if (event instanceof MapStatusEvent)
            onEventMainThread((MapStatusEvent)event);
        else if (event instanceof TrafficLayerEvent)
            onEventMainThread((TrafficLayerEvent)event);
    }

    /**
     * Marks startup as seen for every instance, queues initTask on the map frame module with data
     * scheduling, and dispatches readyGate.
     */
    private void onEventMainThread(KeyboardFinishListeners event) {
        startupReceived = true;
        MLog.e("MapAppBoot", "BaseMapContainer::onEvent::ApplicationStartupEvent executeTask initBaseMapTask");
        LooperManager.executeTask(Module.MAP_FRAME_MODULE,initTask,ScheduleConfig.forData());
        readyGate.dispatch(true);
    }

    /**
     * Only code 0 (add) and code 1 (remove) act, and only while a container is held; every other
     * code is ignored. The view is added with RelativeLayout parameters whatever the container's
     * type.
     */
    private void onEventMainThread(MapViewEvent event) {
        // MapView relayout
        switch (event.relayoutMapView) {
            case 0:
                if (container != null) {
                    container.addView(mMapView, new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                break;
            case 1:
                if (container != null) {
                    container.removeView(mMapView);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null status returns early and leaves the sticky event in place. Only the bottom of
     * winRound is copied from the live status, so the caller's other window edges are kept. A
     * positive duration animates, while zero or a negative value jumps at once; the long duration
     * is narrowed to int for animateTo.
     */
    private void onEventMainThread(MapStatusEvent event) {
        MapStatus mapStatus = event.getMapStatus();
        long duration = event.getDuration();
        if (mapStatus == null) {
            return;
        } else {
            // 更新一下MapStatus中的必要数据
            MapStatus currentStatus = MapInfoProvider.getMapInfo()
                    .getMapStatus();
            mapStatus.winRound.bottom = currentStatus.winRound.bottom;
        }

        if (mMapView != null) {
            if (duration > 0) {
                mMapView.animateTo(mapStatus, (int) duration);
            } else {
                mMapView.setMapStatus(mapStatus);
            }
        }
        // Removing the sticky copy stops the same status from being applied again to the next
        // container that registers.
        BMEventBus.getInstance().removeStickyEvent(MapStatusEvent.class);
    }

    /**
     * The two branches differ only in the flag. The view and MapViewConfig are set to the same
     * value so they stay in step, the sticky request is cleared so it is not replayed, and a
     * TrafficBtnRefreshEvent goes out in both cases.
     */
    private void onEventMainThread(TrafficLayerEvent event) {
        if (event.isShow) {
            mMapView.setTraffic(true);
            MapViewConfig.getInstance().setTraffic(true);
            BMEventBus.getInstance().removeStickyEvent(
                    TrafficLayerEvent.class);
            BMEventBus.getInstance().post(new TrafficBtnRefreshEvent());
        } else {
            mMapView.setTraffic(false);
            MapViewConfig.getInstance().setTraffic(false);
            BMEventBus.getInstance().removeStickyEvent(
                    TrafficLayerEvent.class);
            BMEventBus.getInstance().post(new TrafficBtnRefreshEvent());
        }
    }

    /**
     * Zooms to the level that fits the bound and centres on its midpoint with a +0.5 round.
     * Example: for x from 10 to 15, (25 / 2.0 + 0.5) = 13.0 gives a centre x of 13. Unlike the
     * status handler, this one leaves its sticky event in place.
     */
    private void onEventMainThread(MapBoundEvent event) {
        MapBound bound = event.getMapBound();

        MapStatus mapStatus = mMapView.getMapStatus();
        mapStatus.level = mMapView.getZoomToBound(bound);
        int centerX = (int) ((bound.leftBottomPt.getIntX() + bound.rightTopPt.getIntX())
                / 2.0 + 0.5);
        int centerY = (int) ((bound.leftBottomPt.getIntY() + bound.rightTopPt.getIntY())
                / 2.0 + 0.5);
        mapStatus.centerPtX = centerX;
        mapStatus.centerPtY = centerY;

        mMapView.animateTo(mapStatus, 300);
    }

    // 将当前截图保存到SD卡
    private void onEventMainThread(CaptureSaveEvent event) {
        // Missing parent directories are created first, and the save runs only if the parent
        // exists afterwards; a file with no parent path, or a mkdirs call that fails, skips the
        // save without reporting it. The result arrives later through onGetCaptureMap.
        File f = event.getFile();
        if (f == null)
            return;
        File parent = f.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (parent != null && parent.exists()) { // 保证新建的目录是有效
            mMapView.saveScreenToLocal(f.getAbsolutePath());
        }

    }

    /**
     * Capture callback installed by initTask; passes the outcome on to the bus as a
     * CaptureResultEvent.
     */
    @Override
    public void onGetCaptureMap(boolean success) {
        BMEventBus.getInstance().post(new CaptureResultEvent(success));
    }

}
