/*
 * Shows a single push on/off switch whose value is stored as a boolean preference under
 * "navi_setting_push". onCreateContentView reads the stored value into the switch. A tap on the
 * row toggles the switch, and each change reports a statistic event and calls savePushSetting.
 * When the SDK reports no connection, savePushSetting also passes the value to TechainManager. Two
 * focus areas cover the title bar back button and the switch.
 */
package com.baidu.galdera.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.techain.TechainManager;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.carlife.view.SwitchButton;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.StatisticManager;

public class PushSettingFragment extends ContentFragment {
    private final static String TAG = "PushSettingFragment";

    private RelativeLayout rlControlPlate;
    private SwitchButton switchControl;

    private FocusArea focusUp; //上聚焦区
    private FocusArea focusMiddle; //中间聚焦区

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateOrientation(int newOrient) {
    }

    @Override
    protected void onUpdateStyle(boolean isLand) {
    }

    @Override
    protected void onUpdateSkin() {
        super.onUpdateSkin();
        updateCommonSkin();
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.fragment_push_setting, null);

        setCommonTitleBar(mContentView, getStringUtil(R.string.navi_setting_push_title_big));

        switchControl = (SwitchButton) mContentView.findViewById(R.id.switch_plate_control);
        rlControlPlate = (RelativeLayout) mContentView.findViewById(R.id.rl_control_plate);

        // A click anywhere on the row toggles the switch, which then fires the change listener set
        // below.
        rlControlPlate.setOnClickListener(v -> toggleSwitch(v));

        boolean isPushOn = loadPushSetting();
        switchControl.setChecked(isPushOn);

        // The listener is attached only after setChecked, so showing the stored value neither
        // reports an event nor saves it again.
        switchControl.setOnCheckedChangeListener((button, isChecked) -> onSwitchChanged(button, isChecked));

        return mContentView;
    }

    private void toggleSwitch(View v) {
        switchControl.toggle();
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // Off reports PUSH_SETTING_0001 and on reports PUSH_SETTING_0002.
        String id = "PUSH_SETTING_0001";
        if (isChecked) {
            id = "PUSH_SETTING_0002";
        }
        StatisticManager.onEvent(id);
        LogUtil2.debug(TAG,"上报的ID："+id);
        savePushSetting(isChecked);
    }

    @Override
    public void onInitFocusAreas() {
        LogUtil2.debug(TAG, "==onInitFocusAreas");
        if (focusUp == null) {
            focusUp = new FocusArea(mContentView.findViewById(R.id.common_top_title), 2);
            focusUp.addSubView(mContentView.findViewById(R.id.ib_left)); // important, 后退
        }
        if (focusMiddle == null) {
            // This area spans the whole content view and holds only the switch as a focusable
            // sub-view.
            focusMiddle = new FocusArea(mContentView, 4);
            focusMiddle.addSubView(switchControl);
            LogUtil2.debug(TAG, "addSubView success!");
        }

        FocusManager.getInstance().setFocusAreas(focusUp, focusMiddle);
        // Initial focus goes to the switch rather than the back button.
        FocusManager.getInstance().requestFocus(focusMiddle);

        super.onInitFocusAreas();
    }

    @Override
    public void driving() {
        LogUtil2.debug("vendortech", "VoiceSettingFragment driving");
        if (CustomManager.getInstance().isEnabled()) {
            // back() is called twice before the driving toast is shown; when CustomManager is not
            // enabled, nothing happens.
            back();
            back();
            CustomManager.getInstance().showDrivingToast();
        }
    }

    /**
     * 获取推送状态
     */
    private boolean loadPushSetting() {
        // The default applies only when nothing is stored: push is on when mix mode is not
        // supported and off when it is. For example, no stored value and isMixSupported() true
        // gives false.
        boolean bDefault = !MixModeChecker.getInstance().isMixSupported();
        boolean bPush = PreferenceUtil2.getInstance().getBoolean("navi_setting_push", bDefault);
        LogUtil2.debug(TAG, "getPushSettingStatus:" + bPush);

        return bPush;
    }

    /**
     * 设置推送状态
     */
    private boolean savePushSetting(boolean value) {
        LogUtil2.debug(TAG, "setPushSettingStatus:" + value);

        //当前没有接入车机时，同步推送状态
        if (!GaldeRaSdk.getInstance().isConnected()) {
            TechainManager.getInstance().setPushActive(value);
            TechainManager.getInstance().updateTags();
        }

        // Returns the result of the preference write.
        return PreferenceUtil2.getInstance().putBoolean("navi_setting_push", value);
    }

}
