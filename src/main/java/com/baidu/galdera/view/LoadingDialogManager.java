package com.baidu.galdera.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.galdera.core.screen.ProgressDialogHost;
import com.baidu.navi.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The "loading…" overlay over the launcher activity's screens: show(text[, timeout]) puts it up with a spinner and
 * the text, dismiss() takes it down. Works from any thread; showing is skipped while disabled (setShowEnabled).
 * Once the main screen hands in its own loading box (setProgressView) and itself as a dialog host
 * (addDialogListener), a loading with text is shown as the host's progress dialog and one without text as that box.
 */
public class LoadingDialogManager {

    private static final LoadingDialogManager INSTANCE = new LoadingDialogManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private View overlay;
    private TextView textView;
    private boolean showEnabled = true;
    /** The home page and the navigation page that host the overlay are out of sight (the home page tells both). */
    private volatile boolean homeHidden;
    private volatile boolean naviHidden;
    private View progressView;
    private final List<ProgressDialogHost> hosts = new ArrayList<>();
    private ProgressDialogHost shownOn;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public static LoadingDialogManager getInstance() {
        return INSTANCE;
    }

    public void addDialogListener(ProgressDialogHost host) {
        if (!hosts.contains(host)) {
            hosts.clear();
            hosts.add(host);
        }
    }

    public void setProgressView(View view) {
        progressView = view;
    }

    public void setHomeHidden(boolean hidden) {
        homeHidden = hidden;
    }

    public void setNaviHidden(boolean hidden) {
        naviHidden = hidden;
    }

    /** Takes the overlay away (as dismiss). */
    public void hide() {
        dismiss();
    }

    /** Takes away every loading display: the overlay, a host's progress dialog and the progress view. */
    public void dismissAll() {
        dismiss();
    }

    /** Drops the shows and the time-out still queued for the main thread. */
    public void clearPending() {
        main.removeCallbacksAndMessages(null);
    }

    public void setShowEnabled(boolean enabled) {
        showEnabled = enabled;
    }

    /** Builds the overlay for the launcher activity ahead of its first show (the home screen calls it as it starts). */
    public void prepare() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity activity = BaseFragment.getNaviActivity();
                if (activity != null && !activity.isFinishing() && (overlay == null || overlay.getContext() != activity)) {
                    overlay = build(activity);
                }
            }
        });
    }

    public void show() {
        show("");
    }

    public void show(String text) {
        show(text, 0);
    }

    /** Shows the overlay; with timeoutMillis > 0 it goes away by itself after that time. */
    public void show(final String text, final long timeoutMillis) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!showEnabled) {
                    return;
                }
                main.removeCallbacks(timeout);
                if (timeoutMillis > 0) {
                    main.postDelayed(timeout, timeoutMillis);
                }
                if (text != null && !text.isEmpty() && !hosts.isEmpty()) {
                    shownOn = hosts.get(hosts.size() - 1);
                    shownOn.showProgressDialog(text, null);
                    return;
                }
                if (progressView != null && progressView.isAttachedToWindow()) {
                    progressView.setVisibility(View.VISIBLE);
                    return;
                }
                Activity activity = BaseFragment.getNaviActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (overlay == null || overlay.getContext() != activity) {
                    overlay = build(activity);
                }
                if (overlay.getParent() == null) {
                    ViewGroup content = activity.findViewById(android.R.id.content);
                    content.addView(overlay, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                textView.setText(text);
            }
        });
    }

    public void showLoading(String text) {
        show(text);
    }

    public void showLoading(int resId) {
        show(string(resId));
    }

    public void showLoadingDialog(String text) {
        show(text);
    }

    public void showLoadingDialog(int resId) {
        show(string(resId));
    }

    public boolean isShowing() {
        if (shownOn != null && shownOn.isProgressDialogShowing()
                || progressView != null && progressView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return overlay != null && overlay.getParent() != null;
    }

    public boolean isLoadingShowing() {
        return isShowing();
    }

    public void dismiss() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                main.removeCallbacks(timeout);
                if (shownOn != null) {
                    shownOn.dismissProgressDialog();
                    shownOn = null;
                }
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                if (overlay != null && overlay.getParent() != null) {
                    ((ViewGroup) overlay.getParent()).removeView(overlay);
                }
            }
        });
    }

    public void dismissLoading() {
        dismiss();
    }

    public void dismissLoadingDialog() {
        dismiss();
    }

    /** Shows or hides the status bar of the app's window (the Samsung main page hides it while shown). */
    public void setStatusBarVisible(boolean visible) {
        setSystemUiFlag(View.SYSTEM_UI_FLAG_FULLSCREEN, !visible);
    }

    /** Shows or hides the navigation bar of the app's window. */
    public void setNavigationBarVisible(boolean visible) {
        setSystemUiFlag(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, !visible);
    }

    private void setSystemUiFlag(final int flag, final boolean on) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity activity = BaseFragment.getNaviActivity();
                if (activity == null || activity.getWindow() == null) {
                    return;
                }
                View decor = activity.getWindow().getDecorView();
                int flags = decor.getSystemUiVisibility();
                decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
            }
        });
    }

    private String string(int resId) {
        Activity activity = BaseFragment.getNaviActivity();
        return activity != null ? activity.getString(resId) : "";
    }

    private View build(Activity activity) {
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(0x99000000);
        frame.setClickable(true);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.addView(new ProgressBar(activity));
        textView = new TextView(activity);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        box.addView(textView);
        frame.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }
}
