/*
 * Lets the user widen or narrow an on-screen zone in 5-unit steps and saves the result as a
 * screen-scale setting. The zoom buttons change the zone width and scaleValue together, reset
 * makes the zone square, and resetScaleZone restores the saved step. The done controls post a
 * confirmation whose callback stores either a zero scale or the ratio of the vehicle aspect to the
 * zone aspect. It then logs the choice and asks the fragment to reconnect USB.
 */
package com.baidu.galdera.core.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.screen.video.VideoConfig;
import com.baidu.carlife.core.screen.video.VideoResolutionManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.fragment.VideoSettingFragment;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.navi.util.StatisticManager;

import java.util.HashMap;
import java.util.Map;

public class VideoScaleMode extends LinearLayout implements View.OnClickListener, FocusHost {

    private TextView scaleSizeText;

    private View btnZoomIn;
    private View btnZoomOut;
    private View btnZoomReset;
    private View btnZoomDone;
    private View scaleZone;

    private View zoomDoneContainer;

    /**
     * resetScaleZone and resetZoom set the zone width to its height plus this value, and each zoom
     * step moves both by 5.
     */
    private int scaleValue = 0;

    private FocusArea focusGroup;
    private VideoSettingFragment settingFragment;

    public VideoScaleMode(VideoSettingFragment fg) {
        super(fg.getContext());
        settingFragment = fg;
        LayoutInflater.from(getContext()).inflate(R.layout.video_scale_setting, this);
        init();
    }

    private void init() {
        scaleValue = VideoResolutionManager.getInstance().getUserScaleStep();

        scaleSizeText = (TextView) findViewById(R.id.scale_size);
        // Non-negative values get a plus sign: 0 reads "+0", 15 reads "+15" and -10 reads "-10".
        scaleSizeText.setText((scaleValue >= 0 ? "+" : "") + scaleValue);

        btnZoomIn = findViewById(R.id.btn_zoom_in);
        // The zoom buttons use lambdas; only the two done controls go through onClick.
        btnZoomIn.setOnClickListener(view -> zoomIn(view));
        btnZoomOut = findViewById(R.id.btn_zoom_out);
        btnZoomOut.setOnClickListener(view -> zoomOut(view));
        btnZoomReset = findViewById(R.id.btn_zoom_reset);
        btnZoomReset.setOnClickListener(view -> resetZoom(view));
        btnZoomDone = findViewById(R.id.btn_zoom_done);

        zoomDoneContainer = findViewById(R.id.zoom_done_container);
        zoomDoneContainer.setOnClickListener(this);

        btnZoomDone.setOnClickListener(this);

        scaleZone = findViewById(R.id.scale_zone);
    }

    private void zoomIn(View view) {
        // The limit is checked before the step, so from 0 the value stops at -200. The button
        // disables itself there, and any step re-enables the opposite button.
        if (scaleValue <= -200) {
            ToastUtil2.showToast("已达到调整下限");
            btnZoomIn.setEnabled(false);
            return;
        } else if (!btnZoomOut.isEnabled()) {
            btnZoomOut.setEnabled(true);
        }

        ViewGroup.LayoutParams params = scaleZone.getLayoutParams();
        // Width and scaleValue move by the same 5, keeping the width equal to the height plus
        // scaleValue.
        params.width -= 5;
        scaleValue -= 5;
        scaleZone.setLayoutParams(params);
        scaleSizeText.setText((scaleValue >= 0 ? "+" : "") + scaleValue);
    }

    private void zoomOut(View view) {
        // Mirror of zoomIn: from 0 the value stops at +200.
        if (scaleValue >= 200) {
            ToastUtil2.showToast("已达到调整上限");
            btnZoomOut.setEnabled(false);
            return;
        } else if (!btnZoomIn.isEnabled()) {
            btnZoomIn.setEnabled(true);
        }

        ViewGroup.LayoutParams params = scaleZone.getLayoutParams();
        params.width += 5;
        scaleValue += 5;
        scaleZone.setLayoutParams(params);
        scaleSizeText.setText((scaleValue >= 0 ? "+" : "") + scaleValue);
    }

    private void resetZoom(View view) {
        ViewGroup.LayoutParams params = scaleZone.getLayoutParams();
        // Resets only the view; nothing is saved until the dialog is confirmed.
        params.width = params.height;
        scaleValue = 0;
        scaleZone.setLayoutParams(params);
        scaleSizeText.setText((scaleValue >= 0 ? "+" : "") + scaleValue);

        if (!btnZoomOut.isEnabled()) {
            btnZoomOut.setEnabled(true);
        }

        if (!btnZoomIn.isEnabled()) {
            btnZoomIn.setEnabled(true);
        }
    }

    /**
     * Discards unsaved steps: with a saved step of -20 and a height of 300, the width becomes 280
     * and the text reads "-20".
     */
    public void resetScaleZone() {
        ViewGroup.LayoutParams params = scaleZone.getLayoutParams();
        // The zone is drawn from the stored value, which the text also shows.
        scaleValue = VideoResolutionManager.getInstance().getUserScaleStep();
        params.width = params.height + scaleValue;
        scaleZone.setLayoutParams(params);
        scaleSizeText.setText((scaleValue >= 0 ? "+" : "") + scaleValue);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_zoom_done:
            case R.id.zoom_done_container:
                // The confirmation runs from the view's message queue rather than inside the click
                // handler.
                scaleZone.post(() -> onDoneConfirmed());
                break;
        }
    }

    private void onDoneConfirmed() {
        confirmScale();
    }

    @Override
    public void refreshView() {
        resetScaleZone();
    }

    @Override
    public FocusItem getFocusViewGroup() {
        if (focusGroup == null) {
            // Built once; focus moves through zoom in, zoom out, reset, then the done container,
            // not the done button.
            focusGroup = new FocusArea(this, 6);
            focusGroup.addSubView(btnZoomIn).addSubView(btnZoomOut)
                    .addSubView(btnZoomReset).addSubView(zoomDoneContainer);
        }
        return focusGroup;
    }

    private void confirmScale() {
        settingFragment.showConfirmDialog("您确定进行屏幕矫正设置吗？",
                "设置将在下次连接生效，若出现卡顿、画面异常等情况，可断连后在手机 APP 进行【重置归零】。", new ClickCallback() {

            @Override
            public void onClick() {
                Map<String, String> params = new HashMap<String, String>();
                // Zero stores a scale of 0 with step 0. Otherwise ratio = (vehicle width / vehicle
                // height) / (zone width / zone height), using the measured zone size; a 1920x720
                // vehicle and a 280x300 zone give about 2.857.
                if (scaleValue == 0) {
                    VideoResolutionManager.getInstance().setUserScale(0, 0);
                    params.put("ratio", "0");
                } else {
                    int width = scaleZone.getWidth();
                    int height = scaleZone.getHeight();
                    double ratio = (double) (VideoConfig.getInstance().getVehicleWidth() / (VideoConfig.getInstance().getVehicleHeight() * 1.0f))
                            / (double) (width / (height * 1.0f));
                    LogUtil2.debug("VideoSettingFragment", "fixed ratio " + ratio);
                    params.put("ratio", String.valueOf(ratio));
                    VideoResolutionManager.getInstance().setUserScale(ratio, scaleValue);
                }
                // The event always carries the ratio parameter, "0" for a reset.
                StatisticManager.onEvent("DISCOVER_TPSZ_0003", "", params);

                settingFragment.autoUsbReconnection();
            }
        });
    }

    @Override
    public FocusItem getRightFocusGroup() {
        return null;
    }
}
