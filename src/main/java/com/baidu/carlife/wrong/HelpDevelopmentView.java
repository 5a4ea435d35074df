/*
 * Builds a help panel that tells the user how to turn on developer options. The title and first
 * hint are chosen by phone brand and Android version, and a button opens a system settings screen.
 * The view is its own click listener: a click first sets the develop-view flag on UsbWrongManager
 * and then launches settings. Its frame animation runs only between the owner's startAnim and
 * stopAnim calls.
 */
package com.baidu.carlife.wrong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.wrong.UsbWrongManager;

public class HelpDevelopmentView extends RelativeLayout implements View.OnClickListener {
    private ImageView mImageView;
    private AnimationDrawable helpAnimation;

    private TextView mSubTitle, info2View, mTitle, settingButton;


    public HelpDevelopmentView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.usb_debug_view, this);

        mTitle = (TextView) findViewById(R.id.title);
        mSubTitle = (TextView) findViewById(R.id.info1);
        info2View = (TextView) findViewById(R.id.info2);
        settingButton = (TextView) findViewById(R.id.enter_iv_setting);
        mTitle.setText(getTitleInfo());
        mSubTitle.setText(getSubTitle());
        info2View.setText(R.string.usb_trun_dev_info2);
        settingButton.setText(R.string.usb_trun_button);
        settingButton.setOnClickListener(this);


        mImageView = (ImageView) findViewById(R.id.image_a);
        helpAnimation = (AnimationDrawable) getResources().getDrawable(
                R.drawable.anim_help_dev);
    }


    private String getTitleInfo() {
        // The brand test is an exact, case-sensitive match on Build.BRAND, and any other brand
        // gets the generic resource text.
        if (Build.BRAND.equals("Xiaomi"))
            return "连续点击 \"MIUI版本\"，\n直到开启开发者模式";
        else if (Build.BRAND.equals("vivo"))
            return "连续点击 \"软件版本号\"，\n直到开启开发者模式";
        else if (Build.BRAND.equals("samsung"))
            return "连续点击 软件信息 >\n\"编译编号\"，直到开启开发者模式";
        else
            return getResources().getString(R.string.usb_trun_dev);
    }

    public String getSubTitle() {

        // The brand-specific paths apply only from Android P on. For example, a Xiaomi phone on
        // API 27 falls through to the generic usb_trun_dev_info1 text, and vivo always does.
        if (Build.BRAND.equals("Xiaomi")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                return "\"设置\" >\"我的设备\" >\"全部参数\">\"MIUI版本\"";

        } else if (Build.BRAND.equals("samsung")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                return "\"设置\" >\"我的设备\" >\"软件信息\">\"编译编号\"";
        }

        return getResources().getString(R.string.usb_trun_dev_info1);
    }

    @Override
    public void onClick(View v) {
        // The flag is set before the intent is tried, so it stays set even if no settings screen
        // opens.
        UsbWrongManager.getInstance().setDevelopView(true);
        String action;

        // Xiaomi on P or later goes to the top-level settings screen, and every other case goes to
        // the device-info screen.
        if (Build.BRAND.equals("Xiaomi")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                action = Settings.ACTION_SETTINGS;
            else
                action = Settings.ACTION_DEVICE_INFO_SETTINGS;
        } else {
            action = Settings.ACTION_DEVICE_INFO_SETTINGS;
        }
        // If the activity fails to start, the exception is caught and dropped, and the panel stays
        // as it was.
        try {
            getContext().startActivity(new Intent(action));
        } catch (Exception e) {

        }
    }

    public void startAnim() {
        Animation mImageAnim = mImageView.getAnimation();
        // Any view animation that has already started on the image is cancelled before the frame
        // animation is set and started.
        if (mImageAnim != null && mImageAnim.hasStarted()) {
            mImageAnim.cancel();
        }

        mImageView.setImageDrawable(helpAnimation);
        helpAnimation.start();
    }

    public void stopAnim() {
        if (helpAnimation != null && helpAnimation.isRunning()) {
            helpAnimation.stop();
        }
    }
}
