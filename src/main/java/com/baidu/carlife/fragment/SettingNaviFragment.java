/*
 * Shows the navigation settings page and writes the user's choices back to the navigation SDK's
 * settings. The choices are route preference, plate-based traffic restriction, day/night style,
 * voice prompt mode, a route-plan mode switch and auto map scale. onCreateContentView inflates and
 * binds the views. Each onResume reads the current values into the views, sends a car-info request
 * and only then attaches the switch listeners, which onStop removes again. Taps on the style,
 * voice, plate and route entries all go through the shared onClick. onInitFocusAreas groups the
 * controls into focus areas so they can be reached without touch.
 */
package com.baidu.carlife.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.radio.request.UserCarInfoRequest;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.carlife.util.DeviceUtil2;
import com.baidu.carlife.view.LabelsView;
import com.baidu.carlife.view.SwitchButton;
import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navi.utils.StringUtils;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.module.diyspeak.BNDiySpeakManager;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.module.routepreference.RGRouteSortController;
import com.baidu.navisdk.module.routepreference.RGRouteSortModel;
import com.brinorix.FocusScrollViewBar;
import com.brinorix.ScrollViewBar;

import java.util.ArrayList;
import java.util.List;

public class SettingNaviFragment extends ContentFragment implements View.OnClickListener, SkinManager2.SkinChangeListener, UserCarInfoRequest.CarInfoCallback {

    /**
     * Looked up in findViews but not otherwise read by the methods here.
     */
    private LabelsView labelsView;

    private View backButton;
    private RelativeLayout plateControlLayout;
    private RelativeLayout plateNumberRow;
    private TextView dayStyleDayText;
    private TextView nightStyleText;
    private TextView autoStyleText;
    private TextView novicePromptText;
    private TextView veteranPromptText;
    private TextView quietPromptText;

    private SwitchButton calcRouteSwitch;
    private SwitchButton autoScaleSwitch;
    private SwitchButton plateControlSwitch;

    private TextView plateNumberText;
    private View plateNumberLayout;

    private View calcRouteLayout;
    private View autoScaleLayout;

    /**
     * The eight route-preference text views in layout order; position i shows routeSortList entry
     * i, and updateRouteSortList stores i as the view's tag for onClick.
     */
    private List<TextView> preferenceTexts;

    /**
     * Rebuilt from RGRouteSortController on every updateRouteSortList call, so its order defines
     * which text view maps to which preference value.
     */
    private ArrayList<RGRouteSortModel> routeSortList = new ArrayList<RGRouteSortModel>();
    private int maxPreferenceCount = 5;
    private int initialPreferenceIndex = 1;
    private TextView preference1Text;
    private TextView preference2Text;
    private TextView preference3Text;
    private TextView preference4Text;
    private TextView preference5Text;
    private TextView preference6Text;
    private TextView preference7Text;
    private TextView preference8Text;

    private ScrollViewBar mScrollViewBar;
    private FocusScrollViewBar focusScrollBar;
    private FocusArea mFocusTitlebar;
    private FocusArea focusMiddle;
    /**
     * Root of the inflated layout; onInitFocusAreas returns early while it is null.
     */
    private ViewGroup mGroupView;
    private int offset;
    private int routeListState;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // The layout is inflated without a parent, and the returned root is what the fragment
        // displays.
        mGroupView = (ViewGroup) inflater.inflate(R.layout.frag_navi_setting, null);

        // The default title is used unless the arguments carry a non-empty "title" string.
        String titleString = getString(R.string.navi_setting);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");

            if (!TextUtils.isEmpty(title)) {
                titleString = title;
            }
        }

        setCommonTitleBar(mGroupView, titleString);

        // findViews must run before setListener, since setListener attaches click handlers to the
        // fields it fills.
        findViews();
        setListener();

        // Both listeners registered here are removed again in onDestroy.
        SkinManager2.getInstance().addSkinChangeListener(this);

        LexusManager.getInstance().addConnectListener(mLexusConnectListener);

        return mGroupView;
    }

    LexusManager.LexusConnectListener mLexusConnectListener = new LexusManager.LexusConnectListener() {
        @Override
        public void onLexusConnected() {
        }

        @Override
        public void onLexusDisConnect() {

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Each update call reads the stored setting and pushes it into the matching view, so the
        // page reflects changes made elsewhere every time it resumes.
        updateRouteSortList();
        // Asynchronous; onSuccessCarInfo re-runs updateCarLimitState once the car info arrives.
        loadData();
        updateDayNightState();
        updateVoiceModeState();
        updateCalcRouteSwitch();
        updateAutoScaleSwitch();
        updateCarLimitState();

        // The listeners are attached only after the update calls above, so the states those calls
        // set are not routed through these handlers; onStop clears them again.
        calcRouteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                applyRoutePlanMode(isChecked);
            }
        });

        autoScaleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The live map controller and the stored setting are both updated, so the change
                // applies now and persists.
                BNMapController.getInstance().getMapController().setAutoLevel(isChecked);
                BNSettingManager.setAutoLevelMode(isChecked);
            }
        });

        plateControlSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onPlateControlChanged(isChecked);
            }
        });
    }

    private void loadData() {
        UserCarInfoRequest request = new UserCarInfoRequest();
        request.request(this);
    }

    /**
     * The restriction stays on only when the controller flag is open and the locally stored plate
     * passes isCarPlate. Otherwise the flag is forced closed, the switch is unchecked and the
     * plate row is hidden, even if the flag was open.
     */
    private void updateCarLimitState() {
        if (BNPreferenceControllerV2.getInstance().isCarLimitOpen()) {
            String carLimitPlate = BNSettingManager.getPlateFromLocal(getNaviActivity());
            if (StringUtils.isCarPlate(carLimitPlate)) {
                plateNumberText.setText(carLimitPlate);
                plateNumberLayout.setVisibility(View.VISIBLE);
                plateControlSwitch.setChecked(true);
                BNPreferenceControllerV2.getInstance().setCarLimitOpen(true);
            } else {
                BNPreferenceControllerV2.getInstance().setCarLimitOpen(false);
                plateControlSwitch.setChecked(false);
                plateNumberLayout.setVisibility(View.GONE);
            }
        } else {
            BNPreferenceControllerV2.getInstance().setCarLimitOpen(false);
            plateControlSwitch.setChecked(false);
            plateNumberLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every view this fragment touches; updateSkinView is called near the end because it
     * styles the preference, style and voice views found above.
     */
    private void findViews() {
        backButton = mGroupView.findViewById(R.id.ib_left);
        plateControlLayout = (RelativeLayout) mGroupView.findViewById(R.id.rl_control_plate);
        plateNumberRow = (RelativeLayout) mGroupView.findViewById(R.id.rl_plate_number);

        dayStyleDayText = (TextView) mGroupView.findViewById(R.id.tv_daystyle_day);
        nightStyleText = (TextView) mGroupView.findViewById(R.id.tv_daystyle_night);
        autoStyleText = (TextView) mGroupView.findViewById(R.id.tv_daystyle_auto);
        // These views are marked with the "focus_handle_self" tag; for the eight preference views,
        // updateRouteSortList later replaces that tag with an Integer index.
        dayStyleDayText.setTag("focus_handle_self");
        nightStyleText.setTag("focus_handle_self");
        autoStyleText.setTag("focus_handle_self");

        novicePromptText = (TextView) mGroupView.findViewById(R.id.tv_speck_novice);
        veteranPromptText = (TextView) mGroupView.findViewById(R.id.tv_speck_veteran);
        quietPromptText = (TextView) mGroupView.findViewById(R.id.tv_speck_quite);
        novicePromptText.setTag("focus_handle_self");
        veteranPromptText.setTag("focus_handle_self");
        quietPromptText.setTag("focus_handle_self");

        calcRouteSwitch = (SwitchButton) mGroupView.findViewById(R.id.swbtn_calcroute_pre);
        calcRouteLayout = mGroupView.findViewById(R.id.rl_calc_route);

        autoScaleSwitch = (SwitchButton) mGroupView.findViewById(R.id.swbtn_scale_auto);
        autoScaleLayout = mGroupView.findViewById(R.id.rl_scale_auto);

        plateControlSwitch = (SwitchButton) mGroupView.findViewById(R.id.switch_plate_control);
        plateNumberText = (TextView) mGroupView.findViewById(R.id.tv_plate_number);
        plateNumberLayout = mGroupView.findViewById(R.id.rl_plate_number);

        preferenceTexts = new ArrayList<>();

        preference1Text = (TextView) mGroupView.findViewById(R.id.tv_preference_01);
        preferenceTexts.add(preference1Text);
        preference1Text.setTag("focus_handle_self");
        preference2Text = (TextView) mGroupView.findViewById(R.id.tv_preference_02);
        preferenceTexts.add(preference2Text);
        preference2Text.setTag("focus_handle_self");
        preference3Text = (TextView) mGroupView.findViewById(R.id.tv_preference_03);
        preferenceTexts.add(preference3Text);
        preference3Text.setTag("focus_handle_self");
        preference4Text = (TextView) mGroupView.findViewById(R.id.tv_preference_04);
        preferenceTexts.add(preference4Text);
        preference4Text.setTag("focus_handle_self");
        preference5Text = (TextView) mGroupView.findViewById(R.id.tv_preference_05);
        preferenceTexts.add(preference5Text);
        preference5Text.setTag("focus_handle_self");
        preference6Text = (TextView) mGroupView.findViewById(R.id.tv_preference_06);
        preferenceTexts.add(preference6Text);
        preference6Text.setTag("focus_handle_self");
        preference7Text = (TextView) mGroupView.findViewById(R.id.tv_preference_07);
        preferenceTexts.add(preference7Text);
        preference7Text.setTag("focus_handle_self");
        preference8Text = (TextView) mGroupView.findViewById(R.id.tv_preference_08);
        preferenceTexts.add(preference8Text);
        preference8Text.setTag("focus_handle_self");
        ScrollView scrollView = (ScrollView) mGroupView.findViewById(R.id.scrollView);
        mScrollViewBar = (ScrollViewBar) mGroupView.findViewById(R.id.scrollViewBar);
        // Couples the custom scroll bar to the page's ScrollView; mScrollViewBar is also wrapped
        // as a focus area in onInitFocusAreas.
        mScrollViewBar.setScrollView(scrollView);

        updateSkinView();

        labelsView = (LabelsView) mGroupView.findViewById(R.id.navi_setting_lables);
    }

    @Override
    public void onSkinChange(boolean updated) {
        if (updated) {
            updateSkinView();
        }
    }

    /**
     * Reapplies the skin-dependent text colour and rounded-button background to every selectable
     * text entry, then re-syncs the route-plan switch from the stored mode.
     */
    private void updateSkinView() {
        preference1Text.setTextColor(getColorBySkin(R.color.cl_text_a6_title));
        preference1Text.setBackground(getDrawableBySkin(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));
        preference2Text.setTextColor(getColorBySkin(R.color.cl_text_a6_title));
        preference2Text.setBackground(getDrawableBySkin(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));
        preference3Text.setTextColor(getColorBySkin(R.color.cl_text_a6_title));
        preference3Text.setBackground(getDrawableBySkin(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));
        preference4Text.setTextColor(getColorBySkin(R.color.cl_text_a6_title));
        preference4Text.setBackground(getDrawableBySkin(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));
        preference5Text.setTextColor(getColorBySkin(R.color.cl_text_a6_title));
        preference5Text.setBackground(getDrawableBySkin(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));
        preference6Text.setTextColor(getColorBySkin(R.color.cl_text_a6_title));
        preference6Text.setBackground(getDrawableBySkin(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));
        preference7Text.setTextColor(getColorBySkin(R.color.cl_text_a6_title));
        preference7Text.setBackground(getDrawableBySkin(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));
        preference8Text.setTextColor(getColorBySkin(R.color.cl_text_a6_title));
        preference8Text.setBackground(getDrawableBySkin(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));

        dayStyleDayText.setTextColor(getColorBySkin(R.color.cl_text_a6_title));
        dayStyleDayText.setBackground(getDrawableBySkin(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));
        nightStyleText.setTextColor(getColorBySkin(R.color.cl_text_a6_title));
        nightStyleText.setBackground(getDrawableBySkin(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));
        autoStyleText.setTextColor(getColorBySkin(R.color.cl_text_a6_title));
        autoStyleText.setBackground(getDrawableBySkin(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));

        novicePromptText.setTextColor(getColorBySkin(R.color.cl_text_a6_title));
        novicePromptText.setBackground(getDrawableBySkin(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));
        veteranPromptText.setTextColor(getColorBySkin(R.color.cl_text_a6_title));
        veteranPromptText.setBackground(getDrawableBySkin(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));
        quietPromptText.setTextColor(getColorBySkin(R.color.cl_text_a6_title));
        quietPromptText.setBackground(getDrawableBySkin(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));

        int routePlanMode = BNSettingManager.getPrefRoutPlanMode();
        calcRouteSwitch.setChecked(routePlanMode != 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SkinManager2.getInstance().removeSkinChangeListener(this);
        LexusManager.getInstance().removeConnectListener(mLexusConnectListener);
    }

    /**
     * Mode 2 selects the day entry, 3 the night entry and 1 the auto entry, matching the values
     * onClick writes; any other stored value leaves the current selection as it is.
     */
    private void updateDayNightState() {
        if (BNSettingManager.getNaviDayAndNightMode() == 2) {
            dayStyleDayText.setSelected(true);
            nightStyleText.setSelected(false);
            autoStyleText.setSelected(false);
        } else if (BNSettingManager.getNaviDayAndNightMode() == 3) {
            dayStyleDayText.setSelected(false);
            nightStyleText.setSelected(true);
            autoStyleText.setSelected(false);
        } else if (BNSettingManager.getNaviDayAndNightMode() == 1) {
            dayStyleDayText.setSelected(false);
            nightStyleText.setSelected(false);
            autoStyleText.setSelected(true);
        }
    }

    /**
     * Voice modes 0, 1 and 7 map to the novice, veteran and quiet entries, the same values onClick
     * writes; other values change nothing.
     */
    private void updateVoiceModeState() {
        int voiceMode = BNDiySpeakManager.mInstance.getDiyVoiceMode();
        if (voiceMode == 0) {
            novicePromptText.setSelected(true);
            veteranPromptText.setSelected(false);
            quietPromptText.setSelected(false);
        } else if (voiceMode == 1) {
            novicePromptText.setSelected(false);
            veteranPromptText.setSelected(true);
            quietPromptText.setSelected(false);
        } else if (voiceMode == 7) {
            novicePromptText.setSelected(false);
            veteranPromptText.setSelected(false);
            quietPromptText.setSelected(true);
        }
    }

    /**
     * On phones, names from the navigation SDK are swapped for app resource strings while keeping
     * each mPreferValue; on tablets the SDK list is copied unchanged. The list is then shown in
     * the preference views.
     */
    private void updateRouteSortList() {
        ArrayList<RGRouteSortModel> sortList = RGRouteSortController.getInstance().getRouteSortList();
        if (!DeviceUtil2.isTablet()) {
            Resources resources = GaldeRaContext.getInstance().getResources();
            if (routeSortList != null) {
                routeSortList.clear();
            }
            // Replace the built-in route names with the app's own strings
            for (int i = 0; i < sortList.size(); i++) {
                RGRouteSortModel tempModel = sortList.get(i);
                RGRouteSortModel newModel = tempModel;
                // An item that matches none of the names is added unchanged, keeping its own
                // mItemName.
                if ("智能推荐".equals(tempModel.mItemName)) {
                    newModel = new RGRouteSortModel(resources.getString(R.string.route_smart), tempModel.mPreferValue);
                } else if ("时间优先".equals(tempModel.mItemName)) {
                    newModel = new RGRouteSortModel(resources.getString(R.string.route_time), tempModel.mPreferValue);
                }
                if ("少收费".equals(tempModel.mItemName)) {
                    newModel = new RGRouteSortModel(resources.getString(R.string.route_notoll), tempModel.mPreferValue);
                }
                if ("躲避拥堵".equals(tempModel.mItemName)) {
                    newModel = new RGRouteSortModel(resources.getString(R.string.route_d), tempModel.mPreferValue);
                }
                if ("不走高速".equals(tempModel.mItemName)) {
                    newModel = new RGRouteSortModel(resources.getString(R.string.route_dg), tempModel.mPreferValue);
                }
                if ("高速优先".equals(tempModel.mItemName)) {
                    newModel = new RGRouteSortModel(resources.getString(R.string.route_g), tempModel.mPreferValue);
                }
                routeSortList.add(newModel);
            }
        } else {
            if (routeSortList == null) {
                routeSortList.addAll(sortList);
            } else {
                routeSortList.clear();
                routeSortList.addAll(sortList);
            }
        }
        // Preference values are bit masks: an entry is selected when its mask shares any bit with
        // the current value. For example, entry value 4 against current value 6 gives 4 & 6 = 4,
        // so the entry is selected.
        int routePreferValue = BNPreferenceControllerV2.getInstance().getSinglePreferValue();
        // The loop stops at the shorter of the two lists, so at most eight routes are shown and
        // any extra route items are ignored.
        for (int i = 0; i < routeSortList.size() && i < preferenceTexts.size(); i++) {
            RGRouteSortModel temModel = routeSortList.get(i);
            TextView preference = preferenceTexts.get(i);
            preference.setText(temModel.mItemName);
            // The index tag is what onClick casts back to int to find the matching routeSortList
            // entry.
            preference.setTag(i);
            preference.setVisibility(View.VISIBLE);
            if ((temModel.mPreferValue & routePreferValue) != 0) {
                preference.setSelected(true);
            } else {
                preference.setSelected(false);
            }
            preference.setOnClickListener(this);
            // Phone layouts use 12sp text and a fixed width from en_route_width so the replacement
            // names fit.
            if (!DeviceUtil2.isTablet()) {
                preference.setTextSize(12);
                Resources resources = GaldeRaContext.getInstance().getResources();
                preference.getLayoutParams().width = resources.getDimensionPixelSize(R.dimen.en_route_width);
            }
        }
    }

    /**
     * Checked for any stored mode other than 2. For example, a stored mode of 1 shows as checked,
     * and toggling off then on writes 2 and then 3, not 1.
     */
    private void updateCalcRouteSwitch() {
        int routePlanMode = BNSettingManager.getPrefRoutPlanMode();
        calcRouteSwitch.setChecked(routePlanMode != 2);
    }

    private void updateAutoScaleSwitch() {
        autoScaleSwitch.setChecked(BNSettingManager.isAutoLevelMode());
    }

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onUpdateStyle(boolean isAnimation) {
    }

    @Override
    protected void onUpdateOrientation(int orientation) {
    }

    /**
     * Maps the switch back to a stored mode: checked writes 3 and unchecked writes 2.
     */
    private void applyRoutePlanMode(boolean isOpen) {
        if (isOpen) {
            BNSettingManager.setPrefRoutePlanMode(3);
        } else {
            BNSettingManager.setPrefRoutePlanMode(2);
        }
    }

    private void setListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the bottom bar before leaving, then returns to the module this page was
                // opened from.
                setBottomBarStatus(true);
                pageBack(mModuleFrom);
            }
        });
        dayStyleDayText.setOnClickListener(this);
        nightStyleText.setOnClickListener(this);
        autoStyleText.setOnClickListener(this);

        novicePromptText.setOnClickListener(this);
        veteranPromptText.setOnClickListener(this);
        quietPromptText.setOnClickListener(this);

        // The whole row acts as the switch; toggle changes the checked state, which reaches the
        // listener attached in onResume.
        calcRouteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calcRouteSwitch.toggle();
            }
        });
        autoScaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoScaleSwitch.toggle();
            }
        });
        plateNumberLayout.setOnClickListener(this);
        plateControlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the SDK is not connected, the switch may always toggle. When it is
                // connected, toggling needs a valid stored plate; otherwise a toast is shown and
                // the switch stays as it is.
                if (!GaldeRaSdk.getInstance().isConnected()
                        || StringUtils.isCarPlate(BNSettingManager.getPlateFromLocal(getNaviActivity()))) {
                    plateControlSwitch.toggle();
                } else {
                    ToastUtil2.showToast(getString(R.string.navi_setting_plate_not_toast));
                }

            }
        });
    }

    /**
     * Turning on with a valid stored plate shows it and opens the restriction. Turning on without
     * one shows a toast and unchecks the switch when the SDK is connected, or keeps the flag
     * closed and opens the plate setting screen when it is not. Turning off closes the flag and
     * hides the plate row.
     */
    private void onPlateControlChanged(boolean isChecked) {
        if (isChecked) {
            String carLimitPlate = BNSettingManager.getPlateFromLocal(getNaviActivity());
            if (StringUtils.isCarPlate(carLimitPlate)) {
                plateNumberText.setText(carLimitPlate);

                plateNumberLayout.setVisibility(View.VISIBLE);
                BNPreferenceControllerV2.getInstance().setCarLimitOpen(true);
                StatisticManager.onEvent("NAVI_0034", "NAVI_0034");
            } else if (GaldeRaSdk.getInstance().isConnected()) {
                ToastUtil2.showToast(getString(R.string.navi_setting_plate_not_toast));
                plateControlSwitch.setChecked(false);
            } else {
                BNPreferenceControllerV2.getInstance().setCarLimitOpen(false);
                openPlateSettingFragment();
            }
        } else {
            BNPreferenceControllerV2.getInstance().setCarLimitOpen(false);
            plateNumberLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the plate setting screen; 124 is the fragment type passed to showFragment.
     */
    private void openPlateSettingFragment() {
        showFragment(124, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateCarLimitState();
        }
        updateRouteSortList();
        updateVoiceModeState();
    }

    @Override
    public void onClick(View v) {
        // The style and voice cases update their three-way selection, store the mode and return
        // early. The plate-number row either shows a toast and returns when the SDK is connected,
        // or opens the plate setting screen and then falls through to the preference loop.
        switch (v.getId()) {
            case R.id.tv_daystyle_day: {
                dayStyleDayText.setSelected(true);
                nightStyleText.setSelected(false);
                autoStyleText.setSelected(false);
                BNSettingManager.setNaviDayAndNightMode(2);
                return;
            }
            case R.id.tv_daystyle_night: {
                dayStyleDayText.setSelected(false);
                nightStyleText.setSelected(true);
                autoStyleText.setSelected(false);
                BNSettingManager.setNaviDayAndNightMode(3);
                return;
            }
            case R.id.tv_daystyle_auto: {
                dayStyleDayText.setSelected(false);
                nightStyleText.setSelected(false);
                autoStyleText.setSelected(true);
                BNSettingManager.setNaviDayAndNightMode(1);
                return;
            }
            case R.id.tv_speck_novice: {
                novicePromptText.setSelected(true);
                veteranPromptText.setSelected(false);
                quietPromptText.setSelected(false);
                // The voice mode is written to the stored setting and the route guider, then the
                // engine's speak status is refreshed so guidance uses the new mode.
                BNSettingManager.setDiyVoiceMode(0);
                BNRouteGuider.getInstance().setVoiceMode(0);
                BaiduNaviSDKManager.getInstance().updateRGEngineSpeakStatus();
                return;
            }
            case R.id.tv_speck_veteran: {
                novicePromptText.setSelected(false);
                veteranPromptText.setSelected(true);
                quietPromptText.setSelected(false);
                BNSettingManager.setDiyVoiceMode(1);
                BNRouteGuider.getInstance().setVoiceMode(1);
                BaiduNaviSDKManager.getInstance().updateRGEngineSpeakStatus();
                return;
            }
            case R.id.tv_speck_quite: {
                novicePromptText.setSelected(false);
                veteranPromptText.setSelected(false);
                quietPromptText.setSelected(true);
                BNSettingManager.setDiyVoiceMode(7);
                BNRouteGuider.getInstance().setVoiceMode(7);
                BaiduNaviSDKManager.getInstance().updateRGEngineSpeakStatus();
                return;
            }
            case R.id.rl_plate_number: {
                if (GaldeRaSdk.getInstance().isConnected()) {
                    ToastUtil2.showToast(getString(R.string.navi_setting_plate_not_toast));
                    return;
                } else {
                    openPlateSettingFragment();
                }
                break;
            }
        }
        // Walks all eight preference views: the tapped one is selected if its tag indexes a shown
        // route, and every other view is deselected, keeping the group single-choice.
        for (int i = 0; i < preferenceTexts.size(); i++) {
            // The index check guards against a tag beyond the current route list, since the list
            // can be shorter than eight.
            if (v == preferenceTexts.get(i) && (int) v.getTag() < routeSortList.size()) {
                preferenceTexts.get(i).setSelected(true);
                RGRouteSortModel temModel = routeSortList.get((int) v.getTag());
                int targetPref = temModel.mPreferValue;
                int currPref = BNPreferenceControllerV2.getInstance().getSinglePreferValue();
                // Keep the 0x20 flag of the current preference
                if ((currPref & 0x20) != 0) {
                    // For example, a current value of 0x21 and a tapped entry value of 0x04 give a
                    // new value of 0x04 | 0x20 = 0x24.
                    targetPref |= 0x20;
                }
                // The combined value is written to the map proxy, the default route sort setting
                // and the preference controller, so all three agree.
                BNMapProxy.setLastPreferValue(targetPref);
                BNSettingManager.setDefaultRouteSort(targetPref);
                BNPreferenceControllerV2.getInstance().setSinglePreferValue(targetPref);
            } else {
                preferenceTexts.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onInitFocusAreas() {
        // Does nothing unless this fragment is the current one and its view has been built.
        if (fragmentType != getCurrentFragmentType()) {
            return;
        } else if (mGroupView == null) {
            return;
        }

        // Each focus area is built once and reused on later calls.
        if (mFocusTitlebar == null) {
            mFocusTitlebar = new FocusArea(mGroupView.findViewById(R.id.common_top_title), 2);
            mFocusTitlebar.addSubView(mGroupView.findViewById(R.id.ib_left));
        }
        if (focusMiddle == null) {
            focusMiddle = new FocusArea(mContentView, 4);


            // Focus order follows this chain: plate rows, the first six preference views, the
            // style entries, the voice entries, then the two switch rows. The seventh and eighth
            // preference views are not added.
            focusMiddle.addSubView(plateControlLayout)
                    .addSubView(plateNumberRow)
                    .addSubView(preferenceTexts.get(0))
                    .addSubView(preferenceTexts.get(1))
                    .addSubView(preferenceTexts.get(2))
                    .addSubView(preferenceTexts.get(3))
                    .addSubView(preferenceTexts.get(4))
                    .addSubView(preferenceTexts.get(5))
                    .addSubView(dayStyleDayText)
                    .addSubView(nightStyleText)
                    .addSubView(autoStyleText)
                    .addSubView(novicePromptText)
                    .addSubView(veteranPromptText)
                    .addSubView(quietPromptText)
                    .addSubView(calcRouteLayout)
                    .addSubView(autoScaleLayout);
            com.baidu.carlife.core.LogUtil2.debug("Framework", "addSubView success!");
        }

        if (focusScrollBar == null) {
            focusScrollBar = new FocusScrollViewBar(mScrollViewBar, 5);
        }

        // The scroll bar joins the focus areas only when the Lexus connection is available.
        if (LexusManager.getInstance().isConnectionAvailable()) {
            FocusManager.getInstance().setFocusAreas(mFocusTitlebar, focusMiddle, focusScrollBar);
        } else {
            FocusManager.getInstance().setFocusAreas(mFocusTitlebar, focusMiddle);
        }

        // Focus starts in the middle area rather than the title bar.
        FocusManager.getInstance().requestFocus(focusMiddle);

        super.onInitFocusAreas();
    }

    @Override
    public void driving() {
        com.baidu.carlife.core.LogUtil2.debug("carvendor", "NaviSettingFragment driving");

        getNaviFragmentManager().back();
        if (LexusManager.getInstance().isEnabled()){
            LexusManager.getInstance().showDrivingToast();
        }

    }

    @Override
    public void stopDriving() {

    }

    /**
     * Detaching the listeners here pairs with onResume attaching fresh ones.
     */
    @Override
    public void onStop() {
        super.onStop();

        calcRouteSwitch.setOnCheckedChangeListener(null);
        autoScaleSwitch.setOnCheckedChangeListener(null);
        plateControlSwitch.setOnCheckedChangeListener(null);
    }

    @Override
    public void onSuccessCarInfo(String carPlateExtra, String carTypeExtra) {
        updateCarLimitState();
    }

    @Override
    public void onErrorCarInfo(String message) {

    }

    @Override
    public boolean needBottomBarStatus() {
        boolean screenMode = true;
        try {
            screenMode = !VivoCarLinkManager.getPhoneManager().isFullScreenMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (screenMode)
            return true;
        return false;
    }
}
