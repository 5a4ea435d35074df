/*
 * Quick settings panel shown over route guidance: it offers a map orientation toggle, a three-way
 * voice mode choice, and tiles that hand off to the route preference, along-route search and
 * more-settings screens on the host BNRouteGuideFragment. initView looks up and styles every view,
 * fills it from the current navigation settings and registers a BNavigator listener that keeps the
 * sample turn preview live. show re-registers that listener and refreshes skin, orientation and
 * voice state; dismiss unregisters it and cancels any pending auto-hide. Most actions dismiss the
 * dialog first and then apply the change, so the refreshed labels only matter the next time it is
 * shown.
 */
package com.baidu.galdera.view.dialog;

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
import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.custom.CustomVehicleManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.util.DeviceUtil2;
import com.baidu.carlife.util.DisplayCutoutUtil;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.module.diyspeak.BNDiySpeakManager;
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
 * Handles its own button clicks and voice radio group changes, and builds a single FocusArea for
 * key navigation.
 */
public class NaviSettingDialog extends BaseDialog implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    private View contentView;
    private TextView styleText;
    private LinearLayout routePreferenceLayout;
    private LinearLayout routeSearchLayout;
    private TextView routeOptionsText;
    private LinearLayout followLayout;
    private View cancelButton;
    private TextView confirmButton;
    private RadioButton voiceAllButton;
    private RadioButton voiceTipsButton;
    private RadioButton voiceSilenceButton;
    private ImageView styleIcon;
    private TextView turnText;
    private TextView mTvDistance;
    private ImageView turnIcon;
    private FocusArea focusGroup;
    private View contentPanel;
    /**
     * Host fragment that opens the follow-up dialogs: route preference, along-route search and
     * more settings.
     */
    private BNRouteGuideFragment routeGuideFragment;
    /**
     * textViews and layouts are filled only in initView, and are used only to shrink the tiles on
     * narrow screens.
     */
    private List<TextView> textViews;
    private List<LinearLayout> layouts;
    private ImageView discoverNearbyIcon;
    private TextView discoverNearbyText;
    /**
     * Receives the current turn icon, distance and turn text from BNavigator while the dialog is
     * registered. It is set in initView and show, and cleared in dismiss.
     */
    private BNavigator.updateDataListener mUpdateDataListener;

    public NaviSettingDialog(Context context, BNRouteGuideFragment routeGuideFragment) {
        super(context);
        this.routeGuideFragment = routeGuideFragment;
        // Touching outside the panel cancels the dialog; touches inside are caught by the empty
        // click listener on the content view.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected View createDialogContentView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.navi_setting_dialog, null);
        contentView.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.com_shape_dialog_bg));
        // Setting a click listener makes the root view clickable, so taps on empty parts of the
        // panel are consumed here instead of passing through.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return contentView;
    }

    @Override
    protected void initView() {
        textViews = new ArrayList<>();
        layouts = new ArrayList<>();
        routePreferenceLayout = (LinearLayout) findViewById(R.id.linear_navi_setting_route_preference);
        layouts.add(routePreferenceLayout);
        followLayout = (LinearLayout) findViewById(R.id.linear_navi_setting_follow);
        layouts.add(followLayout);
        routeSearchLayout = (LinearLayout) findViewById(R.id.linear_navi_setting_route_search);
        layouts.add(routeSearchLayout);
        styleText = (TextView) findViewById(R.id.tv_navi_setting_style);
        styleText.setTextColor(SkinManager2.getInstance().getColor(R.color.cl_navi_setting_text_color));
        textViews.add(styleText);
        cancelButton = findViewById(R.id.tv_navi_setting_cancel);
        confirmButton = (TextView) findViewById(R.id.tv_navi_setting_comfirm);
        mTvDistance = (TextView) findViewById(R.id.tv_navi_setting_distance);
        routeOptionsText = (TextView) findViewById(R.id.tv_navi_setting_route_options);
        textViews.add(routeOptionsText);
        discoverNearbyText = (TextView) findViewById(R.id.tv_navi_setting_discover_nearby);
        discoverNearbyIcon = (ImageView)  findViewById(R.id.iv_navi_setting_discover_nearby);
        textViews.add(discoverNearbyText);
        // On narrow screens each tile is set to 90dp, with density rounding; for example, at
        // density 1.33 the height is (int)(119.7 + 0.5) = 120px. Labels may then wrap to two
        // centered lines at 14sp.
        if (!DeviceUtil2.isWideScreen()) {
            float scale = GaldeRaContext.getInstance().getResources().getDisplayMetrics().density;
            if (layouts != null) {
                for (LinearLayout ll : layouts) {
                    ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
                    layoutParams.height = (int) (90.0f * scale + 0.5f);
                    ll.setLayoutParams(layoutParams);
                }
            }
            if (textViews != null) {
                for (TextView tv : textViews) {
                    tv.setSingleLine(false);
                    tv.setTextSize(14.0f);
                    tv.setMaxLines(2);
                    tv.setGravity(Gravity.CENTER);
                }
            }
        }
        turnText = (TextView) findViewById(R.id.tv_navi_setting_dist);
        styleIcon = (ImageView) findViewById(R.id.iv_navi_setting_style);
        styleIcon.setImageDrawable(SkinManager2.getInstance().getDrawable(R.drawable.navi_setting_follow));
        turnIcon = (ImageView) findViewById(R.id.iv_navi_setting_trun);
        contentPanel = findViewById(R.id.content);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_route_preference).setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_route_search).setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_follow).setOnClickListener(this);
        // This tag is set on the five views that are also added to the focus area directly:
        // cancel, confirm and the three voice buttons. The three tiles do not get it.
        cancelButton.setTag("focus_handle_self");
        cancelButton.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.com_bg_item_selector2));
        confirmButton.setTag("focus_handle_self");
        confirmButton.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.com_bg_item_selector2));
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.nav_settings_voice);
        radioGroup.setOnCheckedChangeListener(this);
        voiceAllButton = (RadioButton) findViewById(R.id.setting_navi_voice_all);
        voiceAllButton.setTag("focus_handle_self");
        voiceTipsButton = (RadioButton) findViewById(R.id.setting_navi_voice_tips);
        voiceTipsButton.setTag("focus_handle_self");
        voiceSilenceButton = (RadioButton) findViewById(R.id.setting_navi_voice_silence);
        voiceSilenceButton.setTag("focus_handle_self");
        // Fill the orientation label, voice selection and turn preview from current navigation
        // state before the dialog is first shown.
        updateMapStyle();
        updateVoice();
        updateSampleGuide();
        // Each callback copies the latest guidance data into the preview. Null checks guard
        // against views that were never found.
        mUpdateDataListener = new BNavigator.updateDataListener() {
            @Override
            public void updateData(Drawable drawFirst, String distance, String topText) {
                if (turnIcon != null) {
                    turnIcon.setImageDrawable(drawFirst);
                }

                if (mTvDistance != null) {
                    mTvDistance.setText(distance);
                }

                if (turnText != null) {
                    turnText.setText(topText);
                }

            }
        };
        // Registered once here; dismiss clears it and show registers it again.
        BNavigator.getInstance().setUpdateDataListener(mUpdateDataListener);
    }

    @Override
    public void show(Screen screen) {
        // Skin resources are read again on every show, not only at creation, and orientation and
        // voice state are re-synced with the navigation settings.
        super.show(screen);
        if (mUpdateDataListener != null) {
            BNavigator.getInstance().setUpdateDataListener(mUpdateDataListener);
        }
        if (contentView != null) {
            contentView.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.com_shape_dialog_bg));
        }
        if (styleText != null) {
            styleText.setTextColor(SkinManager2.getInstance().getColor(R.color.cl_navi_setting_text_color));
        }
        updateMapStyle();
        updateVoice();
    }

    /**
     * Used by the focus area: a DPAD right key press closes the dialog and is consumed. Every
     * other key is passed on.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                dismiss();
                return true;
            }
            return false;
        }
    };

    /**
     * One-shot copy of the turn preview from whichever guide view is active. The highway view is
     * used when a highway model exists; otherwise the default guide view is used. If the chosen
     * view is null, the preview keeps its previous contents.
     */
    public void updateSampleGuide() {
        if (RGHighwayModel.getInstance().isExists()) {
            RGMMDefaultModeHighwayView highwayView = RGViewController.getInstance().getDefaultModeHighwayView();
            if (highwayView != null) {
                turnIcon.setImageDrawable(highwayView.getmResId());
                mTvDistance.setText(highwayView.getDistance());
                turnText.setText(highwayView.getTrun());
            }
        } else {
            RGMMDefaultModeGuideView defaultView = RGViewController.getInstance().getDefaultModeGuideView();
            if (defaultView != null) {
                turnIcon.setImageDrawable(defaultView.getmResId());
                mTvDistance.setText(defaultView.getDistance());
                turnText.setText(defaultView.getTrun());
            }
        }

    }

    /**
     * Widens the dialog by the display cutout width and pads the content by the same amount on the
     * left, so content starts clear of the cutout. For example, a 400px base width with an 80px
     * cutout gives 480px, with 80px of left padding.
     */
    @Override
    protected int getCustomWidth() {
        int height = DisplayCutoutUtil.getEffectiveCutoutWidth(getContext());
        contentView.setPadding(height,0,0,0);
        return mContext.getResources().getDimensionPixelSize(R.dimen.navi_setting_dialog_width) + height;
    }

    /**
     * The focus area is built only on the first call and reused after that. The dialog focus areas
     * and the focus request are applied again on every call.
     */
    @Override
    public void onInitFocus() {
        if (focusGroup == null) {
            focusGroup = new FocusArea(contentPanel, 9);
            focusGroup.setOnKeyListener(keyListener);
            // Sub-views are added in this sequence: cancel, the three tiles, the three voice
            // buttons, then confirm.
            focusGroup.addSubView(cancelButton)
                    .addSubView(findViewById(R.id.linear_navi_setting_route_preference))
                    .addSubView(findViewById(R.id.linear_navi_setting_route_search))
                    .addSubView(findViewById(R.id.linear_navi_setting_follow))
                    .addSubView(voiceAllButton)
                    .addSubView(voiceTipsButton)
                    .addSubView(voiceSilenceButton)
                    .addSubView(confirmButton);
            // Initial key focus goes to the "all" voice button.
            focusGroup.setDefaultFocusView(voiceAllButton);
            focusGroup.setIsDialogArea(true);
        }
        FocusManager.getInstance().setDialogFocusAreas(new FocusItem[]{focusGroup});
        FocusManager.getInstance().requestFocus(focusGroup);
    }

    @Override
    public void onUnInitFocus() {
        // Pairs with onInitFocus, removing the dialog's focus areas from FocusManager.
        FocusManager.getInstance().clearDialogFocusAreas();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_navi_setting_cancel:
                dismiss();
                break;
            // If more settings are disabled, a toast is shown and the dialog stays open. Otherwise
            // it closes and the host opens the more-settings screen.
            case R.id.tv_navi_setting_comfirm:
                StatisticManager.onEvent("NAVI_SETTING_0015", "NAVI_SETTING_0015");
                if (GaldeRaSettings.getInstance().isMoreSettingDisabled()) {
                    ToastUtil2.showToast(StyleManager.getString(R.string.navi_setting_plate_not_toast));
                } else {
                    dismiss();
                    routeGuideFragment.showMoreSetting(false);
                }
                break;
            // The dialog closes before the checks below, so a rapid double click, missing network
            // or an offline route plan only produces a toast, or nothing, with the dialog already
            // gone.
            case R.id.linear_navi_setting_route_preference:
                StatisticManager.onEvent("NAVI_SETTING_0002", "NAVI_SETTING_0002");
                dismiss();
                if (ForbidDaulClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(GaldeRaContext.getInstance())) {
                    ToastUtil2.showToast("当前无网络，路线偏好不可用");
                    return;
                }
                if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
                    ToastUtil2.showToast("离线导航路线偏好不可用");
                    return;
                }
                // The route preference now in effect is stored through setLastRPPreferSettingValue
                // before the preference dialog opens.
                int currentRPPreferValue = BNRoutePlaner.getInstance().getCalcPreference();
                BNPreferenceControllerV2.getInstance().setLastRPPreferSettingValue(
                        currentRPPreferValue);
                routeGuideFragment.showRoutePreferenceDialog();
                break;
            case R.id.linear_navi_setting_route_search:
                StatisticManager.onEvent("NAVI_SETTING_0011", "NAVI_SETTING_0011");
                // While driving, a toast is shown and the method returns before dismiss, so the
                // dialog stays open. Unlike the preference tile, there is no double-click guard.
                if(CustomVehicleManager.getInstance().isDriving()){
                    ToastUtil2.showToast("进入驾驶模式，部分功能在停车后可使用。");
                    return;
                }
                dismiss();
                if (!NetworkUtils.isNetworkAvailable(GaldeRaContext.getInstance())) {
                    ToastUtil2.showToast("当前无网络，沿途搜索不可用");
                    return;
                }
                if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
                    ToastUtil2.showToast("离线导航沿途搜索不可用");
                    return;
                }


                // As with the preference tile, the current calculation preference is stored before
                // the search dialog opens.
                int currentPreferValue = BNRoutePlaner.getInstance().getCalcPreference();
                BNPreferenceControllerV2.getInstance().setLastRPPreferSettingValue(
                        currentPreferValue);
                routeGuideFragment.showRouteSearchDialog();
                break;
            case R.id.linear_navi_setting_follow:
                StatisticManager.onEvent("NAVI_SETTING_0009", "NAVI_SETTING_0009");
                this.dismiss();
                // Toggles orientation. Mode 1 switches to mode 2 and any other value switches to
                // mode 1. Before each switch, the FSM caches the back map state name matching the
                // new mode, and a success message follows.
                if (BNSettingManager.getMapMode() == 1) {
                    RouteGuideFSM.getInstance().cacheBackMapState("North2D");
                    BNSettingManager.setMapMode(2);
                    String statusChangeStr = BNStyleManager.getString(R.string.nsdk_string_rg_switch_north2_success);
                    RGNotificationController.getInstance().showCommonResultMsg(statusChangeStr, true);
                } else {
                    RouteGuideFSM.getInstance().cacheBackMapState("Car3D");
                    BNSettingManager.setMapMode(1);
                    String statusChangeStr = BNStyleManager.getString(R.string.nsdk_string_rg_switch_car3d_success);
                    RGNotificationController.getInstance().showCommonResultMsg(statusChangeStr, true);
                }
                // After the mode change, navigation state is entered again and the label is
                // refreshed for the next time the dialog opens.
                BNavigator.getInstance().enterNavState();
                updateMapStyle();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Runs on any change of the voice group; the dialog is closed before the mode is applied.
        StatisticManager.onEvent("NAVI_SETTING_0010", "NAVI_SETTING_0010");
        this.dismiss();
        // Only in the NAV_STATE_OPERATE state, and only when a sub-view listener exists, is it
        // notified through onOtherAction.
        if ("NAV_STATE_OPERATE".equals(RGControlPanelModel.getInstance().getNavState())
                && BNavigator.getInstance().getBNavigatorLogic().getRGSubViewListener() != null) {
            BNavigator.getInstance().getBNavigatorLogic().getRGSubViewListener().onOtherAction(3, 0, 0,
                    null);
        }
        // The group's current checked id is read rather than the checkedId argument. Each branch
        // writes the same mode to both BNSettingManager and BNRouteGuider and then updates the
        // engine speak status: 0 for all, 7 for silence, 1 for tips.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.setting_navi_voice_all:
                BNSettingManager.setDiyVoiceMode(0);
                BNRouteGuider.getInstance().setVoiceMode(0);
                BaiduNaviSDKManager.getInstance().updateRGEngineSpeakStatus();
                // Re-syncs the button highlights from the mode now stored, ready for the next
                // show.
                updateVoice();
                break;
            case R.id.setting_navi_voice_silence:
                BNSettingManager.setDiyVoiceMode(7);
                BNRouteGuider.getInstance().setVoiceMode(7);
                BaiduNaviSDKManager.getInstance().updateRGEngineSpeakStatus();
                updateVoice();
                break;
            case R.id.setting_navi_voice_tips:
                BNSettingManager.setDiyVoiceMode(1);
                BNRouteGuider.getInstance().setVoiceMode(1);
                BaiduNaviSDKManager.getInstance().updateRGEngineSpeakStatus();
                updateVoice();
                break;
        }
    }

    /**
     * Mode 1 shows the driving-direction text and follow icon. Any other mode shows the northward
     * text and north icon.
     */
    public void updateMapStyle() {
        if (BNSettingManager.getMapMode() == 1) {
            styleText.setText(JarUtils.getResources().getString(R.string.navi_setting_driving_direction));
            styleIcon.setImageDrawable(SkinManager2.getInstance().getDrawable(R.drawable.navi_setting_follow));
        } else {
            styleText.setText(JarUtils.getResources().getString(R.string.navi_setting_northward));
            styleIcon.setImageDrawable(SkinManager2.getInstance().getDrawable(R.drawable.navi_setting_north));
        }
    }

    /**
     * Resets all three button backgrounds, then highlights whichever button matches the stored DIY
     * voice mode.
     */
    public void updateVoice() {
        voiceAllButton.setBackgroundResource(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector);
        voiceTipsButton.setBackgroundResource(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector);
        voiceSilenceButton
                .setBackgroundResource(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector);
        initSpeckModeData(voiceAllButton, voiceTipsButton, voiceSilenceButton);
    }

    @Override
    public void dismiss() {
        // Besides closing, this refreshes the default guide view with its latest data, cancels a
        // pending auto-hide and detaches the update listener, which show re-attaches.
        super.dismiss();
        if (RGMapModeViewController.getInstance().getDefaultModeGuideView() != null) {
            RGMapModeViewController.getInstance().getDefaultModeGuideView().updateDataByLastest();
        }
        BNWorkerCenter.getInstance().cancelTask(mAutoHideRunnable, false);
        BNavigator.getInstance().setUpdateDataListener(null);
    }


    /**
     * Runs once per scheduled auto-hide and returns null. Its only effect is to dismiss the dialog
     * through hiedByTimeOut.
     */
    private BNWorkerNormalTask<String, String> mAutoHideRunnable =
            new BNWorkerNormalTask<String, String>("BNBaseView-autoHideTask", null) {
                @Override
                protected String execute() {
                    hiedByTimeOut();
                    return null;
                }
            };


    /**
     * Restarts the timer: any pending hide is cancelled before the new one is posted on the main
     * thread. For example, calling with 5000 and then with 3000 one second later closes the dialog
     * 3000ms after the second call.
     */
    public void startAutoHide(int mTimeMill) {
        // 取消上次的自动隐藏任务
        BNWorkerCenter.getInstance().cancelTask(mAutoHideRunnable, false);
        BNWorkerCenter.getInstance().submitMainThreadTaskDelay(mAutoHideRunnable,
                new BNWorkerConfig(2, 0), mTimeMill);
    }

    /**
     * Called from the auto-hide task. It dismisses, and dismiss also cancels the same task.
     */
    protected void hiedByTimeOut() {
        dismiss();
    }
    /**
     * Greys out the discover-nearby entry while driving: the text uses the content color and the
     * icon drops to 0.2 alpha. Full color and alpha return when not driving.
     */
    public void setNearbyButtonByDriving(boolean isDriving){
        if(discoverNearbyText!=null){
            discoverNearbyText.setTextColor(isDriving ?
                    mContext.getResources().getColor(R.color.cl_text_a1_content) :
                    mContext.getResources().getColor(R.color.navi_setting_tv));
        }
        if(discoverNearbyIcon!=null) {
            discoverNearbyIcon.setAlpha(isDriving ? 0.2f : 1.0f);
        }
    }
    /**
     * Marks the button for the current mode with setSelected, not setChecked, so refreshing never
     * triggers onCheckedChanged. All three texts first get the title color, and only the selected
     * one turns white. Modes 0, 1 and 7 map to all, tips and silence; any other value leaves
     * nothing selected.
     */
    private void initSpeckModeData( TextView tvAll, TextView tvTips,TextView tvSilence) {
        tvAll.setTextColor(JarUtils.getResources().getColor(R.color.cl_text_a2_title));
        tvTips.setTextColor(JarUtils.getResources().getColor(R.color.cl_text_a2_title));
        tvSilence.setTextColor(JarUtils.getResources().getColor(R.color.cl_text_a2_title));
            int currentMode = BNDiySpeakManager.mInstance.getDiyVoiceMode();
            if (currentMode == 0) {
                tvAll.setSelected(true);
                tvTips.setSelected(false);
                tvSilence.setSelected(false);
                tvAll.setTextColor(JarUtils.getResources().getColor(R.color.white));
            } else if (currentMode == 1) {
                tvAll.setSelected(false);
                tvTips.setSelected(true);
                tvSilence.setSelected(false);
                tvTips.setTextColor(JarUtils.getResources().getColor(R.color.white));
            } else if (currentMode == 7) {
                tvAll.setSelected(false);
                tvTips.setSelected(false);
                tvSilence.setSelected(true);
                tvSilence.setTextColor(JarUtils.getResources().getColor(R.color.white));
            }

    }
}
