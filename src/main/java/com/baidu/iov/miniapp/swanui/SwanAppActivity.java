/*
 * Hosts a mini app inside an activity and layers extra UI over it: an in-app keyboard overlay, a
 * popup layer, toasts, a cover view and loading views. Lifecycle, new-intent, key and back events
 * are passed on to the inherited frame object, and show/close status broadcasts go out on create,
 * destroy and close. Keyboard handling has two paths that share keyboardRatio and
 * systemKeyboardHeight. Dialogs routed through keyboardListener appear in keyboardLayout, and a
 * global layout listener detects the system keyboard from shrinks of the visible window; both lift
 * the top fragment's view with the same offset formula. The layout listener also injects scripts
 * into the top page's WebView on every pass, and closeSwanApp ends the whole process.
 */
package com.baidu.iov.miniapp.swanui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.baidu.apps.KeyBoardManager;
import com.baidu.apps.keyboard.KeyboardManager;
import com.baidu.apps.keyboard.BaseDialog;
import com.baidu.apps.keyboard.DialogManager;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.foreground.ForegroundChecker;
import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.ui.api.DialogService;
import com.baidu.iov.aiapps.common.util.AdEventLogger;
import com.baidu.iov.aiapps.selfadaption.SelfAdapterManager;
import com.baidu.iov.frame.ui.interfaces.FrameUiContract;
import com.baidu.iov.frame.ui.model.AppInfo;
import com.baidu.iov.miniapp.swanui.listener.KeyDownListener;
import com.baidu.iov.miniapp.swanui.toast.ToastManager;
import com.baidu.iov.miniapp.swanui.widget.SlideHelper;
import com.baidu.iov.miniapp.swanui.widget.floating.FloatLayer;
import com.baidu.iov.miniapp.swanui.widget.loading.LoadingView;
import com.baidu.iov.miniapp.swanui.widget.loading.LoadingViewHelper;
import com.baidu.iov.miniapp.swanui.widget.loading.LoadingWidget;
import com.baidu.searchbox.process.ipc.a.a.c;
import com.baidu.swan.apps.core.fragment.SwanAppFragmentManager;

import galdera.multi.MultiScreenManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SwanAppActivity extends SwanAppBaseActivity implements FrameUiContract.ContainerView {
    /**
     * Action of the implicit status broadcast sent by sendMiniAppStatus; any receiver with a
     * matching filter gets it.
     */
    public static final String BROAD_ACTION_MINI_APP_STATUS = "com.baidu.galdera.action.MiniAppStatus";
    public static final String EXTRA_MINI_APP_STATUS = "mini_app_status";
    /**
     * Values carried in EXTRA_MINI_APP_STATUS: SHOW is sent from onCreate, CLOSE from onDestroy
     * and closeSwanApp.
     */
    public static int MINI_APP_STATUS_SHOW = 1;
    public static int MINI_APP_STATUS_CLOSE = 0;
    private static final String TAG = "SwanAppActivity";
    /**
     * Compared case-insensitively with the multi-screen SDK build string in the layout listener; a
     * match while connected stops the WebView from taking focus.
     */
    private static final String SDK_BUILD_SAMSUNG = "sdk.build.samsung";
    /**
     * Index passed to the activity result dispatcher.
     */
    private static final int DISPATCHER_INDEX = 1;
    /**
     * Action the toast receiver listens for; the text to show travels in EXTRA_KEY_CONTENT.
     */
    public static final String ACTION_SHOW_AI_APP_TOAST = "ACTION_SHOW_AI_APP_TOAST";
    public static final String EXTRA_KEY_CONTENT = "content";
    /**
     * Indicates the current page activity.
     */
    public static WeakReference<SwanAppActivity> mActivityRef;
    /**
     * A no-argument Handler, so it is bound to the Looper of the thread that loads this class; it
     * is used only to delay the translation reset in onConfigurationChanged.
     */
    public static Handler mHomeHandler = new Handler();
    /**
     * Created lazily by getResultDispatcher and reused afterwards.
     */
    private c resultDispatcher;
    /**
     * Root view obtained from ViewPreloader; also used in closeSwanApp to schedule the process
     * exit.
     */
    private ViewGroup mRootView;
    // Is the page visible
    private boolean mResumed;
    // Whether it is in the background
    private boolean mIsBackground;
    private SlideHelper slideHelper;
    /**
     * True between a completed onPause and the next onResume; read through isOnPause.
     */
    private boolean paused = false;

    /**
     * Height in pixels of the system keyboard as measured by updateKeyboardOffset; 0 means no
     * keyboard is currently detected, and translationMiniAppForSystemKeyboard does nothing then.
     */
    private int systemKeyboardHeight = 0;
    /**
     * Last ratio passed to either translation method; 0 means none has been given yet, and
     * updateKeyboardOffset skips the lift in that case.
     */
    private double keyboardRatio = 0;

    /**
     * Broadcasts the status as an int extra so other components can follow whether the mini app is
     * showing or closed.
     */
    private void sendMiniAppStatus(int status) {
        Intent intent = new Intent();
        intent.setAction(BROAD_ACTION_MINI_APP_STATUS);
        intent.putExtra(EXTRA_MINI_APP_STATUS, status);
        sendBroadcast(intent);
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so toasts are only shown while this
     * activity exists.
     */
    private BroadcastReceiver toastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or one with another action is ignored.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (ACTION_SHOW_AI_APP_TOAST.equals(action)) {
                String content = intent.getStringExtra(EXTRA_KEY_CONTENT);
                // Null or empty text is dropped instead of showing a blank toast.
                if (!TextUtils.isEmpty(content)) {
                    ToastManager.getInstance().showToast(content);
                }
            }
        }
    };

    /**
     * Created on the first add; stays null if nobody ever registers, which onKeyDown and the
     * remove method both check.
     */
    private List<KeyDownListener> statusListeners;

    private FrameLayout keyboardLayout;
    /**
     * Bridges the keyboard manager to this activity: every show variant ends in showKeyBoard, with
     * gravity ignored, and every dismiss, hide, cancel or remove variant ends in dismissKeyboard.
     * It relies on keyboardLayout, which is only set in initViews.
     */
    private final DialogManager keyboardListener = new DialogManager() {

        @Override
        public void showDialog(BaseDialog baseDialog) {
            LogUtil2.debug(TAG, "keyboard >>> showDialog1");
            showKeyBoard(baseDialog);
        }

        @Override
        public void showDialogAt(final BaseDialog baseDialog, final BaseDialog.DialogGravity dialogGravity) {
            LogUtil2.debug(TAG, "keyboard >>> showDialog2");
            showKeyBoard(baseDialog);
        }

        @Override
        public void addDialog(final BaseDialog baseDialog) {
            LogUtil2.debug(TAG, "keyboard >>> showDialogFullParent");
            showKeyBoard(baseDialog);
        }

        @Override
        public void dismissDialog() {
            LogUtil2.debug(TAG, "keyboard >>> dismissDialog1");
            dismissKeyboard();
        }

        @Override
        public void hideDialog(final BaseDialog baseDialog) {
            LogUtil2.debug(TAG, "keyboard >>> dismissDialog2");
            dismissKeyboard();
        }

        @Override
        public boolean isDialogShown() {
            LogUtil2.debug(TAG, "keyboard >>> isDialogShown");
            // Shown state is read from the overlay's visibility rather than tracked separately, so
            // it stays in step with dismissKeyboard and showKeyBoard.
            return keyboardLayout.getVisibility() == View.VISIBLE;
        }

        @Override
        public void cancelDialog() {
            LogUtil2.debug(TAG, "keyboard >>> cancelDialog1");
            dismissKeyboard();
        }

        @Override
        public void removeDialog(final BaseDialog baseDialog) {
            LogUtil2.debug(TAG, "keyboard >>> cancelDialog2");
            dismissKeyboard();
        }
    };
    /**
     * Dialog most recently passed to showKeyBoard; dismissKeyboard calls dismiss on it.
     */
    private BaseDialog currentDialog;

    /**
     * Holds at most one popup view; showPopWindow clears it before adding.
     */
    private FrameLayout popWindowLayout;
    private FloatLayer floatLayer;
    /**
     * Hidden by removeLoadingView.
     */
    private RelativeLayout loadingLayout;
    /**
     * Covers the content while the activity is stopped.
     */
    public View mCoverView;
    /**
     * Visible window height seen on the previous layout pass; starts at 0, so the first pass only
     * records a baseline and resets any lift.
     */
    private int lastWindowHeight;
    /**
     * A shrink of the visible window larger than this many pixels is treated as the system
     * keyboard opening; smaller changes reset the lift.
     */
    private int keyboardHeightThreshold = 200;

    /**
     * Duplicates are allowed, so a listener added twice is notified twice; remove takes out one
     * occurrence.
     */
    public void addStatusEventListener(KeyDownListener criminalService) {
        if (statusListeners == null) {
            statusListeners = new ArrayList<>();
        }
        statusListeners.add(criminalService);
    }

    public void removeStatusEventListener(KeyDownListener criminalService) {
        if (statusListeners != null) {
            statusListeners.remove(criminalService);
        }
    }

    /**
     * Every registered listener sees the key first, but their handling cannot consume it: the
     * return value comes only from frame.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (statusListeners != null) {
            for (KeyDownListener criminalService : statusListeners) {
                criminalService.onKeyDown(keyCode, event);
            }
        }
        return frame.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (slideHelper != null) {
            slideHelper.onActivityPostCreate();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil2.debug(TAG, "onCreate");
        // Runs before super.onCreate so the window is handled before the base class sets up.
        WindowEventDispatcher.dispatchWindow(getApplicationContext(), getWindow());
        super.onCreate(savedInstanceState);
        // Failures to keep the screen on are swallowed so they cannot stop the activity from
        // starting.
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Throwable throwable) {
        }
        // root
        mRootView = (ViewGroup) ViewPreloader.getInstance().getActivityView(this);

        // Ensure that mRootView does not have a parent.
        if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        // A view that still has a parent cannot be added to another ViewGroup, so the preloaded
        // root is detached before this call.
        setContentView(mRootView);

        // obtain Activity
        mActivityRef = new WeakReference<>(this);

        // Preloader initialisation is deferred by 50 ms so it does not run inside onCreate.
        AdEventLogger.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewPreloader.getInstance().init(SwanAppActivity.this);
            }
        }, 50L);

        applyImmersion(this);

        // initViews must run before registerLayoutListener and before any keyboard call, because
        // they use keyboardLayout and the other views found here.
        initViews();
        registerLayoutListener();
        sendMiniAppStatus(MINI_APP_STATUS_SHOW);
        // Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
        // registered throws.
        registerReceiver(toastReceiver, new IntentFilter(ACTION_SHOW_AI_APP_TOAST));
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // Hands the three toast containers of the layout to ToastManager so later showToast calls
        // have somewhere to draw.
        ToastManager.getInstance().attachLayouts((FrameLayout) findViewById(R.id.fl_toast_layout), (FrameLayout) findViewById(R.id.fl_loading_layout), (FrameLayout) findViewById(R.id.fl_client_toast_layout));
        loadingWidget = new LoadingView(this);
        popWindowLayout = (FrameLayout) findViewById(R.id.ai_apps_pop);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        keyboardLayout = (FrameLayout) findViewById(R.id.ai_apps_keyboard);
        // A tap on the overlay outside the dialog closes the in-app keyboard.
        keyboardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissKeyboard();
            }
        });
        mCoverView = findViewById(R.id.ai_apps_cover);

        // From here on keyboard requests arrive through keyboardListener.
        KeyboardManager.getInstance().attach(this, keyboardListener, getApplication());
    }

    /**
     * The dialog is added as a child of the overlay, so it must not already have a parent, or
     * addView throws.
     */
    public void showKeyBoard(BaseDialog baseDialog) {
        currentDialog = baseDialog;
        keyboardLayout.addView(baseDialog);
        keyboardLayout.requestLayout();
        keyboardLayout.setVisibility(View.VISIBLE);
        currentDialog.show(keyboardListener);

        // Measured 50 ms later so the overlay has been laid out with the dialog before its height
        // is read.
        keyboardLayout.postDelayed(() -> reportKeyboardHeight(baseDialog), 50L);
    }

    private void reportKeyboardHeight(BaseDialog dialog) {
        int keyboardHeight = keyboardLayout.getMeasuredHeight();
        LogUtil2.debug(TAG, "keyboard height = " + keyboardHeight + ", childView = " + dialog.getMeasuredHeight());
        // An unmeasured overlay reports 0, and 700 is sent instead so listeners never receive a
        // zero height.
        if (keyboardHeight == 0) {
            keyboardHeight = 700;
        }
        KeyBoardManager.instance.notifyKeyboardHeight(keyboardHeight);
    }

    /**
     * Returns true only when the overlay was showing and has now been emptied and hidden.
     * Otherwise it just resets the top fragment's lift to 0, with any failure such as a missing
     * fragment swallowed, and returns false.
     */
    private boolean dismissKeyboard() {
        if (keyboardLayout.getVisibility() == View.VISIBLE) {
            keyboardLayout.removeAllViews();
            keyboardLayout.requestLayout();
            keyboardLayout.setVisibility(View.GONE);
            if (currentDialog != null) {
                currentDialog.dismiss();
            }
            KeyBoardManager.instance.notifyKeyboardHidden();
            return true;
        }
        try {
            com.baidu.swan.apps.lifecycle.LifecycleManager.getInstance().getTopFragment().getComponentBaseView().setTranslationY(0);
        } catch (Throwable throwable) {
        }
        return false;
    }

    /**
     * Lifts the top fragment's view so the point at fraction ratio of its height sits just above
     * the in-app keyboard. With overlay height 400, view height 1000 and ratio 0.8, the offset is
     * 400 - 1000 * 0.2 + 20 = 220, giving translationY -220.
     */
    public void translationMiniAppForKeyboard(double ratio) {
        keyboardRatio = ratio;

        // Posted so the overlay height is read after the pending layout of a newly shown dialog.
        keyboardLayout.post(new Runnable() {
            @Override
            public void run() {
                com.baidu.swan.apps.core.fragment.SwanAppFragment normalFragment = com.baidu.swan.apps.lifecycle.LifecycleManager.getInstance().getTopFragment();
                View view = normalFragment.getComponentBaseView();
                if (view == null) {
                    return;
                }
                float offset = (float) (keyboardLayout.getHeight() - view.getHeight() * (1 - keyboardRatio));
                offset += 20;
                // When the space below that point already exceeds the keyboard height, the view is
                // left where it is.
                if (offset > 0) {
                    view.setTranslationY(-offset);
                }
            }
        });
    }

    /**
     * Same formula with the measured system keyboard height in place of the overlay height. The
     * ratio is stored even when no keyboard is detected, so updateKeyboardOffset can apply it once
     * the keyboard appears; any failure is swallowed.
     */
    public void translationMiniAppForSystemKeyboard(double ratio) {
        keyboardRatio = ratio;
        try {
            if (systemKeyboardHeight == 0) {
                return;
            }
            com.baidu.swan.apps.core.fragment.SwanAppFragment normalFragment = com.baidu.swan.apps.lifecycle.LifecycleManager.getInstance().getTopFragment();
            View view = normalFragment.getComponentBaseView();
            if (view == null) {
                return;
            }
            float offset = (float) (systemKeyboardHeight - view.getHeight() * (1 - ratio));
            offset += 20;
            if (offset > 0) {
                view.setTranslationY(-offset);
            }
        } catch (Throwable throwable) {
        }
    }


    @Override
    public void onDisconnected() {
        // Losing the connection closes the in-app keyboard.
        dismissKeyboard();
    }

    @Override
    public void onConnected() {
        super.onConnected();
    }

    /**
     * The first button's callback does nothing and only closes the dialog; the second button's
     * callback closes the mini app.
     */
    private void showExitConfirmDialog() {
        ServiceProvider.provideDialog().
                showConfirmDialog(this,
                        "温馨提示", "由于手机系统限制，您需要返回CarLife+进行完整体验，否则将影响功能体验",
                        "知道了", "退出", new DialogService.ConfirmDialogCallback() {
                            @Override
                            public void confirmCallBack() {

                            }

                            @Override
                            public void cancelCallBack() {
                                closeSwanApp();
                            }
                        });
    }

    public boolean isOnPause() {
        return paused;
    }

    /**
     * Enhance immersive status column
     *
     * @param activity Corresponding activity
     */
    @Override
    public void applyImmersion(Activity activity) {
        // Skipped for a null activity or when the jlY flag is false.
        if (activity != null && com.baidu.swan.apps.view.a.b_2.jlY) {
            com.baidu.swan.apps.view.a.b_2 immersionProxy = new com.baidu.swan.apps.view.a.b_2(activity);
            immersionProxy.a(Color.WHITE, true, false, true);
        }
    }

    /**
     * Get activity result distributor
     *
     * @return AppActivity onActivityResult common distributor
     */
    @NonNull
    @Override
    public c getResultDispatcher() {
        // Created once with DISPATCHER_INDEX and reused for every later result.
        if (resultDispatcher == null) {
            resultDispatcher = new c(this, DISPATCHER_INDEX);
        }
        return resultDispatcher;
    }

    @Override
    public void onBackPressed() {
        frame.onBackPressed();
    }

    /**
     * Get the floating layer
     *
     * @return floatLayer floating layer control
     */
    public FloatLayer getFloat() {
        // Created on first use over the window's content frame and reused after that.
        if (floatLayer == null) {
            floatLayer = new FloatLayer(this, (FrameLayout) findViewById(android.R.id.content), 0);
        }
        return floatLayer;
    }

    /**
     * Get the slide helper.
     *
     * @return slideHelper slide helper
     */
    @NonNull
    public SlideHelper getSlideHelper() {
        return slideHelper;
    }

    protected LoadingWidget mSwanAppLoadingView;

    /**
     * 获取 Loading 布局
     */
    public LoadingWidget getSwanAppLoadingView() {
        // Created lazily on top of frame; onDestroy releases it only if it was ever created.
        if (mSwanAppLoadingView == null) {
            mSwanAppLoadingView = new LoadingWidget(frame);
        }
        return mSwanAppLoadingView;
    }


    @Override
    public FloatLayer getFloatLayer() {
        return getFloat();
    }

    /**
     * Obtain the root view of the activity container.
     *
     * @return root view
     */
    @Override
    public ViewGroup getRootView() {
        return mRootView;
    }

    @Override
    protected void showSwanAppStartView(boolean showAnimation, boolean showLoadingIcon, String iconUrl, boolean hasFullLifecycle) {
        getSwanAppLoadingView().showSwanAppStartView(showAnimation, showLoadingIcon, iconUrl, hasFullLifecycle);
    }

    @Override
    protected int processIndex() {
        // This activity reports process index 0.
        return 0;
    }

    @Override
    public void handleSwanAppExit(int reason) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        frame.onNewIntent(intent);
        // The slide helper is optional; each lifecycle hook checks it for null.
        if (slideHelper != null) {
            slideHelper.onActivityNewIntent();
        }
    }

    @Override
    protected void onStart() {
        LogUtil2.debug(TAG, "onStart");
        super.onStart();
        frame.onStart();

        // Cleared here and set again in onStop, so isBackground is true between stop and the next
        // start.
        mIsBackground = false;
        if (slideHelper != null) {
            // Any open slide pane is closed whenever the activity comes back into view.
            slideHelper.closePane();
        }

    }

    @Override
    protected void onResume() {
        LogUtil2.debug(TAG, "onResume");
        super.onResume();
        // Removes the cover that onStop may have shown.
        mCoverView.setVisibility(View.GONE);
        frame.onResume();

        mResumed = true;
        paused = false;

        if (slideHelper != null) {
            slideHelper.onResume();
        }
    }

    @Override
    protected void onPause() {
        LogUtil2.debug(TAG, "onPause");
        // Exceptions from the base class or frame are printed and swallowed; paused is then left
        // unchanged.
        try {
            super.onPause();
            frame.onPause();
            paused = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onStop() {
        LogUtil2.debug(TAG, "onStop");
        super.onStop();
        // The cover hides the content while stopped unless the multi-screen SDK reports phone
        // mode.
        if (!MultiScreenManager.getInstance().getPhoneSdk()) {
            mCoverView.setVisibility(View.VISIBLE);
        }
        frame.onStop();
        mIsBackground = true;

    }


    @Override
    protected void onDestroy() {
        LogUtil2.debug(TAG, "onDestroy");
        try {
            // A failure in frame teardown is printed so the rest of the cleanup below still runs.
            if (frame != null) {
                frame.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (slideHelper != null) {
            slideHelper.onDestroy();
        }

        com.baidu.swan.apps.textarea.c.release();
        if (mSwanAppLoadingView != null)
            mSwanAppLoadingView.release();

        // The close status goes out before the receiver is unregistered and before the base class
        // finishes destroying.
        sendMiniAppStatus(MINI_APP_STATUS_CLOSE);
        unregisterReceiver(toastReceiver);
        super.onDestroy();
    }

    /**
     * isDestroyed needs API 17, hence the annotation; the view must exist and the activity must
     * not be destroyed.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isLoadingViewReady() {
        return mSwanAppLoadingView != null && !isDestroyed();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setLoadingAppInfo(AppInfo appInfo) {
        // Make sure the activity is ready to avoid invalid operations such as crashes.
        if (isLoadingViewReady()) {
            // Both fields are read from appInfo, so appInfo must not be null when the view is
            // ready.
            mSwanAppLoadingView.setAppIcon(appInfo.appLogoUrl);
            mSwanAppLoadingView.setAppTitle(appInfo.appTitle);
        }
    }

    private LoadingView loadingWidget;

    @Override
    public LoadingWidget getLoadingView() {
        return getSwanAppLoadingView();
    }

    @Override
    public void showLoadingView() {
        if (mSwanAppLoadingView != null) {
            LoadingViewHelper.show(loadingWidget);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void notifyInstallProgress(float progress) {

    }

    /**
     * Two seconds after a configuration change the top fragment's lift is cleared; a missing
     * fragment or view is swallowed by the catch.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mHomeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    com.baidu.swan.apps.core.fragment.SwanAppFragment normalFragment = com.baidu.swan.apps.lifecycle.LifecycleManager.getInstance().getTopFragment();
                    View view = normalFragment.getComponentBaseView();
                    if (view.getTranslationY() != 0) {
                        LogUtil2.debug(TAG, "setTranslationY 0");
                        view.setTranslationY(0);
                    }
                } catch (Throwable throwable) {
                }
            }
        }, 2000);

    }

    @Override
    public void onNightModeCoverChanged(boolean isNightMode, boolean supportNightMode) {
    }

    @Override
    public void finishLoadingAnimator() {
    }

    @Override
    public void removeLoadingView() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean isBackground() {
        return mIsBackground;
    }

    public Context getContext() {
        return this;
    }

    /**
     * A null view is ignored. The view is detached from any current parent and replaces whatever
     * popup was showing, so only one popup is shown at a time.
     */
    public void showPopWindow(View view, FrameLayout.LayoutParams params) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }

        popWindowLayout.removeAllViews();
        popWindowLayout.addView(view, params);
        popWindowLayout.requestLayout();
        popWindowLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The argument only guards against null; whatever popup is showing is removed. Returns true
     * only if the layer was visible and is now hidden.
     */
    public boolean disMissPopWindow(View view) {
        if (view == null) {
            return false;
        }
        if (popWindowLayout.getVisibility() == View.VISIBLE) {
            popWindowLayout.removeAllViews();
            popWindowLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public SwanAppFragmentManager getSwanAppFragmentManager() {
        return null;
    }


    /**
     * 关闭小程序
     */
    public void closeSwanApp() {
        // Order matters. The status broadcast and the foreground notice go out before the process
        // is killed. stopDisplay runs synchronously before exitProcess, because postDelayed defers
        // even a 0 ms delay until after this method returns. While GaldeRa is connected, the kill
        // waits 100 ms.
        sendMiniAppStatus(MINI_APP_STATUS_CLOSE);
        if (ForegroundChecker.getInstance() != null) {
            ForegroundChecker.getInstance().notifyClosed(this);
        }

        boolean isGalderaConnect = MultiScreenManager.getInstance().getGalderaIsConnect();
        LogUtil2.debug(TAG, "closeSwanApp >>> isGalderaConnect = " + isGalderaConnect);
        // With a 0 ms delay the exit still runs after this method returns, on the root view's
        // message queue.
        mRootView.postDelayed(() -> exitProcess(), isGalderaConnect ? 100 : 0);
        MultiScreenManager.getInstance().stopDisplay();
    }

    /**
     * Moves the task back first, then kills this process, so nothing after killProcess runs.
     */
    private void exitProcess() {
        moveTaskToBack(true);
        Process.killProcess(Process.myPid());
    }


    /**
     * 注册布局刷新监听事件
     */
    private void registerLayoutListener() {
        // The listener is never removed and fires on every global layout. Both scripts are
        // evaluated on each pass. The first one's window.galdeRaHasListenning guard keeps its key
        // and click listeners from being added twice. Its "close keyboard when focus is not an
        // input" part still runs on every pass.
        View rootLayout = getWindow().getDecorView().findViewById(android.R.id.content);
        // Listens on the window's content view; each step below sits in its own try block so one
        // failure does not skip the rest.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // On each pass: stop WebView focus on a matching connected SDK, send the slave WebView
            // ids to SelfAdapterManager, inject the keyboard script, inject the video script, then
            // update the keyboard offset. The video script waits 500 ms and, when swan-video
            // elements exist, asks for PAGE_BACK and a toast; it leaves its pending flag set then,
            // so later passes skip the check in that window.
            @Override
            public void onGlobalLayout() {
                // Fetched again on every pass; if it is null, each use below throws inside its try
                // block and is absorbed.
                com.baidu.swan.apps.core.fragment.SwanAppFragment normalFragment = com.baidu.swan.apps.lifecycle.LifecycleManager.getInstance().getTopFragment();

                boolean isGalderaConnect = MultiScreenManager.getInstance().getGalderaIsConnect();
                boolean isSamsungSdk = SDK_BUILD_SAMSUNG.equalsIgnoreCase(MultiScreenManager.getInstance().getSdkBuild());
                if (isGalderaConnect && isSamsungSdk) {
                    // 三星设备投屏时，禁止WebView获取焦点
                    try {
                        ((BdSailorWebView) normalFragment.getWebViewManager().getWebView()).getCurrentWebView().setFocusable(false);
                    } catch (Exception e) {
                    }
                }

                // 通知给AiApps
                try {
                    // Sent on every layout pass, not only when the ids change.
                    SelfAdapterManager.getInstance().notifyToAiApps(normalFragment.getSlaveWebViewIds());
                } catch (Throwable throwable) {
                }

                // 注入键盘输入脚本，并处理视频页面
                try {
                    // window.onNativeKeyInput edits the tracked input at the caret: with value abc
                    // and caret 3, adding d gives abcd and caret 4; deleting with caret 2 gives ac
                    // and caret 1; deleting at caret 0 does nothing. It then fires an input event
                    // so the page sees the change. The click listener sends the element's bottom
                    // as a fraction of the window: y 600, height 50, innerHeight 1000 give
                    // topPercent 0.65.
                    normalFragment.getWebViewManager().getWebView().evaluateJavascript("(function () {\n" +
                            "\n" +
                            "        // 焦点不在输入框时，关闭一下键盘\n" +
                            "        if (document.activeElement.tagName !== 'INPUT'\n" +
                            "            && document.activeElement.tagName !== 'TEXTAREA') {\n" +
                            "            try {\n" +
                            "                swan.iovauto.extension({\n" +
                            "                    params: {\n" +
                            "                        action: \"SHOW_KEYBOARD\",\n" +
                            "                        isShow: false,\n" +
                            "                    },\n" +
                            "                    success: (data) => {\n" +
                            "                        console.log('收到extension返回：' + data)\n" +
                            "                    },\n" +
                            "                })\n" +
                            "            } catch (e) {\n" +
                            "            }\n" +
                            "        }\n" +
                            "\n" +
                            "        // 防止重复监听\n" +
                            "        if (window.galdeRaHasListenning) {\n" +
                            "            console.log('忽略重复注入')\n" +
                            "            return\n" +
                            "        }\n" +
                            "        window.galdeRaHasListenning = true\n" +
                            "\n" +
                            "        // 注入按键监听\n" +
                            "        window.onNativeKeyInput = (isAdd, data) => {\n" +
                            "            try {\n" +
                            "                if (window.willInputEle) {\n" +
                            "                    // debugger\n" +
                            "                    let value = window.willInputEle.value\n" +
                            "                    let start = window.willInputEle.selectionStart\n" +
                            "                    let end = window.willInputEle.selectionEnd\n" +
                            "                    let hasSelection = start != null\n" +
                            "                    if (!hasSelection) {\n" +
                            "                        start = end = value.length\n" +
                            "                    }\n" +
                            "\n" +
                            "                    let newIndex\n" +
                            "\n" +
                            "                    if (isAdd) {\n" +
                            "                        value = value.substring(0, start) + data + value.substring(end)\n" +
                            "                        newIndex = start + (data != null ? data.length : 0)\n" +
                            "                    } else {\n" +
                            "                        if (start === end) {\n" +
                            "                            if (start === 0) {\n" +
                            "                                return\n" +
                            "                            }\n" +
                            "                            start--\n" +
                            "                            newIndex = start\n" +
                            "                        }\n" +
                            "                        value = value.substring(0, start) + value.substring(end)\n" +
                            "                        newIndex = start\n" +
                            "                    }\n" +
                            "\n" +
                            "                    window.willInputEle.value = value\n" +
                            "                    if (hasSelection) {\n" +
                            "                        window.willInputEle.setSelectionRange(newIndex, newIndex)\n" +
                            "                    }\n" +
                            "\n" +
                            "                    window.willInputEle.dispatchEvent(new InputEvent('input', {\n" +
                            "                        data: isAdd ? data : null,\n" +
                            "                        inputType: isAdd ? 'insertText' : 'deleteContentBackward'\n" +
                            "                    }))\n" +
                            "                }\n" +
                            "            } catch (e) {\n" +
                            "            }\n" +
                            "        }\n" +
                            "\n" +
                            "        // 注入点击监听\n" +
                            "        document.addEventListener('click', () => {\n" +
                            "            let clickedEle = document.activeElement\n" +
                            "            if (!clickedEle) {\n" +
                            "                return\n" +
                            "            }\n" +
                            "            if (clickedEle.tagName === 'INPUT' || clickedEle.tagName === 'TEXTAREA') {\n" +
                            "                if (window.willInputEle) {\n" +
                            "                    // 当前正在输入\n" +
                            "                    // 新来的焦点也是input\n" +
                            "                    // 不用重复弹出键盘\n" +
                            "                    console.log('切换输入焦点')\n" +
                            "                } else {\n" +
                            "                    // 当前焦点不是input\n" +
                            "                    // 新的是input\n" +
                            "                    // 所以此处应该弹出键盘\n" +
                            "                    console.log('请求弹出键盘')\n" +
                            "                }\n" +
                            "                try {\n" +
                            "                    let eleRect = clickedEle.getBoundingClientRect()\n" +
                            "                    let topPercent = (eleRect.y + eleRect.height) / window.innerHeight\n" +
                            "                    swan.iovauto.extension({\n" +
                            "                        params: {\n" +
                            "                            action: \"SHOW_KEYBOARD\",\n" +
                            "                            isShow: true,\n" +
                            "                            topPercent: topPercent,\n" +
                            "                            inputType: clickedEle.getAttribute('type')\n" +
                            "                        },\n" +
                            "                        success: (data) => {\n" +
                            "                            console.log('收到extension返回：' + data)\n" +
                            "                        },\n" +
                            "                    })\n" +
                            "                } catch (e) {\n" +
                            "                }\n" +
                            "                window.willInputEle = clickedEle\n" +
                            "            } else {\n" +
                            "                if (window.willInputEle) {\n" +
                            "                    // 当前有正在输入的input焦点\n" +
                            "                    // 又有了新的但不是input\n" +
                            "                    // 所以此刻应该隐藏键盘\n" +
                            "                    console.log('请求隐藏键盘')\n" +
                            "                    try {\n" +
                            "\n" +
                            "                        swan.iovauto.extension({\n" +
                            "                            params: {\n" +
                            "                                action: \"SHOW_KEYBOARD\",\n" +
                            "                                isShow: false,\n" +
                            "                            },\n" +
                            "                            success: (data) => {\n" +
                            "                                console.log('收到extension返回：' + data)\n" +
                            "                            },\n" +
                            "                        })\n" +
                            "\n" +
                            "                    } catch (e) {\n" +
                            "                    }\n" +
                            "                } else {\n" +
                            "                    // 当前没有正在输入\n" +
                            "                    // 并且新的也不是input\n" +
                            "                    // 所以什么都不做\n" +
                            "                }\n" +
                            "                window.willInputEle = null\n" +
                            "            }\n" +
                            "        })\n" +
                            "        console.log('脚本注入完成')\n" +
                            "    })()", null);

                    // 视频页面处理
                    normalFragment.getWebViewManager().getWebView().evaluateJavascript("(function () {\n" +
                            "    if (window.galdeRaVideoCheckPending) {\n" +
                            "        return\n" +
                            "    }\n" +
                            "    window.galdeRaVideoCheckPending = true\n" +
                            "    setTimeout(() => {\n" +
                            "        let swanVideos = document.getElementsByTagName('swan-video')\n" +
                            "        if (swanVideos && swanVideos.length === 0) {\n" +
                            "            window.galdeRaVideoCheckPending = false\n" +
                            "            return\n" +
                            "        }\n" +
                            "\n" +
                            "        try {\n" +
                            "            swan.iovauto.extension({\n" +
                            "                params: {\n" +
                            "                    action: \"PAGE_BACK\",\n" +
                            "                },\n" +
                            "                success: (data) => {\n" +
                            "                    console.log('收到extension返回：' + data)\n" +
                            "                },\n" +
                            "            })\n" +
                            "\n" +
                            "        } catch (e) {\n" +
                            "        }\n" +
                            "\n" +
                            "        try {\n" +
                            "            swan.iovauto.extension({\n" +
                            "                params: {\n" +
                            "                    action: \"SHOW_TOAST\",\n" +
                            "                    content: \"为了您的驾驶安全，暂不支持视频播放\"\n" +
                            "                },\n" +
                            "                success: (data) => {\n" +
                            "                    console.log('收到extension返回：' + data)\n" +
                            "                },\n" +
                            "            })\n" +
                            "        } catch (e) {\n" +
                            "        }\n" +
                            "    }, 500)\n" +
                            "})()", null);
                } catch (Throwable throwable) {
                }

                // 调整键盘偏移
                try {
                    // Runs last so the pass has already done its WebView work before the lift
                    // changes.
                    updateKeyboardOffset(rootLayout);
                } catch (Throwable throwable) {
                }

            }
        });
    }

    // 调整键盘偏移
    private void updateKeyboardOffset(View rootLayout) {
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        rootLayout.getWindowVisibleDisplayFrame(r);

        // Height of the part of the window that is still visible, which shrinks when the system
        // keyboard covers it.
        final int windowHeight = r.bottom - r.top;
        // No height change means no keyboard change, so the work below is skipped on most passes.
        if (windowHeight == lastWindowHeight) {
            return;
        }

        com.baidu.swan.apps.core.fragment.SwanAppFragment normalFragment = com.baidu.swan.apps.lifecycle.LifecycleManager.getInstance().getTopFragment();
        View mComponentBaseView = normalFragment.getComponentBaseView();

        // Positive when the window shrank. From 1080 to 680 gives 400, above the 200 threshold, so
        // 400 becomes systemKeyboardHeight. Going back from 680 to 1080 gives -400, which resets
        // the lift.
        int hideHeight = lastWindowHeight - windowHeight;
        if (hideHeight > keyboardHeightThreshold) {
            systemKeyboardHeight = hideHeight;
            // Without a ratio from a translation call, only the height is recorded;
            // translationMiniAppForSystemKeyboard can apply it later.
            if (keyboardRatio != 0 && mComponentBaseView != null) {
                float offset = (float) (systemKeyboardHeight - mComponentBaseView.getHeight() * (1 - keyboardRatio));
                offset += 20;
                if (offset > 0) {
                    mComponentBaseView.setTranslationY(-offset);
                }
            }
        } else {
            // Any growth, or a shrink within the threshold, counts as no keyboard.
            systemKeyboardHeight = 0;
            if (mComponentBaseView != null) {
                mComponentBaseView.setTranslationY(0);
            }
        }
        rootLayout.requestLayout();
        // Stored after the comparison so the next pass measures its change from this height.
        lastWindowHeight = windowHeight;
    }

}
