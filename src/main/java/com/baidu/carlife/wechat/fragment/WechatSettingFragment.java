/*
 * Shows the WeChat settings screen: a back button, two on/off options and a row that opens the
 * blocked-users list. Tapping an option row only flips its checkbox. Every checkbox change, from a
 * row tap or a direct tap, goes through onCheckedChanged, which writes the new value straight to
 * WechatSettings. Nothing is saved later on pause. Disconnect handling comes from the base
 * fragment.
 */
package com.baidu.carlife.wechat.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.baidu.carlife.R;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.galdera.view.shape.StateDrawableFactory;
import com.baidu.carlife.wechat.setting.WechatSettings;

/**
 * 微信设置界面
 *
 */
public class WechatSettingFragment extends WechatBaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private ImageButton backButton;
    private LinearLayout closeRoomMsgLayout;
    private CheckBox closeRoomMsgCheckBox;
    private LinearLayout autoBroadcastLayout;
    private CheckBox autoBroadcastCheckBox;
    private LinearLayout blacklistLayout;

    @Override
    protected void onInitView() {
    }

    @Override
    protected View onCreateContentView(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.fragment_setting, null);
        // Setting any click listener, even null, makes the root view clickable. Taps on empty
        // areas are therefore consumed here instead of reaching views underneath.
        root.setOnClickListener(null);
        initViews(root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reads both flags from WechatSettings into the checkboxes. It uses the view fields, so it
     * must not run before initViews has been called from onCreateContentView.
     */
    public void update() {
        autoBroadcastCheckBox.setChecked(WechatSettings.isAutoBroadcastEnabled());
        closeRoomMsgCheckBox.setChecked(WechatSettings.isCloseRoomMsgEnabled());
    }

    @Override
    protected void onUpdateStyle(boolean isBackgroundChanged) {
    }

    @Override
    protected void onUpdateOrientation(int newOrientation) {
    }

    private void initViews(View root) {
        // back
        backButton = (ImageButton) root.findViewById(R.id.fragment_setting_back);
        DensityUtil.getInstance().setBackgroundImage(backButton,
                StateDrawableFactory.createItemDrawable(getActivity()));
        // The back button has its own listener, so onClick below handles only the three setting
        // rows.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // 自动播报
        autoBroadcastLayout = (LinearLayout) root.findViewById(R.id.setting_layout_auto_broadcast);
        autoBroadcastLayout.setOnClickListener(this);
        autoBroadcastCheckBox = (CheckBox) root.findViewById(R.id.setting_checkbox_auto_broadcast);
        autoBroadcastCheckBox.setOnCheckedChangeListener(this);
        // 屏蔽群消息
        closeRoomMsgLayout = (LinearLayout) root.findViewById(R.id.setting_layout_close_room_msg);
        closeRoomMsgLayout.setOnClickListener(this);
        closeRoomMsgCheckBox = (CheckBox) root.findViewById(R.id.setting_checkbox_close_room_msg);
        closeRoomMsgCheckBox.setOnCheckedChangeListener(this);
        // 屏蔽用户
        blacklistLayout = (LinearLayout) root.findViewById(R.id.setting_layout_blacklist);
        blacklistLayout.setOnClickListener(this);
        // This runs after the listeners are attached. When a stored value differs from the
        // checkbox's current state, setChecked fires onCheckedChanged, which writes that same
        // value back to WechatSettings.
        update();
    }
    

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting_layout_auto_broadcast) {
            // The row tap only toggles the checkbox; the resulting onCheckedChanged call does the
            // saving.
            autoBroadcastCheckBox.setChecked(!autoBroadcastCheckBox.isChecked());
        } else if (v.getId() == R.id.setting_layout_close_room_msg) {
            closeRoomMsgCheckBox.setChecked(!closeRoomMsgCheckBox.isChecked());
        } else if (v.getId() == R.id.setting_layout_blacklist) {
            // 屏蔽用户列表页
            showFragment(590, null);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each change is saved right away, which is why onPause has nothing to flush.
        if (buttonView.getId() == R.id.setting_checkbox_auto_broadcast) {
            WechatSettings.setAutoBroadcast(isChecked);
        } else if (buttonView.getId() == R.id.setting_checkbox_close_room_msg) {
            WechatSettings.setCloseRoomMsg(isChecked);
        }
    }
    
}
