/*
 * A route-guidance settings dialog that shows the current maneuver (turn icon, distance and turn
 * text) and lets the user flip the map between two orientation modes, pick a voice mode, open the
 * route-preference or along-route search panels on the owning fragment, or open the full settings
 * page. initViews wires the rows, buttons and radio group to this instance. It fills the views
 * from the current settings and the route-guide views, then registers a BNavigator listener that
 * keeps the maneuver views updated while the dialog exists. registerFocus builds one FocusArea for
 * key navigation, in which a right key press closes the dialog. scheduleAutoHide arms a
 * main-thread task that dismisses the dialog later, and dismissDialog cancels that task and
 * refreshes the guide view.
 */
package com.baidu.carlife.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.baidunavis.ui.BNRouteGuideFragment;
import com.baidu.carlife.R;
import com.baidu.galdera.core.AppContext;
import com.baidu.carlife.core.screen.ScreenInfo;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.logic.LogicManager;
import com.baidu.carlife.logic.skin.manager.SkinManager;
import com.baidu.carlife.util.AppUtils2;
import com.baidu.carlife.util.DisplayCutoutUtil;
import com.baidu.galdera.util.ToastUtil;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.control.RGNotificationController;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.mapmode.RGMapModeViewController;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMDefaultModeGuideView;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMDefaultModeHighwayView;
import com.baidu.navisdk.ui.routeguide.model.RGControlPanelModel;
import com.baidu.navisdk.ui.routeguide.model.RGHighwayModel;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both listener interfaces so that one instance handles clicks on the rows and buttons
 * as well as checked changes in the voice radio group.
 */
public class NaviSettingDialog extends BaseDialog implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    private ImageView turnImage;
    private TextView distanceText;
    private TextView turnText;
    private ImageView styleImage;
    private TextView styleText;
    private View cancelView;
    private TextView confirmText;
    private TextView routeOptionsText;
    private TextView discoverNearbyText;
    private LinearLayout routePreferenceLayout;
    private LinearLayout followLayout;
    private LinearLayout routeSearchLayout;
    /**
     * Labels and rows are gathered in these lists only so the large-screen branch of initViews can
     * resize them together.
     */
    private List<TextView> textViews;
    private List<LinearLayout> layouts;
    private RadioButton voiceAllButton;
    private RadioButton voiceTipsButton;
    private RadioButton voiceSilenceButton;
    private View contentView;
    private FocusArea focusArea;
    private View rootView;
    /**
     * Target of the panel and settings-page requests made from onClick.
     */
    private BNRouteGuideFragment routeGuideFragment;

    // Pressing right on the dialog closes it
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    dismissDialog();
                    return true;
                }
            }
            return false;
        }
    };

    public NaviSettingDialog(Context context, BNRouteGuideFragment fragment) {
        super(context);
        this.routeGuideFragment = fragment;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected View createContentView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.navi_setting_dialog, null);
        rootView.setBackground(SkinManager.Companion.getInstance().getDrawable2(R.drawable.com_shape_dialog_bg));
        // An empty listener makes the root clickable, so taps on its blank areas are consumed here
        // instead of reaching views behind it.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return rootView;
    }

    @Override
    protected void initViews() {
        // Both lists are created fresh, so calling initViews again does not add duplicate entries.
        textViews = new ArrayList<>();
        layouts = new ArrayList<>();
        routePreferenceLayout = (LinearLayout) findViewById(R.id.linear_navi_setting_route_preference);
        layouts.add(routePreferenceLayout);
        followLayout = (LinearLayout) findViewById(R.id.linear_navi_setting_follow);
        layouts.add(followLayout);
        routeSearchLayout = (LinearLayout) findViewById(R.id.linear_navi_setting_route_search);
        layouts.add(routeSearchLayout);
        styleText = (TextView) findViewById(R.id.tv_navi_setting_style);
        styleText.setTextColor(SkinManager.Companion.getInstance().getColor2(R.color.cl_navi_setting_text_color));
        textViews.add(styleText);
        cancelView = findViewById(R.id.tv_navi_setting_cancel);
        confirmText = (TextView) findViewById(R.id.tv_navi_setting_comfirm);
        distanceText = (TextView) findViewById(R.id.tv_navi_setting_distance);
        routeOptionsText = (TextView) findViewById(R.id.tv_navi_setting_route_options);
        textViews.add(routeOptionsText);
        discoverNearbyText = (TextView) findViewById(R.id.tv_navi_setting_discover_nearby);
        textViews.add(discoverNearbyText);
        if (!AppUtils2.isSmallScreen()) {
            // Taller items with two-line centered labels
            float density = AppContext.getInstance().getResources().getDisplayMetrics().density;
            if (layouts != null) {
                for (LinearLayout layout : layouts) {
                    ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                    // Converts 90 dp to pixels, and the +0.5 rounds to the nearest pixel. With
                    // density 2.0 the sum is 180.5, which casts to 180 px. With density 1.5 it is
                    // 135.5, which casts to 135 px.
                    layoutParams.height = (int) (90 * density + 0.5f);
                    layout.setLayoutParams(layoutParams);
                }
            }
            if (textViews != null) {
                for (TextView textView : textViews) {
                    textView.setSingleLine(false);
                    textView.setTextSize(14);
                    textView.setMaxLines(2);
                    textView.setGravity(Gravity.CENTER);
                }
            }
        }
        turnText = (TextView) findViewById(R.id.tv_navi_setting_dist);
        styleImage = (ImageView) findViewById(R.id.iv_navi_setting_style);
        styleImage.setImageDrawable(SkinManager.Companion.getInstance().getDrawable2(R.drawable.navi_setting_follow));
        turnImage = (ImageView) findViewById(R.id.iv_navi_setting_trun);
        contentView = findViewById(R.id.content);
        confirmText.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_route_preference).setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_route_search).setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_follow).setOnClickListener(this);
        cancelView.setTag("focus_handle_self");
        cancelView.setBackground(SkinManager.Companion.getInstance().getDrawable2(R.drawable.com_bg_item_selector2));
        confirmText.setTag("focus_handle_self");
        confirmText.setBackground(SkinManager.Companion.getInstance().getDrawable2(R.drawable.com_bg_item_selector2));
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.nav_settings_voice);
        radioGroup.setOnCheckedChangeListener(this);
        voiceAllButton = (RadioButton) findViewById(R.id.setting_navi_voice_all);
        voiceAllButton.setTag("focus_handle_self");
        voiceTipsButton = (RadioButton) findViewById(R.id.setting_navi_voice_tips);
        voiceTipsButton.setTag("focus_handle_self");
        voiceSilenceButton = (RadioButton) findViewById(R.id.setting_navi_voice_silence);
        voiceSilenceButton.setTag("focus_handle_self");
        // These calls fill the views from the current settings. refreshVoiceModeButtons detaches
        // and then reattaches the group listener set above, so the initial check does not trigger
        // onCheckedChanged.
        refreshMapModeView();
        refreshVoiceModeButtons();
        updateTurnInfo();
        // updateTurnInfo fills the maneuver views once from current state. Later updates pushed by
        // BNavigator overwrite the same three views, and each view is null-checked before use.
        BNavigator.getInstance().setUpdateDataListener(new BNavigator.updateDataListener() {
            @Override
            public void updateData(Drawable resId, String distance, String turn) {
                if (turnImage != null) {
                    turnImage.setImageDrawable(resId);
                }
                if (distanceText != null) {
                    distanceText.setText(distance);
                }
                if (turnText != null) {
                    turnText.setText(turn);
                }
            }
        });
    }

    @Override
    public void onScreenChanged(ScreenInfo screenInfo) {
        // A screen change re-reads the skinned background and text colour, then re-derives the
        // map-mode label and voice buttons from the settings.
        super.onScreenChanged(screenInfo);
        if (rootView != null) {
            rootView.setBackground(SkinManager.Companion.getInstance().getDrawable2(R.drawable.com_shape_dialog_bg));
        }
        if (styleText != null) {
            styleText.setTextColor(SkinManager.Companion.getInstance().getColor2(R.color.cl_navi_setting_text_color));
        }
        refreshMapModeView();
        refreshVoiceModeButtons();
    }

    /**
     * Copies the icon, distance and turn text from the highway view when the highway model exists,
     * and from the default guide view otherwise. If the chosen view is null, the dialog keeps
     * whatever it showed before.
     */
    public void updateTurnInfo() {
        if (RGHighwayModel.getInstance().isExists()) {
            RGMMDefaultModeHighwayView view = RGViewController.getInstance().getDefaultModeHighwayView();
            if (view != null) {
                turnImage.setImageDrawable(view.getmResId());
                distanceText.setText(view.getDistance());
                turnText.setText(view.getTrun());
            }
        } else {
            RGMMDefaultModeGuideView view = RGViewController.getInstance().getDefaultModeGuideView();
            if (view != null) {
                turnImage.setImageDrawable(view.getmResId());
                distanceText.setText(view.getDistance());
                turnText.setText(view.getTrun());
            }
        }
    }

    @Override
    protected int getCustomWidth() {
        // The cutout width is added both as left padding and to the returned width, so the content
        // keeps its designed width. For example, a 400 px dimension with an 80 px cutout gives a
        // 480 px dialog whose content starts at 80 px. This method uses rootView, so
        // createContentView must have run first.
        int leftPadding = DisplayCutoutUtil.getEffectiveCutoutWidth(getContext());
        rootView.setPadding(leftPadding, 0, 0, 0);
        return context.getResources().getDimensionPixelSize(R.dimen.navi_setting_dialog_width) + leftPadding;
    }

    @Override
    public void registerFocus() {
        // The focus area is built only on the first call and reused afterwards. Every call still
        // re-registers it as the dialog's only focus area and requests focus for it.
        if (focusArea == null) {
            focusArea = new FocusArea(contentView, 9);
            focusArea.setOnKeyListener(keyListener);
            focusArea
                    .addSubView(cancelView)
                    .addSubView(findViewById(R.id.linear_navi_setting_route_preference))
                    .addSubView(findViewById(R.id.linear_navi_setting_route_search))
                    .addSubView(findViewById(R.id.linear_navi_setting_follow))
                    .addSubView(voiceAllButton)
                    .addSubView(voiceTipsButton)
                    .addSubView(voiceSilenceButton)
                    .addSubView(confirmText);
            // Voice "all" gets focus first when the area is entered.
            focusArea.setDefaultFocusView(voiceAllButton);
            focusArea.setIsDialogArea(true);
        }
        FocusManager.getInstance().setDialogFocusAreas(new FocusItem[]{focusArea});
        FocusManager.getInstance().requestFocus(focusArea);
    }

    @Override
    public void unregisterFocus() {
        // Clears the dialog focus areas that registerFocus installed.
        FocusManager.getInstance().clearDialogFocusAreas();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog is dismissed before any check, so it closes even when a check below stops
            // the action. The checks run in order: fast double click, no network, then an offline
            // route plan, and the last two show a toast. Only after all three pass is the current
            // calculation preference stored and the preference panel opened.
            case R.id.linear_navi_setting_route_preference:
                StatisticManager.onEvent("NAVI_SETTING_0002", "NAVI_SETTING_0002");
                dismissDialog();
                if (ForbidDaulClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(AppContext.getInstance())) {
                    ToastUtil.showToast("当前无网络，路线偏好不可用");
                    return;
                }
                if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
                    ToastUtil.showToast("离线导航路线偏好不可用");
                    return;
                }
                int routePlanPreference = BNRoutePlaner.getInstance().getCalcPreference();
                BNPreferenceControllerV2.getInstance().setLastRPPreferSettingValue(routePlanPreference);
                routeGuideFragment.showRoutePreferencePanel();
                break;
            // Follows the same flow as the route-preference row but has no double-click guard. It
            // stores the current calculation preference and then opens the search panel.
            case R.id.linear_navi_setting_route_search:
                StatisticManager.onEvent("NAVI_SETTING_0011", "NAVI_SETTING_0011");
                dismissDialog();
                if (!NetworkUtils.isNetworkAvailable(AppContext.getInstance())) {
                    ToastUtil.showToast("当前无网络，沿途搜索不可用");
                    return;
                }
                if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
                    ToastUtil.showToast("离线导航沿途搜索不可用");
                    return;
                }
                int searchPreference = BNRoutePlaner.getInstance().getCalcPreference();
                BNPreferenceControllerV2.getInstance().setLastRPPreferSettingValue(searchPreference);
                routeGuideFragment.showRouteSearchPanel();
                break;
            // Toggles the map mode. Mode 1 switches to 2 and caches "North2D" as the state to
            // return to. Any other value, such as 2, switches to 1 and caches "Car3D". A result
            // message is shown in both cases, and the dialog then re-enters the nav state and
            // refreshes its own label and icon.
            case R.id.linear_navi_setting_follow:
                StatisticManager.onEvent("NAVI_SETTING_0009", "NAVI_SETTING_0009");
                dismissDialog();
                String text;
                if (BNSettingManager.getMapMode() == 1) {
                    RouteGuideFSM.getInstance().cacheBackMapState("North2D");
                    BNSettingManager.setMapMode(2);
                    text = BNStyleManager.getString(R.string.nsdk_string_rg_switch_north2_success);
                    RGNotificationController.getInstance().showCommonResultMsg(text, true);
                } else {
                    RouteGuideFSM.getInstance().cacheBackMapState("Car3D");
                    BNSettingManager.setMapMode(1);
                    text = BNStyleManager.getString(R.string.nsdk_string_rg_switch_car3d_success);
                    RGNotificationController.getInstance().showCommonResultMsg(text, true);
                }
                BNavigator.getInstance().enterNavState();
                refreshMapModeView();
                break;
            case R.id.tv_navi_setting_cancel:
                dismissDialog();
                break;
            // The plate-limit check comes before dismissDialog, so when it fails the dialog stays
            // open and only a toast appears.
            case R.id.tv_navi_setting_comfirm:
                StatisticManager.onEvent("NAVI_SETTING_0015", "NAVI_SETTING_0015");
                if (LogicManager.getInstance().isPlateLimited()) {
                    ToastUtil.showToast(StyleManager.getString(R.string.navi_setting_plate_not_toast));
                    return;
                }
                dismissDialog();
                routeGuideFragment.openNaviSettingPage(false);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked change dismisses the dialog first. In the "NAV_STATE_OPERATE" state, an
        // extra action with code 3 is sent before the voice action. If no sub-view listener
        // exists, the method returns and no voice change is applied.
        StatisticManager.onEvent("NAVI_SETTING_0010", "NAVI_SETTING_0010");
        dismissDialog();
        if ("NAV_STATE_OPERATE".equals(RGControlPanelModel.getInstance().getNavState())
                && BNavigator.getInstance().getBNavigatorLogic().getRGSubViewListener() != null) {
            BNavigator.getInstance().getBNavigatorLogic().getRGSubViewListener().onOtherAction(3,
                    0, 0, null);
        }
        if (BNavigator.getInstance().getBNavigatorLogic().getRGSubViewListener() == null) {
            return;
        }
        // The third argument carries the mode: 0 for all, 3 for tips and 2 for silence. Tips and
        // silence use the same values that refreshVoiceModeButtons reads back to check those
        // buttons.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.setting_navi_voice_all:
                BNavigator.getInstance().getBNavigatorLogic().getRGSubViewListener().onOtherAction(6, 0,
                        0, null);
                break;
            case R.id.setting_navi_voice_tips:
                StatisticManager.onEvent("NAVI_0063", "NAVI_0063");
                BNavigator.getInstance().getBNavigatorLogic().getRGSubViewListener().onOtherAction(6, 0,
                        3, null);
                break;
            case R.id.setting_navi_voice_silence:
                BNavigator.getInstance().getBNavigatorLogic().getRGSubViewListener().onOtherAction(6, 0,
                        2, null);
                break;
        }
    }

    /**
     * Map mode 1 shows the driving-direction label and follow icon. Every other value shows the
     * northward label and north icon, matching the toggle in onClick.
     */
    public void refreshMapModeView() {
        if (BNSettingManager.getMapMode() == 1) {
            styleText.setText(JarUtils.getResources().getString(R.string.navi_setting_driving_direction));
            styleImage.setImageDrawable(SkinManager.Companion.getInstance().getDrawable2(R.drawable.navi_setting_follow));
        } else {
            styleText.setText(JarUtils.getResources().getString(R.string.navi_setting_northward));
            styleImage.setImageDrawable(SkinManager.Companion.getInstance().getDrawable2(R.drawable.navi_setting_north));
        }
    }

    public void refreshVoiceModeButtons() {
        // All three buttons are reset to the same selector background before one is checked.
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.nav_settings_voice);
        radioGroup.setOnCheckedChangeListener(null);
        voiceTipsButton.setBackgroundResource(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector);
        voiceAllButton.setBackgroundResource(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector);
        voiceSilenceButton.setBackgroundResource(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector);
        // Modes 0 and 1 both show as the "all" button. Any other value checks nothing and leaves
        // the previous button checked. The group listener is detached while this runs, so a
        // change of checked button here does not go through onCheckedChanged.
        if (BNSettingManager.getVoiceMode() == 0
                || BNSettingManager.getVoiceMode() == 1) {
            voiceAllButton.setChecked(true);
        } else if (BNSettingManager.getVoiceMode() == 3) {
            voiceTipsButton.setChecked(true);
        } else if (BNSettingManager.getVoiceMode() == 2) {
            voiceSilenceButton.setChecked(true);
        }
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void dismissDialog() {
        // After the base dismissal, the guide view is refreshed with its latest data. Any pending
        // auto-hide is cancelled so it cannot fire on a dialog that is already closed.
        super.dismissDialog();
        if (RGMapModeViewController.getInstance().getDefaultModeGuideView() != null) {
            RGMapModeViewController.getInstance().getDefaultModeGuideView().updateDataByLastest();
        }
        BNWorkerCenter.getInstance().cancelTask(autoHideTask, false);
    }

    /**
     * Cancelling first means each call restarts the timer instead of stacking tasks. The delay is
     * passed unchanged to BNWorkerCenter, and the task runs on the main thread.
     */
    public void scheduleAutoHide(int delay) {
        BNWorkerCenter.getInstance().cancelTask(autoHideTask, false);
        BNWorkerCenter.getInstance().submitMainThreadTaskDelay(autoHideTask, new BNWorkerConfig(2, 0), delay);
    }

    /**
     * Each execution calls autoHide and returns null. The task object is kept in one field so both
     * scheduleAutoHide and dismissDialog can cancel the same instance.
     */
    private BNWorkerNormalTask<String, String> autoHideTask = new BNWorkerNormalTask<String, String>("BNBaseView-autoHideTask", null) {
        @Override
        protected String execute() {
            return runAutoHide();
        }

        protected String runAutoHide() {
            autoHide();
            return null;
        }
    };

    /**
     * By default this only dismisses the dialog. Because it is protected, a subclass can override
     * what happens when the timer fires.
     */
    protected void autoHide() {
        dismissDialog();
    }
}
