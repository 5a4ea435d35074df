/*
 * Keeps a single bridge between the phone side and a remote extended-map service, which it reaches
 * over AIDL by binding mapIntent. startNavigation/bindMap creates a map on a caller-supplied
 * Surface and registers this object for display-success callbacks. showMap uses a second
 * connection that starts guidance and forwards route-guide updates to a GuideInfoListener. Both
 * connections write the same static proxy, so whichever connected or disconnected last decides
 * what every other method talks to. A background handler polls location permission once a second
 * while connected, showing or hiding the remote tips view, and short taps on display 0 open the
 * local map or a settings page.
 */
package com.baidu.carlife.core.common;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;

import com.baidu.baidumaps.presentation.DupMapPresentationService;
import com.baidu.baidunavis.control.NaviRouteController;
import com.baidu.baidunavis.control.RouteGuideController;
import com.baidu.baidunavis.dcs.DcsNaviControlApi;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.MainLooperHandler2;
import com.baidu.galdera.core.common.CommonMsgTransmit;
import com.baidu.galdera.core.common.utils.VivoGpsBean;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.carlife.wechat.common.log.Logger2;
import com.baidu.che.codriver.util.GalderaCoreUtil;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.navi.controller.BottomTabDisplayController;
import com.baidu.naviauto.IExtendMapAidlInterface;
import com.baidu.naviauto.IMapDisplaySuccessListener;
import com.baidu.naviauto.IRGInfoListener;
import com.baidu.navisdk.model.AddressSettingModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Extends the AIDL callback stub so that bindMap can hand this instance to
 * registerCallBackListener; the remote side then calls onMapDisplaySuccess through it.
 */
public final class MapMsgHandler extends IMapDisplaySuccessListener.Stub {
    private Gson gson = new Gson();
    private static final String TAG = "MapMsgHandler";
    /**
     * Runs on handlerThread and handles only WHAT_MAP_PERMISSION, which drives the repeating
     * checkLocationPermission loop.
     */
    private Handler mHandler;
    private static final int WHAT_MAP_PERMISSION = 1;
    /**
     * Started in the constructor and never quit, so each constructed instance owns one live
     * background thread.
     */
    HandlerThread handlerThread = new HandlerThread("MapMsgHandlerThread");
    /**
     * downX/downY hold where the current gesture went down; focusMapEnable measures the release
     * point against them.
     */
    private float downX = 0;
    private float downY = 0;
    /**
     * Last MOVE event of the current gesture, so each later MOVE can add only its own step to
     * continueX/continueY; reset on DOWN, UP and CANCEL.
     */
    private MotionEvent preMotion = null;
    private float continueX = 0;
    private float continueY = 0;
    /**
     * Built once in the constructor and shared by bindMap and showMap, so both connections bind
     * the same component and action.
     */
    Intent mapIntent;
    LocationManager locationManager;

    /**
     * The holder class is loaded only on first call, so the instance and its thread are created
     * lazily and only once through this path.
     */
    public static MapMsgHandler getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final MapMsgHandler instance = new MapMsgHandler();
    }

    private static final String JAGUAR_CHANNEL = "20882102";

    /**
     * Static and shared by the bindMap and showMap connections; any method may find it null,
     * because connections set it asynchronously and disconnects or unbinds clear it.
     */
    private static IExtendMapAidlInterface mExtendMapAidlInterface = null;
    private ServiceConnection extendMapSC;
    private ServiceConnection showMapSC;

    /**
     * Starts the thread before building mHandler, because getLooper() on an unstarted
     * HandlerThread returns null.
     */
    public MapMsgHandler() {
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == WHAT_MAP_PERMISSION) {
                    checkLocationPermission();
                }
            }
        };

        locationManager = (LocationManager) GaldeRaContext.getInstance().getApplicationContext().getSystemService
                (Context.LOCATION_SERVICE);
        mapIntent = new Intent();
        ComponentName componentName = new ComponentName(GaldeRaContext.getInstance(), DupMapPresentationService.class);
        mapIntent.setComponent(componentName);
        mapIntent.setAction("com.baidu.naviauto.action.multimap.INSTRUMENT");

    }

    /**
     * Binding is posted to the main looper; when a connection already exists it is torn down first
     * and the new bind waits 500 ms, so the old remote map is destroyed before a new one is
     * created.
     */
    private void bindMap(Surface surface, int displayId, int surfaceWidth, int surfaceHeight, int density) {
        int delay = 0;
        // 已绑定时先解绑，延迟后再重新绑定
        if (null != extendMapSC) {
            unBindMap(displayId);
            delay = 500;
            LogUtil2.debug(TAG, "bindMap unBindMap");
        }
        LogUtil2.debug(TAG, "创建extendMapSC " + (null == mExtendMapAidlInterface) + "," + (null == extendMapSC));
        // A fresh connection captures this call's surface and sizes, so the remote map is always
        // created with the latest arguments.
        extendMapSC = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                mExtendMapAidlInterface = IExtendMapAidlInterface.Stub.asInterface(iBinder);
                LogUtil2.debug(TAG, "VIVO map onServiceConnected");
                CommonMsgTransmit.getInstance().onMusicEventL();
                // Create comes before registering the callback; any exception from either is
                // logged and leaves the proxy set.
                try {
                    mExtendMapAidlInterface.createExtendMap(surface, displayId, surfaceWidth, surfaceHeight, density);
                    mExtendMapAidlInterface.registerCallBackListener(MapMsgHandler.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil2.error(TAG,"onServiceConnected error:" + Arrays.toString(e.getStackTrace()));
                }

            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                LogUtil2.debug(TAG, "VIVO map onServiceDisconnected");
                // Tries to unregister and destroy, but a dead binder usually makes these throw
                // RemoteException, which is only logged; the proxy is cleared either way.
                try {
                    if (mExtendMapAidlInterface != null) {
                        mExtendMapAidlInterface.unregisterCallBackListener(MapMsgHandler.this);
                        mExtendMapAidlInterface.destroyExtendMap(displayId);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil2.error(TAG, "onServiceDisconnected error:" + Arrays.toString(e.getStackTrace()));
                }
                mExtendMapAidlInterface = null;
            }
        };
        MainLooperHandler2.getInstance().postDelayed(() -> GaldeRaContext.getInstance().bindService(mapIntent, extendMapSC, Context.BIND_AUTO_CREATE), delay);
    }

    /**
     * 地图切换到前台
     */
    private void mapResume() {
        try {
            LogUtil2.debug(TAG, "VIVO map onReceive");
            mExtendMapAidlInterface.onReceive("vivo_resume", "");
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil2.debug(TAG, "VIVO map onReceive error:" + Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Remote cleanup runs before unbindService so the map is destroyed while the binder is still
     * held; the proxy is cleared even if those calls throw.
     */
    private void unBindMap(int displayId) {
        try {
            if (null != mExtendMapAidlInterface) {
                try {
                    mExtendMapAidlInterface.unregisterCallBackListener(this);
                    mExtendMapAidlInterface.destroyExtendMap(displayId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                mExtendMapAidlInterface = null;
            }
            // Any exception from unbindService is caught by the outer block, and extendMapSC is
            // set to null whether or not unbind ran.
            if (null != extendMapSC) {
                GaldeRaContext.getInstance().unbindService(extendMapSC);
            }
            extendMapSC = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param param 导航参数json String
     */
    public void showMap(final String param) {
        try {
            LogUtil2.debug(TAG, "showMap");
            ServiceConnection mapServiceConnection = new ServiceConnection() {

                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    LogUtil2.debug(TAG, "showMap onServiceConnected " + componentName.getClass().getSimpleName());
                    mExtendMapAidlInterface = IExtendMapAidlInterface.Stub.asInterface(iBinder);
                    try {
                        if (mExtendMapAidlInterface != null) {
                            mExtendMapAidlInterface.showMap(param);
                            // The forwarding stub reads mSamsungIRGInfoListener on every callback,
                            // so a listener set later takes effect at once, and a null one
                            // silently drops updates.
                            mExtendMapAidlInterface.registerRGInfoListener(new IRGInfoListener.Stub() {
                                @Override
                                public void onSimpleGuideInfoUpdate(Message msg) throws RemoteException {
                                    if (mSamsungIRGInfoListener != null) {
                                        mSamsungIRGInfoListener.onSimpleGuideInfoUpdate(msg);
                                    }
                                }

                                @Override
                                public void onTotalRemainDistTimeUpdate(Message msg) throws RemoteException {
                                    if (mSamsungIRGInfoListener != null) {
                                        mSamsungIRGInfoListener.onTotalRemainDistTimeUpdate(msg);
                                    }
                                }

                                /**
                                 * 导航状态改变时的回调
                                 */
                                @Override
                                public void onNavigationStatus(Message msg) throws RemoteException {
                                    if (mSamsungIRGInfoListener != null) {
                                        mSamsungIRGInfoListener.onNavigationStatus(msg);
                                    }
                                }
                            });
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();

                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    LogUtil2.debug(TAG, "showMap onServiceDisconnected " + componentName.getClass().getSimpleName());
                    try {
                        if (mExtendMapAidlInterface != null) {
                            // Tears down display 0, whatever display the showMap path was used
                            // with.
                            mExtendMapAidlInterface.destroyExtendMap(0);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    mExtendMapAidlInterface = null;
                }
            };
            // The new connection is bound before the old one is released, so the service's binding
            // count does not drop to zero between them.
            ServiceConnection oldShowMapSC = showMapSC;
            showMapSC = mapServiceConnection;
            GaldeRaContext.getInstance().bindService(mapIntent, mapServiceConnection, Context.BIND_AUTO_CREATE);
            if (null != oldShowMapSC) {
                GaldeRaContext.getInstance().unbindService(oldShowMapSC);
            }
            // Runs before the new connection has delivered its proxy, so an immediate tips
            // dismissal can only reach a proxy from an earlier connection; the restarted polling
            // loop catches up later.
            handlePermission();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "startNavigation fail : " + e);
        }
    }

    /**
     * Receives the guidance messages relayed from the remote route-guide listener registered in
     * showMap.
     */
    public interface GuideInfoListener {
        void onSimpleGuideInfoUpdate(Message msg);

        void onTotalRemainDistTimeUpdate(Message msg);

        void onNavigationStatus(Message msg);
    }

    private GuideInfoListener mSamsungIRGInfoListener;

    public void setSamsungIRGInfoListener(GuideInfoListener listener) {
        mSamsungIRGInfoListener = listener;
    }

    /**
     * Destroys the remote map but neither unbinds nor clears the proxy, so showMap's connection
     * stays alive.
     */
    public void dismissMap(int displayId) {
        try {
            if (mExtendMapAidlInterface != null) {
                mExtendMapAidlInterface.destroyExtendMap(displayId);
                mExtendMapAidlInterface.unregisterRGInfoListener(null);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入到导航界面
     */
    public void startNavigation(Surface surface, int displayId, int surfaceWidth, int surfaceHeight, int density) {
        try {
            LogUtil2.debug(TAG, "VIVO startNavigation");
            bindMap(surface, displayId, surfaceWidth, surfaceHeight, density);
            handlePermission();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "startNavigation fail : " + e);
        }
    }

    /**
     * Delegates to unBindMap, which swallows its own failures, so the catch here logs only what
     * escapes it.
     */
    public void stopNavigation(int displayId) {
        try {
            LogUtil2.debug(TAG, "VIVO stopNavigation");
            unBindMap(displayId);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "stopNavigation fail : " + e);
        }
    }

    /**
     * 车机联屏监听手势触摸事件
     *
     * @param motionEvent
     * 1.获取动作类型:MotionEvent.ACTION_DOWN \MotionEvent.ACTION_MOVE  \MotionEvent.ACTION_UP
     * 2.获取到落点的坐标：event.getX() 、event.getY()
     */
    public void onNavigationTouch(final MotionEvent motionEvent, int displayId) {
        // Touches arriving off the main thread are re-posted to it, so touch handling and the
        // service callbacks that change the proxy run on the same thread.
        LogUtil2.debug(TAG, "motionEvent : " + displayId);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainLooperHandler2.getInstance().post(() -> onNavigationTouch(motionEvent, displayId));
            return;
        }
        try {
            // Display 0 goes to the remote map after tap detection and is dropped while no proxy
            // exists; display 1 goes to the local cached map view; any other id is ignored.
            if (displayId == 0 && mExtendMapAidlInterface != null) {
                handleJumpGaldera(motionEvent);
                mExtendMapAidlInterface.onMapTouch(motionEvent);
            } else if (displayId == 1) {
                MapViewFactory.getInstance().getCachedMapView().onTouchEvent(motionEvent);
            }

        } catch (Exception e) {
            LogUtil2.error(TAG, "onNavigationTouch fail : " + Logger2.getStackTraceString(e));
        }
    }

    /**
     * openGaldera receives a fixed code, an empty string and -1, the same argument shape as
     * onGoCompany with a different code.
     */
    public void onGoHome() {
        CommonMsgReceiver.getInstance().openGaldera(42, "", -1);
    }

    public void onGoCompany() {
        CommonMsgReceiver.getInstance().openGaldera(43, "", -1);
    }


    /**
     * 地图显示完成
     */
    @Override
    public void onMapDisplaySuccess() {
        LogUtil2.debug(TAG, "VIVO onMapDisplaySuccess");
        CommonMsgTransmit.getInstance().onLoadingMapCompleted();
    }

    /**
     * Only logs; it changes no state.
     */
    public void coreServiceBinded() {
        LogUtil2.debug(TAG, "coreServiceBinded");
    }

    /**
     * Compares the raw getAction() value, so pointer-down and pointer-up events of extra fingers
     * match none of the branches.
     */
    private void handleJumpGaldera(MotionEvent motionEvent) {
        if (null == motionEvent) {
            return;
        }
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            preMotion = null;
            continueX = 0;
            continueY = 0;
            downX = motionEvent.getX();

            downY = motionEvent.getY();
            LogUtil2.debug(TAG, "downX : " + downX + " , downY : " + downY);

        } else if (action == MotionEvent.ACTION_MOVE) {
            if (preMotion == null) {
                continueX = Math.abs(motionEvent.getX() - downX);
            } else {
                continueX += Math.abs(motionEvent.getX() - preMotion.getX());
            }
            if (preMotion == null) {
                continueY = Math.abs(motionEvent.getY() - downY);
            } else {
                continueY += Math.abs(motionEvent.getY() - preMotion.getY());
            }
            preMotion = motionEvent;
            LogUtil2.debug(TAG, "ACTION_MOVE continueX : " + continueX + " , continueY : " + continueY);


        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (focusMapEnable(motionEvent)) {
                handleFocusMap();
                BottomTabDisplayController.getInstance().showThenDelayDismiss();
            }
            preMotion = null;
            continueX = 0;
            continueY = 0;
        }
    }

    /**
     * Counts a gesture as a tap when both axes move less than the limit: 15 px, or 30 px when the
     * vehicle channel equals JAGUAR_CHANNEL. Example: down (100,200), up (110,205) gives 10 and 5,
     * a tap; up at (120,200) gives 20, a tap only with the 30 px limit.
     */
    private boolean focusMapEnable(MotionEvent motionEvent) {
        float distanceX = Math.abs(motionEvent.getX() - downX);
        float distanceY = Math.abs(motionEvent.getY() - downY);
        LogUtil2.debug(TAG, "focusMapEnable action = " + motionEvent.getAction() + "; distanceX : ", distanceX,
                " , distanceY : ", distanceY);

        int maxX = 15;
        int maxY = 15;
        boolean isJaguar = JAGUAR_CHANNEL.equals(CommonParams.vehicleChannel.getVehicleChannel());
        if (isJaguar) {
            maxX = 30;
            maxY = 30;
        } else {
            maxX = 15;
            maxY = 15;
        }

        return (distanceX < maxX) && (distanceY < maxY);
    }

    /**
     * 有定位权限时打开CarLife地图，否则跳转到权限设置
     */
    public void handleFocusMap() {
        boolean hasLocationPermission = PermissionHelper.getInstance().checkPermissionsVarargs(
                GaldeRaContext.getInstance(), PermissionHelper.BASE_PERMISSIONS) && gpsIsOpen();
        LogUtil2.debug(TAG, "handleJumpGaldera hasLocationPermission : " + hasLocationPermission);
        if (hasLocationPermission) {
            startGalderaMap(99);
            VivoCarLinkManager.getInstance().setBigNavigation(true);
        } else {
            jumpLocationPermission();
        }
    }

    /**
     * Off providers go to system location settings; otherwise the missing piece must be
     * permissions, so the app details page opens. The pending toast is cancelled first.
     */
    private void jumpLocationPermission() {
        try {
            ToastUtil2.cancel();
            if (!gpsIsOpen()) {
                goPermissionActivity();
            } else {
                goPhoneSettingPage();
            }
        } catch (Exception e) {
            LogUtil2.error(TAG, "jumpLocationPermission error:" + e.getMessage());
        }
    }

    /**
     * Notifies CommonMsgTransmit of the map click before asking CommonMsgReceiver to open the map
     * with the given msgId.
     */
    public void startGalderaMap(int msgId) {
        LogUtil2.error("splashView#", " map startGaldera");
        CommonMsgTransmit.getInstance().onNotifyClickedMap();
        CommonMsgReceiver.getInstance().openGaldera(5, "", msgId);
    }

    /**
     * 通知地图切换到前台
     */
    public void goHome() {
        LogUtil2.debug(TAG, "goHome");
        if (mExtendMapAidlInterface != null) {
            mapResume();
        }
    }

    /**
     * 查询存储的家和公司地址信息
     */
    public String getNavigationAddressInfo() {
        LogUtil2.debug(TAG, "getNavigationAddressInfo");
        List<RoutePlanNode> routePlanNodeList = new ArrayList<>();
        RoutePlanNode homeNode = AddressSettingModel.getHomeAddrNode(GaldeRaContext.getInstance());
        RoutePlanNode compNode = AddressSettingModel.getCompAddrNode(GaldeRaContext.getInstance());
        routePlanNodeList.add(homeNode);
        routePlanNodeList.add(compNode);
        String listStr = gson.toJson(routePlanNodeList);
        LogUtil2.debug(TAG, "listStr  : " + listStr);
        return listStr;

    }

    /**
     * @param param 导航地址json
     * @param isGalderaAddr 是否为CarLife存储的家或公司地址
     */
    public void onNavi(String param, boolean isGalderaAddr) {
        LogUtil2.debug(TAG, "onNavi param : " + param + ",isGalderaAddr:" + isGalderaAddr);
        if (TextUtils.isEmpty(param)) {
            return;
        }
        RoutePlanNode planNode = gson.fromJson(param, RoutePlanNode.class);

        LogUtil2.debug(TAG, "onNavi planNode : " + planNode);
        if (planNode == null) {
            return;
        }
        if (!isGalderaAddr) {
            VivoGpsBean bean = gson.fromJson(param, VivoGpsBean.class);
            // Degrees are scaled by 100000 and truncated by the int cast; for example longitude
            // 121.5 becomes 12150000.
            planNode.setGeoPoint(new GeoPoint((int) (bean.longitude * 100000f), (int) (bean.latitude * 100000f)));
            NaviRouteController.getInstance().startRoutePlan(planNode, DcsNaviControlApi.getInstance().mSearchCallback);
            RouteGuideController.getInstance().updateDestination((int) (bean.longitude * 100000f), (int) (bean.latitude * 100000f), bean.address);

        } else {
            // Stored addresses are routed by mFrom: 4 loads the saved home node, 5 the saved
            // company node, and other values do nothing.
            switch (planNode.mFrom) {
                case 4:
                    RoutePlanNode homeNode = AddressSettingModel.getHomeAddrNode(GaldeRaContext.getInstance());
                    NaviRouteController.getInstance().startRoutePlan(homeNode, DcsNaviControlApi.getInstance().mSearchCallback);
                    break;
                case 5:
                    RoutePlanNode companyNode = AddressSettingModel.getCompAddrNode(GaldeRaContext.getInstance());
                    NaviRouteController.getInstance().startRoutePlan(companyNode, DcsNaviControlApi.getInstance().mSearchCallback);
                    break;
            }
        }

    }

    /**
     * Pending permission checks are removed first so the polling loop stops, then the bindMap
     * connection is released for display 0, then the showMap one.
     */
    public void unBindDupMapService() {
        Logger2.e("uuuu", "unBindDupMapService " + extendMapSC);
        try {
            mHandler.removeCallbacksAndMessages(null);
            unBindMap(0);
            if (null != showMapSC) {
                // The field is cleared before unbinding, so a throwing unbindService still leaves
                // no connection recorded.
                ServiceConnection oldShowMapSC = showMapSC;
                showMapSC = null;
                GaldeRaContext.getInstance().unbindService(oldShowMapSC);
            }
        } catch (Exception e) {
            LogUtil2.error(TAG, "unBindDupMapService " + e.getMessage());
        }

    }

    /**
     * Builds the same two-entry home/company JSON as getNavigationAddressInfo, but pushes it
     * through CommonMsgTransmit instead of returning it.
     */
    public void onFavoriteDestinationUpdate() {
        LogUtil2.debug(TAG, "onFavoriteDestinationUpdate");
        List<RoutePlanNode> routePlanNodeList = new ArrayList<>();
        RoutePlanNode homeNode = AddressSettingModel.getHomeAddrNode(GaldeRaContext.getInstance());
        RoutePlanNode compNode = AddressSettingModel.getCompAddrNode(GaldeRaContext.getInstance());
        routePlanNodeList.add(homeNode);
        routePlanNodeList.add(compNode);
        String listStr = gson.toJson(routePlanNodeList);
        CommonMsgTransmit.getInstance().onMusicSourceChanged(listStr);
    }

    /**
     * The same test handleFocusMap runs inline: granted base permissions plus an enabled provider.
     */
    private boolean hasLocationPermission() {
        return PermissionHelper.getInstance().checkPermissionsVarargs(GaldeRaContext.getInstance(),
                PermissionHelper.BASE_PERMISSIONS) && gpsIsOpen();
    }

    /**
     * Hides the tips at once when allowed, then restarts the polling loop; removing the pending
     * message first keeps repeated calls from starting several loops.
     */
    private void handlePermission() {
        boolean hasLocationPermission = hasLocationPermission();
        LogUtil2.debug(TAG, "hasLocationPermission : " + hasLocationPermission);
        if (hasLocationPermission && (mExtendMapAidlInterface != null)) {
            try {
                mExtendMapAidlInterface.dismissTipsView();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mHandler.removeMessages(WHAT_MAP_PERMISSION);
        mHandler.sendEmptyMessage(WHAT_MAP_PERMISSION);
    }

    /**
     * Either provider is enough; both GPS and network off means false.
     */
    public boolean gpsIsOpen() {
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsProvider || networkProvider;
    }

    /**
     * Runs on handlerThread. When not connected it clears every pending message and returns
     * without rescheduling, which ends the loop until handlePermission starts it again.
     */
    public void checkLocationPermission() {
        if (!GalderaCoreUtil.isConnected()) {
            mHandler.removeCallbacksAndMessages(null);
            return;
        }
        boolean hasLocationPermission = hasLocationPermission();
        LogUtil2.debug(TAG, "checkLocationPermission : " + hasLocationPermission);
        if (!hasLocationPermission) {
            addTipsView();
        } else {
            // Read into a local once because service callbacks on the main thread can null the
            // static field between the check and the call.
            IExtendMapAidlInterface mapInterface = mExtendMapAidlInterface;
            if (mapInterface != null) {
                try {
                    mapInterface.dismissTipsView();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        mHandler.removeMessages(WHAT_MAP_PERMISSION);
        // Reschedules itself, so while connected the state is checked about once every 1000 ms.
        mHandler.sendEmptyMessageDelayed(WHAT_MAP_PERMISSION, 1000);
    }


    /**
     * Does nothing without a proxy; a RemoteException is only printed.
     */
    public void addTipsView() {
        LogUtil2.debug(TAG, "(mExtendMapAidlInterface == null :" + (mExtendMapAidlInterface == null));
        if (mExtendMapAidlInterface != null) {
            try {
                mExtendMapAidlInterface.showTipsView();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * NEW_TASK is needed because the activity is started from a non-activity context; on API 26
     * and above it is placed on display 0.
     */
    private void goPermissionActivity() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptions options = ActivityOptions.makeBasic();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            options.setLaunchDisplayId(0);
        }
        GaldeRaContext.getInstance().startActivity(intent,options.toBundle());
    }

    /**
     * The package URI opens this app's own details page, where location permission can be granted;
     * it uses the same flags and display 0 launch as goPermissionActivity.
     */
    private static void goPhoneSettingPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + GaldeRaContext.getInstance().getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptions options = ActivityOptions.makeBasic();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            options.setLaunchDisplayId(0);
        }
        GaldeRaContext.getInstance().startActivity(intent,options.toBundle());
    }

}
