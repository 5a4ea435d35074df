/*
 * A singleton facade that turns navigation requests (route choice, start and stop, map facing and
 * zoom, full view, voice mode, traffic layer, cruise, favourites, home and company addresses) into
 * calls on the navigation SDK's singletons. Actions that change the map or guidance screens are
 * posted to mHandler and run later on that handler's thread, so most methods return before the
 * action has happened. State queries read the current navigation, cruise and map models directly
 * and return at once. Many state-changing methods also call DcsNaviUtils.sendClientContext right
 * away, before their posted work runs. The handler is the class's only instance state, so the
 * first getInstance call must come from a thread that has a Looper.
 */
package com.baidu.baidunavis.dcs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.baidunavis.NaviManager;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.common.CommonMsgReceiver;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navi.favorite.util.FavoritePoiUtils;
import com.baidu.navi.fragment.BaseFragment;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navi.voice.MapVoiceCommandController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.NavMapManager;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.AddressSettingModel;
import com.baidu.navisdk.model.MainMapModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.nearbysearch.poisearch.model.BNPickPointModel;
import com.baidu.navisdk.ui.cruise.BCruiser;
import com.baidu.navisdk.ui.cruise.control.CruiseMapController;
import com.baidu.navisdk.ui.cruise.model.CruiseUIModel;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.control.RGEngineControl;
import com.baidu.navisdk.ui.routeguide.control.RGNotificationController;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.routeguide.model.RGAssistGuideModel;
import com.baidu.navisdk.ui.routeguide.model.RGControlPanelModel;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.platform.comapi.map.MapGLSurfaceView;
import com.baidu.platform.comapi.map.MapStatus;

/**
 * Callers reach the single instance only through getInstance, because the constructor is private.
 */
public class NavigationController {
    private static final String TAG = "NavigationController";

    /**
     * 路线偏好
     */
    // 推荐
    public static final int NAVI_PREFER_MOD_RECOMMEND = 1;
    // 少收费
    public static final int NAVI_PREFER_MOD_NO_TOLL = 8;
    // 躲避拥堵
    public static final int NAVI_PREFER_MOD_AVOID_TAFFICJAM = 16;
    // 少高速
    public static final int NAVI_PREFER_MOD_MIN_HIGHWAY = 4;
    // 高速优先
    public static final int NAVI_PREFER_MOD_MAX_HIGHWAY = 512;
    // 距离优先
    public static final int NAVI_PREFER_MOD_DISTANCE_FIRST = 128;
    // 时间优先
    public static final int NAVI_PREFER_MOD_TIME_FIRST = 256;

    public static final int DAY_NIGHT_MODE_AUTO = 1;
    public static final int DAY_NIGHT_MODE_DAY = 2;
    public static final int DAY_NIGHT_MODE_NIGHT = 3;

    /**
     * 新手（语音播报多）
     */
    public static final int Novice = 0;
    /**
     * 老手（只有播报资讯）
     */
    public static final int Veteran = 1;
    /**
     * 安静（不播不响）
     */
    public static final int Quite = 2;

    /**
     * Written only inside the synchronized getInstance, so concurrent first calls cannot create
     * two instances.
     */
    private static volatile NavigationController mInstance = null;

    /**
     * Creates the instance lazily on first use, and that first call also fixes the thread on which
     * every posted action will run.
     */
    public static synchronized NavigationController getInstance() {
        if (mInstance == null) {
            mInstance = new NavigationController();
        }

        return mInstance;
    }

    // Always have one Instance of NavigationController
    private NavigationController() {
        // The no-argument Handler binds to the Looper of the calling thread and throws if that
        // thread has none. handleMessage is empty because this class only posts Runnables and
        // never sends Messages.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }

        };
    }

    // TODO: 如果保持单例模式，应该什么时候销毁
    public void onDestory() {

    }

    private void dispatchEvent(NavigateInstructionEvent event) {
    }

    /**
     * Shared by every method that posts work; the Runnables queue in posting order on the
     * constructing thread.
     */
    private Handler mHandler;

    /**
     * 是否在导航中
     *
     * @return boolean
     */
    public boolean isNaviBegin() {
        return BNavigator.getInstance().isNaviBegin();
    }

    /**
     * 切换到指定路线
     *
     * @param index
     */
    public void selectRouteByIndex(final int index) {
        // The index is not checked here, and the switch happens after this method returns.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                MapVoiceCommandController.getInstance().selectRoute(index);
            }
        });
    }

    /**
     * 导航开始
     */
    public void startNavigation() {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                MapVoiceCommandController.getInstance().startNavi();

            }
        });
    }

    /**
     * 搜索路线
     *
     * @param key 搜索关键字
     */
    public void routeSearchKeywords(final String key) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                BaiduNaviSDKManager.getInstance().routeSearch(key);

            }
        });
    }

    /**
     * 设置Facing Model 正北，头朝上
     *
     * @param isNorthMode
     * @return boolean
     */
    public boolean setFacingMode(final boolean isNorthMode) {
        LogUtil.d(TAG, "setFacingMode, isNorthMode = " + isNorthMode);
        // The request is skipped only when the map already faces the requested way. The exception
        // is navigation in full view, where the command is sent even though the mode matches.
        if (isFaceNorthMode() == isNorthMode) {
            if (!isNaviBegin() || !getInstance().isFullviewState()) {
                LogUtil.e(TAG, "NorthMode already is " + isNorthMode + ", return");
                return false;
            }
        }

        // The facing change runs 500 ms later. true is returned once it is scheduled, not after it
        // takes effect.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isNorthMode) {
                    MapVoiceCommandController.getInstance().mapNorthForward();
                } else {
                    MapVoiceCommandController.getInstance().mapCarForward();
                }
            }
        }, 500);

        return true;
    }

    /**
     * 切换2D、3D模式
     *
     * @return boolean
     */
    public boolean switchViewModel() {
        boolean is2D;
        // Works out the current 2D state the same way isFaceNorthMode does for navigation and
        // cruise. For the plain map it uses isFaceNorthMode itself.
        if (isNaviBegin()) {
            is2D = BNSettingManager.getMapMode() == 2;
        } else if (isCruiseBegin()) {
            is2D = PreferenceHelper.getInstance(BNContextManager.getInstance()
                    .getApplicationContext()).getBoolean("SP_Last_Cruise_Map_Status", true);
        } else {
            is2D = isFaceNorthMode();
        }

        // Asks for the opposite state: in navigation with map mode 2, is2D is true, so
        // setFacingMode(false) turns the map to car-forward.
        return setFacingMode(!is2D);
    }

    /**
     * 巡航中
     *
     * @return boolean
     */
    public boolean isCruiseBegin() {
        // Cruise counts as active if either of the two cruiser singletons reports it.
        boolean isCruiseBegin = BCruiser.getInstance().isCruiseBegin()
                || com.baidu.navi.cruise.BCruiser.getInstance().isCruiseBegin();
        LogUtil.d(TAG, "isCruiseBegin = " + isCruiseBegin);
        return isCruiseBegin;
    }

    /**
     * 当前是否正北
     *
     * @return boolean
     */
    private boolean isFaceNorthMode() {
        // flatView starts true and is cleared only when a map view reports a non-zero overlooking
        // angle.
        boolean flatView = true;
        boolean is2D = false;
        if (isNaviBegin()) {
            is2D = BNSettingManager.getMapMode() == 2;
            LogUtil.d(TAG, "isNaviBegin, is2D = " + is2D);
        } else if (isCruiseBegin()) {
            is2D = PreferenceHelper.getInstance(BNContextManager.getInstance()
                    .getApplicationContext()).getBoolean("SP_Last_Cruise_Map_Status", true);
            LogUtil.d(TAG, "isCruiseBegin, is2D = " + is2D);
        } else {
            // On the plain map, location mode 1 means north-up and 2 means not north-up. Mode 0
            // falls through to a check of the map tilt, and any other value returns false.
            int curMode = MainMapModel.getInstance().getCurLocMode();
            if (curMode == 1) {
                return true;
            } else if (curMode == 2) {
                return false;
            } else if (curMode == 0) {
                // The overlooking test is only reached in location mode 0. Any tilt on the cached
                // map view marks the map as not flat.
                if (MapViewFactory.getInstance().getMapView() != null) {
                    MapStatus s = MapViewFactory.getInstance().getMapView().getMapStatus();
                    if (s != null && s.overlooking != 0) {
                        flatView = false;
                    }
                }

                if (MapViewFactory.getInstance().getMapView() != null) {
                    MapStatus s = MapViewFactory.getInstance().getMapView().getMapStatus();
                    if (s != null && s.overlooking != 0) {
                        flatView = false;
                    }
                }

                com.baidu.nplatform.comapi.basestruct.MapStatus navStatus = BNMapController
                        .getInstance().getMapStatus();
                // is2D stays false if the navigation map status reports a tilt. For example, both
                // tilts zero gives true, while navigation overlooking 30 gives false whatever
                // flatView holds.
                if (navStatus == null || navStatus._Overlooking == 0) {
                    is2D = flatView;
                }
            }
        }

        return is2D;
    }

    /**
     * 是否已进入全览状态
     *
     * @return boolean
     */
    public boolean isFullviewState() {
        // True only when guidance is active, the panel state is NAV_STATE_NAVING and the full-view
        // flag is set. isNaviState is the same test with the flag cleared.
        return isNaviBegin() && "NAV_STATE_NAVING".equals(RGControlPanelModel.getInstance().getNavState())
                && RGControlPanelModel.getInstance().getFullViewState();
    }

    /**
     * 更新缩放级别
     *
     * @param isAdd
     * @return boolean
     */
    public boolean updateZoom(final boolean isAdd) {

        // The zoom step runs 300 ms later, through the voice-command controller.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (isAdd) {
                    MapVoiceCommandController.getInstance().mapZoomIn();
                } else {
                    MapVoiceCommandController.getInstance().mapZoomOut();
                }

            }
        }, 300);

        // The client context is sent immediately, so it is built before the delayed zoom has been
        // applied.
        DcsNaviUtils.sendClientContext();
        return true;
    }


    /**
     * 大小概览
     *
     * @param isAdd
     * @return boolean
     */
    public boolean bigOrSmallZoom(final boolean isAdd) {
        MapGLSurfaceView mapView = MapViewFactory.getInstance().getCachedMapView();
        if (mapView == null) {
            return false;
        }
        // Levels 3–20 apply by default, and map modes 0 and 5 use 4–21.
        int minLevel = 3;
        int maxLevel = 20;
        int mode = NavMapManager.getInstance().getNaviMapMode();
        if (mode == 0 || mode == 5) {
            minLevel = 4;
            maxLevel = 21;
        }
        // 范围值外不消息
        float currentLevel = mapView.getZoomLevel();
        // Returns false when already at or beyond the limit in the requested direction. For
        // example, mode 0 at level 21 with isAdd gives false; at level 10 it jumps straight to 21.
        if ((!isAdd && currentLevel <= minLevel)
                || (isAdd && currentLevel >= maxLevel)) {
            return false;
        }

        // Modes 0 and 5 set the level on the cached map view; other modes set it through the
        // navigation map controller.
        if (mode == 0 || mode == 5) {
            mapView.setZoomLevel(isAdd ? maxLevel
                    : minLevel);
        } else {
            BNMapController.getInstance().setLevel(
                    isAdd ? maxLevel
                            : minLevel);
        }

        // The float level is read back after the change and truncated, so 20.7 is saved as 20.
        int zoomLevel = (int) mapView.getZoomLevel();
        PreferenceUtil2.getInstance().putInt(
                "sp_last_scale", zoomLevel);

        dispatchEvent(new NavigateInstructionEvent<>("DISABLE_WATERMARK"));
        // Leaves full view after the jump. This does nothing when guidance is not active, because
        // updateFullviewState returns early.
        updateFullviewState(false);
        // 发送客户端状态
        DcsNaviUtils.sendClientContext();

        return true;
    }

    /**
     * 更新全览状态
     *
     * @param isFullview
     * @return boolean
     */
    public boolean updateFullviewState(final boolean isFullview) {
        // Returns false when not navigating; otherwise the panel update is posted and true is
        // returned before it runs.
        if (!isNaviBegin()) {
            return false;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                RGControlPanelModel.getInstance().updateFullviewState(isFullview);
            }
        });

        return true;
    }

    /*
     * 放大（缩小级别） 底层缩小层级，地图变大，这里命名为放大
     */
    public void onZoomoutAction() {
        // Marks the map as dragged and interrupts automatic level changes, so the engine does not
        // undo the manual zoom.
        BNMapController.getInstance().setDragMapStatus(true);
        BNMapController.getInstance().zoomOut();
        BNMapController.getInstance().getMapController().SetInterruptAutoLevel(true);
    }

    /*
     * 缩小 (放大级别)
     */
    public void onZoominAction() {
        BNMapController.getInstance().setDragMapStatus(true);
        BNMapController.getInstance().zoomIn();
        BNMapController.getInstance().getMapController().SetInterruptAutoLevel(true);
    }

    public String collectNavDestination() {
        // Returns null when not navigating or there is no route end node. Returns "" when the
        // destination is already a favourite or has no name. Otherwise it saves the destination
        // and returns the saved name.
        if (isNaviBegin()) {
            RoutePlanModel routePlanModel = (RoutePlanModel)
                    NaviDataEngine.getInstance().getModel("RoutePlanModel");
            if (routePlanModel != null) {
                RoutePlanNode nEndNode = routePlanModel.getEndNode();

                if (nEndNode != null) {
                    // Builds a SearchPoi from the end node's description, name and point, so the
                    // favourite lookup and the save can use it.
                    SearchPoi poi = new SearchPoi();
                    poi.mAddress = nEndNode.getDescription();
                    poi.mName = nEndNode.getName();
                    poi.mGuidePoint = nEndNode.mGeoPoint;

                    if (!FavoritePoiUtils.isHaveFav(poi)) {
                        String name = poi.mName;
                        if (TextUtils.isEmpty(name)) {
                            return "";
                        }

                        // Names over 20 UTF-16 characters are cut to the first 20, so a
                        // 25-character name is saved as its first 20 characters.
                        if (name.length() > 20) {
                            name = name.substring(0, 20);
                        }

                        FavoritePoiUtils.addToFavorite(poi, name);
                        return name;
                    }
                    return "";
                }
            }
        }

        return null;
    }

    public boolean addCollectAddress(SearchPoi poi) {
        // A duplicate shows a toast and returns false without saving. An empty name also returns
        // false, but without a toast.
        boolean haveFav = FavoritePoiUtils.isHaveFav(poi);
        LogUtil.d("FavoritePoiUtils", "isHaveFav = ", Boolean.valueOf(haveFav));
        if (haveFav) {
            ToastUtil2.showToast("您已添加该地点");
            return false;
        }

        String name = poi.mName;
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        if (name.length() > 20) {
            name = name.substring(0, 20);
        }

        String result = FavoritePoiUtils.addToFavorite(poi, name);
        // Success is decided only by the exact string returned from addToFavorite; any other text
        // counts as failure.
        if ("已添加到收藏夹".equals(result)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否处于导航状态
     *
     * @return 是否处于导航状态
     */
    public boolean isNaviState() {
        return isNaviBegin() && "NAV_STATE_NAVING".equals(RGControlPanelModel.getInstance().getNavState())
                && !RGControlPanelModel.getInstance().getFullViewState();
    }

    /**
     * 退出全览模式
     *
     * @return boolean
     */
    public boolean exitFullViewState() {
        // Returns false when not navigating; otherwise the exit is queued and the context is sent
        // before it runs.
        if (!isNaviBegin()) {
            return false;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                BNavigator.getInstance().getUIAction().exitFullViewState();
            }
        });

        // 发送客户端状态
        DcsNaviUtils.sendClientContext();

        return true;
    }

    /**
     * 切换播报模式 （新手/老手） 包括静音模式
     *
     * @param iVoiceMode
     * @return
     */
    public boolean setTTSMode(int iVoiceMode) {
        // Asking for the mode already set returns false and changes nothing.
        if (iVoiceMode == BNSettingManager.getVoiceMode()) {
            return false;
        }

        // The current mode is stored as the last voice mode before the switch, so
        // switchVoice(false) can restore it later.
        BNSettingManager.setLastVoiceMode(BNSettingManager.getVoiceMode());
        // A quiet mode (2 or 3) is written as the voice mode directly. Any other value first
        // resets the voice mode to 0 and then applies the value as the DIY mode.
        if (isQuiet(iVoiceMode)) {
            guideVoiceSwitch(iVoiceMode);
        } else {
            guideVoiceSwitch(0);
            setDiyVoiceMode(iVoiceMode);
        }

        dispatchEvent(new NavigateInstructionEvent<>("GET_VOICE_MODE", Integer.valueOf(iVoiceMode)));
        // The cruise voice state and the low-volume view are refreshed on the handler thread after
        // the settings change.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                CruiseMapController.getInstance().handleCruiseVoiceChanged(false, true);
                RGViewController.getInstance().updateLowVolumeView(TTSPlayerControl.isNaviMuteState());
            }
        });

        return true;
    }

    /**
     * 语音开关
     *
     * @param value
     * @return
     */
    private boolean guideVoiceSwitch(final int value) {
        // Quiet values are written both as the voice mode and as the last quiet mode; any other
        // value sets voice mode 0. Each branch refreshes the guidance engine's speak status, and
        // the method always returns true.
        if (isQuiet(value)) {
            BNSettingManager.setVoiceMode(value);
            BNavigator.getInstance().updateRGEngineSpeakStatus();
            BNSettingManager.setLastQuietMode(value);
        } else {
            BNSettingManager.setVoiceMode(0);
            BNavigator.getInstance().updateRGEngineSpeakStatus();
        }

        return true;
    }

    // 仅对非静音的播报模式生效
    private boolean setDiyVoiceMode(int value) {
        // Only 0, 1, 6 and 7 are applied; other values are ignored, yet the method still returns
        // true.
        if (value == 1 || value == 0 || value == 7 || value == 6) {
            BNSettingManager.setDiyVoiceMode(value);
            BNavigator.getInstance().updateRGEngineSpeakStatus();
        }
        return true;
    }

    protected boolean isQuiet(int vt) {
        // Both 2 (the Quite constant) and 3 count as quiet.
        return vt == 2 || vt == 3;
    }

    public void statisticAlongAsearchType(String type) {
    }

    /**
     * 全览路线
     *
     * @return boolean
     */
    public boolean fullviewRoute() {
        // Returns false when not navigating. Otherwise full view is queued, and the context is
        // sent before it runs.
        if (!isNaviBegin()) {
            return false;
        }

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                MapVoiceCommandController.getInstance().naviFullView();
            }
        });

        // 发送客户端状态
        DcsNaviUtils.sendClientContext();

        return true;
    }

    /**
     * 开关 实时路况 。
     *
     * @param value
     * @return
     */
    public boolean switchITS(final boolean value) {
        // The traffic-layer switch is posted, and true is returned without waiting for it.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                MapVoiceCommandController.getInstance().switchRoadCondition(value);

            }
        });

        DcsNaviUtils.sendClientContext();
        return true;
    }

    public boolean isITSOn() {
        return BNSettingManager.isRoadCondOnOrOff();
    }

    public boolean switchVoice(boolean open) {
        // true asks for Quite; false restores the stored last mode. For example, from mode 0,
        // switchVoice(true) stores 0 and sets 2, and switchVoice(false) then calls setTTSMode(0).
        int iVoiceMode = open ? Quite : BNSettingManager.getLastVoiceMode();
        return setTTSMode(iVoiceMode);
    }

    public void stopNavigation() {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                MapVoiceCommandController.getInstance().exitNavi();
            }
        });
    }

    /**
     * 开启或退出巡航。
     */
    public void setCruiseMode(final boolean value) {
        // Cruise is entered or left on the handler thread, but the client context is sent first,
        // from the calling thread.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (value) {
                    MapVoiceCommandController.getInstance().enterCruise();
                    dispatchEvent(new NavigateInstructionEvent<>("START_CRUISE"));
                } else {
                    MapVoiceCommandController.getInstance().exitCruise();
                    dispatchEvent(new NavigateInstructionEvent<>("STOP_CRUISE"));
                }
            }
        });

        // 发送客户端状态
        DcsNaviUtils.sendClientContext();
    }

    /**
     * 取消多点算路
     */
    public void cancelVia() {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // The pick-point flag is cleared before the notification is hidden, both on the
                // handler thread.
                BNPickPointModel.getInstance().setPickPointShow(false);
                RGNotificationController.getInstance().hidePickPoint();
            }
        });
    }

    /**
     * 添加多点算路
     */
    public void addVia() {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    /**
     * 设置家庭住址
     *
     * @param home
     * @return
     */
    public boolean setHomeAddress(final RoutePlanNode home) {
        final GalderaActivity activity = BaseFragment.getNaviActivity();
        // Rejects null nodes, empty names and names equal to "公司" or "家" before any feedback is
        // given.
        if (!filterName(home)) {
            return false;
        }

        // The toast text depends on whether a home address already exists. The spoken text is the
        // same in both branches. Both are given before the save, whatever its result.
        if (AddressSettingModel.hasSetHomeAddr(GaldeRaContext.getInstance())) {
            if (activity != null) {
                TipTool.onCreateToastDialog(
                        activity, activity.getString(R.string.modify_home_addr_sucess));
            }
            if (GalderaTtsDeviceModule.get() != null) {
                GalderaTtsDeviceModule.get().doSpeak("已为你设置家的地址");
            }
        } else {
            if (activity != null) {
                TipTool.onCreateToastDialog(
                        activity, activity.getString(R.string.set_home_addr_sucess));
            }
            if (GalderaTtsDeviceModule.get() != null) {
                GalderaTtsDeviceModule.get().doSpeak("已为你设置家的地址");
            }
        }
        // Saves the address, sends the client context, then reports the favourite-destination
        // change, and returns the save result.
        boolean result = AddressSettingModel.setHomeAddress(
                BNContextManager.getInstance().getApplicationContext(), home);
        // 发送客户端状态
        DcsNaviUtils.sendClientContext();
        CommonMsgReceiver.getInstance().onFavoriteDestinationUpdate();
        return result;
    }

    /**
     * 设置公司地址
     *
     * @param company
     * @return
     */
    public boolean setCompanyAddress(RoutePlanNode company) {
        // Uses the same name filter as setHomeAddress, but shows its toast through
        // CommonMsgReceiver instead of a dialog on the activity.
        if (!filterName(company)) {
            return false;
        }

        Context context = GaldeRaContext.getInstance();
        if (AddressSettingModel.hasSetCompAddr(context)) {
            CommonMsgReceiver.getInstance().showToast(context.getString(R.string.modify_comp_addr_sucess),0);
            if (GalderaTtsDeviceModule.get() != null) {
                GalderaTtsDeviceModule.get().doSpeak("已为你设置公司的地址");
            }
        } else {
            CommonMsgReceiver.getInstance().showToast(context.getString(R.string.set_comp_addr_sucess),0);
            if (GalderaTtsDeviceModule.get() != null) {
                GalderaTtsDeviceModule.get().doSpeak("已为你设置公司的地址");
            }
        }
        // The save result is returned after the toast and speech have already been given.
        boolean result = AddressSettingModel.setCompAddress(context, company);
        // 发送客户端状态
        DcsNaviUtils.sendClientContext();
        CommonMsgReceiver.getInstance().onFavoriteDestinationUpdate();
        return result;
    }

    private boolean filterName(RoutePlanNode home) {
        boolean result = false;
        if (home == null || TextUtils.isEmpty(home.mName)) {
            return false;
        }
        // Only the exact names "公司" and "家" are refused; names that merely contain them pass.
        result = !home.mName.equals("公司") && !home.mName.equals("家");
        return result;
    }


    /**
     * 发送家和公司请求进行同步
     */
    public void sendFamilyAndCompanyRequest() {
        // The auto-sync flag is set to true only when the request reports true; otherwise the
        // preference is left as it was.
        if (NaviAccountUtils.getInstance().sendFamilyAndCompanyRequest()) {
            setIsAutoAsync(true);
        }
    }

    /**
     * 设置是否自动同步
     */
    public void setIsAutoAsync(boolean bDate) {
        // Stored in preferences opened with the current navigation activity as context.
        PreferenceHelper.getInstance(BaseFragment.getNaviActivity()).putBoolean("IS_AUTO_SYNC", bDate);
    }

    /**
     * 获取摄像头限速阈值
     *
     * @return
     */
    public int getCameraSpeed() {
        // Cruise takes priority over navigation. The cruise value is divided by 1000 with integer
        // division, so 60500 gives 60. -1 means neither mode is active.
        if (isCruiseBegin()) {
            return CruiseUIModel.getInstance().getCameraSpeed() / 1000;
        } else if (isNaviBegin()) {
            return RGAssistGuideModel.getInstance().mOverSpeed;
        } else {
            return -1;
        }
    }

    public void statisticSetCalcPreference(final int mode) {
    }

    /**
     * 切换路线偏好 导航过程中设置导航偏好
     */
    public boolean updateRouteCalcPreferenceInNavi(final int weight) {
        // The preference change is posted to the handler, and the method returns false without
        // waiting for it.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                MapVoiceCommandController.getInstance().selectRoutePreference(weight);
            }
        });
        return false;
    }

    public int getCurrentRouteCalcPreference() {
        // Reads the stored route-plan preference and maps it onto one of the NAVI_PREFER_MOD
        // values.
        int weight = NaviManager.getInstance().getRoutePlanPreference();
        return convertRoutePlanModToNaviMod(weight);
    }

    private int convertRoutePlanModToNaviMod(int weight) {
        LogUtil.d(TAG, "original value = " + weight);
        // The mask clears bit 0x20 and every bit above bit 15. For example, 36 (4|32) becomes 4,
        // which maps to NAVI_PREFER_MOD_MIN_HIGHWAY.
        weight &= 0xffdf;
        LogUtil.d(TAG, "modified value = " + weight);

        int result = NAVI_PREFER_MOD_RECOMMEND;
        // Only a single known preference value survives the switch. A combination such as 24
        // (8|16) falls to the default and returns NAVI_PREFER_MOD_RECOMMEND.
        switch (weight) {
            case NAVI_PREFER_MOD_RECOMMEND:
                result = NAVI_PREFER_MOD_RECOMMEND;
                break;
            case NAVI_PREFER_MOD_MIN_HIGHWAY:
                result = NAVI_PREFER_MOD_MIN_HIGHWAY;
                break;
            case NAVI_PREFER_MOD_DISTANCE_FIRST:
                result = NAVI_PREFER_MOD_DISTANCE_FIRST;
                break;
            case NAVI_PREFER_MOD_TIME_FIRST:
                result = NAVI_PREFER_MOD_TIME_FIRST;
                break;
            case NAVI_PREFER_MOD_MAX_HIGHWAY:
                result = NAVI_PREFER_MOD_MAX_HIGHWAY;
                break;
            case NAVI_PREFER_MOD_NO_TOLL:
                result = NAVI_PREFER_MOD_NO_TOLL;
                break;
            case NAVI_PREFER_MOD_AVOID_TAFFICJAM:
                result = NAVI_PREFER_MOD_AVOID_TAFFICJAM;
                break;
            default:
                break;
        }
        return result;
    }

    public int getRestDistance() {
        if (isNaviBegin()) {
            // The engine total is the fallback; a "totaldist" entry in the guide bundle overrides
            // it. -1 is returned when guidance is not active.
            Bundle bundle = RGSimpleGuideModel.getInstance().getTotalInfo();
            int resetDistance = RGEngineControl.getInstance().getTotalDistance();
            if (bundle != null && bundle.containsKey("totaldist")) {
                resetDistance = bundle.getInt("totaldist");
            }
            return resetDistance;
        } else {
            return -1;
        }
    }

    public void backToHomeNavi() {
        // The return to the home navigation screen is queued on the handler thread.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                NaviManager.getInstance().backToHomeNavi();
            }
        });
    }

    public void showFragment(final int type, final Bundle bundle) {
        // The bundle reference is captured and read later, when the posted Runnable runs.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                NaviManager.getInstance().showFragment(type, bundle);

            }
        });
    }

    public boolean isRouteDetail() {
        // With no fragment manager the page cannot be the route detail page, so the method returns
        // false.
        NaviFragmentManager manager = NaviManager.getInstance().getFragmentManager();
        if (manager != null) {
            // 52: 路线详情页
            return (NaviManager.getInstance().getFragmentManager().getCurrentFragmentType() == 52);
        }
        return false;
    }
}
