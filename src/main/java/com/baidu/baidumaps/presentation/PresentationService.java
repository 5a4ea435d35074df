/*
 * Runs a bound Android service that shows a duplicate map on a secondary display and keeps a
 * driving card on that display in step with route guidance. onCreate builds the turn-icon lookups
 * and a PresentationHelper, and subscribes to day/night changes. onBind subscribes to
 * route-guidance and touch-dispatcher messages and returns the subclass's binder. When a display
 * is reported, showPreso builds a DupMapPresentaion, and the guidance callbacks then turn SDK
 * bundles into DrivingBean objects. Each bean goes to the remote IRGInfoListener when
 * MixModeChecker's mix flag is set, and to dupPresentation otherwise; clearPreso sets
 * dupPresentation back to null.
 */
package com.baidu.baidumaps.presentation;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.baidu.baidumaps.presentation.PresentationHelper.PresoCallback;
import com.baidu.baidunavis.dcs.DcsNaviUtils;
import com.baidu.carlife.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.MainLooperHandler2;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.logic.home.DrivingBean;
import com.baidu.carlife.logic.home.HomeFirstScreenContract;
import com.baidu.carlife.wechat.common.log.Logger2;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.naviauto.IExtendMapAidlInterface;
import com.baidu.naviauto.IMapDisplaySuccessListener;
import com.baidu.naviauto.IRGInfoListener;
import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.commontool.BNAutoDayNightHelper;
import com.baidu.navisdk.comapi.commontool.BNDayNightChangedObserver;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeguide.OnRGInfoListener;
import com.baidu.navisdk.comapi.routeguide.RouteGuideParams;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.model.RGHighwayModel;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.navisdk.ui.routeguide.subview.BNavR;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.platform.comapi.map.MapController;
import com.baidu.platform.comapi.map.MapGLSurfaceView;

import java.util.HashMap;

public abstract class PresentationService extends Service implements PresoCallback {
    private static String TAG = "APresentationService";
    /**
     * Road name from the previous simple-guide update, starting empty. It is read before it is
     * overwritten, so the arrival test compares the new bundle against the last one.
     */
    public String mLastRoad = "";
    public static boolean firstLocationReceive = false;
    /**
     * Kept in a final field so the same observer reference is added in onCreate and deleted in
     * onDestroy; a second method reference would be a different object and would not match on
     * removal.
     */
    private final BNDayNightChangedObserver mDayNightChangedObserver = this::onDayNightModeChanged;
    /**
     * Maps a turn-icon name to a drawable id; filled in onCreate and read by bundle2DrivingBean.
     */
    private HashMap<String, Integer> mTurnIconMap = new HashMap<>();
    /**
     * Maps a turn-icon name to its turn description, filled in the same loop as the icon map.
     */
    private HashMap<String, String> mTurnNameMap = new HashMap<>();
    /**
     * Logo drawable for the current day/night mode, updated by updateRGViewTheme.
     */
    private int logoResId = R.drawable.map_logo_day;
    /**
     * Created in onCreate with this service as its PresoCallback, the interface behind showPreso
     * and clearPreso; paused in onDestroy.
     */
    public PresentationHelper helper = null;
    /**
     * False from onCreate and true once onDestroy starts, so subclasses can tell whether the
     * service is being torn down.
     */
    protected boolean isDestory = false;
    /**
     * Current secondary-display presentation; null until showPreso builds one and again after
     * clearPreso.
     */
    DupMapPresentaion dupPresentation;
    /**
     * Last applied view mode. It starts null, so the first changeViewMode call always applies.
     */
    private HomeFirstScreenContract.ViewMode viewMode;
    /**
     * Registered in onBind and removed in onDestroy. Only the simple-guide, total-remaining and
     * highway callbacks act; the other callbacks are empty.
     */
    private OnRGInfoListener mOnRGInfoListener = new OnRGInfoListener() {
        @Override
        public void onCurRoadNameUpdate(Message msg) {

        }

        @Override
        public void onSimpleGuideInfoUpdate(Message msg) {
            // Once onHighwayInfoUpdate has marked the highway model as existing, simple-guide
            // updates are dropped so they do not overwrite the highway card.
            if (RGHighwayModel.getInstance().isExists()) {
                LogUtil2.error(TAG, "高速不更新");
                return;
            }
            if (msg == null || !(msg.obj instanceof Bundle)) {
                return;
            }
            Bundle bundle = (Bundle) msg.obj;
            int mRemainingDist = bundle.getInt("remain_dist");
            String roadName = bundle.getString("road_name");
            // Switches to Normal when navigation has not begun, or on arrival. Example: the
            // previous road was "目的地", and this bundle has remain_dist 0 and an empty road_name,
            // so the card is hidden. mLastRoad is left unchanged on this path.
            if ((mRemainingDist <= 0 && "目的地".equals(mLastRoad) && TextUtils.isEmpty(roadName))
                    || !BaiduNaviSDKManager.getInstance().isNaviBegin()) {
                // changeViewMode ignores a repeat of the current mode, so repeated end updates do
                // not hide the card or notify again.
                changeViewMode(HomeFirstScreenContract.ViewMode.Normal);
                return;
            }

            // Stored only after the arrival test, so the next update compares against this road
            // name.
            mLastRoad = roadName;
            // With the mix flag set, guidance goes to the remote listener; otherwise it goes to
            // the local presentation. showPreso and onHighwayInfoUpdate branch the same way.
            if (MixModeChecker.getInstance().isMix4Samsung()) {
                if (mIRGInfoListener != null) {
                    try {
                        // A status message with what 10002 is sent first, then a what 1001 message
                        // carrying the DrivingBean under the key "DrivingBean". The same codes,
                        // key and order appear in all three senders, so change them together.
                        Message message = Message.obtain();
                        message.what = 10002;
                        mIRGInfoListener.onNavigationStatus(message);

                        Message message2 = Message.obtain();
                        Bundle bundle2 = new Bundle();
                        bundle2.putParcelable("DrivingBean", bundle2DrivingBean(bundle));
                        message2.what = 1001;
                        message2.obj = bundle2;
                        mIRGInfoListener.onSimpleGuideInfoUpdate(message2);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (dupPresentation != null) {
                    dupPresentation.updateDrivingMsg(bundle2DrivingBean(bundle));
                }
            }
        }

        @Override
        public void onVdrLocate(Message msg) {

        }

        @Override
        public void onTotalRemainDistTimeUpdate(Message msg) {
            // The arrival time comes from the model. The distance in msg.arg1 is formatted into a
            // buffer that already starts with "剩余", so the text reads as a remaining-distance
            // phrase.
            String arriveTime = RGSimpleGuideModel.getInstance().getArriveTimeString();
            StringBuffer totalDist = new StringBuffer("剩余");
            StringUtils.formatDistance(msg.arg1, StringUtils.UnitLangEnum.ZH, totalDist);

            // Only the local presentation receives the remaining distance and time.
            if (!MixModeChecker.getInstance().isMix4Samsung() && dupPresentation != null) {
                dupPresentation.updateRemainView(totalDist.toString(), arriveTime);
            }
        }

        @Override
        public void onAssistInfoUpdate(Message msg) {

        }

        @Override
        public void onRGSyncOperation(Message msg) {

        }

        @Override
        public void onIntervalCameraOutMapUpdate(Message msg) {

        }

        @Override
        public void onIntervalCameraOutMapHide(Message msg) {

        }

        @Override
        public void onSpeedValueHide(Message msg) {

        }

        @Override
        public void onUpdateSubscribeListData(Message msg) {

        }

        @Override
        public void onDestStreetViewHide(Message msg) {

        }

        @Override
        public void onDestStreetViewShow(Message msg) {

        }

        @Override
        public void onDestStreetViewStartDownload(Message msg) {

        }

        @Override
        public void onDestStreetViewUpdate(Message msg) {

        }

        @Override
        public void onDestStreetViewDownloadSuccess(Message msg) {

        }

        @Override
        public void onHighwayInfoUpdate(Message msg) {
            if (RGHighwayModel.getInstance().isShowHighwayAlongInfo()) {
                // Marking the model as existing is what makes onSimpleGuideInfoUpdate skip its
                // updates from then on.
                RGHighwayModel.getInstance().updateExists(true);
                // The formatted exit distance is split by getDistStart and getDistEnd into the
                // shown remaining distance and its label.
                String distStr = RGHighwayModel.getInstance().getFormatExitRemainDist();
                String exitDist = RGSimpleGuideModel.getInstance().getDistStart(distStr);
                String desition;
                String distStr_ = RGSimpleGuideModel.getInstance().getDistEnd(distStr);

                String directions = RGHighwayModel.getInstance().formatDirections();
                // Without directions, the card shows the current road with "沿". With directions,
                // the label gets "后" appended and the turn text becomes "往".
                if (directions == null) {
                    directions = RGHighwayModel.getInstance().getCurRoadName();
                    desition = "沿";
                } else {
                    distStr_ += "后";
                    desition = "往";
                }


                // The highway card always uses the along-road turn icon, whatever the directions
                // are.
                DrivingBean drivingBean = new DrivingBean();
                drivingBean.setRemainingDist(exitDist).setNextRoadName(directions)
                        .setNextTurnName(desition).setRemainingDistLabel(distStr_)

                        .setImgResOfNextTurn(com.baidu.baidumaps.R.drawable.nsdk_drawable_rg_ic_turn_along);
                if (MixModeChecker.getInstance().isMix4Samsung()) {
                    if (mIRGInfoListener != null) {
                        try {
                            Message message = Message.obtain();
                            message.what = 10002;
                            mIRGInfoListener.onNavigationStatus(message);

                            Message message2 = Message.obtain();
                            Bundle bundle2 = new Bundle();
                            bundle2.putParcelable("DrivingBean", drivingBean);
                            message2.what = 1001;
                            message2.obj = bundle2;
                            mIRGInfoListener.onSimpleGuideInfoUpdate(message2);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (dupPresentation != null) {
                        dupPresentation.updateDrivingMsg(drivingBean);
                    }
                }
            }
        }

        @Override
        public void onNewVoiceUpdate(Message msg) {

        }

        @Override
        public void onDirectionBoardUpdate(Message msg) {

        }

        @Override
        public void onDrivingRouteChange(Message msg) {

        }

        @Override
        public void onDirectBoardUpdate(Message msg) {

        }

        @Override
        public void onRemainLightsUpdate(Message msg) {

        }

        @Override
        public void onAmbulanceEvent(Message msg) {

        }

        @Override
        public void onTrafficLightEvent(Message msg) {

        }

        @Override
        public void onVectorExpandMapUpdate(Message msg) {

        }

        @Override
        public void onViaRemainInfoHide(Message msg) {

        }

        @Override
        public void onVDRGuideForLostGps(Message msg) {

        }

        @Override
        public void onUGCEventTipsShow() {

        }

        @Override
        public void onUGCEventTipsHide() {

        }

        @Override
        public void onOtherRGInfo(Message msg) {

        }

        @Override
        public void onSimpleBoardShow(Message msg) {

        }

        @Override
        public void onSimpleBoardHide(Message msg) {

        }

        @Override
        public void onSimpleBoardUpdate(Message msg) {

        }

        @Override
        public void onHighwayInfoHide(Message msg) {

        }

        @Override
        public void onHighwayInfoShow(Message msg) {

        }

        @Override
        public void onFirstYawingFailed(Message msg) {

        }

        @Override
        public void onMainRouteShapeMd5Change(Message msg) {

        }

        @Override
        public void onUgcEvent(Message msg) {

        }

        @Override
        public void onGPSWeak(Message msg) {

        }

        @Override
        public void onDirectBoardShow(Message msg) {

        }

        @Override
        public void onDirectBoardHide(Message msg) {

        }

        @Override
        public void onAssistInfoShow(Message msg) {

        }

        @Override
        public void onDirectionBoardHide(Message msg) {

        }

        @Override
        public void onSimpleGuideInfoHide(Message msg) {

        }

        @Override
        public void onSimpleGuideInfoShow(Message msg) {

        }

        @Override
        public void onDynamicWindowHide(Message msg) {

        }

        @Override
        public void onVectorExpandMapHide(Message msg) {

        }

        @Override
        public void onAssistInfoHide(Message msg) {

        }

        @Override
        public void onHUDUpdate(Message msg) {

        }

        @Override
        public void onDirectionBoardShow(Message msg) {

        }

        @Override
        public void onRasterExpandMapShow(Message msg) {

        }

        @Override
        public void onRasterExpandMapHide(Message msg) {

        }

        @Override
        public void onRasterExpandMapUpdate(Message msg) {

        }

        @Override
        public void onDynamicWindowUpdate(Message msg) {

        }

        @Override
        public void onIntervalCameraOutMapShow(Message msg) {

        }

        @Override
        public void onViaRemainInfoUpdate(Message msg) {

        }

        @Override
        public void onDynamicWindowShow(Message msg) {

        }

        @Override
        public void onVectorExpandMapShow(Message msg) {

        }

        @Override
        public void onPavementUgcShow(Message msg) {

        }
    };

    /**
     * Name of the target display, passed to PresentationHelper from onCreate.
     */
    protected abstract String getDisplayName();

    @Override
    public IBinder onBind(Intent intent) {
        BNRouteGuider.getInstance().addRGInfoListeners(mOnRGInfoListener);
        TouchMessageDispatcher.addListener(viewModeListener);
        LogUtil2.error(TAG, "onBind" + intent);
        LogUtil2.error("kkkk", "onBind" + intent);
        return getMyBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills both maps from parallel arrays by index, so gTurnIconID and gTurnTypeDesc must be
        // at least as long as gTurnIconName; a shorter array throws here.
        for (int i = 0; i < RouteGuideParams.gTurnIconName.length; i++) {
            mTurnIconMap.put(RouteGuideParams.gTurnIconName[i], BNavR.gTurnIconID[i]);
            mTurnNameMap.put(RouteGuideParams.gTurnIconName[i], RouteGuideParams.gTurnTypeDesc[i]);
        }
        isDestory = false;
        // The helper is built after the maps so that any presentation it triggers can already
        // resolve turn icons.
        helper = new PresentationHelper(this, this, getDisplayName(), this);
        BNAutoDayNightHelper.getInstance().addObserver(mDayNightChangedObserver);

        LogUtil2.error(TAG, "onCreate");
    }

    private void onDayNightModeChanged(BNSubject bns, int event, int type, Object arg) {
        // Only event 1 is handled. Even types 2–12 mean day and odd types 3–13 mean night; for
        // example, type 7 gives night. Any other type is ignored.
        if (event == 1) {
            switch (type) {
                case 2:
                case 4:
                case 6:
                case 8:
                case 10:
                case 12:
                    LogUtil2.error(TAG, "Observer DayNightMode is day");
                    onDayNightChanged(true);
                    break;
                case 3:
                case 5:
                case 7:
                case 9:
                case 11:
                case 13:
                    LogUtil2.error(TAG, "Observer DayNightMode is night");
                    onDayNightChanged(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 夜间白天模式切换的事件监听
     */
    protected void onDayNightChanged(boolean isDayMode) {
        LogUtil2.debug(TAG, String.format("onDayNightChanged isDay=%s, isRoadCondOnOrOff=%s",
                isDayMode, BNSettingManager.isRoadCondOnOrOff()));
        // Without a duplicate map view the method returns early, so the voice theme and the
        // presentation theme are not updated either.
        MapGLSurfaceView mapView = MapViewFactory.getInstance().getDuplicateMapView();
        if(mapView == null) {
            LogUtil2.debug(TAG, "surfaceView  null");
            return;
        }
        MapController mapController = mapView.getController();
        int sceneType;
        // Day uses scene 1 with style 5 when road conditions are on, or 0 when they are off. Night
        // uses scene 14 with style 13 or 9. For example, night with road conditions off gives (14,
        // 9).
        int viewStyle = BNSettingManager.isRoadCondOnOrOff() ? 5 : 0;
        if (!isDayMode) {
            sceneType = 14;
            viewStyle = BNSettingManager.isRoadCondOnOrOff() ? 13 : 9;
        } else {
            sceneType = 1;
        }
        mapController.setMapThemeScene(sceneType, viewStyle, new Bundle());
        // Voice theme 0 goes with day and 1 with night.
        if (isDayMode){
            VivoCarLinkManager.getInstance().updateVoiceTheme(0);
        }else {
            VivoCarLinkManager.getInstance().updateVoiceTheme(1);
        }
        // Applied last, so the logo is recorded only after the map theme has been set.
        updateRGViewTheme(isDayMode);
    }

    @Override
    public void onDestroy() {
        LogUtil2.error(TAG, "APresentationService onDestroy");

        // Undoes the registrations from onBind and onCreate before marking the service destroyed
        // and pausing the helper.
        BNRouteGuider.getInstance().removeRGInfoListeners(mOnRGInfoListener);
        TouchMessageDispatcher.removeListener(viewModeListener);
        BNAutoDayNightHelper.getInstance().deleteObserver(mDayNightChangedObserver);
        isDestory = true;
        if (helper != null) {
            helper.onPause();
        }
        super.onDestroy();
    }

    @Override
    public void showPreso(Display display) {
        LogUtil2.debug(TAG, "showPreso display : " + display);
        // A null or invalid display is only logged; no presentation is built.
        if (display != null && display.isValid()) {
            LogUtil2.error("kkkk", "1");
            Context context = createThemedDisplayContext(display);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            // If the display's real metrics differ from the context's resources, the resources are
            // updated. The density fields are then copied explicitly, so layouts inflated in this
            // context use the target display's density.
            if (!displayMetrics.equals(context.getResources().getDisplayMetrics())) {
                Configuration config = context.getResources().getConfiguration();
                context.getResources().updateConfiguration(config, displayMetrics);
                context.getResources().getDisplayMetrics().density = displayMetrics.density;
                context.getResources().getDisplayMetrics().densityDpi = displayMetrics.densityDpi;
                context.getResources().getDisplayMetrics().scaledDensity = displayMetrics.scaledDensity;
            }
            LogUtil2.error("kkkk", "2");
            try {
                // setDisplay is a subclass hook with an empty default. An exception from it skips
                // the presentation and the map rect, and is caught by the outer catch.
                setDisplay(display);
                LogUtil2.error("kkkk", "3");
                try {
                    // The order is construct, then buildPresoView fills the layout, then show,
                    // then the client context is sent. Any failure in these steps is logged, so
                    // the map rect and the initial guidance below still run.
                    dupPresentation = new DupMapPresentaion(context, display);
                    LogUtil2.error("kkkk", "4");
                    // 地图布局
                    buildPresoView(context);
                    LogUtil2.error("kkkk", "5");
                    // 显示地图
                    dupPresentation.show();
                    DcsNaviUtils.sendClientContext();
                    LogUtil2.error("kkkk", "7");

                } catch (Exception e) {
                    LogUtil2.error("kkkk", "6");
                    e.printStackTrace();
                    LogUtil2.debug(TAG, "showMap err : " + e);
                }
                // 设置双屏显示区域
                BNMapController.getInstance().setExtendMapShowScreenRect(0, PresentationState.screenHeight / 3 * 2,
                        PresentationState.screenWidth, PresentationState.screenHeight);
                // The extend-map rect set just before covers the full width and the bottom third.
                // Integer division comes first: a screenHeight of 720 gives 240*2 = 480, so y runs
                // from 480 to 720; 1000 gives 333*2 = 666. If navigation is already running,
                // current guidance is pushed so the card is not blank until the next callback.
                if (BNavigator.isNaviBegin()) {
                    Bundle nextGuideInfo = RGSimpleGuideModel.getInstance().getNextGuideInfo();
                    String arriveTime = RGSimpleGuideModel.getInstance().getArriveTimeString();
                    String totalDist = RGSimpleGuideModel.getInstance().getTotalRemainDistString();
                    // In mix mode only the guide bean is sent remotely; the local presentation
                    // gets both the guide info and the remaining distance and time.
                    if (MixModeChecker.getInstance().isMix4Samsung()) {

                        if (mIRGInfoListener != null) {
                            try {
                                Message message = Message.obtain();
                                message.what = 10002;
                                mIRGInfoListener.onNavigationStatus(message);

                                Message message2 = Message.obtain();
                                Bundle bundle2 = new Bundle();
                                bundle2.putParcelable("DrivingBean", bundle2DrivingBean(nextGuideInfo));
                                message2.what = 1001;
                                message2.obj = bundle2;
                                mIRGInfoListener.onSimpleGuideInfoUpdate(message2);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        dupPresentation.updateDrivingMsg(bundle2DrivingBean(nextGuideInfo));
                        dupPresentation.updateRemainView(totalDist, arriveTime);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            LogUtil2.error("kkkk", "6");
            LogUtil2.error(TAG, "unValid display do not show !!!");
        }
    }

    /**
     * 更新导航界面UI
     */
    private void updateRGViewTheme(boolean isDayMode) {
        LogUtil2.debug(TAG, String.format("updateRGView isDay=%s", isDayMode));
        // The logo id is recorded even when no presentation exists; an existing presentation also
        // gets its background and logo refreshed.
        if (isDayMode) {
            logoResId = R.drawable.map_logo_day;
        } else {
            logoResId = R.drawable.map_logo_neight;
        }
        if (dupPresentation == null) {
            return;
        }

        dupPresentation.updateTopCardBG(isDayMode);
        dupPresentation.setLogoImgv(logoResId);
    }

    @Override
    public void clearPreso(boolean isSwitchOver) {
        LogUtil2.debug(TAG, "clearPreso");
        if (dupPresentation != null) {
            dupPresentation.dismiss();
            dupPresentation = null;
        }
    }

    public void clearDisplay() {

    }

    /**
     * Wraps the display context with getThemeId's theme. getSystemService is overridden so
     * WINDOW_SERVICE returns the window manager obtained from the display context, which ties
     * windows made through this context to the target display; other services fall through to the
     * wrapper.
     */
    private Context createThemedDisplayContext(Display display) {
        // First, create a display context.
        Context displayContext = this.createDisplayContext(display);

        // Second, create a new context for the display with the appropriate theme.
        final WindowManager windowManager = (WindowManager)
                displayContext.getSystemService(Context.WINDOW_SERVICE);
        return new ContextThemeWrapper(displayContext, getThemeId()) {
            @Override
            public Object getSystemService(String name) {
                if (Context.WINDOW_SERVICE.equals(name)) {
                    return windowManager;
                }
                return super.getSystemService(name);
            }
        };
    }


    /**
     * Subclass builds the presentation layout in the themed display context. It is called after
     * DupMapPresentaion is constructed and before show.
     */
    abstract protected View buildPresoView(Context context);

    protected abstract void mapShowDone();

    /**
     * Theme resource applied by createThemedDisplayContext.
     */
    protected abstract int getThemeId();

    protected void setDisplay(Display display) {
    }

    /**
     * Binder returned from every onBind call.
     */
    abstract public MyBinder getMyBinder();

    /**
     * Remote receiver for guidance in mix mode; every sender checks it for null and drops the
     * update when it is unset.
     */
    protected IRGInfoListener mIRGInfoListener;
    /**
     * AIDL stub handed to bound clients. Most methods only log or do nothing; the tips calls
     * forward to helpers that move the work onto the main thread.
     */
    class MyBinder extends IExtendMapAidlInterface.Stub {

        @Override
        public void createExtendMap(Surface surface, int surfaceHashCode, int width, int height, int densityDpi) throws RemoteException {
            LogUtil2.debug(TAG, "createExtentMap surface:" + surface + ", surfaceHashCode:" + surfaceHashCode
                    + ", width:" + width + ", height:" + height + ", densityDpi:" + densityDpi);
        }

        @Override
        public void showMap(String s) throws RemoteException {
            LogUtil2.debug(TAG, "showMap displayName:" + s);
        }


        @Override
        public void destroyExtendMap(int surfaceHashCode) throws RemoteException {
            LogUtil2.debug(TAG, "destroyExtendMap surfaceHashCode:" + surfaceHashCode);
        }

        @Override
        public void onMapTouch(MotionEvent motionEvent) throws RemoteException {
        }

        @Override
        public void registerCallBackListener(IMapDisplaySuccessListener iMapDisplaySuccessListener) throws RemoteException {
        }

        @Override
        public void unregisterCallBackListener(IMapDisplaySuccessListener iMapDisplaySuccessListener) throws RemoteException {
        }


        @Override
        public void registerRGInfoListener(IRGInfoListener iRGInfoListener) throws RemoteException {
        }

        @Override
        public void unregisterRGInfoListener(IRGInfoListener iRGInfoListener) throws RemoteException {
        }


        @Override
        public void onReceive(String s, String s1) throws RemoteException {
            LogUtil2.debug(TAG,"onReceive func : "+s+" , params : "+s1);
        }

        @Override
        public void showTipsView() throws RemoteException {
            showNaviTipsView();
        }
        @Override
        public void dismissTipsView() throws RemoteException {
            hideNaviTipsView();
        }
    }

    public DrivingBean bundle2DrivingBean(Bundle bundle) {
        // The bundle must be non-null because its keys are read directly. If remain_dist is
        // missing, getInt gives 0, which is treated as "now".
        int mRemainingDist = bundle.getInt("remain_dist");
        String roadName = bundle.getString("road_name");
        String mTurnIcon = bundle.getString("icon_name");
        String nextTurnName = JarUtils.getResources().getString(com.baidu.baidumaps.R.string.nsdk_string_rg_enter);
        String distStrs = RGSimpleGuideModel.getInstance().getFormatAfterMeters(mRemainingDist);
        String exitDist = RGSimpleGuideModel.getInstance().getDistStart(distStrs);
        String distStr_ = RGSimpleGuideModel.getInstance().getDistEnd(distStrs);


        // Example: remain_dist 8 is at most 10, so the distance shows "现在" with an empty label.
        // 250 keeps the split distance and appends "后" to its label.
        if (mRemainingDist > 10) {
            distStr_ += "后";
        } else {
            exitDist = "现在";
            distStr_ = "";
        }

        // Only the road name "目的地" switches the turn text from the enter string to the arrive
        // string.
        if ("目的地".equals(roadName)) {
            nextTurnName = JarUtils.getResources().getString(com.baidu.baidumaps.R.string.nsdk_string_rg_arrive);
        }
        Integer resId = null;
        // An unknown or missing icon name leaves resId null, which becomes 0 in the bean.
        if (mTurnIcon != null && mTurnIconMap.containsKey(mTurnIcon)) {
            resId = mTurnIconMap.get(mTurnIcon);
        }

        // A straight segment overrides any mapped icon with the along-road drawable.
        if (RGSimpleGuideModel.getInstance().isStraight()) {
            resId = com.baidu.baidumaps.R.drawable.nsdk_drawable_rg_ic_turn_along;
        }

        LogUtil2.debug(TAG, "iconName:" + mTurnIcon + ", resId:" + resId);
        DrivingBean drivingBean = new DrivingBean();

        drivingBean.setRemainingDist(exitDist).setNextRoadName(roadName)
                .setRemainingDistLabel(distStr_).setNextTurnName(nextTurnName)
                .setImgResOfNextTurn(resId != null ? resId : 0);
        return drivingBean;
    }

    public void changeViewMode(HomeFirstScreenContract.ViewMode viewMode) {
        // Applies the mode only on change. For example, calling Normal twice runs updateViewMode
        // once; the first call after creation always applies because the stored mode starts null.
        if (this.viewMode == null || viewMode != this.viewMode) {
            this.viewMode = viewMode;
            updateViewMode();
        }
    }

    private void updateViewMode() {
        // Normal hides the card and tells the remote listener that navigation stopped; any other
        // mode shows the card. Each switch also shows a toast through the base context.
        if (HomeFirstScreenContract.ViewMode.Normal == viewMode) {
            if (dupPresentation != null) {
                dupPresentation.setRGViewHide();
            }
            notifyNavigationStopped();
            Logger2.e("uuuu","updateCardView GONE");
            Toast.makeText(getBaseContext(),"updateCardView GONE",Toast.LENGTH_SHORT).show();
        } else {
            if (dupPresentation != null) {
                dupPresentation.setRGViewShow();
            }
            Logger2.e("uuuu","updateCardView VISIBLE");
            Toast.makeText(getBaseContext(),"updateCardView VISIBLE",Toast.LENGTH_SHORT).show();
        }


    }

    private void notifyNavigationStopped() {
        // Sends what 10001; without a remote listener nothing happens.
        if (mIRGInfoListener != null) {
            try {
                Message message = Message.obtain();
                message.what = 10001;
                mIRGInfoListener.onNavigationStatus(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendRemainInfoUpdate(String estimateTime, String remainDist) {
        // Builds a what 1002 message whose bundle carries estimateTime and remainDist, and returns
        // early without a listener.
        if (mIRGInfoListener == null) return;
        try {
            Message message = Message.obtain();
            message.what = 1002;
            Bundle bundle = new Bundle();
            bundle.putString("estimateTime", estimateTime);
            bundle.putString("remainDist", remainDist);
            message.obj = bundle;
            mIRGInfoListener.onTotalRemainDistTimeUpdate(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 观察者 ViewMode 状态
     */
    private MessageHandler viewModeListener = new MessageHandler() {
        @Override
        public void handleMessage(final Message pMsg) {
            // Every message is dropped while no presentation exists, including navigation end, so
            // the remote listener is not told about the stop in that case.
            if (dupPresentation == null) {
                LogUtil2.error(TAG, "dumpPresentaion 为空");
                return;
            }
            switch (pMsg.what) {
                case CommonParams.MSG_NAVI_END: {
                    dupPresentation.setRGViewHide();
                    notifyNavigationStopped();
                    break;
                }
                case CommonParams.MSG_NAVI_LAUNCHER_ZOOMUP: {
                    // Zoom and traffic commands go to the presentation's map control.
                    dupPresentation.mDupMapControl.zoomIn();
                    break;
                }
                case CommonParams.MSG_NAVI_LAUNCHER_ZOOMDOWN: {
                    dupPresentation.mDupMapControl.zoomOut();
                    break;
                }
                case CommonParams.MSG_NAVI_LAUNCHER_TURNOFFTRAFFIC: {
                    dupPresentation.mDupMapControl.setTraffic(false);
                    break;
                }
                case CommonParams.MSG_NAVI_LAUNCHER_TURNONTRAFFIC: {
                    dupPresentation.mDupMapControl.setTraffic(true);
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void careAbout() {
            // 自己的状态
            addMsg(CommonParams.MSG_NAVI_END);
            // Each message id handled in handleMessage is listed here.
            addMsg(CommonParams.MSG_NAVI_LAUNCHER_ZOOMUP);
            addMsg(CommonParams.MSG_NAVI_LAUNCHER_ZOOMDOWN);
            addMsg(CommonParams.MSG_NAVI_LAUNCHER_TURNONTRAFFIC);
            addMsg(CommonParams.MSG_NAVI_LAUNCHER_TURNOFFTRAFFIC);
        }
    };

    private void hideNaviTipsView() {
        // The null check comes before the thread hop, so nothing is posted when no presentation
        // exists. The reposted call re-enters on the main thread and passes the looper check.
        if (dupPresentation!=null){
            if(Looper.myLooper() != Looper.getMainLooper()) {
                LogUtil2.debug(TAG,"-- 子线程执行 naviDismissTipsView--");
                MainLooperHandler2.getInstance().post(() -> hideNaviTipsView());
                return;
            }
            dupPresentation.hideTipsView();
        }
    }

    private void showNaviTipsView() {
        try {
            // The thread hop comes first, and the main-thread pass calls showTipView without a
            // null check. Any exception there, including from a missing presentation, is caught
            // and logged.
            if(Looper.myLooper() != Looper.getMainLooper()) {
                LogUtil2.debug(TAG,"-- 子线程执行 naviShowTipsView--");
                MainLooperHandler2.getInstance().post(() -> showNaviTipsView());
                return;
            }
            dupPresentation.showTipView();
        }catch (Exception e){
            LogUtil2.error(TAG,"naviShowTipsView"+Logger2.getStackTraceString(e));
        }
    }
}
