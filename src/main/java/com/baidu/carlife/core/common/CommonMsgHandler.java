/*
 * Connects the car-link layer to the app. It records the driving state and forwards it as vehicle
 * state 1 or 2. When a display becomes ready, it builds a display-bound context that the later
 * calls rely on. onDisplayReady must run first: it sets the shared context used by showToast and
 * showNoRecordPermissionTip, re-initialises the SDK singletons against that context, inflates the
 * splash view and registers a broadcast receiver. The receiver turns hard-key broadcasts into
 * control commands and focus broadcasts into a one-second audio-focus grab.
 */
package com.baidu.carlife.core.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.baidu.galdera.GalderaActivity;
import com.baidu.carlife.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.common.CommonMsgTransmit;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.galdera.core.screen.input.TouchManager;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.che.codriver.dcs.JoviProxy;
import com.baidu.navi.style.StyleManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.vi.VDeviceAPI;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.galdera.core.MainHandler;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

public class CommonMsgHandler {
    private static final String TAG = "CommonMsgHandler";

    private Handler mHandler;

    /**
     * Kept in a field because abandonAudioFocus releases focus by matching the listener instance
     * that requestAudioFocus registered; a new lambda on each call would not match.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> onAudioFocusChange(focusChange);
    private AudioManager audioManager;
    /**
     * Null until the first valid display arrives; the null check in registerReceiver keeps the
     * receiver to a single registration.
     */
    private MyReceiver receiver;
    private static final String HARDKEY_ACTION = "com.test.hardkey";
    private static final String FOCUS_ACTION = "com.test.focus";

    public CommonMsgHandler() {
        mHandler = new Handler(Looper.getMainLooper());
        initData();
    }

    public void initData() {
        LogUtil2.debug(TAG, "initData");
    }

    public void coreServiceBinded() {
        LogUtil2.debug(TAG, "coreServiceBinded");
    }

    /**
     * Volatile so that a value written by setDriving on one thread is seen by getVehicleState on
     * another.
     */
    private volatile boolean driving = false;

    /**
     * Stores the flag and pushes the matching state at once: true sends 1 and false sends 2, the
     * same mapping getVehicleState returns.
     */
    public void setDriving(boolean driving) {
        LogUtil2.debug(TAG, "setDriving flag =" + driving);
        this.driving = driving;
        if (driving) {
            CommonMsgTransmit.getInstance().onUpdateVehicleState(1);
        } else {
            CommonMsgTransmit.getInstance().onUpdateVehicleState(2);
        }
    }

    /**
     * Derived from the flag alone; for example, after setDriving(false), or before any call at
     * all, it returns 2.
     */
    public int getVehicleState() {
        int status = 2;
        if (driving) {
            status = 1;
        }
        LogUtil2.debug(TAG, "getVehicleState status =" + status);
        return status;
    }

    /**
     * Display-bound context set by onDisplayReady. It stays null until a valid display arrives,
     * and showToast does nothing while it is null.
     */
    private Context context = null;
    private View splashView = null;
    private View overlayView = null;

    /**
     * The shared context is reset before the skin manager and SDKs are initialised against it.
     * Exceptions from initSdks are caught so that the splash view and receiver are still set up. A
     * null or invalid display changes nothing and keeps any earlier context.
     */
    public void onDisplayReady(Display display) {
        if (display != null && display.isValid()) {
            LogUtil2.debug(TAG, "display : " + display);
            context = createDisplayContext2(display);
            GaldeRaContext.reset(context);
            SkinManager2.getInstance().init(context);
            JNIInitializer.attach(context);
            try {
                initSdks(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            initSplash(context);
            registerReceiver(context);
        } else {
            LogUtil2.debug(TAG, "display is null or not Valid");
        }
    }

    /**
     * Inflated with a null parent, so the view has no layout params until something adds it; here
     * it is only held in splashView.
     */
    private void initSplash(Context context) {
        if (context != null) {
            splashView = LayoutInflater.from(context).inflate(R.layout.vivo_splash_view, null);
        } else {
            LogUtil2.debug(TAG, "initSplash context is null");
        }
    }

    /**
     * Each init call is preceded by clearing that singleton's init flag; for the screen utility
     * this is done through reflection on a private field. If that field is missing, the reflective
     * lookup throws, and every later step here is skipped until the exception reaches the catch in
     * onDisplayReady. The resources are also handed to two static holders.
     */
    private void initSdks(Context context) throws Exception {
        Field field2;
        ScreenUtil screenUtil = ScreenUtil.getInstance();
        field2 = screenUtil.getClass().getDeclaredField("isInitialed");
        field2.setAccessible(true);
        field2.set(screenUtil, false);
        screenUtil.init(context);

        SkinManager2.getInstance().setContext(context);
        BNContextManager.getInstance().setApplicationContext(context);

        SysOSAPIv2.getInstance().mIsInited = false;
        SysOSAPIv2.getInstance().init(context);
        VDeviceAPI.setIsForbidScreenOn();
        JarUtils.setResources(context.getResources());
        StyleManager.mResources = context.getResources();
    }

    /**
     * Wraps the display context with theme id 0 and pins the window service. Lookups for
     * WINDOW_SERVICE return the WindowManager fetched once from the display context; every other
     * name goes through the wrapper's normal lookup.
     */
    private Context createDisplayContext2(Display display) {
        Context context = GaldeRaContext.getInstance().createDisplayContext(display);
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return new ContextThemeWrapper(context, 0) {
            @Override
            public Object getSystemService(String name) {
                if (Context.WINDOW_SERVICE.equals(name)) {
                    return windowManager;
                }
                return super.getSystemService(name);
            }
        };
    }

    private ViewGroup.LayoutParams createFullScreenLayoutParams() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return params;
    }

    /**
     * Sends a ConnectMessage typed 65569 through the SDK. The Message takes its what from the
     * service type, arg1 1001, arg2 0, and carries the ConnectMessage as its object. The call then
     * raises the in-vehicle desktop flag for 1000 ms. Each call schedules its own reset, so if a
     * second call comes 600 ms after the first, the first call's task clears the flag 400 ms after
     * the second call.
     */
    public void notifyGalderaStart() {
        ConnectMessage galderaMsg = new ConnectMessage(true);
        galderaMsg.setMsgType(65569);
        Message msg = Message.obtain(null, galderaMsg.getServiceType(), 1001, 0, galderaMsg);
        GaldeRaSdk.getInstance().sendMessage(msg);
        GaldeRaSettings.getInstance().setInVehicleDesktop(true);
        ThreadManager.getInstance().getScheduledExecutor().schedule(new Runnable() {
            @Override
            public void run() {
                GaldeRaSettings.getInstance().setInVehicleDesktop(false);
            }
        }, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Posts to the main-looper handler so the toast is built on the UI thread even when the call
     * comes from a worker. Before a display is ready, the call is dropped without notice.
     */
    public void showToast(String message, int duration) {
        if (context != null) {
            mHandler.post(() -> showToastOnMainThread(message, duration));
        }
    }

    private void showToastOnMainThread(String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * The activity is started from a non-activity context, which Android allows only with
     * FLAG_ACTIVITY_NEW_TASK. The pageid, param and from extras carry the three arguments
     * unchanged.
     */
    public void openPage(int pageId, String param, int from) {
        Intent intent = new Intent(GaldeRaContext.getInstance(), GalderaActivity.class);
        intent.setAction("galdera.intent.action.openpage");
        intent.putExtra("pageid", pageId);
        intent.putExtra("param", param);
        intent.putExtra("from", from);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 判断厂商的互联模式
        if (com.baidu.galdera.core.mix.MixModeChecker.getInstance().isManufacturerMixConnected()) {
            VivoCarLinkManager.getInstance().startGalderaForBackground(intent, false);
        } else {
            GaldeRaContext.getInstance().startActivity(intent);
        }
    }

    /**
     * Requests music-stream focus with AUDIOFOCUS_GAIN and logs the result without acting on it.
     * Whatever the result, it schedules the release 1000 ms later on the main handler. The
     * audioManager field is replaced on each call and read by that delayed release.
     */
    public void requestAudioFocus(Context context, String text, String interfaceName) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        LogUtil2.debug(TAG, "request Audio Focus result \uff1a " + result);
        MainHandler.getInstance().postDelayed(() -> abandonFocusAndSendNlu(text, interfaceName), 1000);
    }

    /**
     * Releases focus with the same listener that requested it. The NLU text is sent only when both
     * strings are non-empty, so the broadcast path, which passes nulls, only takes and frees
     * focus.
     */
    private void abandonFocusAndSendNlu(String text, String interfaceName) {
        audioManager.abandonAudioFocus(audioFocusListener);
        LogUtil2.debug(TAG, "abandonAudioFocus");
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(interfaceName)) {
            JoviProxy.getInstance().onSendBaiduNlu(text, interfaceName, true);
        }
    }

    /**
     * Registered once per handler, on the first display context; later displays do not register
     * again. From API 33 the receiver is marked not exported. Below that, it is guarded by a
     * permission named after the package, so only senders holding that permission can deliver the
     * two actions.
     */
    private void registerReceiver(Context context) {
        if (receiver == null) {
            receiver = new MyReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(HARDKEY_ACTION);
            filter.addAction(FOCUS_ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        }
    }

    /**
     * When the custom manager reports enabled, focus gain is only logged; otherwise the touch
     * manager is told that focus was gained.
     */
    public void onGalderaGetFocus() {
        if (LexusManager.getInstance().isEnabled()) {
            LogUtil2.debug(TAG,"lingzhi");
        } else {
            TouchManager.getInstance().handleFocusGained();
        }
    }

    /**
     * Only logs, and no branch changes playback or state. AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK falls
     * into the default log line.
     */
    private static void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                LogUtil2.debug(TAG, "AUDIOFOCUS_LOSS is triggered");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                LogUtil2.debug(TAG, "music AUDIOFOCUS_LOSS_TRANSIENT");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                LogUtil2.debug(TAG, "music AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                LogUtil2.debug(TAG, "music AUDIOFOCUS_GAIN");
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
            default:
                LogUtil2.debug(TAG, "music default focusChange : " + focusChange);
        }
    }

    /**
     * Uses the shared display context both for the default string resource and for showing the
     * view, so onDisplayReady must have run first. A null or empty text falls back to the resource
     * string.
     */
    public void showNoRecordPermissionTip(String text) {
        NoPermissionView noPermissionView = new NoPermissionView(1);
        String noPermissionTip;
        if (TextUtils.isEmpty(text)) {
            noPermissionTip = context.getResources().getString(R.string.no_record_permission_tip);
        } else {
            noPermissionTip = text;
        }
        noPermissionView.show(context, noPermissionTip);
    }

    /**
     * Non-static inner class, so it can call the enclosing handler's requestAudioFocus.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil2.debug(TAG, "onReceive action : " + action);
            if (!TextUtils.isEmpty(action) && action.equals(HARDKEY_ACTION)) {
                // -1 marks a missing extra, so only broadcasts that carry a hardkey value reach
                // deliverControlCommand.
                int keycode = intent.getIntExtra("hardkey", -1);
                LogUtil2.debug(TAG, "keycode : " + keycode);
                if (keycode != -1) {
                    CommonMsgTransmit.getInstance().deliverControlCommand(keycode);
                }
            } else if (!TextUtils.isEmpty(action) && action.equals(FOCUS_ACTION)) {
                // Passes the receiver's own context rather than the shared field, and null
                // strings, so no NLU request follows the release.
                requestAudioFocus(context, null, null);
            }
        }
    }
}
