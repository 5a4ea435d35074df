/*
 * Hint screen on the shared usb_debug_view layout with a title, two info lines and a button.
 * Button taps go straight to the caller's listener, with no event recorded. Calling setHuaweiInfo
 * after construction swaps the second info line. startAnimation and stopAnimation drive the
 * anim_help_debug frame animation loaded in the constructor.
 */
package com.baidu.carlife.usb;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.carlife.R;

/**
 * USB调试引导页
 */
public class UsbDebugHintView extends RelativeLayout {
    private TextView titleView;
    private TextView infoView1;
    private TextView infoView2;
    private TextView enterButton;
    private ImageView iconView;

    private AnimationDrawable animation;

    public UsbDebugHintView(Context context, View.OnClickListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.usb_debug_view, this);
        titleView = (TextView) findViewById(R.id.title);
        infoView1 = (TextView) findViewById(R.id.info1);
        infoView2 = (TextView) findViewById(R.id.info2);
        enterButton = (TextView) findViewById(R.id.enter_iv_setting);

        titleView.setText(R.string.usb_trun_debug_title1);
        infoView1.setText(R.string.usb_trun_dev_info_on);
        infoView2.setText(R.string.usb_trun_dev_info2);
        enterButton.setText(R.string.usb_trun_button);
        // The listener is attached as given; a null listener leaves the button with no click
        // handler.
        enterButton.setOnClickListener(listener);

        iconView = (ImageView) findViewById(R.id.image_a);
        // Loaded once and reused by every startAnimation call; the cast requires an animation-list
        // resource.
        animation = (AnimationDrawable) getResources().getDrawable(R.drawable
                .anim_help_debug);
    }

    public void startAnimation() {
        // A view Animation that has already started on the icon is cancelled before the frame
        // drawable replaces the image.
        Animation ani = iconView.getAnimation();
        if (ani != null && ani.hasStarted()) {
            ani.cancel();
        }
        iconView.setImageDrawable(animation);
        animation.start();
    }

    public void stopAnimation() {
        // Only a running animation is stopped, so this may be called at any time.
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
    }

    /**
     * Replaces the second info line set in the constructor with a different string resource;
     * nothing in this class restores the earlier text.
     */
    public void setHuaweiInfo(){
        infoView2.setText(R.string.usb_trun_debug_info_huawei);
    }
}
