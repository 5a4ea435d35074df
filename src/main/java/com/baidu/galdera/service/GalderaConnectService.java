/*
 * Runs as the long-lived connection service: on creation it may go to the foreground, registers
 * touch listeners, broadcast receivers, a location listener and a day/night observer, and binds a
 * manufacturer service when mixed mode is supported. Each start hands its intent to
 * MixConnectManager after rebinding when no cast manager exists. Location updates push the current
 * city into the traffic-light and V2X managers, and day/night changes switch map night mode and
 * restyle views through setStyle. Binders let clients reapply the stored style, and onDestroy
 * tears everything down before scheduling the app exit on a worker thread.
 */
package com.baidu.galdera.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.baidu.baidumaps.common.network.HotSpotManager;
import com.baidu.baidunavis.NaviEngine;
import com.baidu.baidunavis.behaviour.NavEngine;
import com.baidu.baidunavis.dcs.DcsNaviUtils;
import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.bluetooth.BluetoothManager2;
import com.baidu.galdera.broadcast.ScreenStatusReceiver;
import com.baidu.carlife.carsensor.CarSensorHandler;
import com.baidu.galdera.carsensor.ConnectHandler;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.galdera.core.connect.WifiStateChangeBroadReceiver;
import com.baidu.galdera.core.mix.MixConnectManager;
import com.baidu.carlife.core.mix.MixConnectStrategy;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaPresentationManager;
import com.baidu.carlife.core.screen.video.VideoConfig;
import com.baidu.carlife.playback.AudioTrackPlayer;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.thirdpart.v2x.LightCountDownManager;
import com.baidu.galdera.thirdpart.v2x.V2xManager;
import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navi.cruise.BCruiser;
import com.baidu.navi.cruise.BHomeCruiser;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.teamtrip.map.TTMapManager;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.commontool.BNAutoDayNightHelper;
import com.baidu.navisdk.comapi.commontool.BNDayNightChangedObserver;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.NavMapManager;
import com.baidu.navisdk.comapi.mapcontrol.NavMapModeManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.statistics.BNStatisticsManager;
import com.baidu.navisdk.module.init.BNInitManager;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.logic.BNSysLocationManager;

public class GalderaConnectService extends Service {
    private static final String CHANNEL_ID = "ConnectService";
    public static final String TAG = "GalderaConnectService";
    private boolean parseFinished = false;
    /**
     * Becomes true once a night change finds the navi engine available and init successful; it
     * gates the one-time map mode reset and MapStyleBinder.updateMapStyle.
     */
    private boolean naviInitDone;
    /**
     * Last style passed to setStyle; starts as day and is the value MapStyleBinder reapplies.
     */
    protected boolean mDayStyle = true;

    public boolean getisParseFinish() {
        return parseFinished;
    }

    /**
     * Created in onCreate; onDestroy calls destory on it without a null check, so teardown relies
     * on onCreate having run.
     */
    private ConnectHandler connectHelper;
    /**
     * Registered in onCreate for screen on and off, and unregistered as the last step of
     * onDestroy.
     */
    private final ScreenStatusReceiver screenStatusReceiver = new ScreenStatusReceiver();

    @Override
    public void onCreate() {
        LogUtil2.logAlways(TAG, "" + "GalderaConnectService onCreate");
        super.onCreate();
        // Runs right after super.onCreate, before any listener or receiver is registered.
        startForegroundNotification();
        LogUtil2.logAlways("GalderaConnectService", "GalderaConnectService链接服务起来了");
        // 添加连接逻辑
        connectHelper = new ConnectHandler(getBaseContext());
        // Touch messages from the dispatcher reach connectHelper; onDestroy clears all dispatcher
        // listeners at once instead of removing this one.
        TouchMessageDispatcher.addListener(connectHelper);
        // Adds a second dispatcher listener, a CarSensorHandler running on its own thread.
        initHandlerThread();
        registerWifiStateChangeBroadReceiver();
        // The returned instance is discarded; only what getInstance does on its first use matters
        // here.
        VideoConfig.getInstance();
        addLocationListener();
        BNAutoDayNightHelper.getInstance().addObserver(mDayNightChangedObserver);
        registerScreenReceiver();
        LogUtil2.debug(TAG, "mixstep1: GalderaConnectService onCreate, sdk build = " + GaldeRaSdk.getInstance().getSdkBuild());
        // Binding here is skipped without mixed-mode support, but onStartCommand binds whenever
        // the strategy has no cast manager, whatever this check says.
        if (MixModeChecker.getInstance().isMixSupported()) {
            MixConnectManager.getInstance().bindManufacturerService();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil2.logAlways("MixConnectManager", "mixstep5: GalderaConnectService onStartCommand intent:" + intent + " flags:"
                        + flags + " startId:" + startId + " has:" + hashCode());
        // Binds the manufacturer service again on each start for as long as the strategy still has
        // no cast manager.
        if (MixConnectStrategy.getInstance().getCastManager() == null) {
            LogUtil2.debug(TAG, "mixstep1: GalderaConnectService onStartCommand, sdk build = " + GaldeRaSdk.getInstance().getSdkBuild());
            MixConnectManager.getInstance().bindManufacturerService();
        }
        // super.onStartCommand returns START_STICKY, so after the system restarts the service this
        // can run with a null intent, which is passed on as is.
        MixConnectManager.getInstance().onConnectAttached(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    private void startForegroundNotification() {
        // Returns without a notification when GaldeRaSdk asks for its workaround; on releases
        // before O nothing is posted either, so in both cases the service is not promoted to the
        // foreground.
        if (GaldeRaSdk.getInstance().needsVivoWorkaround()) {
            return;
        }
        LogUtil2.debug(TAG, "startForGroundNotification");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 设置前台服务
            NotificationChannel channel = new NotificationChannel("GALDERA_CONNECT_SERVICE", "GALDERA_CONNECT_SERVICE", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(this, "GALDERA_CONNECT_SERVICE")
                    .setContentTitle(CommonParams.getAppNotificationTitle())
                    .setSmallIcon(CommonParams.getIcon())
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), CommonParams.getIcon()))
                    .setContentText(CommonParams.getAppNotificationText());
            Notification notification = builder.build();
            // Posts under the id from CommonParams, so another notification posted with that id
            // replaces this one.
            startForeground(CommonParams.getAppNotificationId(), notification);
        }
    }

    private void registerScreenReceiver() {
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        // Registering twice without unregistering would leave two registrations; onCreate is the
        // only caller here.
        registerReceiver(screenStatusReceiver, screenFilter);
    }

    private void unregisterScreenReceiver() {
        // Calling this for a receiver that is not registered throws IllegalArgumentException, so
        // it must follow registerScreenReceiver.
        unregisterReceiver(screenStatusReceiver);
    }

    private void initHandlerThread() {
        final HandlerThread handlerThread = new HandlerThread("ThreadHsgHandler");
        // The thread must be started before getLooper, which would otherwise wait for a looper
        // that never exists.
        handlerThread.start();
        TouchMessageDispatcher.addListener(new CarSensorHandler(handlerThread.getLooper()));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent arg0) {
        // Each bind gets a new MapStyleBinder; all of them read this service's naviInitDone and
        // mDayStyle.
        return new MapStyleBinder();
    }

    /**
     * 注册广播接收器,实现网络连接&wifi连接广播的接收
     **/
    public void registerWifiStateChangeBroadReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Bluetooth state, connectivity, Wi-Fi state and hotspot state changes all go to one
        // WifiStateChangeBroadReceiver.
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Given as a literal string because WifiManager has no public constant for this action.
        intentFilter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
        wifiReceiver = new WifiStateChangeBroadReceiver();
        registerReceiver(wifiReceiver, intentFilter);
    }

    /**
     * Non-null only between registration and onDestroy; the null check there keeps it from being
     * unregistered twice.
     */
    private WifiStateChangeBroadReceiver wifiReceiver = null;

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, so every teardown step below runs after the base class has
        // finished.
        super.onDestroy();
        LogUtil2.debug(TAG, "GalderaConnectService onDestroy");
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
        connectHelper.destory();
        BluetoothManager2.getInstance().uninit();
        // Runs before uninitConnection, so its isConnected check happens while the SDK connection
        // is still initialised.
        releaseLocation();
        BNAutoDayNightHelper.getInstance().deleteObserver(mDayNightChangedObserver);
        // Drops every dispatcher listener, including connectHelper and the CarSensorHandler added
        // in onCreate.
        TouchMessageDispatcher.clearListeners();
        GaldeRaSdk.getInstance().uninitConnection();
        BNRoutePlaner.getInstance().setObserver(null);
        NavEngine.destory();
        AudioTrackPlayer.getInstance(getBaseContext()).release();
        BNStatisticsManager.getInstance().exit();
        GaldeRaSdk.getInstance().onActivityDestroy();
        HotSpotManager.getInstance().onExit();
        BNStatisticsManager.getInstance().exit();
        // The exit is queued on an executor with a 200 ms pause, so the remaining steps below
        // start on this thread before exitApp is called; the pause only delays and does not wait
        // for them.
        ThreadManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil2.debug(TAG, "-exitAppThread");
                // An interrupt ends the sleep early and is only printed; exitApp still runs.
                try {
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Passes whether the music scene is active, as read when the task runs.
                BaiduNaviApplication.getInstance().exitApp(GaldeRaSettings.getInstance().isMusicScene());
            }
        });
        LogUtil2.getInstance().release();
        ConnectManager2.getInstance().release();
        BNaviModuleManager.destory();
        unregisterScreenReceiver();
    }

    private void addLocationListener() {
        LocationManager.getInstance().addLocationChangeLister(mLocationChangeListener);
    }

    private void releaseLocation() {
        // Pauses location and stops navi locating only when there is no SDK connection, no
        // navigation and none of the three cruisers has begun; the listener is removed in every
        // case.
        if (!GaldeRaSdk.getInstance().isConnected() && !BNavigator.isNaviBegin()
                && !BCruiser.getInstance().isCruiseBegin()
                && !com.baidu.navisdk.ui.cruise.BCruiser.getInstance().isCruiseBegin() && !BHomeCruiser.getInstance().isCruiseBegin()) {
            LocationManager.getInstance().onPause();
            BNSysLocationManager.getInstance().stopNaviLocate();
        }
        LocationManager.getInstance().removeLocationChangeLister(mLocationChangeListener);
    }

    private LocationChangeListener mLocationChangeListener = new LocationChangeListener() {
        @Override
        public void onLocationChange(LocationManager.LocData locData) {
            // Drops null data and invalid fixes before any city or V2X work.
            if (locData != null && LocationManager.getInstance().isLocationValid()) {
                String cityCode = LocationManager.getInstance().getCurLocation(null).city;
                // Drops the update when the V2X location has latitude or longitude exactly equal
                // to -1.0, so the city is neither stored nor sent.
                if (V2xManager.getInstance().buildLocation().latitude == -1.0
                        || V2xManager.getInstance().buildLocation().longitude == -1.0) {
                    return;
                }
                LogUtil2.error("v2xxlj", "city=" + cityCode);
                // With no stored city, the first non-empty city is stored and V2X is initialised.
                // Later, the config is refreshed only when V2X is active and the city differs; for
                // example stored a then b triggers one refresh, and a second b none.
                if (!TextUtils.isEmpty(cityCode) && TextUtils.isEmpty(LightCountDownManager.getInstance().getExtraInfo())) {
                    LightCountDownManager.getInstance().setExtraInfo(cityCode);
                    // Initialises with the GaldeRa context rather than this service.
                    V2xManager.getInstance().initV2x(GaldeRaContext.getInstance());
                } else if (!TextUtils.isEmpty(cityCode)) {
                    if (V2xManager.getInstance().isActive()) {
                        if (!cityCode.equals(LightCountDownManager.getInstance().getExtraInfo())) {
                            LogUtil2.error("v2xxlj", "修改了城市更新配 cityName=" + cityCode);
                            LightCountDownManager.getInstance().setExtraInfo(cityCode);
                            V2xManager.getInstance().getV2xService().startUpdateServiceConfig(cityCode, V2xManager.getInstance().buildLocation());
                        }
                    }

                }
            }
        }

        @Override
        public CoordType onGetCoordType() {
            // Asks for locations in BD09 coordinates.
            return LocationChangeListener.CoordType.CoordType_BD09;
        }
    };

    private BNDayNightChangedObserver mDayNightChangedObserver = new BNDayNightChangedObserver() {

        @Override
        public void update(BNSubject bnSubject, int messageType, int messageValue, Object data) {
            // Only message type 1 is handled; any other type goes to the empty default.
            switch (messageType) {
                case 1:
                    // Even values 2 to 12 switch to day and odd values 3 to 13 switch to night;
                    // every other value is ignored.
                    switch (messageValue) {
                        case 2:
                        case 4:
                        case 6:
                        case 8:
                        case 10:
                        case 12:
                            // Map night mode is turned off before the shared day style is applied.
                            BNMapController.getInstance().setNightMode(false);
                            setStyle(true);
                            break;
                        case 3:
                        case 5:
                        case 7:
                        case 9:
                        case 11:
                        case 13:
                            try {
                                // Until the navi engine is available and init has succeeded, a
                                // night change returns here early, so neither map night mode nor
                                // setStyle(false) is applied.
                                if (!naviInitDone) {
                                    if (!NaviEngine.isEngineAvailable()) {
                                        return;
                                    }
                                    if (!BNInitManager.getInstance().isInitSuccess()) {
                                        return;
                                    }
                                    // Set before the reset runs, so if a step below throws, the
                                    // reset is not tried again on later night changes.
                                    naviInitDone = true;
                                    int style = NavMapManager.getInstance().getNaviMapMode();
                                    // The reset runs only when the navi map mode is 0: it caches,
                                    // changes and restores the mode, hides the car result layer,
                                    // redoes overlays and resumes the map.
                                    if (style == 0) {
                                        NavMapModeManager.getInstance().cacheMapMode();
                                        NavMapModeManager.getInstance().changeMode(false, null);
                                        BNMapController.getInstance().showCarResultLayer(false);
                                        NavMapModeManager.getInstance().restoreMapMode();
                                        NavMapModeManager.getInstance().reset();
                                        NavMapManager.getInstance().handleMapOverlays(0);
                                        Log.e("kk", "GalderaConnectServiceMAP_STYLE_TYPE_NAV_SMALL_SCREEN_NIGHT");
                                        NavMapManager.getInstance().setNaviMapMode(0);
                                        BNMapController.getInstance().onResume();
                                    }
                                }
                                // Skipped when a reset step throws, because the catch sits outside
                                // it; setStyle(false) below still runs.
                                BNMapController.getInstance().setNightMode(true);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            setStyle(false);
                            break;
                        default:
                            break;
                    }
                default:
                    break;

            }
        }
    };

    /**
     * Applies a style everywhere it is shown: both style managers, the activity's view wrapper,
     * and the current fragment. If the current fragment is a GaldeRa fragment, the latest navi
     * fragment is updated too. Then team members are refreshed and client context is sent.
     */
    public void setStyle(boolean day) {
        com.baidu.navi.style.StyleManager.setDayStyle(day);
        BNStyleManager.setDayStyle(day);
        try {
            // Any failure here, including the cast to GalderaActivity, is ignored so that the
            // fragment updates still run.
            if (GalderaPresentationManager.getInstance().getActivity() != null) {
                ((GalderaActivity) GalderaPresentationManager.getInstance().getActivity()).mViewWrapper.updateStyle(day);
            }
        } catch (Exception e) {

        }
        //获取mfragment
        ContentFragment mFragment = PresentationManager.getInstance().getCurrentFragment();
        // The current fragment is restyled whether or not it is a GaldeRa fragment.
        if (mFragment != null) {
            LogUtil2.debug("style", "fragment " + mFragment.getClass().getSimpleName());
            mFragment.updateStyle(day);
        }

        // The latest navi fragment is restyled as well only when the current fragment passes its
        // own isGalderaFragment check for its type.
        if (mFragment != null && mFragment.isGalderaFragment(mFragment.getType())
                && PresentationManager.getInstance().getLatestNaviFragment() != null) {
            ContentFragment mapModeFrg = PresentationManager.getInstance().getLatestNaviFragment();
            if (mapModeFrg != null) {
                LogUtil2.debug("style", "map mdule fragment " + mapModeFrg.getClass().getSimpleName());
                mapModeFrg.updateStyle(day);
            }
        }
        TTMapManager.instance().updateMembersStatus(TTModelManager.instance().getTeamMembers());

        // Stored after every view has been updated; MapStyleBinder reads this value later.
        mDayStyle = day;

        // Client context is sent after every style change, day or night.
        DcsNaviUtils.sendClientContext();
    }


    public class MapStyleBinder extends Binder {
        public MapStyleBinder() {
            super();
        }

        public void updateMapStyle() {
            LogUtil2.error(TAG, "GalderaActivit绑定链接服务");
            // Does nothing until a night change has set naviInitDone, even if a day style was
            // applied earlier.
            if (naviInitDone) {
                // A failed cast or update is swallowed, just as in setStyle.
                try {
                    if (GalderaPresentationManager.getInstance().getActivity() != null) {
                        LogUtil2.error(TAG, "GalderaActivit updateMapStyle");
                        ((GalderaActivity) GalderaPresentationManager.getInstance().getActivity()).mViewWrapper.updateStyle(mDayStyle);
                    }
                } catch (Exception e) {

                }
            }
        }
    }
}
