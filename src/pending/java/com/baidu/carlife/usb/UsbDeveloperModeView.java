/*
 * Guide screen on the shared usb_debug_view layout that tells the user how to turn on developer
 * mode. It picks the title and first info line from Build.BRAND and, for some brands,
 * Build.VERSION.SDK_INT. The view is its own button listener: a tap sets the developer-view flag
 * on UsbStateManager, opens a system settings screen chosen by brand and SDK level, and records
 * event HOME_GALDERA_005. startAnimation and stopAnimation drive the anim_help_dev frame
 * animation.
 */
package com.baidu.carlife.usb;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.navi.util.StatisticManager;

/**
 * 小米等手机USB开发者模式引导界面
 */
public class UsbDeveloperModeView extends RelativeLayout implements View.OnClickListener {
    private TextView titleView;
    private TextView infoView1;
    private TextView infoView2;
    private TextView enterButton;
    private ImageView iconView;

    private AnimationDrawable animation;

    public UsbDeveloperModeView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.usb_debug_view, this);
        titleView = (TextView) findViewById(R.id.title);
        infoView1 = (TextView) findViewById(R.id.info1);
        infoView2 = (TextView) findViewById(R.id.info2);
        enterButton = (TextView) findViewById(R.id.enter_iv_setting);

        titleView.setText(getTitleInfo());
        infoView1.setText(getSubTitle());
        infoView2.setText(R.string.usb_trun_dev_info2);
        enterButton.setText(R.string.usb_trun_button);
        enterButton.setOnClickListener(this);

        iconView = (ImageView) findViewById(R.id.image_a);
        animation = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_help_dev);
    }

    /**
     * Brand checks use exact, case-sensitive equals, so only the three listed brand strings get a
     * hard-coded instruction. Every other brand, including one spelled with different case, gets
     * the usb_trun_dev resource.
     */
    private String getTitleInfo() {
        if (Build.BRAND.equals("Xiaomi")) {
            return "连续点击 \"MIUI版本\"，\n直到开启开发者模式";
        } else if (Build.BRAND.equals("vivo")) {
            return "连续点击 \"软件版本号\"，\n直到开启开发者模式";
        } else if (Build.BRAND.equals("samsung")) {
            return "连续点击 软件信息 >\n\"编译编号\"，直到开启开发者模式";
        } else {
            return getResources().getString(R.string.usb_trun_dev);
        }
    }

    /**
     * Returns a hard-coded menu path only for two brands, and only at SDK 28 or higher. For
     * example, the first brand on SDK 27 falls through to usb_trun_dev_info1. So does the brand
     * checked second in getTitleInfo, at any SDK level, because it has no case here.
     */
    public String getSubTitle() {
        if (Build.BRAND.equals("Xiaomi")) {
            if (Build.VERSION.SDK_INT >= 28) {
                return "\"设置\" >\"我的设备\" >\"全部参数\">\"MIUI版本\"";
            }
        } else if (Build.BRAND.equals("samsung")) {
            if (Build.VERSION.SDK_INT >= 28) {
                return "\"设置\" >\"我的设备\" >\"软件信息\">\"编译编号\"";
            }
        }
        return getResources().getString(R.string.usb_trun_dev_info1);
    }

    @Override
    public void onClick(View v) {
        // The flag is set before the settings screen is launched, so it is already set when the
        // user leaves for settings.
        UsbStateManager.getInstance().setDevelopView(true);
        // Only the first brand at SDK 28 or above opens the top-level settings screen. Every other
        // case, including that same brand at SDK 27, opens the device info settings screen.
        String setAction = (Build.BRAND.equals("Xiaomi")
                && Build.VERSION.SDK_INT >= 28 ) ? "android.settings.SETTINGS" :"android.settings.DEVICE_INFO_SETTINGS";
        getContext()
                .startActivity(new Intent(setAction));
        StatisticManager.onEvent("HOME_GALDERA_005");
    }

    public void startAnimation() {
        // A view Animation that has already started on the icon is cancelled before the frame
        // drawable is set and started.
        Animation ani = iconView.getAnimation();
        if (ani != null && ani.hasStarted()) {
            ani.cancel();
        }
        iconView.setImageDrawable(animation);
        animation.start();
    }

    public void stopAnimation() {
        // Stops only a running animation, so it may be called before startAnimation or more than
        // once.
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
    }
}
