package com.baidu.iov.miniapp.swanui.widget.loading;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.iov.miniapp.swanui.R;
import com.baidu.swan.apps.b_2;
import com.bumptech.glide.Glide;

/**
 * The start view of a mini app, shown in its activity's loading area while the app starts: the app's icon and title.
 */
public class LoadingWidget {
    private final Activity activity;
    private View startView;
    private ImageView iconView;
    private TextView titleView;
    /** The two loading dots and their row (the loading animation moves them). */
    public View dotsView;
    public View firstDot;
    public View secondDot;

    public LoadingWidget(b_2 frame) {
        activity = frame.getActivity();
    }

    /**
     * Shows the start view in the loading area; the icon is loaded only when asked for and given. The animation
     * flag and the lifecycle flag have nothing to change in this plain view.
     */
    public void showSwanAppStartView(boolean showAnimation, boolean showLoadingIcon, String iconUrl,
                                     boolean hasFullLifecycle) {
        ViewGroup loadingLayout = activity.findViewById(R.id.rl_loading);
        if (loadingLayout == null) {
            return;
        }
        if (startView == null) {
            startView = LayoutInflater.from(activity).inflate(R.layout.aiapps_loading_start, loadingLayout, false);
            iconView = startView.findViewById(R.id.aiapps_loading_icon);
            titleView = startView.findViewById(R.id.aiapps_loading_title);
            dotsView = startView.findViewById(R.id.aiapps_loading_dots);
            firstDot = startView.findViewById(R.id.aiapps_loading_dot1);
            secondDot = startView.findViewById(R.id.aiapps_loading_dot2);
            loadingLayout.addView(startView);
        }
        iconView.setVisibility(showLoadingIcon ? View.VISIBLE : View.GONE);
        if (showLoadingIcon) {
            setAppIcon(iconUrl);
        }
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void setAppIcon(String iconUrl) {
        if (iconView != null && !TextUtils.isEmpty(iconUrl)) {
            Glide.with(activity).load(iconUrl).into(iconView);
        }
    }

    public void setAppTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void showDots() {
        if (dotsView != null) {
            dotsView.setAlpha(1f);
            dotsView.setVisibility(View.VISIBLE);
        }
    }

    /** Stops the dots where they are and puts them back in place. */
    public void stopAnimation() {
        for (View dot : new View[]{firstDot, secondDot}) {
            if (dot != null) {
                dot.animate().cancel();
                dot.setTranslationX(0);
            }
        }
    }

    /** Takes the start view out of the loading area. */
    public void release() {
        if (startView != null && startView.getParent() instanceof ViewGroup) {
            ((ViewGroup) startView.getParent()).removeView(startView);
        }
        startView = null;
        iconView = null;
        titleView = null;
        dotsView = null;
        firstDot = null;
        secondDot = null;
    }
}
