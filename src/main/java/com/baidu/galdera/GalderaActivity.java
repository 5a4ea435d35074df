package com.baidu.galdera;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.baidu.baidunavis.model.NaviSessionManager;
import com.baidu.carlife.LifecycleDispatcher;
import com.baidu.carlife.util.startup.AppInitializer;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.logic.skin.manager.attr.BackgroundAttr;
import com.baidu.carlife.logic.skin.manager.attr.SkinAttr;
import com.baidu.carlife.logic.skin.manager.attr.SkinItem;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.dcs.VrModuleManager;
import com.baidu.baidunavis.dcs.DcsNaviControlApi;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaViewWrapper;
import com.baidu.carlife.core.screen.video.VideoConfig;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.galdera.core.screen.TouchEventListener;
import com.baidu.galdera.core.screen.input.TouchManager;
import com.baidu.galdera.sdk.UsbAccessoryManager;
import com.baidu.galdera.service.GalderaConnectService;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.navi.ActivityStack;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.navi.fragment.BaseFragment;
import com.baidu.navi.fragment.NaviFragmentManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher activity. It hosts the stack of screens (NaviFragmentManager) and opens the launch flow first;
 * the launch screen goes on to the guide or the home screen.
 */
public class GalderaActivity extends FragmentActivity {

    public static final String TAG = "GalderaActivity";

    /** Screen number of the launch page (LaunchNewFragment2). */
    public static final int TYPE_LAUNCH = 514;

    /**
     * Whether the launch page may show the splash ad; SplashAdManager.preloadAd narrows it with its own conditions
     * each start, so it starts true.
     */
    public static boolean isShowLaunchAd = true;

    /** True while this activity is resumed. */
    public static boolean isResume = false;

    private NaviFragmentManager naviFragmentManager;

    /** The main screen around the screen stack (bottom bar, voice button, toasts, dialogs); its content frame holds the screens. */
    public GalderaViewWrapper mViewWrapper;
    private boolean paused;
    private CommonDialog exitAppDialog;

    /**
     * The connection service, bound for the app's life: binding creates it (the link starts), and its binder
     * re-applies its day/night style to the screen. It is not started here: a start is a connection attaching
     * (onStartCommand hands the intent to MixConnectManager.onConnectAttached).
     */
    private static final ServiceConnection CONNECT_SERVICE = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof GalderaConnectService.MapStyleBinder) {
                ((GalderaConnectService.MapStyleBinder) service).updateMapStyle();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * The car's touches and knob keys (TouchManager's EventInjector): they go to this window, the projected screen
     * (VideoConfig draws it, scaled to the video size agreed with the car, so a touch is scaled back).
     */
    private final TouchEventListener carInput = (event, isRawConvert) -> runOnUiThread(() -> {
        View decor = getWindow().getDecorView();
        if (event instanceof MotionEvent && VideoConfig.getWidth() > 0 && VideoConfig.getHeight() > 0) {
            MotionEvent touch = MotionEvent.obtain((MotionEvent) event);
            touch.setLocation(touch.getX() * decor.getWidth() / VideoConfig.getWidth(),
                    touch.getY() * decor.getHeight() / VideoConfig.getHeight());
            dispatchTouchEvent(touch);
        } else if (event instanceof KeyEvent) {
            dispatchKeyEvent((KeyEvent) event);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseFragment.mActivity = this;
        NaviSessionManager.getInstance().init(this); // the navigation SDK's outer activity is this screen
        mViewWrapper = new GalderaViewWrapper(this);
        setContentView(mViewWrapper.contentView);
        mViewWrapper.initFocusChain(getWindow()); // the bottom bar is the focus area the screens hand focus back to
        naviFragmentManager = new NaviFragmentManager(this, R.id.content_frame);
        // the start-up sequence; it reads this activity as GaldeRaContext.getActivity()
        AppInitializer.initApp();
        // a car's USB accessory that started the app (the manifest's attach filter): permission, then the AOA link
        UsbAccessoryManager.getInstance().handleAttachIntent(getIntent(), this);
        // the vivo car link: its cast-screen manager goes to the SDK when the phone's car service supports it
        VivoCarLinkManager.getInstance().initCastScreenManager(this);
        TouchMessageDispatcher.addListener(PAGE_ORDERS);
        TouchManager.getInstance().getEventInjector().setScreenListener(carInput);
        // the voice assistant: its windows and tools, then its service (which starts only once the privacy is agreed)
        VrModuleManager.INSTANCE.init(this);
        VrModuleManager.INSTANCE.initVrService(this, true);
        // the link: channel servers, car sensor data, day/night (MapStyleBinder: "GalderaActivity binds the service")
        getApplicationContext().bindService(new Intent(this, GalderaConnectService.class), CONNECT_SERVICE,
                BIND_AUTO_CREATE);
        naviFragmentManager.showFragment(TYPE_LAUNCH, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UsbAccessoryManager.getInstance().handleNewIntent(intent, this); // a car attached while the app runs
    }

    /** Closes the soft keyboard of the window (the form pages call it as they are left). */
    public void hideSoftInputMethod() {
        View decor = getWindow().peekDecorView();
        if (decor != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(decor.getWindowToken(), 0);
        }
    }

    public GalderaViewWrapper getmViewWrapper() {
        return mViewWrapper;
    }

    public NaviFragmentManager getNaviFragmentManager() {
        return naviFragmentManager;
    }

    /**
     * The launch intent that asks for a page (action galdera.intent.action.openpage with "pageid" and "param", as
     * CommonMsgHandler.openPage and MixActionProcessor send it) goes to the home screen being created, in its show
     * bundle under the keys the home screen reads ("pageid", "params"; HomeNewFragment3.openPageFromArguments opens
     * it). The home screen calls this as it is created; the intent's action is then cleared, so it is opened once.
     * The offline map notification's intent (LocalMapNotifier: "OpenDownloadManager" "openmap") opens the offline
     * download chooser (97) over home, once.
     */
    public void handlerPushIntent() {
        android.content.Intent intent = getIntent();
        if (intent != null && "openmap".equals(intent.getStringExtra("OpenDownloadManager")) && naviFragmentManager != null) {
            intent.removeExtra("OpenDownloadManager");
            naviFragmentManager.showFragment(97, null);
        }
        if (intent == null || !"galdera.intent.action.openpage".equals(intent.getAction()) || naviFragmentManager == null) {
            return;
        }
        com.baidu.navi.fragment.ContentFragment home = naviFragmentManager.getCurrentFragment();
        if (home == null) {
            return;
        }
        Bundle args = home.getArguments();
        Bundle page = args != null ? args.getBundle("show_bundle") : null;
        if (page == null) {
            page = new Bundle();
            home.setShowBundle(page);
        }
        page.putInt("pageid", intent.getIntExtra("pageid", 0));
        String param = intent.getStringExtra("param");
        page.putString("params", param != null ? param : intent.getStringExtra("params"));
        intent.setAction(null);
    }

    /**
     * Page orders while the app shows (message 4181: page, source, param; CommonMsgReceiver.openGaldera and the mixed
     * screen's home buttons send it). The voice's map pages go to the map's voice control with the directive's payload
     * (DisplayWindowManager.sendCommandToGaldera): 20 plans the route to the places, 21 a map control, 22 a change on
     * the way.
     */
    private static final MessageHandler PAGE_ORDERS = new MessageHandler() {
        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_MAIN_VOICE_START_OPEN_CARLIFEACTIVITY);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 < 20 || msg.arg1 > 22) {
                return;
            }
            try {
                JSONObject payload = new JSONObject((String) msg.obj);
                if (msg.arg1 == 20) {
                    DcsNaviControlApi.getInstance().startCalcRoute(payload);
                } else if (msg.arg1 == 21) {
                    DcsNaviControlApi.getInstance().voiceControlToNavi(payload);
                } else {
                    DcsNaviControlApi.getInstance().voiceTravelToNavi(payload);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        isResume = true;
        GaldeRaSettings.getInstance().setForeground(true);
        LifecycleDispatcher.getInstance().onResume();
    }

    /** The screen's lifecycle goes on to the parts that follow it (LifecycleDispatcher's listeners). */
    @Override
    protected void onStart() {
        super.onStart();
        LifecycleDispatcher.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LifecycleDispatcher.getInstance().onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        isResume = false;
        GaldeRaSettings.getInstance().setForeground(false);
        LifecycleDispatcher.getInstance().onPause();
    }

    /** Permission answers go to PermissionHelper, as in PermissionActivity. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, grantResults);
    }

    /** Screen number of the "more" page (HomeMoreFragment). */
    public static final int TYPE_MORE = 545;

    /**
     * Brings the "more" page to the top (opens it when it is not on the stack), handing it the tab and the page
     * asked for under "tabID" / "fragId". No screen reads those keys.
     */
    public void goMoreServicePage(int tabID, String fragId) {
        if (naviFragmentManager == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("tabID", tabID);
        bundle.putString("fragId", fragId);
        if (naviFragmentManager.hasFragment(TYPE_MORE)) {
            naviFragmentManager.backTo(TYPE_MORE, bundle);
        } else {
            naviFragmentManager.showFragment(TYPE_MORE, bundle);
        }
    }

    /**
     * Puts a view made in code under the skin, as the skin loader does for views from layouts: its attribute follows
     * the skin's resource of that name from now on and is applied at once. Only "background" is asked for by any
     * caller (SkinAttrFactory, which maps every attribute name, makes BackgroundAttr for it).
     */
    public void dynamicAddSkinEnableView(View view, String attrName, int attrValueResId) {
        if (view == null || !"background".equals(attrName)) {
            return;
        }
        SkinAttr attr = new BackgroundAttr();
        attr.attrName = attrName;
        attr.refId = attrValueResId;
        attr.refName = getResources().getResourceEntryName(attrValueResId);
        attr.valueType = getResources().getResourceTypeName(attrValueResId);
        SkinItem item = new SkinItem();
        item.view = view;
        item.attrs.add(attr);
        SkinManager2.getInstance().registerSkinView(item);
        item.apply();
    }

    /**
     * The launch screen calls this as it starts the engine (initEngineWithSdcard, basic permissions granted): the map
     * and navigation engine start here (AppInitializer.initEngine logs under the launch screen's tag). The engine
     * stand-in sends no offline-data events, so no observer is registered.
     */
    public void addOfflineDataObaserver() {
        AppInitializer.initEngine();
    }

    /** True while the activity is paused (not in front). */
    public boolean onCheckActivityPaused() {
        return paused;
    }

    /** Back on a home screen asks whether to leave the app; confirming exits it (built once, then reused). */
    public void openExitAppDialog() {
        if (exitAppDialog == null) {
            exitAppDialog = new CommonDialog(this).setTitleText(R.string.knot_exit_app_title)
                    .setContentGravity(Gravity.CENTER).setFirstBtnText(R.string.alert_confirm)
                    .setFirstBtnTextColorHighLight().setSecondBtnText(R.string.alert_cancel);
            exitAppDialog.setOnFirstBtnClickListener(() -> ActivityStack.exitApp(false));
        }
        if (!DialogManager.getInstance().isDialogShown()) {
            DialogManager.getInstance().showDialog(exitAppDialog);
        }
    }

    /**
     * The app's back handling, as on the car screen (GalderaWindowCallback): a window or dialog shown closes first,
     * then the keyboard; else the screen handles it or is closed.
     */
    @Override
    public void onBackPressed() {
        ActivityStack.handleAppBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LifecycleDispatcher.getInstance().onDestroy();
        if (TouchManager.getInstance().getEventInjector().getScreenListener() == carInput) {
            TouchManager.getInstance().getEventInjector().setScreenListener(null);
        }
        if (BaseFragment.mActivity == this) {
            BaseFragment.mActivity = null;
        }
    }
}
