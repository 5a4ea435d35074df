/*
 * Guide screen built on the shared usb_debug_view layout. It sets the title and first info line,
 * hides the second info line, and wires the button so each tap passes event HOME_GALDERA_0015 to
 * StatisticManager before handing the click to the caller's listener. startAnimation shows the
 * anim_help_huawei frame animation in the image view, and stopAnimation halts it only while it
 * runs.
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
import com.baidu.navi.util.StatisticManager;

/**
 * 华为手机USB开发者模式引导界面
 */
public class HuaweiUsbDebugView extends RelativeLayout {
    private TextView titleView;
    private TextView infoView1;
    private TextView infoView2;
    private TextView enterButton;
    private ImageView iconView;

    private AnimationDrawable animation;

    public HuaweiUsbDebugView(Context context, final View.OnClickListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.usb_debug_view, this);
        titleView = (TextView) findViewById(R.id.title);
        infoView1 = (TextView) findViewById(R.id.info1);
        infoView2 = (TextView) findViewById(R.id.info2);
        enterButton = (TextView) findViewById(R.id.enter_iv_setting);

        titleView.setText(R.string.usb_trun_huawei_title);
        infoView1.setText(R.string.usb_trun_dev_info_on);
        // INVISIBLE rather than GONE keeps the line's space in the shared layout, so the other
        // elements stay where they are.
        infoView2.setVisibility(View.INVISIBLE);
        enterButton.setText(R.string.usb_trun_button);
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticManager.onEvent("HOME_GALDERA_0015");
                // The listener is captured from the constructor and is called without a null
                // check, so the caller must pass one.
                listener.onClick(v);
            }
        });

        iconView = (ImageView) findViewById(R.id.image_a);
        // The drawable is loaded once here and reused on every startAnimation call; the cast
        // requires the resource to be an animation-list.
        animation = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_help_huawei);
    }

    public void startAnimation() {
        // A started view Animation on the icon is cancelled before the frame drawable is set; a
        // null or not-yet-started one is left alone.
        Animation ani = iconView.getAnimation();
        if (ani != null && ani.hasStarted()) {
            ani.cancel();
        }
        iconView.setImageDrawable(animation);
        animation.start();
    }

    public void stopAnimation() {
        // Does nothing unless the drawable exists and is running, so it may be called before
        // startAnimation or more than once.
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
    }
}
