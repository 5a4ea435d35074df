/*
 * Builds a yellow tips strip from the route_banner_yellow_tips layout and passes its taps to the
 * shared RouteCarYBannerControl2 instance. The constructor inflates the layout and looks up the
 * icon, text and close views. It then binds this object as click listener on the close button and
 * the text. A tap on close asks the control to dismiss the current tip, and a tap on the text
 * reports a banner click. playDismissAnimation shrinks the strip's parent container and hides it
 * once the animation ends.
 */
package com.baidu.baidumaps.route.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.baidumaps.ui.event.click.ClickThrottle;
import com.baidu.baidumaps.route.car.controller.RouteCarYBannerControl2;
import com.baidu.galdera.R;

/**
 * 车联网导航选路页面轻导航Tips气泡view.
 */
public class RouteBannerYellowTips implements View.OnClickListener {

    private TextView tipsText = null;
    private ImageView tipsIcon = null;
    private ImageView closeButton = null;
    //整体布局view
    private View rootView;
    /**
     * Order matters: bindListeners only wires the views that initView found, so with a null
     * context every view field stays null and no listener is set.
     */
    public RouteBannerYellowTips(Context context){
        initView(context);
        bindListeners();
    }


    private void initView(Context context) {
        if (context == null) {
            return;
        }
        // Inflated with a null parent, so the view is not attached here; playDismissAnimation only
        // has an effect once the root view has a parent.
        rootView = LayoutInflater.from(context).inflate(R.layout.route_banner_yellow_tips, null);
        if (rootView == null){
            return;
        }
        tipsIcon = (ImageView) rootView.findViewById(R.id.yellow_tips_iv);
        tipsText = (TextView) rootView.findViewById(R.id.yellow_tips_tv);
        closeButton = (ImageView) rootView.findViewById(R.id.yellow_tips_close_iv);
    }

    private void bindListeners() {
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (tipsText != null) {
            tipsText.setOnClickListener(this);
        }
        if(rootView != null){
            // Returning true consumes every touch on the strip, so touches outside the two
            // clickable views do not reach views underneath.
            rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    public ImageView getCloseButton() {
        return closeButton;
    }

    public TextView getTipsText() {
        return tipsText;
    }

    public ImageView getTipsIcon() {
        return tipsIcon;
    }


    /**
     * Registering the click listener already made the text clickable; passing false stops taps on
     * it from reaching onClick, so no banner click is reported.
     */
    public void setTipsClickable(boolean clickable) {
        if (tipsText == null) {
            return;
        }
        if (clickable) {
            tipsText.setClickable(true);
        } else {
            tipsText.setClickable(false);
        }
    }

    public View getRootView() {
        return this.rootView;
    }



    @Override
    public void onClick(View view) {
        if(view == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.yellow_tips_close_iv) {
            // Rapid repeat taps on close are ignored, so disMissCurTips is not triggered twice.
            if(ClickThrottle.isRapidClick()){
                return;
            }
            //关闭tips 小条
            RouteCarYBannerControl2.getInstance().disMissCurTips(true);
        } else if (id == R.id.yellow_tips_tv) {
            //正文区域
            RouteCarYBannerControl2.getInstance().onBannerClick();
        }
    }

    public void playDismissAnimation() {
        ScaleAnimation scaleAnimation = null;
        // The pivot is always the right edge. Text wrapping to more than one line shrinks toward
        // mid-height. Otherwise it shrinks toward the bottom edge, including when the text view is
        // null or the line count is still 0 before layout.
        if (tipsText != null
                && (tipsText == null || tipsText.getLineCount() > 1)) {
            scaleAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF,
                    0.5f);
        } else {
            scaleAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF,
                    1.0f);
        }
        scaleAnimation.setDuration(500);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the parent once the animation ends keeps the strip gone instead of
                // letting it spring back to full size.
                if (rootView != null && rootView.getParent() != null) {
                    ((View) rootView.getParent()).setVisibility(View.GONE);

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The animation runs on the parent container, not on rootView; with no parent nothing
        // animates and the end callback that hides it never fires.
        if (rootView != null && rootView.getParent() != null) {
            ((View) rootView.getParent()).startAnimation(scaleAnimation);
        }
    }
}
