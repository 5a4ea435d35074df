/*
 * Projects this activity's content onto a secondary display supplied by a bound service through
 * MultiScreenManager, for subclasses to extend. onCreate registers the instance as a state
 * listener and as the manager's touch and display listener. onResume registers it as the
 * connection listener unless a presentation is already shown. A successful connection leads to
 * requestDisplay and then showOnDisplay, which builds and shows a presentation through
 * SwanDisplayManager. Disconnect and stop-display callbacks tear the projection down, and the
 * stop-display path also kills the process, while focus and system-bar changes keep immersive
 * full-screen flags applied.
 */
package galdera.multi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.view.InputEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import galdera.multi.listener.GalderaStateListener;
import galdera.multi.listener.ConnectionListener;
import galdera.multi.listener.DisplayListener;
import galdera.multi.listener.InputInjector;
import galdera.multi.screen.SwanDisplayManager;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.support.androidx.PresentationActivity;
import com.baidu.swan.apps.core.fragment.SwanAppFragmentManager;
import com.baidu.swan.apps.util.SystemUtils;

/**
 * 扩展屏的Activity
 */

public abstract class BaseScreenActivity extends PresentationActivity implements ConnectionListener,
        DisplayListener, GalderaStateListener, InputInjector {

    /**
     * Shares the manager's tag so both classes log under one name.
     */
    private String TAG = MultiScreenManager.TAG;
    private MultiScreenManager screenManager;
    /**
     * Main-looper handler, so work triggered by service callbacks runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set true by state event (0, 0) or by a positive display id, and false by state event (0, 1)
     * or a non-positive id.
     */
    private boolean connected;
    /**
     * Last id returned by the manager; -1 when the service is not bound or the remote call fails.
     */
    private int displayId;
    // The most recently created instance, which owns the manager's single-slot callbacks
    private static BaseScreenActivity owner;

    // 当前Activity是否已附加到窗口
    private boolean attached = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwanDisplayManager.getInstance().startSwanService(this);
        SwanDisplayManager.getInstance().setFragmentManager(getSupportFragmentManager());
        screenManager = MultiScreenManager.getInstance();
        screenManager.addGalderaStateListener(this);
        // Recorded before taking the manager's single-slot touch and display callbacks, so an
        // older instance's onDestroy can tell it no longer owns them.
        owner = this;
        screenManager.setTouchListener(this);
        screenManager.setDisplayListener(this);
        LogUtil2.debug(TAG, "BaseScreenActivity onCreate");
        notifyScreenState();
        // Full-screen flags are applied after a 300 ms delay and applied again on every window
        // focus change.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ensureFullScreenUi();
            }
        }, 300L);
    }

    private void notifyScreenState() {
        // Sends the fixed triple (screen 0, type 3, state 1) on create, new intent and resume; it
        // is dropped while the service is not bound.
        screenManager.sendMultiScreenState(0, 3, 1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        notifyScreenState();
        super.onNewIntent(intent);
    }

    public boolean isNeedPresentation() {
        return connected;
    }

    @Override
    protected void onResume() {
        super.onResume();
        notifyScreenState();
        LogUtil2.debug(TAG, "BaseScreenActivity onResume");
        // If the service is already bound the manager calls onConnected synchronously inside this
        // call; otherwise it calls it once binding finishes.
        if (!SwanDisplayManager.getInstance().isPresentationShown()) {
            LogUtil2.debug(TAG, "设置回调，准备投屏");
            // 如果没连接成功先等回调
            screenManager.setAidlConnectedListener(this);
        } else {
            LogUtil2.debug(TAG, "已经在投屏了");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil2.debug(TAG, "BaseScreenActivity onStop");
    }

    @Override
    public void injectInputEvent(InputEvent event) {
        Log.d(TAG, "injectInputEvent:" + event);
        // Touch events delivered by the service are passed straight to the presentation.
        SwanDisplayManager.getInstance().injectInputEvent(event);
    }

    // AIDL连接成功的回调
    @Override
    public void onConnected() {
        LogUtil2.debug(TAG, "onConnected:回调投屏");
        // Requests a display and shows it, unless a presentation is already up.
        requestAndShowDisplay();
    }

    /**
     * Empty hook run on the main thread just before stopDisplay(false) when the service reports a
     * disconnect.
     */
    public void onDisconnected() {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Gates onGalderaState: events before attachment, or after finish or onDestroy clear the
        // flag, are ignored.
        attached = true;

    }

    @Override
    public void onStartDisplay(int displayId) {
    }

    @Override
    public void onGalderaState(int type, int state) {
        LogUtil2.debug(TAG, "onGalderaState type:" + type + " state:" + state);
        // Drops the event when the activity is finishing, destroyed or not attached to a window.
        if (isFinishing() || isDestroyed() || !attached) {
            LogUtil2.debug(TAG, "BaseScreenActivity isDestroyed:" + attached);
            return;
        }
        try {
            if (type == 0) {
                // carlife连接成功
                if (state == 0) {
                    connected = true;
                    LogUtil2.debug(TAG, "galdera connected");
                    // Video-type subclasses do not project; they send the task to the back and
                    // kill their own process.
                    if (isVideoType()) {
                        SystemUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                moveTaskToBack(true);
                                Process.killProcess(Process.myPid());
                            }
                        });
                    } else {
                        // requestDisplay runs on the main thread and may reset connected to false
                        // if the returned id is not positive.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // 开始投屏
                                showOnDisplay(requestDisplay());
                            }
                        });
                    }

                } else if (1 == state) {
                    // State 1 of type 0 marks the link as down before the teardown is posted.
                    connected = false;
                    LogUtil2.debug(TAG, "galdera disconnect");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onDisconnected();
                            // 断开退出投屏
                            stopDisplay(false);
                        }
                    });
                }
            } else if (1 == type) {
                // For type 1, state 0 is only logged and other states are ignored.
                if (state == 0) {
                    LogUtil2.debug(TAG, "小程序暂不支持语音");
                }
            }
        } catch (Exception e) {
            LogUtil2.error(TAG, "onGalderaState error:" + e.getMessage());
        }
    }

    private void showOnDisplay(int displayID) {
        LogUtil2.debug(TAG, "displayID:" + displayID);
        // The presentation is attached and shown only when creating it for this display id
        // succeeds.
        if (SwanDisplayManager.getInstance().createPresentation(this, displayID)) {
            SwanDisplayManager.getInstance().attachActivity(this);
            SwanDisplayManager.getInstance().showPresentation();
        }
    }

    @Override
    public void onStopDisplay() {
        // When the service ends the projection, the task goes to the back, the display is stopped
        // and the process exits.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                moveTaskToBack(true);
                stopDisplay(false);
                Process.killProcess(Process.myPid());
            }
        });
    }

    public int requestDisplay() {
        LogUtil2.debug(TAG, "requestDisplay");
        // For example, -1 gives connected false, while an id of 2 gives connected true.
        displayId = screenManager.requestDisplay();
        connected = displayId > 0;
        return displayId;
    }

    public void stopDisplay(boolean isOnDestroy) {
        LogUtil2.debug(TAG, "stopDisplay");
        LogUtil2.debug(TAG, "恢复小程序的fragmentManager");
        // The local presentation is torn down only if it is shown, but the service is asked to
        // stop either way.
        if (SwanDisplayManager.getInstance().isPresentationShown()) {
            SwanDisplayManager.getInstance().stopDisplay(isOnDestroy);
        }
        screenManager.stopDisplay();
    }

    public abstract SwanAppFragmentManager getSwanAppFragmentManager();

    /**
     * Subclasses return true to take the kill-process path on connection instead of projecting.
     */
    public boolean isVideoType() {
        return false;
    }

    private void requestAndShowDisplay() {
        // onConnected can fire on each resume and on each bind, so this guard keeps a second
        // presentation from being created.
        if (SwanDisplayManager.getInstance().isPresentationShown()) {
            return;
        }
        requestDisplay();
        if (connected) {
            showOnDisplay(displayId);
        }
    }

    @Override
    public void finish() {
        LogUtil2.debug(TAG, "BaseScreenActivity finish");
        super.finish();
        // Cleared after finishing so callbacks that arrive during shutdown are dropped.
        attached = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil2.debug(TAG, "BaseScreenActivity onDestroy");
        // Passes true so SwanDisplayManager knows the teardown comes from destruction.
        stopDisplay(true);
        screenManager.removeGalderaStateListener(this);
        // Clears the shared callbacks only if no newer instance has taken ownership in its
        // onCreate, so that instance keeps its callbacks.
        if (owner == this) {
            owner = null;
            screenManager.setTouchListener(null);
            screenManager.setDisplayListener(null);
            screenManager.setAidlConnectedListener(null);
        }
        attached = false;
    }

    private void ensureFullScreenUi() {
        if (!isFullScreenUI(getWindow())) {
            adaptFullScreenUI(getWindow());
        }
        // Applies the flags again whenever system bars reappear.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        if (!isFullScreenUI(getWindow())) {
                            adaptFullScreenUI(getWindow());
                        }
                    }
                });
    }

    public boolean isFullScreenUI(Window window) {
        // Requires the visibility to equal exactly these four flags, so any extra flag counts as
        // not full screen; at API 20 and below it is always false.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH ?
                (window.getDecorView().getSystemUiVisibility() ==
                        (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_FULLSCREEN)) : false;
    }

    public void adaptFullScreenUI(Window window) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            // Overwrites the visibility with the four flags, dropping any other flag that was set.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus can bring the system bars back, so the flags are checked again.
        ensureFullScreenUi();
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        return super.getSystemService(name);
    }


}
