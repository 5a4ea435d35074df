/*
 * Switches adapt mode on or off. In mode 1 it shows a close button with the adapt hint; otherwise
 * it shows on/off tabs with a warning. Close and off set mode 2 at once, while on asks for
 * confirmation, then sets mode 1, refreshes the fragment and reconnects USB. The focus group is
 * rebuilt on each request to hold only the visible controls.
 */
package com.baidu.galdera.core.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.core.screen.video.ResolutionAdapter;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.fragment.VideoSettingFragment;

public class VideoSpecialMode extends RelativeLayout implements View.OnClickListener, FocusHost {

    private TextView infoText;
    private Button closeButton;
    private Button onButton;
    private Button offButton;
    private LinearLayout tabsLayout;
    private FocusArea focusGroup;
    private VideoSettingFragment settingFragment;

    public VideoSpecialMode(VideoSettingFragment fg) {
        super(fg.getContext());
        settingFragment = fg;
        LayoutInflater.from(getContext()).inflate(R.layout.video_special_setting, this);
        // Only views are looked up here; visibility and text are set when refreshView runs.
        infoText = (TextView) findViewById(R.id.seting_info);
        tabsLayout = (LinearLayout) findViewById(R.id.seting_tabs);

        closeButton = (Button) findViewById(R.id.video_setting_close);
        closeButton.setOnClickListener(this);
        onButton = (Button) tabsLayout.findViewById(R.id.video_setting_on);
        onButton.setOnClickListener(this);
        offButton = (Button) tabsLayout.findViewById(R.id.video_setting_off);
        offButton.setOnClickListener(this);
    }

    private void updateView() {
        // Adapt mode 1 means it is currently on
        if (1 == ResolutionAdapter.getInstance().getAdaptMode()) {
            closeButton.setVisibility(View.VISIBLE);
            // INVISIBLE hides the tabs but keeps their space in the layout.
            tabsLayout.setVisibility(View.INVISIBLE);

            infoText.setText(ResolutionAdapter.getInstance().getAdaptHint());
        } else {
            closeButton.setVisibility(View.INVISIBLE);
            tabsLayout.setVisibility(View.VISIBLE);
            // The "off" tab is shown selected while adapt mode is off.
            tabsLayout.findViewById(R.id.video_setting_off).setSelected(true);
            infoText.setText(ResolutionAdapter.getInstance().getAdaptWarning());
        }
    }

    @Override
    public void refreshView() {
        updateView();
    }

    @Override
    public FocusItem getFocusViewGroup() {
        if (focusGroup == null) {
            focusGroup = new FocusArea(this, 6);
        }
        // The reused group is cleared each time so it holds only the controls updateView shows for
        // the current mode.
        focusGroup.clearView();
        if (1 == ResolutionAdapter.getInstance().getAdaptMode()) {
            focusGroup.addSubView(closeButton);
        } else {
            focusGroup.addSubView(onButton).addSubView(offButton);
        }
        return focusGroup;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_setting_close) {
            // Close and off do the same thing with no dialog; mode 2 is also what makes
            // VideoResolutionMode show its adapt entry when adapting is enabled.
            ResolutionAdapter.getInstance().setAdaptMode(2);
            settingFragment.refrshView();
        } else if (v.getId() == R.id.video_setting_on) {
            confirmEnable();
        } else if (v.getId() == R.id.video_setting_off) {
            ResolutionAdapter.getInstance().setAdaptMode(2);
            settingFragment.refrshView();
        }
    }

    private void confirmEnable() {
        settingFragment.showConfirmDialog("您确定开启适配模式吗？", "设置将在下次连接生效，若出现卡顿、黑屏等情况，可断连后在手机APP中降低分辨率。", new ClickCallback() {

            @Override
            public void onClick() {
                // Mode 1 is set only after confirmation; the fragment refresh redraws this panel
                // before the USB reconnection.
                ResolutionAdapter.getInstance().setAdaptMode(1);
                settingFragment.refrshView();
                settingFragment.autoUsbReconnection();
            }
        });
    }

    @Override
    public FocusItem getRightFocusGroup() {
        return null;
    }
}
