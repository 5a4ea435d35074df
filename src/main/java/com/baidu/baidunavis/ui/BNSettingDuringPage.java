/*
 * Runs a full-screen settings page for what the navigation screen shows, and keeps each on-screen
 * choice in step with BNSettingManager. onCreateView must run its steps in order: inflate the
 * layout, load the stored toggles into mIsChecked, bind and paint the views, register this class
 * as the click listener, then hide rows for features that are turned off. Every click goes through
 * onClick. Mode rows repaint their selection and store the new value. Toggle rows flip mIsChecked,
 * then onSettingsChange stores the new state and repaints it. Turning the power-save toggle on
 * needs system write-settings permission, so that path may go through a dialog and a permission
 * request, and onActivityResult finishes the toggle.
 */
package com.baidu.baidunavis.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.mapframework.app.map.LayerSwitcher;
import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.function.BNFunc;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.util.common.BrightnessUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

/**
 * One instance handles clicks for every row, and onClick tells the rows apart by view id.
 */
public class BNSettingDuringPage extends BaseFragment implements View.OnClickListener {

    private static final String TOP_TITLE = "导航中显示内容";

    /**
     * These counts set the sizes of the view arrays. LIST_OPTION_CNT is 6 so that indices 0
     * through POWER_INDEX (5) all fit.
     */
    private static final int DAY_NIGHT_MODE_OPTION_CNT = 3;
    private static final int GUIDE_VIEW_OPTION_CNT = 2;
    private static final int LIST_OPTION_CNT = 6;
    private static final int GUIDE_PANEL_MODE_OPTION_CNT = 2;
    private static final int NAV_DISPLAY_MODE_OPTION_CNT = 2;

    /**
     * The array indices start at 0, but the stored day/night values start at 1. For example,
     * stored mode 1 selects the views at AUTO_MODE_INDEX (0).
     */
    private static final int AUTO_MODE_INDEX = 0;
    private static final int DAY_MODE_INDEX = AUTO_MODE_INDEX + 1;
    private static final int NIGHT_MODE_INDEX = DAY_MODE_INDEX + 1;
    private static final int GUIDE_VIEW_3D_INDEX = 0;
    private static final int GUIDE_VIEW_2D_INDEX = GUIDE_VIEW_3D_INDEX + 1;
    /**
     * These list indices run 0 to 5. Only REAL_ENLARGE_INDEX, SCALE_INDEX,
     * CAR_LOGO_TO_END_RED_LINE and POWER_INDEX are bound to checkboxes and handled in onClick, so
     * REMAINING_ROAD_INDEX and SAVE_POWER_INDEX are never bound.
     */
    private static final int REMAINING_ROAD_INDEX = 0;
    private static final int REAL_ENLARGE_INDEX = REMAINING_ROAD_INDEX + 1;
    private static final int SCALE_INDEX = REAL_ENLARGE_INDEX + 1;
    private static final int SAVE_POWER_INDEX = SCALE_INDEX + 1;
    private static final int CAR_LOGO_TO_END_RED_LINE = SAVE_POWER_INDEX + 1;
    private static final int POWER_INDEX = CAR_LOGO_TO_END_RED_LINE + 1;
    /**
     * These reuse list indices 0 and 1. They equal the stored show-map-switch values, so
     * updateNavDisplayViewModeView can compare the stored value directly with the slot number.
     */
    private static final int NAV_DISPLAY_OVERVIEW_INDEX = REMAINING_ROAD_INDEX;
    private static final int NAV_DISPLAY_ROAD_COND_BAR_INDEX = REAL_ENLARGE_INDEX;

    /**
     * Set in onCreate from getActivity(). isOpenAutoSavePower and the power-row click use it for
     * the permission check.
     */
    private Context mContext = null;
    private View mRootViewGroup = null;

    private TextView mTopTitleTV = null;
    private View[] mGuideViewModeViews = new View[GUIDE_VIEW_OPTION_CNT];
    private TextView[] mGuideViewModeTVs = new TextView[GUIDE_VIEW_OPTION_CNT];

    private View[] mDayNightModeViews = new View[DAY_NIGHT_MODE_OPTION_CNT];
    private TextView[] mDayNightModeTVs = new TextView[DAY_NIGHT_MODE_OPTION_CNT];

    private ImageView[] mGuidePanelModeViews = new ImageView[GUIDE_PANEL_MODE_OPTION_CNT];
    private View[] mNavDisplayModeViews = new View[NAV_DISPLAY_MODE_OPTION_CNT];
    private TextView[] mNavDisplayModeTVs = new TextView[NAV_DISPLAY_MODE_OPTION_CNT];

    private ImageView mGuideModeGuide;

    /**
     * Indexed by the list indices. Slots 0 and 3 stay null, which is why updateView skips them.
     */
    ImageView[] mCheckboxs = new ImageView[LIST_OPTION_CNT];

    /**
     * Toggle state held in memory. initUserConfig loads it, reverseItemCheck flips it,
     * onSettingsChange writes it to storage and updateCheckDrawable paints it.
     */
    boolean[] mIsChecked = new boolean[LIST_OPTION_CNT];

    /**
     * Returns true, so the host shows this page full screen.
     */
    @Override
    public boolean supportFullScreen() {
        return true;
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    @Override
    public LayerSwitcher layerSwitcher() {
        return super.layerSwitcher();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context must be captured here, because initUserConfig in onCreateView reads it
        // through isOpenAutoSavePower.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootViewGroup = inflater.inflate(R.layout.nav_settings_during, container, false);
        // If inflation gives no view, every init step is skipped, because each of them reads from
        // the root view.
        if (mRootViewGroup == null){
            return null;
        }
        // initUserConfig must come before initViews, because the checkbox loop at the end of
        // initViews paints from mIsChecked.
        initUserConfig();
        initViews();
        initClickListener();
        hideFuncView();
        return mRootViewGroup;
    }

    @Override
    public void onClick(View v) {
        // A null view is ignored.
        if (v != null) {
            switch (v.getId()) {
                case R.id.nav_settings_back:
                    goBack();
                    break;
                // The 2D row stores map mode 2 and the 3D row stores mode 1. The selection is
                // repainted first and the value is stored after.
                case R.id.bnav_view_north2d_layout:
                    UserOPController.getInstance().add("3.5.1", null, "", "3");
                    updateGuideViewModeView(2);
                    BNSettingManager.setMapMode(2);
                    break;
                case R.id.bnav_view_car3d_layout:
                    UserOPController.getInstance().add("3.5.1", "", null, "3");
                    updateGuideViewModeView(1);
                    BNSettingManager.setMapMode(1);
                    break;
                // Stored day/night values: the auto row writes 1, the day row 2 and the night row
                // 3.
                case R.id.bnav_auto_mode_layout:
                    updateDayNightModeView(1);
                    BNSettingManager.setNaviDayAndNightMode(1);
                    break;
                case R.id.bnav_day_mode_layout:
                    updateDayNightModeView(2);
                    BNSettingManager.setNaviDayAndNightMode(2);
                    break;
                case R.id.bnav_night_mode_layout:
                    updateDayNightModeView(3);
                    BNSettingManager.setNaviDayAndNightMode(3);
                    break;
                // The default panel is stored as 0 and the simple panel as 1. Picking either one
                // also removes the new-feature tag.
                case R.id.bnav_default_mode_layout:
                    updateGuidePanelMode(0);
                    BNSettingManager.setSimpleGuideMode(0);
                    hideFirstGuideModeGuide();
                    UserOPController.getInstance().add("3.5.k", "1", null, null);
                    break;
                case R.id.bnav_simple_mode_layout:
                    updateGuidePanelMode(1);
                    BNSettingManager.setSimpleGuideMode(1);
                    hideFirstGuideModeGuide();
                    UserOPController.getInstance().add("3.5.k", "0", null, null);
                    break;
                // The overview row stores 0 and the road-condition row stores 1, through
                // setIsShowMapSwitch.
                case R.id.bnav_display_overview_mode_layout:
                    updateNavDisplayViewModeView(0);
                    BNSettingManager.setIsShowMapSwitch(0);
                    break;
                case R.id.bnav_display_road_cond_mode_layout:
                    updateNavDisplayViewModeView(1);
                    BNSettingManager.setIsShowMapSwitch(1);
                    break;
                // Each toggle row flips its in-memory state first, so onSettingsChange stores the
                // new value and repaints the checkbox.
                case R.id.nav_real_enlarge_layout:
                    reverseItemCheck(REAL_ENLARGE_INDEX);
                    onSettingsChange(REAL_ENLARGE_INDEX);
                    break;
                case R.id.nav_scale_layout:
                    reverseItemCheck(SCALE_INDEX);
                    onSettingsChange(SCALE_INDEX);
                    break;
                case R.id.nav_car_logo_to_en_red_line_layout:
                    reverseItemCheck(CAR_LOGO_TO_END_RED_LINE);
                    onSettingsChange(CAR_LOGO_TO_END_RED_LINE);
                    break;
                case R.id.nav_power_setting_layout:
                    // isOpen is the state before the toggle. Turning it off never asks for
                    // permission.
                    boolean isOpen = mIsChecked[POWER_INDEX];
                    if (!isOpen && !BrightnessUtils.hasSettingsWriteAuth(mContext)) {
                        // 当前是关闭自动节电状态，且没有系统修改设置的权限，打开权限，关闭时不需要申请权限
                        showOpenWriteSettingPermissionDialog();
                    } else {
                        // Example: if mIsChecked[5] is false and the permission is already held,
                        // it flips to true and onSettingsChange stores power-save mode 0.
                        reverseItemCheck(POWER_INDEX);
                        onSettingsChange(POWER_INDEX);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the four stored toggles. If one read throws, that entry and the ones after it keep
     * Java's default of false.
     */
    private void initUserConfig() {
        try {
            mIsChecked[REAL_ENLARGE_INDEX] = BNSettingManager.getPrefRealEnlargementNavi();
            mIsChecked[SCALE_INDEX] = BNSettingManager.isAutoLevelMode();
            mIsChecked[CAR_LOGO_TO_END_RED_LINE] = isCarLogoToEndLine();
            // This reads as off whenever write permission is missing, whatever power-save mode is
            // stored.
            mIsChecked[POWER_INDEX] = isOpenAutoSavePower();
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * The lookups share one try block. If one lookup throws, the lookups after it are skipped and
     * their slots stay null. The update methods below catch their own exceptions, so a missing
     * view only leaves its group unpainted.
     */
    private void initViews() {
        try {
            mTopTitleTV = (TextView) mRootViewGroup.findViewById(R.id.nav_settings_top_title);
            mTopTitleTV.setText(TOP_TITLE);

            //外观相关
            mGuideViewModeViews[GUIDE_VIEW_3D_INDEX] = (mRootViewGroup.findViewById(R.id.bnav_view_car3d_layout));
            mGuideViewModeViews[GUIDE_VIEW_2D_INDEX] = (mRootViewGroup.findViewById(R.id.bnav_view_north2d_layout));
            mGuideViewModeTVs[GUIDE_VIEW_3D_INDEX] = (TextView) (mRootViewGroup.findViewById(R.id.bnav_view_car3d_tv));
            mGuideViewModeTVs[GUIDE_VIEW_2D_INDEX] = (TextView) (mRootViewGroup.findViewById(R.id.bnav_view_north2d_tv));
            //导航界面日夜模式
            mDayNightModeViews[AUTO_MODE_INDEX] = (mRootViewGroup.findViewById(R.id.bnav_auto_mode_layout));
            mDayNightModeViews[DAY_MODE_INDEX] = (mRootViewGroup.findViewById(R.id.bnav_day_mode_layout));
            mDayNightModeViews[NIGHT_MODE_INDEX] = (mRootViewGroup.findViewById(R.id.bnav_night_mode_layout));

            mDayNightModeTVs[AUTO_MODE_INDEX] = (TextView) (mRootViewGroup.findViewById(R.id.bnav_auto_mode_tv));
            mDayNightModeTVs[DAY_MODE_INDEX] = (TextView) (mRootViewGroup.findViewById(R.id.bnav_day_mode_tv));
            mDayNightModeTVs[NIGHT_MODE_INDEX] = (TextView) (mRootViewGroup.findViewById(R.id.bnav_night_mode_tv));
            //地图
            mCheckboxs[REAL_ENLARGE_INDEX] = (ImageView) mRootViewGroup.findViewById(R.id.nav_real_enlarge_cb);
            mCheckboxs[SCALE_INDEX] = (ImageView) mRootViewGroup.findViewById(R.id.nav_scale_cb);
            mCheckboxs[CAR_LOGO_TO_END_RED_LINE] = (ImageView) mRootViewGroup.findViewById(R.id.nav_car_logo_to_en_red_line_cb);
            mCheckboxs[POWER_INDEX] = (ImageView) mRootViewGroup.findViewById(R.id.nav_power_setting_cb);
            //顶部面板
            mGuidePanelModeViews[0] = (ImageView) mRootViewGroup.findViewById(R.id.bnav_default_mode_layout);
            mGuidePanelModeViews[1] = (ImageView) mRootViewGroup.findViewById(R.id.bnav_simple_mode_layout);
            mGuideModeGuide = (ImageView) mRootViewGroup.findViewById(R.id.nav_rg_guide_mode_new_tag);
            // The new-feature tag shows only while getFirstGuideModeChecked() is true. On this
            // page it is hidden only by picking a panel mode.
            mGuideModeGuide.setVisibility(BNSettingManager.getFirstGuideModeChecked() ? View.VISIBLE : View.GONE);

            //概览模式
            mNavDisplayModeViews[NAV_DISPLAY_OVERVIEW_INDEX] = mRootViewGroup.findViewById(R.id.bnav_display_overview_mode_layout);
            mNavDisplayModeTVs[NAV_DISPLAY_OVERVIEW_INDEX] = (TextView) (mRootViewGroup.findViewById(R.id.nav_display_overview_mode_tv));
            mNavDisplayModeViews[NAV_DISPLAY_ROAD_COND_BAR_INDEX] = mRootViewGroup.findViewById(R.id.bnav_display_road_cond_mode_layout);
            mNavDisplayModeTVs[NAV_DISPLAY_ROAD_COND_BAR_INDEX] = (TextView) (mRootViewGroup.findViewById(R.id.nav_display_road_condition_mode_tv));
        } catch (Exception e) {
            // do nothing
        }

        //外观
        int naviDayAndNightMode = BNSettingManager.getNaviDayAndNightMode();
        updateDayNightModeView(naviDayAndNightMode);

        int mapMode = BNSettingManager.getMapMode();
        updateGuideViewModeView(mapMode);

        int guideMode = BNSettingManager.getSimpleGuideMode();
        updateGuidePanelMode(guideMode);

        int navDisplayMode = BNSettingManager.getIsShowMapSwitch();
        updateNavDisplayViewModeView(navDisplayMode);

        // Goes through all six list slots. updateView does nothing for the two unbound slots.
        for (int i = 0; i < LIST_OPTION_CNT; i++) {
            updateView(i);
        }
    }

    /**
     * These ids must match the cases in onClick. A row handled there does nothing unless it is
     * also registered here.
     */
    private void initClickListener() {
        if (mRootViewGroup != null) {
            mRootViewGroup.findViewById(R.id.nav_settings_back).setOnClickListener(this);
            mRootViewGroup.findViewById(R.id.bnav_view_north2d_layout).setOnClickListener(this);
            mRootViewGroup.findViewById(R.id.bnav_view_car3d_layout).setOnClickListener(this);
            mRootViewGroup.findViewById(R.id.bnav_auto_mode_layout).setOnClickListener(this);
            mRootViewGroup.findViewById(R.id.bnav_day_mode_layout).setOnClickListener(this);
            mRootViewGroup.findViewById(R.id.bnav_night_mode_layout).setOnClickListener(this);

            mRootViewGroup.findViewById(R.id.nav_real_enlarge_layout).setOnClickListener(this);
            mRootViewGroup.findViewById(R.id.nav_scale_layout).setOnClickListener(this);
            mRootViewGroup.findViewById(R.id.nav_car_logo_to_en_red_line_layout).setOnClickListener(this);

            mRootViewGroup.findViewById(R.id.bnav_default_mode_layout).setOnClickListener(this);
            mRootViewGroup.findViewById(R.id.bnav_simple_mode_layout).setOnClickListener(this);

            mRootViewGroup.findViewById(R.id.bnav_display_overview_mode_layout).setOnClickListener(this);
            mRootViewGroup.findViewById(R.id.bnav_display_road_cond_mode_layout).setOnClickListener(this);

            mRootViewGroup.findViewById(R.id.nav_power_setting_layout).setOnClickListener(this);

        }
    }

    /**
     * 根据配置隐藏功能模块View
     */
    private void hideFuncView() {
        // Only the row's visibility changes. Its listener and the stored power-save state stay as
        // they are.
        if (!BNFunc.FUNC_POWER_SAVE_MODE.isEnable()) {
            // 当前不支持智能节电模式
            mRootViewGroup.findViewById(R.id.nav_power_setting_layout).setVisibility(View.GONE);
        }
    }

    // 更新日夜模式他相关TextView的状态
    private void updateDayNightModeView(int dayNightMode) {
        try {
            mDayNightModeViews[AUTO_MODE_INDEX].setSelected(dayNightMode == 1);
            mDayNightModeTVs[AUTO_MODE_INDEX].setSelected(dayNightMode == 1);
            mDayNightModeViews[DAY_MODE_INDEX].setSelected(dayNightMode == 2);
            mDayNightModeTVs[DAY_MODE_INDEX].setSelected(dayNightMode == 2);
            mDayNightModeViews[NIGHT_MODE_INDEX].setSelected(dayNightMode == 3);
            mDayNightModeTVs[NIGHT_MODE_INDEX].setSelected(dayNightMode == 3);

        } catch (Exception e) {
        }
    }

    /**
     * Mode 1 selects the 3D views and mode 2 selects the 2D views. Any other value clears both.
     */
    private void updateGuideViewModeView(int mapMode) {
        try {
            mGuideViewModeViews[GUIDE_VIEW_3D_INDEX].setSelected(mapMode == 1);
            mGuideViewModeTVs[GUIDE_VIEW_3D_INDEX].setSelected(mapMode == 1);
            mGuideViewModeViews[GUIDE_VIEW_2D_INDEX].setSelected(mapMode == 2);
            mGuideViewModeTVs[GUIDE_VIEW_2D_INDEX].setSelected(mapMode == 2);

        } catch (Exception e) {
        }
    }

    /**
     * Each branch sets both images, so exactly one panel looks checked. A value other than 0 or 1
     * leaves the earlier images unchanged.
     */
    private void updateGuidePanelMode(int guideMode) {
        try {
            if (guideMode == 0) {
                mGuidePanelModeViews[0].setImageResource(R.drawable.nsdk_rg_default_mode_checked);
                mGuidePanelModeViews[1].setImageResource(R.drawable.nsdk_rg_simple_mode_normal);
            } else if (guideMode == 1) {
                mGuidePanelModeViews[1].setImageResource(R.drawable.nsdk_rg_simple_mode_checked);
                mGuidePanelModeViews[0].setImageResource(R.drawable.nsdk_rg_default_mode_normal);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Value 0 selects the overview views and 1 selects the road-condition views. Any other value
     * clears both.
     */
    private void updateNavDisplayViewModeView(int navDisplayMode) {
        try {
            mNavDisplayModeViews[0].setSelected(navDisplayMode == 0);
            mNavDisplayModeTVs[0].setSelected(navDisplayMode == 0);
            mNavDisplayModeViews[1].setSelected(navDisplayMode == 1);
            mNavDisplayModeTVs[1].setSelected(navDisplayMode == 1);
        } catch (Exception e) {
        }
    }

    private boolean isCarLogoToEndLine() {
        return BNSettingManager.getShowCarLogoToEnd();
    }

    /**
     * Only the four bound positions are repainted. Positions 0 and 3 fall to the default case, so
     * their null checkbox slots are never used.
     */
    private void updateView(int position) {
        switch (position) {
            case CAR_LOGO_TO_END_RED_LINE:
                updateCheckDrawable(position);
                break;
            case REAL_ENLARGE_INDEX:
                updateCheckDrawable(position);
                break;
            case SCALE_INDEX:
                updateCheckDrawable(position);
                break;
            case POWER_INDEX:
                updateCheckDrawable(position);
                break;
            default:
                break;
        }
    }

    /**
     * Reads as open only when write permission is held and the stored mode is 0 or 1. For example,
     * stored mode 2 reads as off, and mode 1 reads as on even though this page itself only writes
     * 0 or 2.
     */
    private boolean isOpenAutoSavePower() {
        boolean isOpen = false;
        if (BrightnessUtils.hasSettingsWriteAuth(mContext)) {
            int oldMode = BNSettingManager.getPowerSaveMode();
            if (oldMode == 0 || oldMode == 1) {
                isOpen = true;
            }
        }
        return isOpen;
    }

    /**
     * Writes the already-flipped value from mIsChecked, then repaints. Any Throwable is caught. If
     * the write throws, the repaint is skipped while mIsChecked stays flipped.
     */
    private void onSettingsChange(int position) {
        try {
            switch (position) {
                case REAL_ENLARGE_INDEX:
                    boolean isPrefRealEnlargementNavi = mIsChecked[position];
                    BNSettingManager.setPrefRealEnlargementNavi(isPrefRealEnlargementNavi);
                    break;
                case SCALE_INDEX:
                    boolean isAutoLevelMode = mIsChecked[position];
                    BNSettingManager.setAutoLevelMode(isAutoLevelMode);
                    break;
                case POWER_INDEX:
                    boolean isOpenAutoSavePower = mIsChecked[position];
                    // Turning it on stores mode 0 and turning it off stores mode 2.
                    // isOpenAutoSavePower later reads these back as on and off.
                    if (isOpenAutoSavePower) {// 做自动节电省电模式打开开关
                        BNSettingManager.setPowerSaveMode(0);
                        //in statement b.b,"1" is on,"0" is off
                        UserOPController.getInstance().add("b.b", "1", null, null);
                    } else {
                        BNSettingManager.setPowerSaveMode(2);
                        //in statement b.b,"1" is on,"0" is off
                        UserOPController.getInstance().add("b.b", "0", null, null);
                    }
                    break;
                case CAR_LOGO_TO_END_RED_LINE:
                    boolean isCarLogoToEndLine = mIsChecked[position];
                    BNSettingManager.setShowCarLogoToEnd(isCarLogoToEndLine);
                    break;
                default:
                    break;
            }
            // The repaint comes after the write, so the checkbox shows the state that was just
            // stored.
            updateView(position);

        } catch (Throwable e) {

        }
    }

    /**
     * 4101 is the request code passed in showOpenWriteSettingPermissionDialog. The permission is
     * checked again because the user may come back without granting it. Since the dialog only
     * appears while the toggle is off, this flip turns it on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4101 &&
                BrightnessUtils.hasSettingsWriteAuth(BNaviModuleManager.getContext())) {
            reverseItemCheck(POWER_INDEX);
            onSettingsChange(POWER_INDEX);
        }
    }

    /**
     * Needs the navigation activity. If there is none, no dialog is shown and the toggle stays
     * off. No listener is set on the cancel button here. The second button starts the permission
     * request, and the answer comes back through onActivityResult.
     */
    private void showOpenWriteSettingPermissionDialog() {
        Activity activity = BNaviModuleManager.getNaviActivity();
        // The dialog is built only when an activity exists. The second button's listener captures
        // that activity to start the request.
        if (activity != null) {
            BNDialog requestDialog = new BNDialog(activity);
            requestDialog.setContentMessage("智能屏幕亮度调节需要使用系统设置权限，点击“去设置”并开启该权限。");
            requestDialog.setFirstBtnText("取消");
            requestDialog.setSecondBtnTextColorHighLight();
            requestDialog.setSecondBtnText("去设置");
            requestDialog.setOnSecondBtnClickListener(new BNDialog.OnNaviClickListener() {
                @Override
                public void onClick() {
                    BrightnessUtils.requestSettingsWriteAuth(activity, 4101);
                }
            });
            if (activity != null) {
                try {
                    // A finishing activity skips the dialog, and any exception from show() is
                    // swallowed, so in either case the toggle stays unchanged.
                    if (!activity.isFinishing()) {
                        requestDialog.show();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 颠倒某个选项的状态，即原状态为true的选项变为false
     */
    private void reverseItemCheck(int position) {
        // An index outside the array throws, which is caught here, so mIsChecked is left
        // unchanged.
        try {
            mIsChecked[position] = !mIsChecked[position];
        } catch (Exception e) {
        }
    }

    /**
     * 更新check对应的Drawable
     */
    private void updateCheckDrawable(int position) {
        // A checked entry shows set_checkin_icon and an unchecked one shows set_checkout_icon. A
        // null checkbox slot throws here, which is caught and changes nothing.
        try {
            if (mIsChecked[position]) {
                mCheckboxs[position].setImageResource(R.drawable.set_checkin_icon);
            } else {
                mCheckboxs[position].setImageResource(R.drawable.set_checkout_icon);
            }
        } catch (Exception e) {
        }
    }

    /**
     * isShown() also needs all parent views to be visible, so the tag is hidden only while it is
     * on screen. The stored first-guide flag is not changed here.
     */
    private void hideFirstGuideModeGuide() {
        if (mGuideModeGuide != null && mGuideModeGuide.isShown()) {
            mGuideModeGuide.setVisibility(View.GONE);
        }
    }

}
