/*
 * Guide screen on the shared usb_debug_view layout that shows only a title, an image and a button.
 * Both info lines are hidden. A tap passes event HOME_GALDERA_0014 to StatisticManager and then
 * forwards the click to the listener given to the constructor. The anim_help_devdebug frame
 * animation is loaded once and driven by startAnimation and stopAnimation.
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
 * USB调试引导页面
 */
public class UsbDebugGuideView extends RelativeLayout {
    private TextView titleView;
    private TextView infoView1;
    private TextView infoView2;
    private TextView enterButton;
    private ImageView iconView;

    private AnimationDrawable animation;

    public UsbDebugGuideView(Context context, final View.OnClickListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.usb_debug_view, this);
        titleView = (TextView) findViewById(R.id.title);
        infoView1 = (TextView) findViewById(R.id.info1);
        infoView2 = (TextView) findViewById(R.id.info2);
        enterButton = (TextView) findViewById(R.id.enter_iv_setting);

        titleView.setText(R.string.usb_trun_devdegbu_title);
        // Both lines are INVISIBLE, not GONE, so their space stays and the title, image and button
        // keep their positions in the shared layout.
        infoView1.setVisibility(View.INVISIBLE);
        infoView2.setVisibility(View.INVISIBLE);
        enterButton.setText(R.string.usb_trun_devusb_button);
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticManager.onEvent("HOME_GALDERA_0014");
                // The event is recorded first, then the captured listener runs; the listener is
                // called without a null check, so a null one fails only on the first tap.
                listener.onClick(v);
            }
        });

        iconView = (ImageView) findViewById(R.id.image_a);
        // The drawable is loaded once and reused on every start; the cast requires an
        // animation-list resource.
        animation = (AnimationDrawable) getResources().getDrawable(R.drawable
                .anim_help_devdebug);
    }

    public void startAnimation() {
        // Any view Animation already started on the icon is cancelled so that only the frame
        // drawable set next is animating.
        Animation ani = iconView.getAnimation();
        if (ani != null && ani.hasStarted()) {
            ani.cancel();
        }
        iconView.setImageDrawable(animation);
        animation.start();
    }

    public void stopAnimation() {
        // Stop is skipped unless the frame animation is running, so repeated calls or a call
        // before any start are harmless.
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
    }
}
