/*
 * Builds a help panel from the shared usb_debug_view layout that shows only a title and a settings
 * button, with both info lines hidden, and plays a frame animation on demand. A click on the
 * button first records a statistics event and then goes to the caller's listener. The owner must
 * call startAnim and stopAnim; the panel does not start or stop the animation itself.
 */
package com.baidu.carlife.wrong;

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

public class HelpDevelopmentDebugView extends RelativeLayout {
    private ImageView mImageView;
    private AnimationDrawable helpAnimation;

    private TextView mSubTitle, info2View, mTitle, settingButton;

    public HelpDevelopmentDebugView(Context context,
                                    final android.view.View.OnClickListener listener) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.usb_debug_view, this);

        mTitle = (TextView) findViewById(R.id.title);
        mSubTitle = (TextView) findViewById(R.id.info1);
        info2View = (TextView) findViewById(R.id.info2);
        settingButton = (TextView) findViewById(R.id.enter_iv_setting);
        mTitle.setText(R.string.usb_trun_devdegbu_title);
        // INVISIBLE rather than GONE keeps the space of both info lines, so the layout keeps its
        // shape.
        mSubTitle.setVisibility(View.INVISIBLE);
        info2View.setVisibility(View.INVISIBLE);

        settingButton.setText(R.string.usb_trun_devusb_button);
        settingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticManager.onEvent("HOME_GALDERA_0014");
                // The event is logged before the caller's listener runs.
                listener.onClick(view);
            }
        });

        mImageView = (ImageView) findViewById(R.id.image_a);
        // The cast requires anim_help_devdebug to be a frame-animation drawable.
        helpAnimation = (AnimationDrawable) getResources().getDrawable(
                R.drawable.anim_help_devdebug);
    }

    public void startAnim() {
        // Any view animation that has already started on the image is cancelled before the frame
        // animation is set and started.
        Animation mImageAnim = mImageView.getAnimation();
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
