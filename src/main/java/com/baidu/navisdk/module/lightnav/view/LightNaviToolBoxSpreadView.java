/*
 * Shows the light-navigation toolbox: a grid of toggle and action cells for road conditions, power
 * saving, voice, plate restriction, sharing and nearby search, added centred in the root view
 * group. The item list is built from current settings and handed to LightNaviToolBoxAdapter.
 * show() rebuilds the list so each cell's selected state matches the stored settings, then scales
 * the panel in. A grid tap dispatches on the item's stored index to an on...Click handler. The
 * handler changes settings, map or guidance state. The tapped cell's selection is then re-read
 * from that setting, and the toolbox is asked to close through LightNaviControlCenter message 11.
 */
package com.baidu.navisdk.module.lightnav.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.offlinedata.BNOfflineDataManager;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.model.datastruct.DistrictInfo;
import com.baidu.navisdk.module.BusinessActivityManager;
import com.baidu.navisdk.module.lightnav.adapter.LightNaviToolBoxAdapter;
import com.baidu.navisdk.module.lightnav.asr.LightNaviAsrManager;
import com.baidu.navisdk.module.lightnav.controller.LightNaviControlCenter;
import com.baidu.navisdk.module.lightnav.model.LightNaviToolBoxItem;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher;
import com.baidu.navisdk.module.powersavemode.PowerSaveManager;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNBaseView;
import com.baidu.navisdk.util.common.BrightnessUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * 描述:轻导航工具箱扩散布局
 */
public class LightNaviToolBoxSpreadView extends BNBaseView {

    private static final String TAG = "LightNaviToolBoxSpreadView";

    /**
     * Values compared with LightNaviToolBoxItem.getIndex() in the click handler; they also index
     * mNameResId and mIconResId. REPORT has resources but initDefaultData builds no item for it.
     */
    public static final int COND = 0;
    public static final int POW = 1;
    public static final int SOUND = 2;
    public static final int PANEL = 3;
    public static final int SHARE = 4;
    public static final int SEARCH = 5;
    public static final int REPORT = 6;

    /**
     * The adapter receives this same list object in initViews; later changes mutate it in place
     * and call notifyDataSetChanged rather than passing a new list.
     */
    private ArrayList<LightNaviToolBoxItem> mList;
    private GridView mGridView;
    private View mView;
    /**
     * Set from BNSettingManager.isFirstItsOn() at the start of each onRoadCondClick and read only
     * there.
     */
    private boolean mFirstItsOn;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private LightNaviToolBoxAdapter mAdapter;
    /**
     * Kept between calls: onRoadCondClick only refreshes it when a centre point is found and
     * offline data is downloaded, otherwise the previous district is used for the support check.
     */
    private DistrictInfo mDistrict;

    /**
     * Order must match the index constants, e.g. entry 3 is the plate title used by PANEL.
     */
    private final int[] mNameResId = {R.string.nsdk_light_navi_tool_box_item_title_cond,
            R.string.nsdk_light_navi_tool_box_item_title_power,
            R.string.nsdk_light_navi_tool_box_item_title_sound,
            R.string.nsdk_light_navi_tool_box_item_title_plate,
            R.string.nsdk_light_navi_tool_box_item_title_share,
            R.string.nsdk_light_navi_tool_box_item_title_search,
            R.string.nsdk_light_navi_tool_box_item_title_report};

    private final int[] mIconResId = {R.drawable.nsdk_light_navi_road_cond_selector,
            R.drawable.nsdk_light_navi_save_power_selector,
            R.drawable.nsdk_light_navi_sound_selector,
            R.drawable.nsdk_light_navi_limit_selector,
            R.drawable.nsdk_light_navi_toolbox_share,
            R.drawable.nsdk_light_navi_toolbox_nearby_search,
            R.drawable.nsdk_drawable_toolbox_report};

    /**
     * init() builds the default items before the views, so the adapter is given a populated list
     * on creation.
     */
    public LightNaviToolBoxSpreadView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        init();
    }

    /**
     * Null or empty input is ignored and the current items stay. Relies on mAdapter having been
     * created by initViews.
     */
    public void setData(ArrayList<LightNaviToolBoxItem> datas) {
        if (datas != null && datas.size() > 0) {
            if (mList == null) {
                mList = new ArrayList<LightNaviToolBoxItem>();
            }
            mList.clear();
            mList.addAll(datas);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Because the list was just cleared, its size is 0 and both size checks always pass, so the
     * default items are rebuilt on every show with fresh selected states.
     */
    private void refreshDataOnShow() {
        if (mList != null) {
            mList.clear();
        }
        if (shouldShowShareMenu()) {
            if (mList == null || mList.size() != 6) {
                initDefaultData();
            }
        } else {
            if (mList == null || mList.size() != 5) {
                initDefaultData();
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends without clearing, so callers start from an empty list. Since shouldShowShareMenu
     * returns true, this yields six items with indexes 0 to 5, and grid position equals index.
     */
    private void initDefaultData() {
        if (mList == null) {
            mList = new ArrayList<LightNaviToolBoxItem>();
        }
        LightNaviToolBoxItem roadCond = new LightNaviToolBoxItem();
        roadCond.setIconResId(mIconResId[0]);
        roadCond.setNameResId(mNameResId[0]);
        roadCond.setIndex(0);
        roadCond.setSelected(BNMapProxy.getRoadCondState());
        mList.add(roadCond);

        LightNaviToolBoxItem savePower = new LightNaviToolBoxItem();
        savePower.setIconResId(mIconResId[1]);
        savePower.setNameResId(mNameResId[1]);
        savePower.setIndex(1);

        // Example: saved setting enabled but the write-settings permission is revoked gives false,
        // and that false is written back so the stored setting follows the permission.
        boolean state = BNSettingManager.isLightSavePowerEnabled()
                && BrightnessUtils.hasSettingsWriteAuth(mContext);

        BNSettingManager.setLightSavePowerState(state);

        savePower.setSelected(state);
        mList.add(savePower);

        LightNaviToolBoxItem sound = new LightNaviToolBoxItem();
        sound.setIconResId(mIconResId[2]);
        sound.setNameResId(mNameResId[2]);
        sound.setIndex(2);
        sound.setSelected(!BNSettingManager.isLightQuietEnabled());
        mList.add(sound);

        LightNaviToolBoxItem panel = new LightNaviToolBoxItem();
        panel.setIconResId(mIconResId[3]);
        panel.setNameResId(mNameResId[3]);
        panel.setIndex(3);
        boolean isCarLimitOpen = BNPreferenceControllerV2.getInstance().isCarLimitOpen();
        panel.setSelected(isCarLimitOpen);
        // When restriction is on, the cell shows the car number instead of its title resource.
        if (isCarLimitOpen) {
            panel.setName(BNaviModuleManager.getCarNum());
        }
        mList.add(panel);

        if (shouldShowShareMenu()) {
            LightNaviToolBoxItem share = new LightNaviToolBoxItem();
            share.setIconResId(mIconResId[4]);
            share.setNameResId(mNameResId[4]);
            share.setIndex(4);
            mList.add(share);
        }
        // Uses the search title resource directly, which is the same entry as mNameResId[5].
        LightNaviToolBoxItem search = new LightNaviToolBoxItem();
        search.setIconResId(mIconResId[5]);
        search.setNameResId(R.string.nsdk_light_navi_tool_box_item_title_search);
        search.setIndex(5);
        mList.add(search);
    }

    /**
     * position is the grid position, not the item index; it must be within mList.
     */
    public void updateData(int position, boolean selected) {
        mList.get(position).setSelected(selected);
        mAdapter.notifyDataSetChanged();
    }

    private void init() {
        initDefaultData();
        initViews();
    }

    /**
     * Any early return leaves mView, mGridView and mAdapter null, so later show() returns false.
     */
    private void initViews() {
        if (mRootViewGroup == null || mContext == null) {
            return;
        }
        try {
            mView = JarUtils.inflate(mContext, R.layout.nsdk_layout_light_navi_tool_box_spread,
                    null);
        } catch (Exception e) {
            mView = null;
        }
        if (mView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                JarUtils.getResources().getDimensionPixelSize(
                        R.dimen.nsdk_light_navi_tool_box_container_width),
                JarUtils.getResources().getDimensionPixelSize(
                        R.dimen.nsdk_light_navi_tool_box_container_height));
        if (layoutParams == null) {
            return;
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mView.setBackgroundDrawable(getDrawable(R.drawable.nsdk_layout_route_sort_background));
        mRootViewGroup.addView(mView, layoutParams);
        mGridView = (GridView) mView.findViewById(R.id.grid_view);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Dispatching on the stored index keeps behaviour tied to the item, even if the
                // share cell is absent and positions shift.
                int index = mList.get(position).getIndex();
                if (index == COND) {
                    onRoadCondClick();
                    // The selection is re-read from the setting after the handler, so a handler
                    // that bails out (no network, no permission) leaves the cell unchanged.
                    updateData(position, BNMapProxy.getRoadCondState());
                } else if (index == POW) {
                    onSavePowerClick();
                    updateData(position, BNSettingManager.isLightSavePowerEnabled());
                } else if (index == SOUND) {
                    onSoundClick();
                    updateData(position, !BNSettingManager.isLightQuietEnabled());
                } else if (index == PANEL) {
                    onPlateClick();
                    updateData(position,
                            BNPreferenceControllerV2.getInstance().isCarLimitOpen());
                } else if (index == SHARE) {
                    onShareClick();
                } else if (index == SEARCH) {
                    onSearchClick();
                }
                // Runs after every branch, including share and search.
                closeToolbox();
            }
        });

        // Reuses an existing adapter; setData then binds it to mList.
        if (mAdapter == null) {
            mAdapter = new LightNaviToolBoxAdapter();
        }
        mGridView.setAdapter(mAdapter);
        mAdapter.setData(mList);
    }

    public boolean isValid() {
        return mList != null && mList.size() > 0;
    }

    public void setListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void updateData(Bundle bundle) {

    }

    @Override
    public boolean show() {
        // The list is refreshed before the visibility check, so data is rebuilt even if the view
        // failed to inflate.
        super.show();
        refreshDataOnShow();
        if(mRootViewGroup != null && mView != null) {
            mView.setVisibility(View.VISIBLE);
            mRootViewGroup.setVisibility(View.VISIBLE);
            // Scales X and Y from 0 to 1 with the pivot at the view's right edge and top, so the
            // panel grows out of its top-right corner.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // 450 ms; the listener callbacks are empty, so nothing runs at start or end.
            scaleAnimation.setDuration(450);
            mView.startAnimation(scaleAnimation);
            return true;
        }
        return false;
    }


    @Override
    public void hide() {
        super.hide();
        // Pending auto-hide from the base view is cancelled before hiding.
        cancelAutoHide();
        onHide();
    }

    /**
     * Assumes mView and mRootViewGroup exist; hides both the panel and its container.
     */
    protected void onHide() {
        mView.setVisibility(View.GONE);
        mRootViewGroup.setVisibility(View.GONE);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateStyle(boolean isChangeToDay) {
        super.updateStyle(isChangeToDay);
    }

    @Override
    protected Drawable getDrawable(int id) {
        // Resources come from JarUtils rather than the base class, matching the inflation in
        // initViews.
        return JarUtils.getResources().getDrawable(id);
    }

    @Override
    protected int getColor(int id) {
        return super.getColor(id);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    /**
     * 点击路况按钮的回调
     */
    public boolean onRoadCondClick() {
        mFirstItsOn = BNSettingManager.isFirstItsOn();
        // Takes the map point at the screen centre to find the district whose real-time support is
        // checked.
        GeoPoint temp =
                BNMapController.getInstance().getGeoPosByScreenPos(ScreenUtil.getInstance().getWidthPixels() / 2, ScreenUtil.getInstance().getHeightPixels() / 2);
        if (temp != null) {
            if (BNOfflineDataManager.getInstance().isProvinceDataDownload(0)) { //判断离线数据是否已经下载过
                mDistrict = BNPoiSearcher.getDistrictByPoint(temp, 0);
            }
        }

        // Current state off: try to turn it on; otherwise turn it off.
        if (!BNMapProxy.getRoadCondState()) {
            // Preference key defaults to true, so turning on proceeds unless it was explicitly
            // stored as false.
            if (PreferenceHelper.getInstance(mContext).getBoolean("NAVI_REAL_HISTORY_ITS", true)) {
                if (mFirstItsOn) {
                    BNSettingManager.setFirstItsOn(false);
                }
                // Without network nothing is switched and the method still returns true; the
                // caller then sees the state unchanged.
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    BNMapController.getInstance().switchITSMode(true);
                    BNMapController.getInstance().showTrafficMap(true);
                    BNSettingManager.setIpoRoadCondOnOff(true);
                    BNMapProxy.setIPORCToMap(true);
                    UserOPController.getInstance().add("4.7.1", "", null, null);
                    // 当前区域暂不支持实时路况
                    if (mDistrict != null && !(BNMapController.getInstance().checkRoadConditionSupport(mDistrict.mId))) {
                        TipTool.onCreateToastDialog(mContext,
                                JarUtils.getResources().getString(R.string.nsdk_string_its_online_missing_data));
                        return false;
                    } else {
                        TipTool.onCreateToastDialog(mContext
                                , JarUtils.getResources().getString(R.string.nsdk_light_navi_rc_enable));
                    }
                } else {
                    // 如果网络不可用
                    LogUtil.e("", "");
                }
            }
        } else {
            // Turning off hides the traffic layer but does not call switchITSMode(false).
            BNMapController.getInstance().showTrafficMap(false);
            TipTool.onCreateToastDialog(mContext
                    , JarUtils.getResources().getString(R.string.nsdk_light_navi_rc_disable));
            BNSettingManager.setIpoRoadCondOnOff(false);
            BNMapProxy.setIPORCToMap(false);
            UserOPController.getInstance().add("4.7.1", null, "", null);
        }
        return true;
    }


    /**
     * 播报静音设置
     */
    public void onSoundClick() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onSoundClick,current state:"
                    + BNSettingManager.isLightQuietEnabled());
        }
        // Quiet on means sound is off, so this branch enables sound with voice mode 0; the other
        // mutes with voice mode 2. The cell's selected state is the inverse of the quiet flag.
        if (BNSettingManager.isLightQuietEnabled()) {
            TipTool.onCreateToastDialog(mContext
                    , JarUtils.getResources().getString(R.string.nsdk_light_navi_sound_enable));
            BNSettingManager.setLightQuiet(false);
            BNRouteGuider.getInstance().setVoiceMode(0);
            UserOPController.getInstance().add("4.7.2", "", null, null);
        } else {
            TipTool.onCreateToastDialog(mContext
                    , JarUtils.getResources().getString(R.string.nsdk_light_navi_sound_disable));
            BNSettingManager.setLightQuiet(true);
            BNRouteGuider.getInstance().setVoiceMode(2);
            UserOPController.getInstance().add("4.7.2", null, "", null);
        }
    }


    /**
     * 车牌设置
     */
    public void onPlateClick() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onPlateClick");
        }
        // Asks the toolbox to close first; the grid click handler sends the same message again
        // afterwards.
        closeToolbox();
        if (!NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext())) {
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getApplicationContext(), "网络连接不可用");
            return;
        }
        // Plate restriction is refused for offline route plans, with no state change.
        if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getApplicationContext(), "离线导航车牌限行不可用");
            return;
        }
        // With no stored car number, restriction is switched on and the car-number entry page is
        // opened; voice wake-up is temporarily disabled first.
        if (TextUtils.isEmpty(BNaviModuleManager.getCarNum())) {    // 车牌号为空，进入车牌号设置页面
            LightNaviAsrManager.getInstance().setWakeUpEnableTemp(false);
            BNPreferenceControllerV2.getInstance().setCarLimitOpen(true);
            UserOPController.getInstance().add("4.7.4", "", null, null);
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "naviGotoCarAdd");
            }
            BNaviModuleManager.naviGotoCarAdd(mContext);
        } else {
            // change state
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "change state,current state:" + BNPreferenceControllerV2
                        .getInstance().isCarLimitOpen());
            }
            if (BNPreferenceControllerV2.getInstance().isCarLimitOpen()) {
                TipTool.onCreateToastDialog(mContext
                        , JarUtils.getResources().getString(R.string.nsdk_light_navi_limit_disable));
                BNPreferenceControllerV2.getInstance().setCarLimitOpen(false);
                UserOPController.getInstance().add("4.7.4", null, "", null);
            } else {
                TipTool.onCreateToastDialog(mContext
                        , JarUtils.getResources().getString(R.string.nsdk_light_navi_limit_enable));
                BNPreferenceControllerV2.getInstance().setCarLimitOpen(true);
                UserOPController.getInstance().add("4.7.4", "", null, null);
            }
            // After toggling, the route is recalculated with calculation type 4 so the new
            // restriction setting applies.
            LightNaviControlCenter.getInstance().setCalType(4);
            LightNaviControlCenter.getInstance().reCalRoute();
            UserOPController.getInstance().add(
                    "4.r", "2", null, null);
        }
    }

    private void closeToolbox() {
        LightNaviControlCenter.getInstance().sendMsg(11);
    }

    /**
     * 节能模式设置
     */
    void onSavePowerClick() {
        //还未授予亮度设置权限
        if (!BrightnessUtils.hasSettingsWriteAuth(mContext)) {
            LightNaviControlCenter.getInstance().sendMsg(12);
            return;
        }
        boolean isCurEnableSavePow = BNSettingManager.isLightSavePowerEnabled();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onSavePowerClick isCurEnableSavePow = " + isCurEnableSavePow);
        }
        if (isCurEnableSavePow) {
            TipTool.onCreateToastDialog(mContext
                    , JarUtils.getResources().getString(R.string.nsdk_light_navi_save_power_disable));
            BNSettingManager.setLightSavePowerState(false);
            PowerSaveManager.getInstance().stop();
            UserOPController.getInstance().add("4.7.3", null, "", null);
        } else {

            TipTool.onCreateToastDialog(mContext
                    , JarUtils.getResources().getString(R.string.nsdk_light_navi_save_power_enable));
            BNSettingManager.setLightSavePowerState(true);
            PowerSaveManager.getInstance().start();
            // The first-use flag is cleared the first time saving is enabled; the local copy is
            // only logged.
            boolean isFirstEnableSavePow = BNSettingManager.isFistUseLightNaviPowerMode();
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onSavePowerClick isFirstEnableSavePow = "
                        + isFirstEnableSavePow);
            }
            if (BNSettingManager.isFistUseLightNaviPowerMode()) {
                BNSettingManager.setFirstUseLightNaviPowerMode(false);
            }
            UserOPController.getInstance().add("4.7.3", "", null, null);
        }

    }

    /**
     * 分享轻导航
     */
    private void onShareClick() {
        // Taps in quick succession are dropped before anything is recorded or uploaded.
        if (ForbidDaulClickUtils.isFastDoubleClick()) {
            return;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onShareClick");
        }
        UserOPController.getInstance().add("4.7.6", null, null, null);
        // Passes the activity held by LightNaviControlCenter with 0 and false.
        BusinessActivityManager.getInstance().safetyUpload(
                LightNaviControlCenter.getInstance().getActivity(),
                0, false);
    }

    /**
     * 开启周边搜索功能
     */
    private void onSearchClick() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onSearchClick");
        }
        UserOPController.getInstance().add("4.7.5", null, null, null);
        // Sends message 13 with the "spreadView" tag as its argument.
        LightNaviControlCenter.getInstance().sendMsg(13,
                "spreadView");
    }

    /**
     * 分享轻导航菜单是否显示
     */
    private boolean shouldShowShareMenu() {
        return true;

    }

}
