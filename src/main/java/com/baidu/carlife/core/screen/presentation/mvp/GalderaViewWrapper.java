package com.baidu.carlife.core.screen.presentation.mvp;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.ArraySet;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.baidu.baidunavis.dcs.DcsNaviControlApi;
import com.baidu.galdera.GalderaActivity;
import com.baidu.carlife.R;
import com.baidu.galdera.apps.FloatWindowManager;
import com.baidu.galdera.apps.MirrorManager;
import com.baidu.galdera.bluetooth.BluetoothUtil;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.im.frame.utils.LogFormatter;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.common.CallStateUtil;
import com.baidu.carlife.core.common.CommonMsgReceiver;
import com.baidu.galdera.core.common.CommonMsgTransmit;
import com.baidu.carlife.core.config.ConfigManager2;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.galdera.core.mix.MixActionDispatcher;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.core.mix.MixScreenManager;
import com.baidu.galdera.core.screen.BaseDialog;
import com.baidu.galdera.core.screen.CancelCallback;
import com.baidu.galdera.core.screen.CarScreenListener;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.DialogMarginInfo;
import com.baidu.galdera.core.screen.Poi2;
import com.baidu.carlife.core.screen.brightness.BrightnessManager;
import com.baidu.carlife.core.screen.focus.FocusKeyListener;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.core.screen.video.VideoConfig;
import com.baidu.galdera.core.screen.video.VideoRecorder;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.vivo.VivoLauncherManager;
import com.baidu.galdera.custom.DrivingRules;
import com.baidu.carlife.dcs.VoiceControlPresenter;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.fragment.HomeContentFragment;
import com.baidu.carlife.logic.ModuleStatusManage;
import com.baidu.carlife.logic.GameInfo;
import com.baidu.galdera.logic.VoiceHintView;
import com.baidu.carlife.logic.codriver.adapter.CodriverAdapter;
import com.baidu.carlife.logic.permission.PermissionSettingHelper;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.logic.voice.VrManager;
import com.baidu.galdera.music.fragment.MusicMainFragment;
import com.baidu.galdera.music.utils.StoragePermissionHelper;
import com.baidu.carlife.network.ConfigRequest;
import com.baidu.carlife.network.base.listener.NetWorkResponseListener;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.carlife.thirdpart.hoticon.model.HotIcon;
import com.baidu.galdera.thirdpart.hoticon.HotIconPresenter;
import com.baidu.galdera.thirdpart.push.TraceManager;
import com.baidu.carlife.util.ClassLogUtil;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.carlife.util.DisplayCutoutUtil;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.util.RecommandVoiceCommandHandler;
import com.baidu.carlife.util.RecommendStateManager;
import com.baidu.carlife.util.TipToastAdapter;
import com.baidu.galdera.util.ToastUtil;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.util.TtsGuideManager;
import com.baidu.carlife.util.TtsPlaybackManager;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.carlife.view.TouchableRelativeLayout;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.carlife.view.dialog.CommonProgressDialog;
import com.baidu.carlife.view.dialog.PhoneLoadDialog;
import com.baidu.carlife.wechat.http.NetworkUtils2;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;
import com.baidu.che.codriver.ui.control.VoiceMainController;
import com.baidu.che.codriver.util.GalderaDateUtil;
import com.baidu.che.codriver.vr.command.CommandManager;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.iov.v2x.flashtrans.server.V2xService;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navi.controller.BottomTabDisplayController;
import com.baidu.navi.fragment.BaseFragment;
import com.baidu.navi.fragment.MapContentFragment;
import com.baidu.navi.util.StatisticActionHelper;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.model.AddressSettingModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.mapmode.RGMapModeViewController;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.logic.BNSysLocationManager;
import com.baidu.platform.comapi.util.UiThreadUtil;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * GalderaActivity对应的Wrapper
 */
public class GalderaViewWrapper extends BaseMvpView implements View.OnClickListener, CarScreenListener, ActivityCallback, SkinManager2.SkinChangeListener {
    public static String TAG = "GalderaActivity#GalderaViewWrapper";
    public static String pendingTag = "";

    private FrameLayout contentFrame = null;
    private ViewGroup bottomContainer = null;
    private ImageButton homeButton = null;
    private ImageButton musicButton = null;
    private ImageButton musicProjectionButton = null;
    private ImageButton discoverButton = null;
    private ImageButton naviButton = null;
    private ImageButton debugButton = null;
    private DuHeadAnimView voiceAnimView = null;
    private View voiceFocusBg = null;
    private ImageButton rotateButton = null;
    private ImageButton lightButton = null;
    private ImageButton backButton = null;
    /**
     * Static so that isBottomLayoutVisible can read it without an instance; it stays null until
     * initViews2 runs, and it then points at the bar of the most recently built wrapper.
     */
    private static LinearLayout bottomControlLayout = null;
    private LinearLayout projectionControlLayout = null;
    private LinearLayout mainControlLayout=null;
    private LinearLayout zoomGroup = null;
    private ImageView zoomProjectionIcon = null;  // 用于展开投屏或收起投屏的切换,state 展开 收起

    private ViewGroup homeVoiceLayout = null;
    private ViewGroup rotateLayout = null;
    private ViewGroup naviLayout = null;
    private ViewGroup musicLayout = null;
    private ViewGroup lightLayout = null;
    private ViewGroup backLayout = null;
    private ViewGroup discoverLayout = null;
    private ViewGroup homeLayout = null;

    private TextView homeGuideBubble = null;

    private View mainAnimView;
    public TouchableRelativeLayout touchRootLayout;
    private View discoverRedPoint;
    private View homeRedPoint;
    protected ImageView voiceNoPermissionTip;

    private RelativeLayout dialogHolder;
    private TextView mHintTextView;
    private TextView toastTextView;
    private RelativeLayout windowViewHolder;
    private RelativeLayout gestureGuideLayout;
    private View guideHintArrow;
    protected PhoneLoadDialog phoneLoadDialog;

    private GalderaActivity mActivity;
    private MainPresenter presenter;
    /**
     * Starting value of permissionRequestCode; a grant starts recognition only when the request's
     * code still equals permissionRequestCode.
     */
    private static final int defaultRequestCode = 1;

    private FocusArea focusChain;
    private View progressStubView;
    private CommonProgressDialog progressDialog;
    private Drawable skinBackground;



    /**
     * Assigned in every constructor, so it points at the latest wrapper's handler; onVoiceClick
     * and startVoiceRecognition queue message 7013 on it.
     */
    public static MainMessageHandler messageHandler;
    /**
     * System time of the last recognition start, set in startVoiceRecognition and in the
     * permission grant callback; it drives the 1000 ms guard in startVoiceRecognition.
     */
    private long lastVoiceClickTime;
    private ViewGroup.LayoutParams cachedLayoutParams;
    /**
     * Single listener set through setHomeClickListener; after home, navi, music or phone handling
     * it is called with the tapped button, and null turns that off.
     */
    private View.OnClickListener externalClickListener;
    /**
     * GalderaDateUtil time of the last voice click accepted by onVoiceClick, used for its 1200 ms
     * window despite the field's name.
     */
    private long lastHomeClickTime = 0;
    /**
     * Remembers whether discoverRedPoint was showing when updateDiscoverIcon hid it, so
     * showShopIcon can bring it back.
     */
    private boolean discoverWasVisible = false;
    /**
     * Time of the previous phone-tab click, used by countPhoneClicks to measure the gap to the
     * next one.
     */
    private long mLastClickTime = 0;
    private int rapidPhoneClickCount = 0;
    /**
     * Cached global hint area; see isInGuideArea.
     */
    private Rect hintViewRect = null;
    /**
     * Stack of shown dialogs, newest last; getTopDialog reads the last entry, and the contains
     * checks in the show methods keep a dialog from being pushed twice.
     */
    private List<View> dialogHistory = new ArrayList<>();
    /**
     * Views taking part in focus handling: every shown dialog is added and removed with
     * dialogHistory, and other views come in through addFocusView and removeFocusView.
     */
    private Set<View> focusViewSet = new ArraySet<>();
    /**
     * Set true when removeDialog fires a dialog's dismiss or cancel, and reset to false when a
     * voice click goes on to start recognition.
     */
    private volatile boolean dialogCancelling = false;
    private volatile boolean voiceRecognitionStarted = false;
    /**
     * True between showShopIcon and the next updateDiscoverIcon; while it is set,
     * selectDiscoverIfActive does nothing.
     */
    private boolean shopIconActive = false;

    /**
     * When true, setBottomBarStatus(true) shows the bar even if VivoCarLinkManager reports its
     * service as not ready.
     */
    public boolean bottomBarForced;
    public boolean hoverEnabled = false;
    /**
     * Main-looper handler whose message 1 starts location gathering; scheduleLocationStart queues
     * it 1000 ms ahead, while stopLocationTracking and the focus-loss path of
     * handleBottomNaviFocus remove it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The settings check runs when the message is delivered, so a start queued while
            // location gathering is switched off does nothing when it fires.
            if (msg.what == 1 && GaldeRaSettings.getInstance().isLocationGatherEnabled()) {
                TraceManager.getInstance().startGather();
                BNSysLocationManager.getInstance().startNaviLocate(getContext());
                LocationManager.getInstance().onResume();
                // The V2x upload triggers are left off while MixModeChecker.isMix4Samsung is true;
                // the other four starts still run.
                if (!MixModeChecker.getInstance().isMix4Samsung()) {
                    V2xService.instance().startUploadTriggers();
                }
                MapContentFragment.addLocationChange();
            }
        }
    };
    /**
     * Records that the bottom tabs lost focus while big navigation was showing, so a later focus
     * gain knows to hand focus back.
     */
    private boolean mapFocusPending = false;
    /**
     * System time of the last accepted home tap; onHomeClick drops taps that come within 200 ms of
     * it.
     */
    private long lastHomeTapTime=0;
    /**
     * Code that permission grants are checked against; both callers of requestRecordPermission in
     * this class pass this same field.
     */
    private int permissionRequestCode = defaultRequestCode;

    /**
     * Step order matters: the presenter and delegates exist before any view can route a click, and
     * the views must be found before initSubsystems wires key listeners and the progress view.
     */
    public GalderaViewWrapper(GalderaActivity activity) {
        super(activity);
        this.mActivity = activity;
        presenter = new MainPresenter(this);
        DialogManager.getInstance().setDelegate(this);
        ProgressDialogDelegate.getInstance().setDelegate(this);
        // A new handler is created and registered for every wrapper, and it replaces the static
        // reference the previous wrapper left.
        messageHandler = new MainMessageHandler();
        TouchMessageDispatcher.addListener(messageHandler);
        onActivity(mActivity);
        // initViews2 must come first because initSubsystems uses homeButton, discoverButton,
        // voiceFocusBg, naviButton, musicButton and progressStubView found there.
        initViews2();
        initSubsystems();
        LogUtil2.debug(TAG, "GalderaViewWrapper on create");
        StatisticActionHelper.getInstance().setViewTracker(rootView);
        ClassLogUtil.logClass(getClass(),"注释setOutsideVrChangeListener");
        contentView.findViewById(R.id.mask_back_btn).setOnClickListener(this);
        // The debug overlay texts are looked up only when screen logging is on; otherwise the four
        // fields stay null and updateStreamStats skips them.
        if (VideoRecorder.getInstance().screenLog) {
            maskTimeText = contentView.findViewById(R.id.mask_time);
            maskTimeText.setVisibility(View.VISIBLE);
            screenLogText = contentView.findViewById(R.id.screen_log);
            screenLogText.setVisibility(View.VISIBLE);
            speedText = rootView.findViewById(R.id.speed_text_2);
            speedText.setVisibility(View.VISIBLE);
            screenLogVehText = rootView.findViewById(R.id.screen_log_veh);
            screenLogVehText.setVisibility(View.VISIBLE);
        }
        // Stored in a static field so moveTouchPad can reach it without an instance; the latest
        // wrapper's view wins.
        touchPadPoint = contentView.findViewById(R.id.touch_pad_point);
    }

    /**
     * Replaces any earlier listener; passing null stops the tab handlers from calling out.
     */
    public void setHomeClickListener(View.OnClickListener listener) {
        externalClickListener = listener;
    }

    public static void moveTouchPad(final float x, final float y) {
        // Callable from any thread: off the main looper it re-posts itself through UiThreadUtil
        // and returns, so the view is only touched on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    moveTouchPad(x, y); // 调用回主线程
                }
            });
            return;
        }
        // Stays a no-op until a wrapper's constructor has looked up touchPadPoint.
        if (touchPadPoint == null) {
            return;
        }
        // 确保在主线程执行
        touchPadPoint.setVisibility(View.VISIBLE);
        // The dot is drawn 80 px to the left of the reported x, while y is used as is; for x=200
        // and y=50 the translation becomes (120, 50).
        touchPadPoint.setTranslationX(x - (80f));
        touchPadPoint.setTranslationY(y);
    }



    /**
     * Static so the static moveTouchPad can reach it; it holds the view found by the most recent
     * constructor.
     */
    private static View touchPadPoint;
    /**
     * Resets the discover tab after the shop icon: it hides the red point but remembers whether it
     * was showing, then picks the icon and click action from the three-part link check, and
     * finally runs updateHomeIcon with the same check.
     */
    public void updateDiscoverIcon() {
        shopIconActive = false;
        if (discoverRedPoint != null) {
            // Saved before hiding so that showShopIcon can restore the same red-point state.
            discoverWasVisible = discoverRedPoint.getVisibility() == View.VISIBLE;
            discoverRedPoint.setVisibility(View.GONE);
        }
        LogUtil2.debug("IconDismiss", LogFormatter.format("mBtnDiscover=", discoverButton));
        if (discoverButton != null) {
            // All three must hold: SDK connected, manufacturer mix connected and cast ready. In
            // that case the discover tab acts as home, and updateHomeIcon turns the home tab into
            // a back key.
            if (GaldeRaSdk.getInstance().isConnected()
                    && MixModeChecker.getInstance().isManufacturerMixConnected()
                    && MixScreenManager.getInstance().isCastReady()) {

                LogUtil2.debug("IconDismiss", "<-GalderaViewWrapper---updateTabIconToPhone->vivo");

                discoverButton.setImageResource(R.drawable.com_ic_more_normal_3x);
                // Each call installs a new click listener and replaces the previous one, so the
                // action always follows the most recent link check.
                discoverButton.setOnClickListener(view -> {
                    onDiscoverVivoClick(view);
                });

            } else {

                LogUtil2.debug("IconDismiss", "<-GalderaViewWrapper---updateTabIconToPhone->phone");

                discoverButton.setImageResource(R.drawable.com_ic_phone_selector);
                discoverButton.setOnClickListener(view -> {
                    onDiscoverPhoneClick(view);
                });
            }
        }
        updateHomeIcon();
    }

    private void onDiscoverVivoClick(View view) {
        onHomeClick();
    }

    /**
     * Order matters: recognition is stopped and the recommendation flag cleared before the
     * conversation UI and top dialog close, then the phone tab opens, and the device module is
     * exited last.
     */
    private void onDiscoverPhoneClick(View view) {
        stopVrIfActive();
        RecommendStateManager.getInstance().setPending(false);
        closeConversationAndDialogs();
        onPhoneClick();
        PresenterManager.getInstance().getConversationPresenter().exitSystemDeviceModule();
    }

    /**
     * Uses the same three-part link check as updateDiscoverIcon: when it holds, the home tab gets
     * the back-style icon and calls backToVivo; otherwise it opens home through onHomeClick.
     */
    public void updateHomeIcon() {
        if (homeButton == null) {
            return;
        }
        if (GaldeRaSdk.getInstance().isConnected()
                && MixModeChecker.getInstance().isManufacturerMixConnected()
                && MixScreenManager.getInstance().isCastReady()) {

            LogUtil2.debug("IconDismiss", "<-GalderaViewWrapper---updateTabIconToPhone->vivo back");
            homeButton.setImageResource(R.drawable.com_ic_home_vivo_selector);

            homeButton.setOnClickListener(v -> {
                onHomeVivoClick(v);
            });

        } else {

            LogUtil2.debug("IconDismiss", "<-GalderaViewWrapper---updateTabIconToPhone->phone home");


                    homeButton.setImageResource(R.drawable.com_ic_more_selector);

            homeButton.setOnClickListener(v -> {
                onHomePhoneClick(v);
            });
        }
    }

    private void onHomeVivoClick(View view) {
        LogUtil2.debug(TAG, "onclick backtoVivo");
        backToVivo();
    }

    private void onHomePhoneClick(View view) {
        onHomeClick();
    }

    /**
     * icon must not be null, because its URL is read for the log before anything else; the icon
     * and binding are only applied when both the discover button and its red point exist.
     */
    public void updateSpEditionIcon(HotIcon icon, boolean visible) {
        if (discoverButton != null && discoverRedPoint != null) {
            LogUtil2.debug("IconDismiss", LogFormatter.format("<-GalderaViewWrapper---updateTabSPEditionIcon->"), "iconUrl=", icon.getIconUrl());
            Bitmap mBitmapIcon = icon.getIconBitmap();
            // A recycled bitmap is treated as if there were none, so setImageBitmap is never
            // handed a recycled one and the button keeps its previous image.
            if (mBitmapIcon != null && mBitmapIcon.isRecycled()) {
                mBitmapIcon = null;
            }
            if (mBitmapIcon != null) {
                discoverButton.setImageBitmap(mBitmapIcon);
            }
            // The bitmap, if any, is set before binding, so the button shows something while
            // HotIconPresenter binds the icon with the arguments 5 and 630.
            HotIconPresenter.Companion.getInstance().bindHotIcon(getContext(), icon, discoverButton, discoverRedPoint, 5, 630);
        }
        // The red point's visibility is set last, from the visible argument alone.
        if (discoverRedPoint != null) {
            discoverRedPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Marks the discover tab selected only when the shop icon is not active and the current
     * fragment type is 519; otherwise the selection is left as it was.
     */
    public void selectDiscoverIfActive() {
        if (shopIconActive || discoverButton == null) {
            return;
        }
        if (PresentationManager.getInstance().getCurrentFragmentType() == 519) {
            discoverButton.setSelected(true);
        }
    }

    /**
     * Shows the shop icon on the discover tab and restores the red point to the state
     * updateDiscoverIcon saved in discoverWasVisible.
     */
    public void showShopIcon() {
        shopIconActive = true;
        if (discoverButton != null) {
            LogUtil2.debug("IconDismiss", "<-GalderaViewWrapper---updateTabIconToShopIcon->");
            discoverButton.setImageResource(R.drawable.com_ic_shop_selector);
        }
        if (discoverRedPoint != null) {
            discoverRedPoint.setVisibility(discoverWasVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Looks up and wires every view of the frame. The five tab buttons share one focus rule:
     * gaining focus delays the hiding of the bottom tab display, and every focus change goes to
     * handleBottomNaviFocus.
     */
    protected void initViews2() {
        mainControlLayout=(LinearLayout) rootView.findViewById(R.id.ll_dock_main_control);
        projectionControlLayout=(LinearLayout) rootView.findViewById(R.id.ll_dock_projection_control);
        zoomProjectionIcon = (ImageView) rootView.findViewById(R.id.btn_zoom_projection);
        zoomGroup = (LinearLayout) rootView.findViewById(R.id.zoom_group);

        homeVoiceLayout = (ViewGroup) rootView.findViewById(R.id.lyt_home_voice);
        rotateLayout = (ViewGroup) rootView.findViewById(R.id.iv_rotate_layout);
        naviLayout = (ViewGroup) rootView.findViewById(R.id.iv_navi_layout);
        musicLayout = (ViewGroup) rootView.findViewById(R.id.iv_music_layout);
        lightLayout = (ViewGroup) rootView.findViewById(R.id.iv_light_layout);
        backLayout = (ViewGroup) rootView.findViewById(R.id.iv_back_layout);
        discoverLayout = (ViewGroup) rootView.findViewById(R.id.iv_discover_layout);
        homeLayout = (ViewGroup) rootView.findViewById(R.id.iv_home_layout);
        homeButton = rootView.findViewById(R.id.iv_home);
        homeButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    BottomTabDisplayController.getInstance().delayHide();
                }
                handleBottomNaviFocus(v, hasFocus);
            }
        });
        musicButton = rootView.findViewById(R.id.iv_music);
        musicButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    BottomTabDisplayController.getInstance().delayHide();
                }
                handleBottomNaviFocus(v, hasFocus);
            }
        });
        musicProjectionButton = rootView.findViewById(R.id.iv_music_projection);
        zoomGroup.setOnClickListener(view->{
            onZoomClick(view);
        });

        discoverButton = rootView.findViewById(R.id.iv_discover);
        // Called as soon as discoverButton is found: discoverRedPoint is still null at this point,
        // so only the icon and click action are set; homeButton is already found, so the home tab
        // is updated too.
        updateDiscoverIcon();
        discoverButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    BottomTabDisplayController.getInstance().delayHide();
                }
                handleBottomNaviFocus(v, hasFocus);
            }
        });
        naviButton = rootView.findViewById(R.id.iv_navi);
        naviButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    BottomTabDisplayController.getInstance().delayHide();
                }
                handleBottomNaviFocus(v, hasFocus);
            }
        });
        voiceAnimView = rootView.findViewById(R.id.iv_voice_anim);
        voiceAnimView.setVisibility(View.VISIBLE);
        voiceAnimView.start();
        voiceFocusBg = rootView.findViewById(R.id.iv_voice_focus_bg);
        voiceFocusBg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    BottomTabDisplayController.getInstance().delayHide();
                }
                handleBottomNaviFocus(v, hasFocus);
            }
        });
        bottomContainer = rootView.findViewById(R.id.galdera_bottom_container);
        bottomContainer.setBackgroundColor(getLeftBarColor());
        bottomControlLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom_control);
        // The bar starts hidden when MixModeChecker.isMix4Samsung is true and visible otherwise.
        bottomControlLayout.setVisibility(MixModeChecker.getInstance().isMix4Samsung() ? View.GONE : View.VISIBLE);
        // Returning true consumes every touch on the bar, so taps on its empty areas do not reach
        // the content underneath.
        bottomControlLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        homeGuideBubble = rootView.findViewById(R.id.home_page_guide_bubble);
        mainAnimView = rootView.findViewById(R.id.main_anim_view);
        toastTextView = rootView.findViewById(R.id.activity_main_toast_text);
        // Kept VISIBLE at alpha 0 so the toast text keeps its place in the layout while showing
        // nothing; both toast utilities are bound to this same view.
        toastTextView.setVisibility(View.VISIBLE);
        toastTextView.setAlpha(0);
        ToastUtil2.getInstance().bindToastView(toastTextView);
        ToastUtil.getInstance().setToastView(toastTextView);
        // The ViewStub can only be inflated once; the resulting view starts hidden and is handed
        // to LoadingDialogManager in initSubsystems.
        progressStubView = ((ViewStub) rootView.findViewById(R.id.stub_progress)).inflate();
        progressStubView.setBackgroundResource(R.drawable.shape_for_toast_text);
        progressStubView.setVisibility(View.GONE);
        musicButton.setOnClickListener(this);
        musicProjectionButton.setOnClickListener(this);
        naviButton.setOnClickListener(this);
        voiceAnimView.setOnClickListener(this);
        voiceFocusBg.setOnClickListener(this);
        discoverRedPoint = rootView.findViewById(R.id.discover_red_point);
        homeRedPoint = rootView.findViewById(R.id.home_red_point);
        voiceNoPermissionTip = rootView.findViewById(R.id.voice_no_permissions_tip);
        contentFrame = rootView.findViewById(R.id.content_frame);
        if (contentFrame != null) {
            // Only logs the action; returning false lets the touch continue to the content's own
            // handlers.
            contentFrame.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LogUtil2.debug("touchmtg", "contentTouch:" + event.getAction());
                    return false;
                }
            });
        }
        dialogHolder = rootView.findViewById(R.id.dialog_holder);
        // A tap on the dialog backdrop cancels the top dialog unless that dialog refuses cancel on
        // outside touch; with an empty stack, cancelDialog finds nothing to cancel.
        dialogHolder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseDialog dialog = getTopDialog();
                if (dialog != null && !dialog.isCanceledOnTouchOutside()) {
                    return;
                }
                cancelDialog();
            }
        });
        windowViewHolder = rootView.findViewById(R.id.wmv_holder);
        mHintTextView = rootView.findViewById(R.id.guide_hint_txt);
        mHintTextView.setClickable(true);
        mHintTextView.setOnClickListener(this);
        guideHintArrow = rootView.findViewById(R.id.guide_hint_arrow);

        homeButton.setTag("focus_handle_self");
        discoverButton.setTag("focus_handle_self");
        voiceFocusBg.setTag("focus_handle_self");
        naviButton.setTag("focus_handle_self");
        musicButton.setTag("focus_handle_self");
        updateDebugButton();
        applySkinToRoot();
        // Needs mActivity and the bottom container found above; when not connected it waits for
        // the decor view's insets before widening the bar.
        adjustBottomBarWidth();
        // The frame starts with the bar hidden, which also runs enterFullScreen and re-lays out
        // the content frame.
        setBottomBarStatus(false);
        touchRootLayout = rootView.findViewById(R.id.galdera_root);
        rotateButton = rootView.findViewById(R.id.iv_rotate);
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatWindowManager.getInstance().toggleOrientation(getContext());
            }
        });
        lightButton = rootView.findViewById(R.id.iv_light);
        lightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatWindowManager.getInstance().toggleScreenDim(getContext());
            }
        });
        backButton = rootView.findViewById(com.baidu.iov.car.R.id.iv_back);
        backButton.setOnClickListener(view->{
            onBackButtonClick(view);
        });
    }

    /**
     * Toggles the bar and its container together and swaps the zoom icon: a visible bar is
     * collapsed, and any other state (gone or invisible) expands it; each direction logs its own
     * statistic event.
     */
    private void onZoomClick(View view) {
        if(bottomControlLayout.getVisibility() != View.VISIBLE){
            bottomControlLayout.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.VISIBLE);
            zoomProjectionIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_zoom_projection_big));
            StatisticManager.onEvent("Shrink_Mirror_Mode_0001");
        } else {
            bottomControlLayout.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.GONE);
            zoomProjectionIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_zoom_projection_small));
            StatisticManager.onEvent("Expand_Mirror_Mode_0001");
        }
    }

    private static void onBackButtonClick(View view) {
        MirrorManager.getInstance().stopProjection();
    }

    /**
     * Changes the zoom group's visibility only when it differs from the target, and logs and
     * returns if initViews2 has not run.
     */
    private void setZoomButtonVisible(boolean isShow) {
        if (zoomGroup == null) {
            LogUtil2.logAlways(TAG, "setIsShowZoomBtn failed mZoomProjectionGroup is null. isShow = " + isShow);
            return;
        }
        if (isShow) {
            if (zoomGroup.getVisibility() != View.VISIBLE) {
                zoomGroup.setVisibility(View.VISIBLE);
            }
        } else {
            if (zoomGroup.getVisibility() != View.GONE) {
                zoomGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 当导航地图全屏状态的时候，通知导航地图和carlife拿焦点的显示逻辑
     */
    private void handleBottomNaviFocus(View v, boolean hasFocus) {
        LogUtil2.debug("bigmap", v + " handlerVivoBigMapFocus hasFocus=" + hasFocus + " , buttomNaviTabHasFocus=" + buttomNaviTabHasFocus());
        LogUtil2.debug("bigmap", "handlerVivoBigMapFocus isShowGaldera=" + MixScreenManager.getInstance().isShowGaldera() + " , isShowBigNavi=" + VivoLauncherManager.getInstance2().isBigNavigationShowing());
        // Acts only while big navigation is showing; in any other state the call only logs.
        if (VivoLauncherManager.getInstance2().isBigNavigationShowing()) {
            // On a loss with no other tab holding focus, the loss is recorded, every pending
            // callback and message on mHandler is cleared (including a queued location start and a
            // queued notifyMapFocusLost), and focus loss 1 is reported.
            if (!hasFocus) {
                if (!buttomNaviTabHasFocus()) {
                    this.mapFocusPending = true;
                    mHandler.removeCallbacksAndMessages(null);
                    CommonMsgTransmit.getInstance().onLostFocus(1);
                } else {
                    // Focus moved from one tab to another, so no loss is recorded.
                    this.mapFocusPending = false;
                }
            } else {
                // A gain hands focus back only if a loss was recorded or
                // CommonMsgTransmit.galderaFocused is set. onLostFocus(2) then follows 600 ms
                // later, and only when navigation is on the car screen.
                if (this.mapFocusPending || CommonMsgTransmit.galderaFocused) {
                    this.mapFocusPending = false;
                    if (VivoCarLinkManager.getInstance().isNavOnCarScreen()) {
                        mHandler.postDelayed(() -> notifyMapFocusLost(), 600);
                    }
                }
            }
        }
        LogUtil2.debug("bigmap", "handlerVivoBigMapFocus isMapGetFocus=" + this.mapFocusPending);
    }

    private static void notifyMapFocusLost() {
        CommonMsgTransmit.getInstance().onLostFocus(2);
    }

    /**
     * Shows the bubble and hides it 5000 ms later. Each call queues its own hide, so a bubble
     * shown at 0 s and again at 4 s is hidden at 5 s by the first call's timer.
     */
    public void showGuideBubble() {
        if (homeGuideBubble != null) {
            homeGuideBubble.setVisibility(View.VISIBLE);
        }
        // Posted on rootView, so the hide only runs while the view is attached.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (homeGuideBubble != null) {
                    homeGuideBubble.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }

    public void hideGuideBubble() {
        if (homeGuideBubble != null && homeGuideBubble.getVisibility() == View.VISIBLE)
            homeGuideBubble.setVisibility(View.GONE);
    }

    public void showDiscoverRedPoint() {
        if (discoverRedPoint != null) {
            discoverRedPoint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when the red point is showing: it hides the point, stores false under the
     * red_point_for_shop_key preference, and clears the shop news in GameInfo.
     */
    public void clearShopRedPoint() {
        if (discoverRedPoint != null && discoverRedPoint.getVisibility() == View.VISIBLE) {
            discoverRedPoint.setVisibility(View.GONE);
            PreferenceUtil2.getInstance().putBoolean("red_point_for_shop_key", false);
            GameInfo.getInstance().clearShopAiAppNews();
        }
    }

    public void showHomeRedPoint() {
        if (homeRedPoint != null) {
            homeRedPoint.setVisibility(View.VISIBLE);
        }
    }

    public void hideHomeRedPoint() {
        if (homeRedPoint != null && homeRedPoint.getVisibility() == View.VISIBLE) {
            homeRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the conversation fully only when the recognition handler is the one isXiaoduVrHandler
     * reports, then exits the device module in either case.
     */
    public void onVivoConnectInit() {
        LogUtil2.debug("touchmtg", "vivoConnectInit");
        if (PresenterManager.getInstance().getConversationPresenter().isXiaoduVrHandler()) {
            PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
        }
        PresenterManager.getInstance().getConversationPresenter().exitSystemDeviceModule();
    }

    public void setBottomBarBackgroud(int resId) {
    }

    private void startAlphaAnimation(View view) {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.6f, 1f);
        alphaAnim.setDuration(2400);
        alphaAnim.setRepeatCount(-1);
        alphaAnim.start();
    }

    /**
     * Sets the bar's width. When connected, the width comes from the bar dimension with zero
     * padding. Otherwise, on API 28 and up, a posted check adds the notch height to the width and
     * uses it as left padding, so the bar's content stays clear of the cutout.
     */
    public void adjustBottomBarWidth() {
        final ViewGroup.LayoutParams layoutParams = bottomContainer.getLayoutParams();
        // In the connected case the cutout is ignored and any padding added earlier is cleared.
        if (GaldeRaSdk.getInstance().isConnected()) {
            layoutParams.width = getContext().getResources().getDimensionPixelSize(R.dimen.frag_main_bottom_bar_height);
            LogUtil2.debug(TAG, "layoutParams.width=" + layoutParams.width);
            bottomContainer.setLayoutParams(layoutParams);
            bottomContainer.setPadding(0, 0, 0, 0);
            return;
        }

        LogUtil2.debug(TAG, "layoutParams.width=" + layoutParams.width);
        // Below API 28, or once the activity is finishing, the width is left as the layout gives
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!mActivity.isFinishing()) {
                final View decorView = mActivity.getWindow().getDecorView();
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (decorView == null || decorView.getRootWindowInsets() == null) {
                            return;
                        }
                        // The insets are only attached once the decor view is laid out, which is
                        // why this check runs in a post and returns when no cutout is reported.
                        if (decorView.getRootWindowInsets().getDisplayCutout() == null) {
                            return;
                        }

                        DisplayCutout cutout = decorView.getRootWindowInsets().getDisplayCutout();
                        if (cutout != null) {
                            int notch = DisplayCutoutUtil.getNotchHeight(getContext());
                            // The notch is added to the width the params hold when this runs; for
                            // a width of 120 px and a notch of 80 px the bar becomes 200 px with
                            // 80 px of left padding, leaving 120 px for its buttons.
                            layoutParams.width = layoutParams.width + notch;
                            LogUtil2.debug(TAG, "layoutParams.width=" + layoutParams.width + ", notch: " + notch);
                            bottomContainer.setPadding(notch, 0, 0, 0);
                            bottomContainer.setLayoutParams(layoutParams);
                            rootView.requestLayout();
                        }
                    }
                });
            }
        }
    }

    private void updateDebugButton() {
        if (debugButton != null) {
            if (DrivingRules.drivingDebug) {
                debugButton.setVisibility(View.VISIBLE);
                debugButton.setOnClickListener(this);
            } else {
                debugButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The statistic, red point and bubble are handled before the 200 ms check, so even a dropped
     * double tap clears them; an accepted tap then closes the conversation and dialogs, opens the
     * home tab, stops recognition and notifies the external listener.
     */
    public void onHomeClick() {
        StatisticManager.onEvent("HOME_ICON_0003");
        hideHomeRedPoint();
        hideGuideBubble();
        // Example: taps at 1000 ms and 1150 ms give a gap of 150, so the second returns early; a
        // tap at 1201 ms against 1000 ms passes and becomes the new reference.
        long now = System.currentTimeMillis();
        if (now - lastHomeTapTime > 200) {
            lastHomeTapTime = now;
        } else {
            return;
        }
        LogUtil2.debug("ViewCheck", "------------click home-------------");
        // Marks a recommendation as pending before the home tab opens; the other tab handlers set
        // it to false instead.
        RecommendStateManager.getInstance().setPending(true);
        closeConversationAndDialogs();
        presenter.openHomeTab();
        stopVrIfActive();
        NetworkUtils2.checkDataTraffic();
        if (externalClickListener != null) {
            externalClickListener.onClick(homeButton);
        }
        PresenterManager.getInstance().getConversationPresenter().exitSystemDeviceModule();
    }

    @Override
    public void onClick(View view) {
        // Dispatches clicks from the views that registered this object; tab buttons wired with
        // their own lambdas (home, discover, zoom, back, rotate, light) do not come here.
        switch (view.getId()) {
            case R.id.iv_music:
                // While a projection runs in the background, a music tap only brings the
                // projection back to the front and shows the music icon, without opening the music
                // page.
                if (MirrorManager.getInstance().isProjectingInBackground()) {
                    MirrorManager.getInstance().restartLaunch();
                    musicButton.setImageResource(R.drawable.com_ic_music_selector);
                } else {
                    // Otherwise the icon reflects whether a projection is running in the
                    // foreground, and the music page opens.
                    if (MirrorManager.getInstance().isProjecting()) {
                        musicButton.setImageResource(R.drawable.record_map);
                    } else {
                        musicButton.setImageResource(R.drawable.com_ic_music_selector);
                    }
                    StatisticManager.onEvent("HOME_MENU_0003");
                    openMusicPage();
                    PresenterManager.getInstance().getConversationPresenter().exitSystemDeviceModule();
                }
                break;

            case R.id.iv_music_projection:
                // Same decision as the music tab, but for the projection button: returning to a
                // background projection also shows the zoom control, while opening music hides it.
                if (MirrorManager.getInstance().isProjectingInBackground()) {
                    // 展示正在投屏 放大按钮
                    setZoomButtonVisible(true);
                    MirrorManager.getInstance().restartLaunch();
                    musicProjectionButton.setImageResource(R.drawable.com_ic_music_selector);
                } else {
                    setZoomButtonVisible(false);
                    musicProjectionButton.setImageResource(R.drawable.record_map);
                    StatisticManager.onEvent("HOME_MENU_0003");
                    openProjectionMusic();
                    PresenterManager.getInstance().getConversationPresenter().exitSystemDeviceModule();
                }
                break;

            case R.id.iv_navi:
                StatisticManager.onEvent("HOME_MENU_0002");
                openNaviPage();
                PresenterManager.getInstance().getConversationPresenter().exitSystemDeviceModule();
                break;

            case R.id.guide_hint_txt:
                onVoiceHintClick();
                break;

            case R.id.iv_voice_anim:
            case R.id.iv_voice_focus_bg:
                onVoiceClick();
                break;

            // The mask's back button sends the whole task to the background rather than finishing
            // the activity.
            case R.id.mask_back_btn:
                LogUtil2.debug(VivoCarLinkManager.TAG, "moveTaskToBack " + "mask_back_btn");
                mActivity.moveTaskToBack(true);
                StatisticManager.onEvent("OTHER_0014");
                break;

            default:
                break;
        }

    }

    /**
     * Clicks within 1200 ms of the last accepted one are dropped. This uses GalderaDateUtil time,
     * separate from startVoiceRecognition's own 1000 ms window on System time. Message 7013 is
     * queued for 2000 ms on every accepted click.
     */
    public void onVoiceClick() {
        long now = GalderaDateUtil.getCurrentTimeMillis();
        if (now - lastHomeClickTime < 1200) {
            return;
        }
        lastHomeClickTime = now;
        messageHandler.sendEmptyMessageDelayed(7013, 2000);
        // During geofence recognition with the loading dialog up, a click declines the geofence
        // prompt and starts normal recognition 300 ms later with the same steps as the end of this
        // method.
        if (CommandManager.getInstance().isGeoFenceRec() && LoadingDialogManager.getInstance().isShowing()) {
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_GEO_FENCE_REC_NO);
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecommendStateManager.getInstance().setShown(true);
                    dialogCancelling = false;
                    voiceRecognitionStarted = true;
                    LogUtil2.debug(TAG, "click voic recognition btn");
                    startVoiceRecognition();
                }
            }, 300);
            return;
        }
        // While the loading dialog shows, the click goes to VoiceMainController instead of
        // starting a new recognition.
        if (LoadingDialogManager.getInstance().isShowing()) {
            VoiceMainController.getInstance().clickVoiceMain();
            return;
        }
        // A click during speech output or a busy voice state only stops it and dismisses
        // recognition; a further click is needed to start listening.
        if (TtsPlaybackManager.getInstance().isTtsPlaying() || TtsPlaybackManager.getInstance().isVoiceBusy()) {
            TtsPlaybackManager.getInstance().reset();
            VoiceMainController.getInstance().dismissVr();
            return;
        }
        RecommendStateManager.getInstance().setShown(true);
        dialogCancelling = false;
        voiceRecognitionStarted = true;
        LogUtil2.debug(TAG, "click voic recognition btn");
        startVoiceRecognition();
    }

    /**
     * Order: the recommendation flag is cleared, the music fragment opens and recognition stops,
     * the external listener gets musicButton, then the conversation and dialogs close and storage
     * permission is requested with no callback.
     */
    public void openMusicPage() {
        RecommendStateManager.getInstance().setPending(false);
        prepareMusicOpen();
        if (externalClickListener != null) {
            externalClickListener.onClick(musicButton);
        }
        closeConversationAndDialogs();
        // Asked on every entry to music; the null second argument means no result is delivered
        // back here.
        StoragePermissionHelper.INSTANCE.requestStoragePermission(mActivity, null);
        StatisticManager.onEvent("HOME_MUSIC_NEW_MENU_0001");
        MusicMainFragment.Companion.onMusicEntered();
    }


    /**
     * Same steps as openMusicPage, except that the external listener is handed
     * musicProjectionButton.
     */
    public void openProjectionMusic() {
        RecommendStateManager.getInstance().setPending(false);
        prepareMusicOpen();
        if (externalClickListener != null) {
            externalClickListener.onClick(musicProjectionButton);
        }
        closeConversationAndDialogs();
        StoragePermissionHelper.INSTANCE.requestStoragePermission(mActivity, null);
        StatisticManager.onEvent("HOME_MUSIC_NEW_MENU_0001");
        MusicMainFragment.Companion.onMusicEntered();
    }

    public void openMusicTab() {
        presenter.openMusicTab();
    }

    public void openMusicPlayer() {
        presenter.openMusicPlayer();
    }

    public void goMoreServicePage(int tabID, String fragId) {
        mActivity.goMoreServicePage(tabID, fragId);
    }

    /**
     * Same call as goMoreServicePage; both forward to the activity unchanged.
     */
    public void openMoreServicePage(int tabID, String fragId) {
        mActivity.goMoreServicePage(tabID, fragId);
    }

    /**
     * Closes the conversation and dialogs before clearing the recommendation flag, then opens the
     * navi tab, stops recognition, checks data traffic and notifies the external listener with
     * naviButton.
     */
    public void openNaviPage() {
        LogUtil2.debug("ViewCheck", "------------click navi------------");
        closeConversationAndDialogs();
        RecommendStateManager.getInstance().setPending(false);
        presenter.openNaviTab();
        stopVrIfActive();
        NetworkUtils2.checkDataTraffic();
        if (externalClickListener != null) {
            externalClickListener.onClick(naviButton);
        }
    }

    public void openNavi(Bundle args) {
        presenter.openNavi(args);
    }

    public void startCalcRoute(Poi2 poi) {
        presenter.startCalcRoute(poi);
    }

    /**
     * Reached from the discover tab when not linked.
     */
    private void onPhoneClick() {
        StatisticManager.onEvent("HOME_ICON_0001");
        // While driving without a Bluetooth link, only the notice dialog is shown and the phone
        // tab stays closed.
        if (BluetoothUtil.isDrivingWithoutBt()) {
            showBtNotConnectedDialog();
            return;
        }
        presenter.openPhoneTab();
        // Rapid taps are counted after the tab opens; see countPhoneClicks.
        countPhoneClicks();
        NetworkUtils2.checkDataTraffic();
        if (externalClickListener != null) {
            externalClickListener.onClick(discoverButton);
        }
    }

    private void checkNetworkAndPrompt() {
        if (!AppInfo.getInstance().isNetworkAvailable()) {
            ToastUtil2.showToast(R.string.network_unconnected);
        } else {
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_HOME_OVER_VALUE);
        }
    }

    /**
     * Recognition is stopped only while the loading dialog is showing; otherwise nothing happens.
     */
    private void stopVrIfActive() {
        if (LoadingDialogManager.getInstance().isShowing()) {
            VrManager.getInstance().stopRecognition();
        }
    }

    /**
     * Turns the voice guide off for good through VoiceHintView and hides the hint text and its
     * arrow.
     */
    public void onVoiceHintClick() {
        LogUtil2.debug(TAG, "on voice hint vr click");
        VoiceHintView.getInstance().disableVRGuide();
        dismissGuideHint();
    }

    public void openMusicPageCore() {
        LogUtil2.debug("ViewCheck", "------------click music------------");
        presenter.openMusicFragment();
        stopVrIfActive();
        NetworkUtils2.checkDataTraffic();
    }

    public void prepareMusicOpen() {
        openMusicPageCore();
    }

    /**
     * Gates run in order and the first failing one ends the call: a start within 1000 ms, an
     * active phone call, an uninitialised recognizer, voice support state 2, then the audio
     * permission. Only the success path updates lastVoiceClickTime.
     */
    public void startVoiceRecognition() {
        // Example: a start at 10000 ms blocks calls until 11000 ms inclusive, so a call at 10800
        // returns at once and one at 11001 goes on.
        if (System.currentTimeMillis() - lastVoiceClickTime <= 1000) {
            return;
        }
        if (CallStateUtil.isTelephonyCalling()) {
            ToastUtil2.showToast(R.string.phone_status_busy_voice);
            return;
        }
        if (!VrManager2.getInstance().isInited()) {
            ToastUtil2.showToast(R.string.voice_initing);
            return;
        }
        // State 2 is refused with a toast; any other value goes on to the permission check.
        if (ModuleStatusManage.getInstance().getVoiceSupportState() == 2) {
            ToastUtil2.showToast("当前车机不支持语音功能！", Toast.LENGTH_SHORT);
            return;
        }
        // Checked through PermissionHelper on each call, so a permission granted since the last
        // call is picked up at once.
        if (PermissionHelper.getInstance().isPermissionGranted("android.permission.RECORD_AUDIO")) {
            lastVoiceClickTime = System.currentTimeMillis();
            TtsGuideManager.getInstance().enableVoiceWakeUpGuide();
            PresenterManager.getInstance().getConversationPresenter().openVrAndDialog("");
            StatisticManager.onEvent("VOICE_0031");
            RecommandVoiceCommandHandler.getInstance().onSpeechFinished();
            // Together with the click in onVoiceClick, an accepted click that starts recognition
            // queues message 7013 twice, each 2000 ms ahead.
            messageHandler.sendEmptyMessageDelayed(7013, 2000);
        } else {
            requestAudioPermission();
        }
    }

    /**
     * Shared by the tab handlers: it closes the whole conversation when the isXiaoduVrHandler
     * handler is active, otherwise only its UI, then drops the top dialog.
     */
    private void closeConversationAndDialogs() {
        if (PresenterManager.getInstance().getConversationPresenter().isXiaoduVrHandler()) {
            PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
        } else {
            PresenterManager.getInstance().getConversationPresenter().closeOnlyUI(3);
        }
        // While the phone loading dialog shows, no dialog is dismissed at all, since
        // dismissDialog() would only take the top one.
        if (!isPhoneLoadingShowing()) {
            dismissDialog();
        }
    }


    /**
     * Once the explanation has been seen (setting true) it asks the system directly; otherwise it
     * first replaces the top dialog with an explanation whose second button asks for the
     * permission.
     */
    public void requestAudioPermission() {
        if (GaldeRaSettings.getInstance().isShowApplyAudioPermission()) {
            requestRecordPermission(permissionRequestCode, "android.permission.RECORD_AUDIO");
        } else {
            dismissDialog();
            // Dismissing the explanation sets the setting to true, so the next call skips straight
            // to the system request.
            showDialog(PermissionHelper.getInstance().createPermissionDialogForRes(getContext(), R.string.permission_apply_audio)
                    .setOnSecondBtnClickListener(() -> onAudioPermissionApplied())
                    .setOnDismissListener(() -> onAudioPermissionDismissed()));

            // A toast is added when the app is not in the foreground, since the dialog then cannot
            // be seen.
            if (!GaldeRaSettings.getInstance().isForeground()) {
                Toast.makeText(GaldeRaContext.getInstance(), "请到百度CarLife+页面授予录音权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void onAudioPermissionApplied() {
        requestRecordPermission(permissionRequestCode, "android.permission.RECORD_AUDIO");
    }

    private static void onAudioPermissionDismissed() {
        GaldeRaSettings.getInstance().setShowApplyAudioPermission(true);
    }

    /**
     * 请求权限，授权后仅当requestCode与当前请求码一致时开启语音
     */
    private void requestRecordPermission(final int requestCode, final String... permissions) {
        // Which hint toast appears depends on the car-link support and build checks; in
        // MixModeChecker.isMix4Samsung mode with no car link, no hint is shown.
        if (VivoCarLinkManager.getInstance().isSupportCarLink() && GaldeRaSdk.getInstance().isVivoBuild()) {
            ToastUtil2.showToastText("请到手机端智能车载CarLife+组件权限页面设置录音权限");
        } else if (!MixModeChecker.getInstance().isMix4Samsung()) {
            ToastUtil2.showToastText("请到手机端百度CarLife+权限页面设置录音权限");
        }

        // The request goes through the navi activity rather than mActivity, and the callback
        // decides what follows.
        PermissionHelper.getInstance().requestPermissions(BaseFragment.getNaviActivity(), permissions, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // A grant starts recognition only if the code still matches permissionRequestCode;
                // it also sets lastVoiceClickTime, so startVoiceRecognition's 1000 ms window
                // applies afterwards.
                if (requestCode == permissionRequestCode) {
                    lastVoiceClickTime = System.currentTimeMillis();
                    VrManager.getInstance().startRecognition();
                    StatisticManager.onEvent("VOICE_0031");
                }

            }

            @Override
            public void onDenied() {
                // A permanently denied permission leads to a hint and the system settings page
                // opened with argument 2; a simple denial only shows a toast.
                if (AndPermission.hasAlwaysDeniedPermission(getContext(), permissions)) {
                    ToastUtil2.showPermissionHint();
                    PermissionSettingHelper.getInstance().openSettings(mActivity, 2);
                } else {
                    ToastUtil2.showToast("小度提醒您：请先开启录音权限");
                }
            }
        });

    }

    private void applySkinToRoot() {
        mActivity.dynamicAddSkinEnableView(rootView, "background", R.color.home_base_bg);
    }

    /**
     * The first call loads the drawable for drawableId and caches it. Later calls ignore
     * drawableId and reapply the cached drawable only when the root's current background has a
     * different constant state. onSkinChange(true) clears the cache so the next call reloads.
     */
    public void setSkinBackground(int drawableId) {
        if (rootView != null) {
            // With nothing cached yet, the skin drawable is fetched and applied regardless of the
            // current background.
            if (skinBackground == null) {
                skinBackground = SkinManager2.getInstance().getDrawable(drawableId);
                rootView.setBackground(skinBackground);
            } else {
                Drawable backgroundDrawable = rootView.getBackground();
                // A root with no background at all is left untouched here.
                if (backgroundDrawable != null && !backgroundDrawable.getConstantState().equals(skinBackground.getConstantState())) {
                    rootView.setBackground(skinBackground);
                }
            }
        }
    }

    public void refreshMainDisplayStatus() {
        // Re-applies the tab selection for whichever module the presenter reports as current,
        // using the same posted path as updateMainDisplayStatus.
        int currentStatus = presenter.getCurFragmentModuleType();
        updateMainDisplayStatus(currentStatus);
    }

    public void updateGaussianBlurBackground() {
        // With blur enabled the background is left as it is; otherwise the skin background is
        // applied through setSkinBackground.
        if (PresentationManager.getInstance().isBlurEnabled()) {
            return;
        }
        setSkinBackground(R.color.home_base_bg);
    }

    public void updateMainDisplayStatus(int status) {
        // Returns at once because applyDisplayStatus runs later on the main thread. A caller cannot
        // rely on the tab selection being updated when this call returns.
        final int currentStatus = status;
        ThreadManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                applyDisplayStatus(currentStatus);
            }
        });
    }

    /**
     * Runs posted on the main thread, not within the caller's call. For a given status it selects
     * exactly one of the four tabs: 4060 and 4002 both select discover, 4001 selects home, 4003
     * navi and 4004 music. Any other status leaves the selection as it was, but still runs the
     * location decision at the end.
     */
    private void applyDisplayStatus(int status) {
        // The mic tip and the permission broadcast are refreshed on every status update, whatever
        // the status value.
        final boolean hasAudioPermission = PermissionHelper.getInstance().checkAllGranted(PermissionHelper.AUDIO_PERMISSIONS);
        LogUtil2.debug(TAG, "当前是否有录音权限：", hasAudioPermission);
        voiceNoPermissionTip.setVisibility(hasAudioPermission ? View.GONE : View.VISIBLE);

        // Sends 1 when every audio permission is granted and 0 otherwise.
        MixActionDispatcher.getInstance().dispatchActionWithKeyValue("galdera_other_notify_mic_permission_status", "mic_permission_status",
                hasAudioPermission ? 1 : 0);
        // -1 is View.NO_ID, so any upward focus target set on the home button earlier is cleared.
        homeButton.setNextFocusUpId(-1);
        // Example: status 4003 selects only naviButton, so the location check below schedules a
        // start; 4004 selects only musicButton, so tracking stops.
        switch (status) {
            case 4060:
                homeButton.setSelected(false);
                naviButton.setSelected(false);
                musicButton.setSelected(false);
                discoverButton.setSelected(true);
                setHomeFocusEnabled(false);
                break;

            case 4001:
                homeButton.setSelected(true);
                discoverButton.setSelected(false);
                naviButton.setSelected(false);
                musicButton.setSelected(false);
                setHomeFocusEnabled(false);
                break;

            case 4002:
                homeButton.setSelected(false);
                discoverButton.setSelected(true);
                naviButton.setSelected(false);
                musicButton.setSelected(false);
                setHomeFocusEnabled(false);
                break;
            case 4003:
                homeButton.setSelected(false);
                discoverButton.setSelected(false);
                naviButton.setSelected(true);
                musicButton.setSelected(false);
                setHomeFocusEnabled(false);
                break;
            case 4004:
                homeButton.setSelected(false);
                discoverButton.setSelected(false);
                naviButton.setSelected(false);
                musicButton.setSelected(true);
                setHomeFocusEnabled(true);
                break;
            default:
                break;
        }
        // Reads the selection as it stands after the switch, so for an unknown status the previous
        // selection still drives the start or stop.
        if (naviButton.isSelected() || homeButton.isSelected()) {
            scheduleLocationStart();
        } else {
            stopLocationTracking();
        }
    }

    /**
     * Queues location start 1000 ms ahead, except on fragment type 531 when that fragment is not
     * added or not on page 0.
     */
    private void scheduleLocationStart() {
        // Removing first means repeated calls restart the 1000 ms wait instead of queuing several
        // starts.
        mHandler.removeMessages(1);
        // On fragment type 531 the current fragment is cast to HomeContentFragment; if it is not
        // added or its page index is not 0, the method returns without queuing, and tracking that
        // already runs is not stopped.
        if (531 == PresentationManager.getInstance().getCurrentFragmentType()) {
            HomeContentFragment fragment = (HomeContentFragment) PresentationManager.getInstance().getCurrentFragment();
            if (!fragment.isAdded()) {
                return;
            }
            if (fragment.getPageIndex() != 0) {
                return;
            }
        }
        // Delivered to mHandler, which starts gathering only if location gathering is enabled at
        // that moment.
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Stops every source that message 1 starts.
     */
    private void stopLocationTracking() {
        // Removing the queued start first keeps a pending message from restarting tracking right
        // after this stop.
        mHandler.removeMessages(1);
        TraceManager.getInstance().stopGather();
        BNSysLocationManager.getInstance().stopNaviLocate();
        LocationManager.getInstance().onPause();
        V2xService.instance().stopUploadTriggers();
        MapContentFragment.removeLocationChange();
    }

    /**
     * Applies a hover drawable to the home-side tab and starts or stops location to match.
     */
    public void setBottomBarHoverStatus(@DrawableRes int drawableId) {
        // When linked, the drawable goes to discoverButton, which acts as home in that state, and
        // the home selector is swapped for the card drawable; otherwise it goes to homeButton.
        if (GaldeRaSdk.getInstance().isConnected() && MixModeChecker.getInstance().isManufacturerMixConnected() && MixScreenManager.getInstance().isCastReady()) {
            if (drawableId == R.drawable.com_ic_home_selector) {
                drawableId = R.drawable.com_ic_home_normal_card;
            }
            discoverButton.setImageResource(drawableId);
        } else {
            homeButton.setImageResource(drawableId);
        }

        hideGuideBubble();
        hideHomeRedPoint();

        // Because drawableId may have been reassigned above, a home selector in the linked case
        // arrives here as the card drawable and matches neither branch.
        if (drawableId == R.drawable.com_ic_more_selector) {
            scheduleLocationStart();
        } else if (drawableId == R.drawable.com_ic_home_selector) {
            // Tracking stops only when route guidance has not begun and the navi tab is not
            // selected.
            if (!BNavigator.isNaviBegin() && !naviButton.isSelected()) {
                stopLocationTracking();
            }
        }
    }

    /**
     * Both branches make the bar visible; they differ only in the resource passed to
     * setBottomBarBackgroud.
     */
    public void setBottomBarHoverStatus(boolean isHoverEnable) {
        LogUtil2.debug(TAG, "setBottomBarHoverStatus");
        if (isHoverEnable) {
            setBottomBarVisible(true);
            setBottomBarBackgroud(R.drawable.home_bar_bg);
        } else {
            setBottomBarVisible(true);
            setBottomBarBackgroud(-1);
        }
    }

    /**
     * Showing needs the link service ready or bottomBarForced; hiding always happens and asks for
     * a full-screen content layout.
     */
    public void setBottomBarStatus(boolean isShow) {
        LogUtil2.debug(TAG, "setBottomBarStatus" + isShow);
        if (isShow) {
            // When neither holds, a show request does nothing at all, not even a relayout.
            if (VivoCarLinkManager.getInstance().isServiceReady() || bottomBarForced) {
                setBottomBarVisible(true);
                requestContentLayout(false);
            }
        } else {
            setBottomBarVisible(false);
            requestContentLayout(true);
        }
    }

    /**
     * true swaps the main controls for the projection controls and zoom group; false restores the
     * main controls, forces the bottom bar visible and resets the projection button's icon.
     */
    public void setMusicProjectionStyle(boolean isShow) {
        LogUtil2.debug("apprecorder", "setBottomMPStyle:",isShow);
        // 用于控制底部导航栏的显示还是隐藏
        if (isShow) {
            projectionControlLayout.setVisibility(View.VISIBLE);
            zoomGroup.setVisibility(View.VISIBLE);
            mainControlLayout.setVisibility(View.GONE);
        }else{
            projectionControlLayout.setVisibility(View.GONE);
            zoomGroup.setVisibility(View.GONE);
            mainControlLayout.setVisibility(View.VISIBLE);
            bottomControlLayout.setVisibility(View.VISIBLE);
            musicProjectionButton.setImageResource(R.drawable.com_ic_music_selector);
        }
    }

    /**
     * Reads the static bar, so it can be called without an instance once a wrapper's initViews2
     * has run.
     */
    public static boolean isBottomLayoutVisible() {
        return bottomControlLayout.getVisibility() == View.VISIBLE;
    }


    /**
     * Showing or hiding toggles the bar and its container together, together with the map's
     * digital clock and the voice hint scene. Hiding also runs enterFullScreen, and showing tells
     * the map manager to switch with 0.
     */
    public void setBottomBarVisible(boolean bottomBarVisible) {
        LogUtil2.debug(TAG, "bottomBarVisible: " + bottomBarVisible + ", mBtnVoice is null: " + (voiceAnimView == null));
        if (bottomBarVisible) {
            if (bottomControlLayout != null) {
                // Only a bar that is GONE is shown here; a bar that is INVISIBLE is left unchanged
                // by this branch.
                if (bottomControlLayout.getVisibility() == View.GONE) {
                    bottomControlLayout.setVisibility(View.VISIBLE);
                    if (bottomContainer != null) {
                        bottomContainer.setVisibility(View.VISIBLE);
                    }
                    RGMapModeViewController.getInstance().setDigClockVisiable(false);
                }
            }
            // Any RemoteException from the map manager is printed and the rest of the method still
            // runs.
            if (VivoCarLinkManager.getInstance().isServiceReady()) {
                try {
                    if (VivoCarLinkManager.getMapManager().isFullScreenMode()) {
                        View decorView = mActivity.getWindow().getDecorView();
                        // The system UI flags are read only for the log; nothing here changes
                        // them.
                        int uiOptions = decorView.getSystemUiVisibility();
                        LogUtil2.debug(TAG, "uiOptions==" + uiOptions);
                        VivoCarLinkManager.getMapManager().onGalderaMapFragmentSwitch(0);
                        LogUtil2.debug(TAG, "bottomBarVisible: show");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            VoiceHintView.getInstance().setSpecificScene(false);
        } else {
            // The mirror of the show branch: only a bar that is VISIBLE is hidden, and then the
            // digital clock is shown.
            if (bottomControlLayout != null) {
                if (bottomControlLayout.getVisibility() == View.VISIBLE) {
                    bottomControlLayout.setVisibility(View.GONE);
                    if (bottomContainer != null) {
                        bottomContainer.setVisibility(View.GONE);
                    }
                    RGMapModeViewController.getInstance().setDigClockVisiable(true);
                }
            }
            // enterFullScreen runs on every hide request, even when the bar was already hidden.
            enterFullScreen();
            VoiceHintView.getInstance().setSpecificScene(true);
        }
    }

    /**
     * Whatever isFullScreen holds, the posted runnable only requests a new layout of contentFrame;
     * a null mActivity is logged and ignored.
     */
    private void requestContentLayout(final boolean isFullScreen) {
        if (mActivity == null) {
            LogUtil2.error(TAG, "setContentFragmentFullScreen()方法: mActivity is null");
            return;
        }

        // runOnUiThread runs at once when already on the UI thread and posts otherwise.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                contentFrame.requestLayout();
            }
        });
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public void showFragment(int type, Bundle args) {
        presenter.showFragment(type, args);
    }

    @Override
    public void showDialog(BaseDialog dialog) {
        // The default placement is centered in the dialog holder.
        showDialog(dialog, BaseDialog.DialogGravity.Center);
    }

    @Override
    public void showDialog(BaseDialog dialog, DialogMarginInfo dialogMarginInfo) {
        // The gravity is passed as null, which addDialogView also centers.
        addDialogView(dialog, null, null, dialogMarginInfo);
    }

    @Override
    public void showDialog(BaseDialog dialog, BaseDialog.DialogGravity dialogGravity) {
        addDialogView(dialog, dialogGravity, null, null);

    }

    @Override
    public void showDialog(BaseDialog dialog, BaseDialog.DialogGravity dialogGravity, DialogMarginInfo dialogMarginInfo) {
        addDialogView(dialog, dialogGravity, null, dialogMarginInfo);
    }

    @Override
    public void showDialog(BaseDialog dialog, RelativeLayout.LayoutParams layoutParams) {
        // Explicit layout params skip the gravity rules entirely.
        addDialogView(dialog, null, layoutParams, null);
    }


    /**
     * Shared by the showDialog overloads. It sets the holder's margins, builds layout params from
     * the gravity unless some are given, pushes the dialog onto the stack and focus set, attaches
     * it to the holder, shows the holder and finally calls dialog.show(this).
     */
    private void addDialogView(BaseDialog dialog, BaseDialog.DialogGravity dialogGravity, RelativeLayout.LayoutParams layoutParams, DialogMarginInfo dialogMarginInfo) {
        if (dialog == null) {
            return;
        }
        // A dialog already on the stack is not added again, and its placement is left as it was.
        if (dialogHistory.contains(dialog)) {
            LogUtil2.warn(TAG, "showDialog childView is already exists.");
            return;
        }
        LogUtil2.debug("Dialog", "Galdera's showDialog childView=" + dialog + ", size=" + dialogHistory.size());
        // The margins belong to the shared holder, so each new dialog's margins apply to every
        // dialog in it; with no margin info they are reset to 0.
        RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams) dialogHolder.getLayoutParams();
        if (dialogMarginInfo != null) {
            margin.setMargins(dip2px(dialogMarginInfo.getLeftMargin()), dip2px(dialogMarginInfo.getTopMargin()), dip2px(dialogMarginInfo.getRightMargin()), dip2px(dialogMarginInfo.getBottomMargin()));
        } else {
            margin.setMargins(0, 0, 0, 0);
        }

        dialogHolder.setLayoutParams(margin);
        if(layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Center, or null, gives CENTER_IN_PARENT; Bottom aligns to the bottom edge, centered
            // across; left aligns to the left edge, centered vertically.
            if(dialogGravity != null ){
                if (dialogGravity == BaseDialog.DialogGravity.Center) {
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                } else if (dialogGravity == BaseDialog.DialogGravity.Bottom) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                } else if (dialogGravity == BaseDialog.DialogGravity.left) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                } else {
                    // Any other gravity value aligns to the right edge, centered vertically.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                }
            }else{
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
        }
        // Pushed before it is attached, so isDialogShown already reports true when show(this)
        // runs.
        dialogHistory.add(dialog);
        focusViewSet.add(dialog);
        // A view can only have one parent, so a dialog still attached elsewhere is detached before
        // it is added here.
        if (dialog.getParent() != null) {
            ((ViewGroup) dialog.getParent()).removeView(dialog);
        }
        dialogHolder.addView(dialog, layoutParams);
        dialogHolder.requestLayout();
        dialogHolder.setVisibility(View.VISIBLE);
        // Passing this lets the dialog call back into the dismiss and cancel methods below.
        dialog.show(this);
    }


    private int dip2px(int dpValue) {
        return DisplayUtil.getInstance().dip2px(dpValue);
    }


    // 内容view要充满dialogHolder的内容区域
    @Override
    public void showDialogFullParent(BaseDialog dialog) {
        // Like addDialogView, but the dialog fills the holder and the holder's margins are always
        // reset to 0.
        if (dialog == null) {
            LogUtil2.debug(TAG, "ZZYMatch <--showDialogFullParent-> childView is null");
            return;
        }
        if (dialogHistory.contains(dialog)) {
            LogUtil2.debug(TAG, "ZZYMatch showDialog childView is already exists.");
            return;
        }
        LogUtil2.debug(TAG, "dialog full parent is showing...");
        LogUtil2.debug("Dialog", "Galdera's showDialog childView=" + dialog + ", size=" + dialogHistory.size());
        dialogHistory.add(dialog);
        focusViewSet.add(dialog);
        RelativeLayout.LayoutParams holderParams = (RelativeLayout.LayoutParams) dialogHolder.getLayoutParams();
        LogUtil2.debug(TAG, "before mDialogHolder width=", holderParams.width, "mDialogHolder height=", holderParams.height);
        // Margins left by a previous dialog are cleared, so the dialog covers the whole holder
        // area.
        holderParams.setMargins(0, 0, 0, 0);
        dialogHolder.setLayoutParams(holderParams);
        LogUtil2.debug(TAG, "after mDialogHolder width=", holderParams.width, "mDialogHolder height=", holderParams.height);

        // MATCH_PARENT in both directions makes the dialog fill the holder; the center rule has an
        // effect only if it ends up smaller.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (dialog.getParent() != null) {
            ((ViewGroup) dialog.getParent()).removeView(dialog);
        }
        dialogHolder.addView(dialog, layoutParams);
        dialogHolder.setVisibility(View.VISIBLE);
        dialog.show(this);
    }

    @Override
    public void dismissDialog() {
        // Dismisses the top dialog only; the ones below it stay shown.
        BaseDialog dialog = getTopDialog();
        if (dialog != null) {
            dismissDialog(dialog);
        }
    }

    @Override
    public void dismissDialog(BaseDialog dialog) {
        // true makes removeDialog call dismiss on the dialog, while the cancel methods pass false
        // so it calls cancel.
        removeDialog(dialog, true);
    }

    @Override
    public void cancelDialog() {
        BaseDialog dialog = getTopDialog();
        if (dialog != null) {
            cancelDialog(dialog);
        }
    }

    @Override
    public void cancelDialog(BaseDialog dialog) {
        // Same removal as dismissDialog, but the dialog's cancel path runs instead of its dismiss
        // path.
        removeDialog(dialog, false);
    }

    /**
     * Removes a dialog by identity, so it need not be the top one. The work runs on the UI thread
     * and ends early for null or when nothing is shown. The dialog's own callback fires only if it
     * was on the stack and not already dismissed.
     */
    private void removeDialog(final BaseDialog child, final boolean isDismiss) {
        if (mActivity != null) {
            // Runs immediately when already on the UI thread; from other threads the removal
            // happens later.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (child == null) {
                        return;
                    }
                    // Nothing is removed when the holder is hidden and the stack is empty.
                    if (!isDialogShown()) {
                        return;
                    }
                    // The result decides below whether the dialog's callback fires: a dialog that
                    // was never pushed is only detached, silently.
                    boolean result = dialogHistory.remove(child);
                    focusViewSet.remove(child);
                    if (dialogHolder != null && dialogHolder.indexOfChild(child) != -1) {
                        dialogHolder.removeView(child);
                    }
                    // The holder is hidden only when the last dialog is gone, so dialogs below the
                    // removed one stay visible.
                    if (dialogHolder != null && dialogHistory.isEmpty()) {
                        dialogHolder.setVisibility(View.GONE);
                    }
                    LogUtil2.debug("Dialog", "GalderaView's dismissDialog mHistories.isEmpty=" + dialogHistory.isEmpty() + ",remove Result=" + result);
                    // Checking isDismiss keeps a dialog that already closed itself from being
                    // dismissed or cancelled twice.
                    if (result && !child.isDismiss()) {
                        dialogCancelling = true;
                        LogUtil2.debug(TAG, "onCancel child");
                        if (isDismiss) {
                            child.dismiss();
                        } else {
                            child.cancel();
                        }
                    }
                    LogUtil2.debug(TAG, "hiding...dialog number = " + dialogHistory.size());
                }
            });
        } else {
            LogUtil2.error(TAG, "hideDialog()方法: mActivity is null");
        }

    }

    @Override
    public boolean isDialogShown() {
        // True when the holder is on screen or any dialog is still on the stack, including one
        // pushed but not yet drawn.
        return dialogHolder.isShown() || !dialogHistory.isEmpty();
    }

    public BaseDialog getTopDialog() {
        if (dialogHistory.size() > 0) {
            // The last entry is the top; a non-BaseDialog view there gives null, just as an empty
            // stack does.
            View view = dialogHistory.get(dialogHistory.size() - 1);
            if (view instanceof BaseDialog) {
                return (BaseDialog) view;
            } else {
                return null;
            }

        } else {
            return null;
        }
    }

    public boolean showConnectForbidDialog() {
        // Shows the alert only while the SDK is connected and tells the caller whether it did.
        if (GaldeRaSdk.getInstance().isConnected()) {
            CommonDialog dialog = new CommonDialog(mContext).setTimeFlag(1);
            dialog.setFirstBtnTextColorHighLight();
            dialog.setContentMessage(R.string.home_my_dialog_alert);
            dialog.setFirstBtnText(R.string.alert_confirm);
            showDialog(dialog, BaseDialog.DialogGravity.Center);
            return true;
        }
        return false;
    }

    @Override
    public boolean buttomNaviTabHasFocus() {
        // All five tab views must exist; before initViews2 this answers false.
        if (homeButton != null && discoverButton != null && naviButton != null && musicButton != null && voiceFocusBg != null) {
            return homeButton.hasFocus() || discoverButton.hasFocus() || naviButton.hasFocus() || musicButton.hasFocus() || voiceFocusBg.hasFocus();
        }
        return false;
    }

    /**
     * Hooks this wrapper into the subsystems: network config, key navigation, loading-dialog
     * events, the progress view, tip toasts, skin changes and brightness.
     */
    private void initSubsystems() {
        initNetworkConfig();
        initKeyListeners();
        LoadingDialogManager.getInstance().addDialogListener(this);
        LoadingDialogManager.getInstance().setProgressView(progressStubView);
        TipTool.setToastinInterface(new TipToastAdapter());
        SkinManager2.getInstance().addSkinChangeListener(this);
        BrightnessManager.getInstance().addListener(this);
    }

    private void initNetworkConfig() {
        ConfigRequest configRequest = new ConfigRequest();
        configRequest.toGetRequest();
        configRequest.registerResponseListener(new NetWorkResponseListener() {
            @Override
            public void onNetWorkResponse(int msgNo) {
                // Any response, whatever msgNo it carries, sets the navi tab's visibility from
                // CommonParams.OPEN_NAVI as it stands at that moment.
                if (CommonParams.OPEN_NAVI) {
                    naviButton.setVisibility(View.VISIBLE);
                } else {
                    naviButton.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initKeyListeners() {
        // Chains the tabs for key navigation in the order home, discover, voice, navi, music; each
        // listener gets its two neighbours, and the ends get null on their open side.
        homeButton.setOnKeyListener(new FocusKeyListener(discoverButton, null));
        discoverButton.setOnKeyListener(new FocusKeyListener(voiceFocusBg, homeButton));
        voiceFocusBg.setOnKeyListener(new FocusKeyListener(naviButton, discoverButton));
        naviButton.setOnKeyListener(new FocusKeyListener(musicButton, voiceFocusBg));
        musicButton.setOnKeyListener(new FocusKeyListener(null, naviButton));
    }


    public void initFocusChain(Window window) {
        FocusManager manager = FocusManager.getInstance();
        // The manager is pointed at rootView on every call, while the chain itself is built only
        // once.
        manager.init(rootView);
        // Whichever of initFocusChain and getFocusChain builds the chain first fixes its view
        // order for the wrapper's life; the two build orders differ in where rotateButton sits.
        if(focusChain == null) {
            LogUtil2.debug("IconDismiss", "<-GalderaViewWrapper---initFocusChain->addSubView=", discoverButton);
            focusChain = new FocusArea(rootView, 16);
            focusChain.addSubView(voiceFocusBg).addSubView(naviButton).addSubView(musicButton).addSubView(musicProjectionButton)
                    .addSubView(discoverButton).addSubView(rotateButton).addSubView(lightButton).addSubView(backButton).addSubView(zoomGroup).addSubView(homeButton);
        }
        manager.setFocusAreaBottom(focusChain);
    }

    public FocusArea getFocusChain() {
        if (focusChain == null) {
            LogUtil2.debug("IconDismiss", "<-GalderaViewWrapper---initFocusChain->addSubView=");
            // Built lazily when asked for before initFocusChain has run.
            focusChain = new FocusArea(rootView, 16);
            focusChain.addSubView(voiceFocusBg).addSubView(naviButton).addSubView(rotateButton).addSubView(musicButton).addSubView(musicProjectionButton)
                    .addSubView(discoverButton).addSubView(lightButton).addSubView(backButton).addSubView(zoomGroup).addSubView(homeButton);
        }
        return focusChain;
    }

    /**
     * Day/night switch from the connection service (GalderaConnectService.setStyle). The frame's bars and buttons
     * have one look by day and by night; the screens restyle themselves (ContentFragment.updateStyle), so there is
     * nothing to change here.
     */
    public void updateStyle(boolean day) {
    }

    @Override
    public void onSkinChange(boolean remove) {
        // Dropping the cached drawable makes the next setSkinBackground call fetch it from the
        // skin manager again.
        if (remove) {
            skinBackground = null;
        }
    }

    @Override
    public boolean hasNavigationBar() {
        return bottomControlLayout != null && bottomControlLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void innerNameSearch(String destination) {
        presenter.innerNameSearch(destination);
    }

    public void openNaviFromOutSide(final int outerDcsType, final Bundle bundle) {
        presenter.openNaviFromOutSide(outerDcsType, bundle);
    }

    public void openNavi() {
        presenter.openNavi();
    }

    public void refreshPresenterState() {
        presenter.refreshPresenterState();
    }

    @Override
    public void showWindowView(View view, RelativeLayout.LayoutParams layoutParams) {
        LogUtil2.debug("GalderaActivity", "showWindowView");
        // The holder keeps one window view at a time; showing a new one removes the previous one.
        windowViewHolder.removeAllViews();
        windowViewHolder.addView(view, layoutParams);
        windowViewHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWindowView() {
        windowViewHolder.setVisibility(View.GONE);
        windowViewHolder.removeAllViews();
    }

    @Override
    public boolean isWindowViewShown() {
        // View.isShown also requires every ancestor to be visible, so a hidden root reports false.
        return windowViewHolder.isShown();
    }

    @Override
    public void onActivity(Activity mActivity) {

    }

    @Override
    public int getRootViewId() {
        return R.id.galdera_root;
    }

    @Override
    public void setTouchManagerSize(int width, int height) {
    }

    @Override
    public void onTouchCallBack(int code) {

    }

    public void setHomeFocusEnabled(boolean enabled) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_container_layout;
    }

    @Override
    public void onVehicleConnected() {

    }

    @Override
    public void onVehicleDisconnect() {

    }

    @Override
    public void onStartActivityForResult(Intent intent, int requestCode) {

    }

    @Override
    public boolean onCheckActivityPaused() {
        return false;
    }

    @Override
    public void onLauncherReady() {

    }

    /** The main screen as the phone shows it (the launch screen's car-screen update); the home key follows the link state. */
    public void showNormalScreen() {
        contentView.setVisibility(View.VISIBLE);
        updateHomeIcon();
    }

    /** On a car-link SDK connection whose car shows this app, the home screen stands as the car's launcher. */
    public void showLauncherScreen() {
        contentView.setVisibility(View.VISIBLE);
        performOpenHome();
    }

    public void performOpenHome() {
        presenter.performOpenHome();
        // Status 4001 selects the home tab, but through a post, so the selection and the location
        // start follow after this call returns.
        updateMainDisplayStatus(4001);
    }

    public void backFromAppRecorder() {
        setMusicProjectionStyle(false);
        LogUtil2.debug("apprecorder", "isAppRecorderFrg back");
        // Returns to fragment type 531 with no arguments after restoring the normal bar, then
        // opens home.
        PresentationManager.getInstance().backTo(531, null);
        performOpenHome();
    }

    @Override
    public void showGuideHint(String hint) {
        // Each call re-enables the click, so a tap on the hint goes back to onClick.
        mHintTextView.setText(hint);
        mHintTextView.setVisibility(View.VISIBLE);
        mHintTextView.setClickable(true);
        mHintTextView.setOnClickListener(this);
        guideHintArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissGuideHint() {
        if (mHintTextView != null) {
            mHintTextView.setVisibility(View.GONE);
        }
        if (guideHintArrow != null) {
            guideHintArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isInGuideArea(int x, int y) {
        LogUtil2.debug(TAG, "x = " + x + "y = " + y);
        if (mHintTextView == null) {
            LogUtil2.debug(TAG, "mHintTextView == null");
            return false;
        }
        // 提示框的全局区域只在尚未取得时计算
        if (hintViewRect == null || hintViewRect.left == 0) {
            LogUtil2.debug(TAG, "mHintTextView == null || mHintViewRect.left == 0");
            hintViewRect = new Rect();
            mHintTextView.getGlobalVisibleRect(hintViewRect);
        }
        // Rect.contains treats right and bottom as exclusive: for a hint at (100,50)-(300,90),
        // (150,60) is inside while (300,60) and (150,90) are not.
        if (hintViewRect != null && hintViewRect.contains(x, y)) {
            LogUtil2.debug(TAG, "mHintViewRect.contains(x, y)");
            return true;
        }
        return false;
    }

    public void hideMapFragment() {
        presenter.hideMapFragment();
    }

    public void showMapFragment() {
        presenter.showMapFragment();
    }

    /** Set by the home screen when it has started (HomeNewFragment3.onStart). */
    public boolean isHomeStarted;

    /** The home screen sets up the shared map view before its map cards and the map screens use it. */
    public void initMapView() {
        com.baidu.mapframework.common.mapview.MapViewFactory.getInstance().preCreateMapViewInstance();
    }

    /** The presenter of the bottom bar's tabs (home, music, navi, phone). */
    public MainPresenter getTabPresenter() {
        return presenter;
    }

    @Override
    public void onScreenReady() {
        // Does nothing unless the isNewBot setting is on.
        if (!GaldeRaSettings.getInstance().isNewBot()) {
            return;
        }

        // An overlay that already exists is only made visible again, not rebuilt or re-added.
        if (gestureGuideLayout != null) {
            gestureGuideLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Builds a black full-window layout with the centered logo and a slide guide 20 dp above
        // the bottom edge.
        gestureGuideLayout = new RelativeLayout(mContext);
        gestureGuideLayout.setBackgroundColor(0xFF000000);
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.com_ic_galdera_black);
        RelativeLayout.LayoutParams imageLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        gestureGuideLayout.addView(imageView, imageLp);
        ImageView guideView = new ImageView(mContext);
        guideView.setImageResource(R.drawable.com_ic_gesture_slide_guide);
        RelativeLayout.LayoutParams guideLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        guideLp.setMargins(0, 0, 0, DisplayUtil.getInstance().dip2px(20));
        guideLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        guideLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        gestureGuideLayout.addView(guideView, guideLp);
        if (gestureGuideLayout != null && gestureGuideLayout.getParent() == null) {
            addGuideWindow();
        }
    }

    @Override
    public void setTouchEnabled(boolean enabled) {
        // The enabled argument is not read; with high definition available the call returns at
        // once, and otherwise it removes an attached overlay.
        if(ConfigManager2.isHighDefinitionAvailable()) {
            return;
        }
        // The reference is dropped after removal, so the next onScreenReady builds a fresh
        // overlay.
        if (gestureGuideLayout != null && gestureGuideLayout.getParent() != null) {
            ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).removeView(gestureGuideLayout);
            gestureGuideLayout = null;
        }
    }

    private void addGuideWindow() {
        if(ConfigManager2.isHighDefinitionAvailable()) {
            return;
        }
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        //设置window type
        if (Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).contains("xiaomi")) {
            // A manufacturer name containing the fixed string gets TYPE_TOAST; on other devices,
            // API 26 and up use TYPE_APPLICATION_OVERLAY and older ones TYPE_SYSTEM_OVERLAY.
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        }
        params.format = PixelFormat.TRANSLUCENT;   //设置图片格式，效果为背景透明
        params.gravity = Gravity.FILL_VERTICAL;
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN;
        params.verticalMargin = 0.0f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        //设置浮动窗口不可聚焦、不可触摸
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        // With FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCHABLE set above, the overlay only covers the
        // screen; keys and touches reach the windows below.
        windowManager.addView(gestureGuideLayout, params);
    }

    public boolean isGuideWindowShown() {
        // Counts as shown only while the overlay exists, is attached to a window and is visible.
        return gestureGuideLayout != null && gestureGuideLayout.getParent() != null && gestureGuideLayout.getVisibility() == View.VISIBLE;
    }

    public void onGuideToggle() {
        // While brightness control is active, it is turned off and the guide is shown again when
        // the permission flag is set, or brightness is turned back on for isNewBot; otherwise the
        // current brightness is reapplied.
        if (BrightnessManager.getInstance().isActive()) {
            BrightnessManager.getInstance().deactivate();
            if (GaldeRaSettings.getInstance().isPermissionFlag()) {
                onScreenReady();
            } else if (GaldeRaSettings.getInstance().isNewBot()) {
                BrightnessManager.getInstance().activate();
            }
        } else {
            // Re-sets the brightness to the value the manager already holds.
            BrightnessManager.getInstance().setBrightness(BrightnessManager.getInstance().getBrightness());
        }
    }

    public void dismissGuideWindow() {
        // The permission flag records whether the guide was visible at dismissal; the overlay is
        // then hidden but stays attached, and brightness is restored.
        if (gestureGuideLayout != null) {
            if (gestureGuideLayout.getVisibility() == View.VISIBLE) {
                GaldeRaSettings.getInstance().setPermissionFlag(true);
            } else {
                GaldeRaSettings.getInstance().setPermissionFlag(false);
            }
            gestureGuideLayout.setVisibility(View.GONE);
            BrightnessManager.getInstance().restoreBrightness();
        }
    }

    public void handleGuideState(boolean needCheckGuideState, boolean isGuideShown) {
        // With the check requested, an attached overlay is removed; brightness control is turned
        // on only when the guide was shown.
        if (needCheckGuideState) {
            setTouchEnabled(false);
            if (isGuideShown) {
                BrightnessManager.getInstance().activate();
            }
        }
    }

    @Override
    public void dismissProgressDialog() {
        // With no progress dialog, null reaches removeDialog, whose posted runnable returns early.
        dismissDialog(progressDialog);
    }

    @Override
    public void updateProgressMessage(String message) {
        showProgressDialog(message, null);
    }

    @Override
    public void showProgressDialog(String message, ClickCallback callback) {
        showProgressDialog(message, callback, null);
    }

    @Override
    public void showProgressDialog(String message, final ClickCallback callback, CancelCallback cancelCallback) {
        // A progress dialog is replaced, not reused, while any dialog is shown; the old one is
        // dismissed and getProgressDialog then creates a fresh instance.
        if (progressDialog != null && isDialogShown()) {
            dismissDialog(progressDialog);
            progressDialog = null;
        }
        progressDialog = getProgressDialog();
        // Both listeners are reset first so callbacks from an earlier call never fire for this
        // one.
        progressDialog.setOnDialogCancelListener(null);
        progressDialog.setOnCancelListener(null);
        // An empty message keeps whatever text the reused instance already holds.
        if (!TextUtils.isEmpty(message)) {
            progressDialog.setMessage(message);
        }
        if (callback != null) {
            progressDialog.setOnCancelListener(callback);
        }

        if (cancelCallback != null) {
            progressDialog.setOnDialogCancelListener(cancelCallback);
        }
        showDialog(progressDialog);
    }

    @Override
    public boolean isProgressDialogShowing() {
        // True whenever an instance exists and any dialog is shown, even if the top dialog is a
        // different one.
        return progressDialog != null && isDialogShown();
    }

    private CommonProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CommonProgressDialog(getContext());
        }
        return progressDialog;
    }

    public void setPresenterVisible(boolean isVisible) {
        presenter.setPresenterVisible(isVisible);
    }

    public void clearProgressCancelListener() {
        if (progressDialog != null) {
            progressDialog.setOnCancelListener(null);
        }
    }

    public void refreshRootLayout() {
        if (rootView != null) {
            rootView.requestLayout();
            LogUtil2.debug(TAG, "galdera view wrapper requestContentLayout ");
        }
    }

    private void countPhoneClicks() {
        // Clicks less than 390 ms apart raise the count, while a longer gap resets it to 0; at 18
        // the count resets and the root re-lays out. Example: a first tap followed by 18 taps each
        // 300 ms apart reaches 18 on the nineteenth tap.
        long duration = System.currentTimeMillis() - mLastClickTime;
        if (duration < 390L) {
            rapidPhoneClickCount += 1;
        } else {
            rapidPhoneClickCount = 0;
        }
        mLastClickTime = System.currentTimeMillis();

        LogUtil2.debug(TAG, "on Phone click: count= " + rapidPhoneClickCount + " , durarion= " + duration);
        // The trigger also resets the count, so the next relayout needs another 18 quick taps.
        if (rapidPhoneClickCount >= 18) {
            rapidPhoneClickCount = 0;
            refreshRootLayout();
        }
    }

    private void showBtNotConnectedDialog() {
        CommonDialog alertDialog = new CommonDialog(mContext).setTimeFlag(1);
        alertDialog.setFirstBtnTextColorHighLight();
        alertDialog.setContentMessage(R.string.driving_not_bt);
        alertDialog.setFirstBtnText(R.string.alert_close);
        showDialog(alertDialog, BaseDialog.DialogGravity.Center);
    }

    public boolean isBottomControlShown() {
        return bottomControlLayout != null && bottomControlLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void initViews() {
        // Starts the frame animation on mainAnimView, and only if initViews2 found that view.
        if (mainAnimView == null) {
            return;
        }
        //屏幕顶部指示语音的拖动条
        AnimationDrawable vrAnimRes = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.anim_view_drawable_list);
        DensityUtil.getInstance().setBackgroundImage(mainAnimView, vrAnimRes);
        vrAnimRes.start();
    }

    private TextView maskTimeText;
    private TextView screenLogText;
    private TextView speedText;
    private TextView screenLogVehText;

    /**
     * Reused for every stats line; max keeps the largest time seen since the wrapper was created.
     */
    StringBuilder statsBuilder = new StringBuilder();
    int max = 0;

    public void updateStreamStats(int time, int kbs) {
        // Only a positive time updates max and the stats text; the timestamp views below are
        // refreshed on every call.
        if (time > 0) {
            if (max < time) {
                max = time;
            }
            String resolution = "(" + GaldeRaSdk.getInstance().getScreenWidth() + "*" + GaldeRaSdk.getInstance().getScreenHeight() + ")";
            String connectTypeName = "unknow";
            int connectType = ConnectManager2.getInstance().getConnectType();
            // Connect type 2 shows as AOA, 1 as ADB and 5 as WIFI; any other value keeps the
            // default label.
            if (connectType == 2) {
                connectTypeName = "AOA";
            } else if (connectType == 1) {
                connectTypeName = "ADB";
            } else if (connectType == 5) {
                connectTypeName = "WIFI";
            }
            int len = statsBuilder.length();
            statsBuilder.delete(0, len);
            // Example: time 800 after a peak of 1200 and kbs 30 give
            // "(W*H)800kb/s,max=1200kb/s,frame=30" followed by the vehicle size and type, with
            // time in the rate fields and kbs in the frame field.
            statsBuilder.append(resolution).append(time).append("kb/s,max=").append(max).append("kb/s,").append("frame=").append(kbs).append("车机w=").append(VideoConfig.getInstance().getVehicleWidth()).append(" h=").append(VideoConfig.getInstance().getVehicleHeight()).append(" type=").append(connectTypeName);
            if (screenLogVehText != null) {
                screenLogVehText.setText(statsBuilder.toString());
            }
            if (screenLogText != null) {
                screenLogText.setText(statsBuilder.toString());
            }
        }

        // The current system time is written to both timestamp views; either view may be null when
        // screen logging is off.
        long tm = System.currentTimeMillis();
        if (speedText != null) {
            speedText.setText(String.valueOf(tm));
        }
        if (maskTimeText != null) {
            maskTimeText.setText(String.valueOf(tm));
        }
    }

    @Override
    public boolean isFullScreen() {
        // Answers whether the bottom bar is visible; MainMessageHandler uses this to gate most of
        // its messages.
        return bottomControlLayout.getVisibility() == View.VISIBLE;
    }

    /** Back to the app that was in front before a voice command opened a page here. */
    public void backToPrevious() {
        mActivity.moveTaskToBack(true);
    }

    /**
     * vivo车机的返回键
     */
    public void backToVivo() {
        // With the link service ready, the task is only moved to the back; otherwise the
        // conversation, navigation full view and device module are shut down and the page change
        // is reported.
        if (VivoCarLinkManager.getInstance().isServiceReady()) {
            LogUtil2.debug(VivoCarLinkManager.TAG, "moveTaskToBack " + "backToVivo");
            mActivity.moveTaskToBack(true);
        } else {
            // The cast to ConversationPresenter is needed for immediateDismissDialog, which is not
            // reachable through the presenter's declared type.
            PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
            ((ConversationPresenter) PresenterManager.getInstance().getConversationPresenter()).immediateDismissDialog();
            LogUtil2.debug(TAG, "backtoVivo");
            CommonMsgTransmit.getInstance().onNotifyClickedBack();
            CommonMsgReceiver.getInstance().setGalderaVisible(false);
            DcsNaviControlApi.getInstance().exitFullView();
            PresenterManager.getInstance().getConversationPresenter().exitSystemDeviceModule();
            VoiceControlPresenter.getInstance().dispatchPageChange(false);
            StatisticManager.onEvent("BACK_VIVO_LAUNCHER_0001");
        }
    }

    /**
     * 手机端回家 开启导航
     */
    public void goHome() {
        RoutePlanNode homeNode = null;
        // A saved home address is routed to directly; without one, the request is sent as a voice
        // text for the co-driver to handle.
        if (AddressSettingModel.hasSetHomeAddr(GaldeRaContext.getInstance())) {
            homeNode = AddressSettingModel.getHomeAddrNode(GaldeRaContext.getInstance());
        }
        if (homeNode != null) {
            presenter.routeToPoi(convertSearchPoi(homeNode));
        } else {
            CodriverAdapter.getInstance().sendVoiceText("我要回家");
        }
    }


    /**
     * 手机端回公司 开启导航
     */
    public void goCompany() {
        // Same as goHome but for the saved company address, with its own voice text as the
        // fallback.
        RoutePlanNode homeNode = null;
        if (AddressSettingModel.hasSetCompAddr(GaldeRaContext.getInstance())) {
            homeNode = AddressSettingModel.getCompAddrNode(GaldeRaContext.getInstance());
        }
        if (homeNode != null) {
            presenter.routeToPoi(convertSearchPoi(homeNode));
        } else {
            CodriverAdapter.getInstance().sendVoiceText("我要去公司");
        }
    }

    private SearchPoi convertSearchPoi(RoutePlanNode node) {
        SearchPoi poi = new SearchPoi();
        // Copies the route node's points, description, name, UID and node type into a new
        // SearchPoi for routeToPoi.
        poi.mGuidePoint = node.getGeoPoint();
        poi.mViewPoint = node.getViewPoint();
        poi.mAddress = node.getDescription();
        poi.mName = node.getName();
        poi.mOriginUID = node.getUID();
        poi.mType = node.mNodeType;
        return poi;
    }

    public void releasePresenter() {
        if (presenter != null) {
            presenter.releasePresenter();
        }
    }

    public void addFocusView(View view) {
        // Shares the set with the dialogs that the show methods add, so removing a view here also
        // affects a dialog given the same view.
        if (focusViewSet != null) {
            focusViewSet.add(view);
        }
    }

    public void removeFocusView(View view) {
        if (focusViewSet != null) {
            focusViewSet.remove(view);
        }
    }

    public void showPhoneLoading() {
        Context context = GaldeRaContext.getInstance().getApplicationContext();
        // Created once on the application context and reused; each call only switches the logo and
        // shows it if needed.
        if(phoneLoadDialog == null ) {
            phoneLoadDialog = new PhoneLoadDialog(context);
        }
        // The car-link logo is used only when car link is supported and its service is ready;
        // otherwise the default logo is shown.
        if(VivoCarLinkManager.getInstance().isSupportCarLink() && VivoCarLinkManager.getInstance().isVivoServiceReady()) {
            LogUtil2.debug(VivoCarLinkManager.TAG, "show vivologo Loading " + Log.getStackTraceString(new Throwable()));
            phoneLoadDialog.vivologo();
        } else {
            LogUtil2.debug(VivoCarLinkManager.TAG, "show carlifelogo Loading " + Log.getStackTraceString(new Throwable()));
            phoneLoadDialog.carlifelogo();
        }

        // Shown only when not already showing, so repeated calls refresh the logo without stacking
        // the dialog.
        if(phoneLoadDialog.isDismiss()) {
            showDialog(phoneLoadDialog);
        }
        // The timeout count is reset on every call, together with the 10018 timer below.
        VivoCarLinkManager.getInstance().displayTimeoutCount = 0;
        TouchMessageDispatcher.removeMessages(10018);
        // Any earlier 10018 is removed first, so each call restarts the 5000 ms timer rather than
        // adding a second one.
        TouchMessageDispatcher.dispatchWithDelay(10018, 5*1000);
    }

    public boolean isPhoneLoadingShowing() {
        return phoneLoadDialog != null && !phoneLoadDialog.isDismiss();
    }

    public void dismissPhoneLoading() {
        LogUtil2.debug(VivoCarLinkManager.TAG, "dismissPhoneLoading");
        // The pending 10018 is cancelled before the dismissal, so it does not fire after the
        // loading dialog has gone.
        TouchMessageDispatcher.removeMessages(10018);
        if(phoneLoadDialog != null ) {
            dismissDialog(phoneLoadDialog);
        }
    }

    public MainPresenter getPresenter() {
        return presenter;
    }

    /**
     * handleMessage acts on 430, 434 and 723 only while isFullScreen() is true. 722 and 724 are
     * handled in any state.
     */
    public class MainMessageHandler extends MessageHandler {

        @Override
        public void careAbout() {
            // Registers the message ids this handler receives from TouchMessageDispatcher; only
            // ids registered here are delivered to handleMessage.
            addMsg(CommonParams.MSG_ANIM_NOTIFY_NORMAL);
            addMsg(CommonParams.MSG_ANIM_NOTIFY_CLICK);
            addMsg(CommonParams.MSG_ANIM_NOTIFY_CLEAR);
            addMsg(CommonParams.MSG_ANIM_NOTIFY_SHOW);
            addMsg(CommonParams.MSG_ANIM_VISIBLE);
            addMsg(CommonParams.MSG_ANIM_INVISBLE);
            addMsg(CommonParams.MSG_HOME_UPDATE_RED_POINT);
            addMsg(CommonParams.MSG_MUSIC_OPEN_MUSIC);
            addMsg(CommonParams.MSG_MAIN_BACKTO_VIVO);
            addMsg(CommonParams.MSG_BOTTOM_BAR_STATUS_SHOW);
            addMsg(CommonParams.MSG_BOTTOM_BAR_STATUS_HIDE);
            addMsg(CommonParams.MSG_BOTTOM_BAR_GET_FOCUS);
        }

        @Override
        public void handleMessage(Message message) {
            // A show request is accepted even when the bar is hidden, which is the state it exists
            // to leave.
            if (isFullScreen() || message.what == CommonParams.MSG_BOTTOM_BAR_STATUS_SHOW) {
                switch (message.what) {
                    case CommonParams.MSG_MUSIC_OPEN_MUSIC:
                        openMusicTab();
                        break;
                    case CommonParams.MSG_MAIN_BACKTO_VIVO:
                        LogUtil2.debug("testtouch", "MSG_MAIN_BACKTO_VIVO");
                        // Leaves the page only when the platform reports ready; otherwise the
                        // message is ignored.
                        if (GaldeRaSdk.getInstance().isPlatformReady()) {
                            backToVivo();
                        }
                        break;
                    case CommonParams.MSG_BOTTOM_BAR_STATUS_SHOW:
                        setBottomBarStatus(true);
                        break;
                    case CommonParams.MSG_BOTTOM_BAR_STATUS_HIDE:
                        setBottomBarStatus(false);
                        break;
                    default:
                        break;
                }
            }
            // Handled outside the gate above, but only acts while the link service is ready and
            // the map is in full-screen mode.
            if (message.what == CommonParams.MSG_BOTTOM_BAR_GET_FOCUS) {
                try {
                    if (VivoCarLinkManager.getInstance().isServiceReady() &&
                            VivoCarLinkManager.getMapManager().isFullScreenMode()) {
                        // A null view is passed because only the log reads it; this runs the
                        // focus-gain branch.
                        handleBottomNaviFocus(null, true);
                    }
                } catch (RemoteException e){
                    LogUtil2.error(TAG, "isFullScreenMode ", e);
                }
            }
        }
    }

    public void handleOpenMainParam(String param) {
        LogUtil2.debug("testparam", "handleOpenMainParam param", param);
        // The param is only logged; every call opens tab 2 with fragment id "1".
        mActivity.goMoreServicePage(2, String.valueOf(1));
    }

    protected int getLeftBarColor() {
        // Background color of bottomContainer, read in initViews2.
        return mContext.getResources().getColor(R.color.left_bar);
    }

    private void enterFullScreen() {
        // Acts only while the link service is ready: it sets the decor view's system UI flags to
        // 0x707 and tells the map manager to switch with 1 when it is in full-screen mode.
        if (VivoCarLinkManager.getInstance().isServiceReady()) {
            View decorView = mActivity.getWindow().getDecorView();
            if (decorView != null) {
                decorView.setSystemUiVisibility(0x707);
            }
            try {
                // A RemoteException is printed, and the flags set above stay in place.
                if (VivoCarLinkManager.getMapManager().isFullScreenMode()) {
                    VivoCarLinkManager.getMapManager().onGalderaMapFragmentSwitch(1);
                    LogUtil2.debug(TAG, "bottomBarVisible: gone");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
