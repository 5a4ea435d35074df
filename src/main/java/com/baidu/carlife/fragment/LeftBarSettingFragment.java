/*
 * Settings page with one switch for the left bar, kept in preferences under a single key, together
 * with its keyboard focus areas and driving-restriction handling. Tapping the row toggles the
 * switch and each change of the switch saves the new state. Focus areas are rebuilt for each new
 * content view and handed to FocusManager whenever focus is initialised.
 */
package com.baidu.carlife.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.baidu.carlife.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.carlife.view.SwitchButton;
import com.baidu.navi.fragment.ContentFragment;

public class LeftBarSettingFragment extends ContentFragment {
    private static final String TAG = "LeftBarSettingFragment";

    private SwitchButton switchPlateControl;
    private RelativeLayout rlControlPlate;

    private FocusArea focusUp;
    private FocusArea focusMiddle;


    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.fragment_left_bar_setting, null);
        // Reset here so onInitFocusAreas builds new areas for this freshly inflated view instead
        // of reusing ones bound to an old view.
        focusUp = null;
        focusMiddle = null;
        setCommonTitleBar(mContentView, getStringUtil(R.string.menu_app_leftBar_set));

        switchPlateControl = mContentView.findViewById(R.id.switch_plate_control);
        rlControlPlate = mContentView.findViewById(R.id.rl_control_plate);
        // The row click only toggles the switch; saving happens in the switch listener, so both
        // paths store the value the same way.
        rlControlPlate.setOnClickListener(this::onControlPlateClick);
        // The saved state is applied before the listener is attached, so loading it does not write
        // it back.
        switchPlateControl.setChecked(loadSettingStatus());
        switchPlateControl.setOnCheckedChangeListener(this::onSwitchChanged);
        return mContentView;
    }

    private void onControlPlateClick(View view) {
        switchPlateControl.toggle();
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        saveSettingStatus(isChecked);
    }

    @Override
    protected void onUpdateSkin() {
        super.onUpdateSkin();
        updateCommonSkin();
    }

    @Override
    protected void onUpdateStyle(boolean isLand) {
    }

    @Override
    protected void onUpdateOrientation(int orientation) {
    }

    @Override
    protected void onInitView() {
    }

    @Override
    public void onInitFocusAreas() {
        LogUtil2.debug(TAG, "==onInitFocusAreas");
        // Focus areas are built once per content view and reused each time focus is initialised; the middle area
        // gets focus first.
        if (focusUp == null) {
            focusUp = new FocusArea(mContentView.findViewById(R.id.common_top_title), 2);
            focusUp.addSubView(mContentView.findViewById(R.id.ib_left));
        }
        if (focusMiddle == null) {
            focusMiddle = new FocusArea(mContentView, 4);
            focusMiddle.addSubView(switchPlateControl);
            LogUtil2.debug(TAG, "addSubView success!");
        }
        FocusManager.getInstance().setFocusAreas(focusUp, focusMiddle);
        FocusManager.getInstance().requestFocus(focusMiddle);

        super.onInitFocusAreas();
    }

    @Override
    public void driving() {
        LogUtil2.debug("demotech", "VoiceSettingFragment driving");
        if (CustomManager.getInstance().isDrivingRestricted()) {
            back();
            back();
            CustomManager.getInstance().notifyDrivingExit();
        }
    }

    private boolean loadSettingStatus() {
        // Defaults to false when nothing has been stored yet.
        boolean status = PreferenceUtil2.getInstance().getBoolean("navi_setting_leftbar_key", false);
        LogUtil2.debug(TAG, "getSettingStatus:" + status);
        return status;
    }

    /**
     * Stores the switch's checked state under the same key that loadSettingStatus reads; the
     * returned result is not used by onSwitchChanged.
     */
    private boolean saveSettingStatus(boolean isHide) {
        LogUtil2.debug(TAG, "setSettingStatus:" + isHide);
        return PreferenceUtil2.getInstance().putBoolean("navi_setting_leftbar_key", isHide);
    }
}
