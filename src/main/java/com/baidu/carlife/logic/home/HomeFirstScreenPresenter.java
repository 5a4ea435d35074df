/*
 * Drives the home first screen: it feeds a bound view with rotating recommendation cards, music
 * status, turn-by-turn and lane guidance, and a cruise-mode flag, and turns card taps into
 * actions. The constructor wires a HomeMessageHandler into TouchMessageDispatcher, builds the
 * scene loader and the music holder, and registers for lifecycle events; start() then adds the
 * route-guide and lane listeners and begins a 10-second cruise poll. Loaded cards go into
 * sceneEmptyModels and are shown one at a time through handler messages. Each displayed card is
 * reported through FeedbackEventRequest. The static query, scene and push flag are shared across
 * instances and read when a card is tapped. onDetach sets destroyed and releases everything; most
 * callbacks check that flag before touching the view.
 */
package com.baidu.carlife.logic.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.baidu.baidunavis.NaviManager;
import com.baidu.baidunavis.control.NavCommonFuncController;
import com.baidu.galdera.GalderaActivity;
import com.baidu.carlife.LifecycleDispatcher;
import com.baidu.carlife.LifecycleListener;
import com.baidu.carlife.R;
import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaViewWrapper;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.logic.codriver.adapter.CodriverAdapter;
import com.baidu.galdera.logic.music.MusicCallback;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.galdera.logic.music.MusicPlayerHolder;
import com.baidu.galdera.custom.CustomDrivingState;
import com.baidu.galdera.custom.DrivingStateManager;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.carlife.model.LastMusicMode;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.playback.VoicePromptManager;
import com.baidu.galdera.scenemvp.data.CardData;
import com.baidu.carlife.scenemvp.presenter2.Destroyable;
import com.baidu.carlife.scenemvp.presenter2.ScenePresenter;
import com.baidu.carlife.scenemvp.presenter.impl.EmptyScenePresenter;
import com.baidu.galdera.scenemvp.event.NetworkChangeHandler;
import com.baidu.carlife.scenemvp.scenecallback.SceneListener;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.thirdpart.push.TraceManager;
import com.baidu.galdera.thirdpart.push.beans.PushMessageModel;
import com.baidu.carlife.thirdpart.push.feedback.FeedbackEventRequest;
import com.baidu.galdera.util.AppLauncher;
import com.baidu.galdera.util.RecommandStatistics;
import com.baidu.carlife.util.RecommendStateManager;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.VrTipsView;
import com.baidu.che.codriver.tts.CustomSpeechListener;
import com.baidu.che.codriver.tts.TTSPlayerManager;
import com.baidu.che.codriver.ui.control.VoiceMainController;
import com.baidu.mapframework.common.mapview.MapViewConfig;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navi.controller.AccountController;
import com.baidu.navi.controller.PoiController;
import com.baidu.navi.cruise.BCruiser;
import com.baidu.navi.cruise.BHomeCruiser;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeguide.OnRGInfoListener;
import com.baidu.navisdk.comapi.routeguide.RouteGuideParams;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.ISDKNaviLaneListener;
import com.baidu.navisdk.ui.routeguide.model.RGControlPanelModel;
import com.baidu.navisdk.ui.routeguide.model.RGHighwayModel;
import com.baidu.navisdk.ui.routeguide.model.RGLaneInfoModel;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.navisdk.ui.routeguide.subview.BNavR;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.platform.comapi.map.LocationOverlay;
import com.weltedex.aiapps.entry.AiAppLauncher;
import galdera.multi.iov.aipps.common.utils.AppKeyRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFirstScreenPresenter implements LifecycleListener, HomeFirstScreenContract.HomeFirstScreenPresenter, MusicCallback, SceneListener {
    private static final String TAG = "HomeFirstScreenPresenter";
    /**
     * Private message code that this class's handler sends to itself. checkCruiserModel re-posts
     * it on success, so the cruise check repeats on its own.
     */
    private final static int MSG_CRUISER_CHECK = 0x20000;
    /**
     * Toast text shown instead of opening an H5 page while the SDK reports a connection.
     */
    private static final String safetyWarning = "为了您的安全驾驶，请断开连接后使用";

    private Context mContext;
    private MessageHandler mHandler;

    private HomeFirstScreenContract.HomeFirstScreenView view;
    private Destroyable sceneResource;
    private ScenePresenter sceneDisplay;
    private Screen mOnDialogListener;

    private PresentationManager screenManager;

    /**
     * Set only by onDetach. It is volatile because navigation, music and location callbacks read
     * it and may run off the thread that detaches.
     */
    private volatile boolean destroyed = false;
    private boolean hidden = false;
    /**
     * Timestamp of the last accepted navigateTo click, used for its 2000 ms debounce.
     */
    private long lastDrivingClickTime;

    private PushMessageModel pushMessage;
    /**
     * Static, so one setPushEnabled call affects every instance. It gates the feedback request
     * sent when a card is displayed.
     */
    private static boolean pushEnabled = true;

    /**
     * Static query shared by all instances; onMoreClicked replays it through onSearchText.
     */
    private static String currentQuery;
    /**
     * Static card whose fields choose the action in onSearchText. showNextEmptyScene reports it
     * but never assigns it.
     */
    private static CardData currentScene;

    /**
     * Navigation state seen the last time the screen became visible. It starts false, so an
     * already-running navigation reloads scenes on the first show.
     */
    private boolean lastNaviBegin;

    private MusicPlayerHolder musicManager;

    /**
     * Values compared against CardData.tipText in onSearchText to pick the action for the tapped
     * card.
     */
    public final static String TYPE_CODRIVER = "0";
    public final static String TYPE_H5 = "3";
    public final static String TYPE_MINIAPP = "4";
    public final static String TYPE_PAGE = "7";
    public static void setPushEnabled(boolean enabled) {
        HomeFirstScreenPresenter.pushEnabled = enabled;
    }
    public static void setCurrentQuery(String query) {
        HomeFirstScreenPresenter.currentQuery = query;
    }
    public static String getCurrentQuery() {
        // Never returns null: a null or empty query becomes "", so callers can pass the result
        // straight to onSearchText.
        return !TextUtils.isEmpty(currentQuery) ? currentQuery : "";
    }
    public static void setCurrentScene(CardData scene) {
        currentScene = scene;
    }
    public static CardData getCurrentScene() {
        return currentScene;
    }

    /**
     * Maps a navigation turn-icon name to a drawable id. It stays empty until start() fills it, so
     * guidance before start() gets no turn icon.
     */
    private HashMap<String, Integer> mTurnIconMap = new HashMap<>();

    /**
     * Filled in parallel with mTurnIconMap in start(), keyed by the same icon names.
     */
    private HashMap<String, String> mTurnNameMap = new HashMap<>();

    public HomeFirstScreenPresenter(@NonNull HomeFirstScreenContract.HomeFirstScreenView view_) {
        view = view_;
        screenManager = PresentationManager.getInstance();
        // A Fragment view supplies its hosting Activity; any other view must itself be a Context,
        // otherwise this cast throws ClassCastException.
        mContext = view instanceof Fragment ? ((Fragment) view).getActivity() : (Context) view;

        // The handler must exist before initScene, because loadScene can lead to onScenesLoaded,
        // which posts to mHandler.
        mHandler = new HomeMessageHandler();
        TouchMessageDispatcher.addListener(mHandler);
        view.bindPresenter(this);
        NavCommonFuncController.getInstance().setArriveDestCallback(arriveDestListener);

        // Scenes and music are set up after the view is bound, because both push data into the
        // view straight away.
        initScene();
        initMusic();
        LifecycleDispatcher.getInstance().addListener(this);
    }

    /**
     * Registers this presenter as a music callback, initialises the controller and holder, and
     * then shows the last saved music mode so the card is not blank before playback events arrive.
     */
    private void initMusic() {
        musicManager = MusicPlayerHolder.getInstance();
        musicManager.addCallback(this);
        MusicPlayController.getInstance().init();
        musicManager.initData();
        LastMusicMode lastMusicMode = MusicPlayController.getInstance().getLastMusicMode();
        view.showMusicInfo(lastMusicMode);
    }

    /**
     * Also hands the screen to the music holder, so the holder and this presenter share the same
     * dialog target.
     */
    public void setDialogListener(Screen listener) {
        mOnDialogListener = listener;
        musicManager.setScreen(mOnDialogListener);
    }

    @Override
    public void navigateTo(HomeFirstScreenContract.DrivingTarget target) {
        if (isDestroyed()) {
            return;
        }
        final long now = System.currentTimeMillis();
        // 2000 ms debounce. For example, clicks at t=0 and t=1500 reject the second with a toast,
        // while a click at t=2000 passes because the test is strictly less than.
        if (now - lastDrivingClickTime < 2000) {
            ToastUtil2.showToast("小度正在处理中，请勿重复点击");
            return;
        }
        GalderaViewWrapper viewWrapper = null;

        // The home and company actions come from the wrapper of the outer GalderaActivity. With
        // any other outer activity, the click is silently ignored.
        if (BNContextManager.getInstance().getOuterActivity() instanceof GalderaActivity) {
            viewWrapper = ((GalderaActivity) BNContextManager.getInstance().getOuterActivity()).getmViewWrapper();
        }

        // Recorded even when no wrapper was found, so an ignored click still starts the 2000 ms
        // window.
        lastDrivingClickTime = System.currentTimeMillis();


        if (HomeFirstScreenContract.DrivingTarget.Home == target) {
            if(viewWrapper != null)
                viewWrapper.goHome();
        } else {
            if(viewWrapper != null)
                viewWrapper.goCompany();
        }
    }

    @Override
    public void onDetach() {
        // Set first so that callbacks racing with teardown see destroyed and return before the
        // references below are nulled.
        destroyed = true;
        BNRouteGuider.getInstance().removeRGInfoListeners(mOnRGInfoListener);
        TouchMessageDispatcher.removeListener(mHandler);
        LifecycleDispatcher.getInstance().removeListener(this);
        // Drops pending card rotations and cruise checks; otherwise they would fire after view
        // becomes null.
        mHandler.removeCallbacksAndMessages(null);
        musicManager.removeCallback(this);
        if (sceneResource != null) {
            sceneResource.onDestory();
            sceneResource = null;
        }
        if (sceneDisplay != null) {
            sceneDisplay.onDestory();
            sceneDisplay = null;
        }
        // The cast selects the ArriveDestCallback overload for the null argument, unregistering
        // arriveDestListener.
        NavCommonFuncController.getInstance().setArriveDestCallback((NavCommonFuncController.ArriveDestCallback) null);
        mHandler = null;
        view = null;
        mContext = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (isDestroyed()) {
            return;
        }

        // Stored even when nothing else changes. The lane-listener check below also runs while
        // hidden.
        this.hidden = hidden;
        boolean driving = BaiduNaviSDKManager.getInstance().isNaviBegin();
        boolean fullView = RGControlPanelModel.getInstance().getFullViewState();
        if (!hidden) {
            checkCruiserModel();
            // Full-view state counts as driving too, so the driving layout stays while the route
            // overview is shown without active navigation.
            view.changeViewMode(driving || fullView ?
                    HomeFirstScreenContract.ViewMode.Driving : HomeFirstScreenContract.ViewMode.Normal);
            // Scenes are reloaded only when the navigation state flipped since the screen was last
            // shown.
            if (lastNaviBegin != driving) {
                sceneDisplay.loadScene();
            }
            lastNaviBegin = driving;
        }

        // Navigation code may swap the lane listener while this screen is away, so it is put back
        // whenever visibility changes.
        if (laneListener != BNavigator.getInstance().getISDKNaviLaneListener()) {
            BNavigator.getInstance().setISDKNaviLaneListener(laneListener);
        }
    }

    @Override
    public void setMusicPlaying(boolean isMusicPlaying) {
        // The refresh animation starts only on play. Either way a card update is queued 300 ms
        // later, and a later showNextEmptyScene stops the animation again.
        if (isMusicPlaying) {
            view.startRefreshAnim();
        }
        // 3019: show the next empty-scene card
        mHandler.sendEmptyMessageDelayed(3019, 300);
    }

    @Override
    public void onHomeClicked() {
        if (isDestroyed()) {
            return;
        }
        // Cancels any pending card rotation and steps the index back one, clamped at -1. For
        // example, index 0 becomes -1, so the next rotation shows the first card again.
        mHandler.removeMessages(3019);
        sceneEmptyIndex = Math.max(sceneEmptyIndex - 1, -1);
    }

    @Override
    public void onSearchText(String query) {
        // Without a current card there is nothing to dispatch, and the statistics calls at the end
        // are skipped too.
        if (isDestroyed() || currentScene == null) {
            return;
        }
        if (!AppInfo.getInstance().isNetworkAvailable()) {
            // When offline, the hint is both toasted and spoken, and the method returns before the
            // scene statistics are reported.
            String hint = mContext.getString(R.string.network_unconnected);
            ToastUtil2.showToast(hint);
            TTSPlayerManager.getInstance().playSpeechTTS(hint, 0, speechListener);
            return;
        } else {
            // The card's tipText selects the action. Unknown or null types fall through to the
            // statistics calls without doing anything else.
            String type = currentScene.tipText;
            if (type != null) {
                switch (type) {
                    case TYPE_CODRIVER:
                        CodriverAdapter.getInstance().sendQuery(query);
                        break;
                    // H5 card: the URL comes from nameText and the title from mTitle. While
                    // connected, only the safety toast is shown.
                    case TYPE_H5: {
                        String jumpUrl = currentScene.nameText;
                        LogUtil2.debug(TAG, "handleNLP >>> JUMP_TO_H5 >>> jumpUrl = " + jumpUrl);
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            if (GaldeRaSdk.getInstance().isConnected()) {
                                ToastUtil2.showToast(safetyWarning);
                            } else {
                                openH5Page(jumpUrl, currentScene.mTitle);
                            }
                        }
                        break;
                    }
                    // Mini-app card: poster holds the app key and bgColor an optional entry path.
                    // An empty key makes the tap a no-op.
                    case TYPE_MINIAPP: {
                        String miniAppKey = currentScene.poster;
                        String miniAppPath = currentScene.bgColor;
                        LogUtil2.debug(TAG, "handleNLP >>> JUMP_TO_MINIAPP >>> miniAppKey = " + miniAppKey + ", miniAppPath = " + miniAppPath);
                        if (!TextUtils.isEmpty(miniAppKey)) {
                            // When Lexus mode or focus UI is on, a driving Lexus or focus UI
                            // blocks the launch with a toast. These early returns also skip the
                            // statistics below.
                            if (LexusManager.getInstance().isEnabled() || GaldeRaSettings.getInstance().isFocusUIEnable()) {
                                if (LexusManager.getInstance().isDriving()) {
                                    ToastUtil2.showToast(R.string.lexus_toast_driving);
                                    return;
                                } else if (GaldeRaSettings.getInstance().isFocusUIEnable()) {
                                    ToastUtil2.showToast(R.string.focusui_not_support_aiapp_2);
                                    return;
                                }
                            }

                            final String miniAppName = currentScene.mTitle;
                            // A tag of "1" marks a card that needs an account login before the
                            // mini app may open.
                            boolean need = "1".equals(currentScene.tag);
                            if (!need || NaviAccountUtils.getInstance().isLogin()) {
                                if (!TextUtils.isEmpty(miniAppPath)) {
                                    AiAppLauncher.enterAiAppsWithPath(miniAppKey, miniAppName, miniAppPath);
                                } else {
                                    AiAppLauncher.enterAiAppsByKey(miniAppKey, miniAppName);
                                }
                            } else {
                                if (GaldeRaSdk.getInstance().isConnected()) {
                                    ToastUtil2.showToast("请解锁手机，在手机端登录百度账号");
                                }
                                // After a successful login the same key/path launch runs. A failed
                                // login leaves the tap with no effect.
                                AccountController.getInstance().loginIn(new AccountController.IAccountListener() {

                                    @Override
                                    public void onLogResult(boolean success) {
                                        if (success) {
                                            if (!TextUtils.isEmpty(miniAppPath)) {
                                                AiAppLauncher.enterAiAppsWithPath(miniAppKey, miniAppName, miniAppPath);
                                            } else {
                                                AiAppLauncher.enterAiAppsByKey(miniAppKey, miniAppName);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                        break;
                    }
                    // Page card: extra holds a page id that is passed to showFragment as an
                    // integer. A non-numeric id throws NumberFormatException from parseInt.
                    case TYPE_PAGE: {
                        String pageId = currentScene.extra;
                        LogUtil2.debug(TAG, "handleNLP >>> JUMP_TO_PAGE >>> pageId = " + pageId);

                        if (!TextUtils.isEmpty(pageId)) {
                            // The id "10000" is mapped to fragment 641, and that route is refused
                            // while a Lexus is driving.
                            if ("10000".equals(pageId)) {
                                if (LexusManager.getInstance().isDriving()) {
                                    LexusManager.getInstance().showDrivingToast();
                                    return;
                                }
                                PresentationManager.getInstance().showFragment(641, null);
                            } else {
                                String pageName = currentScene.mTitle;
                                PresentationManager.getInstance().showFragment(Integer.parseInt(pageId), null);
                            }
                        }
                        break;
                    }
                }
            }
        }
        // Reached only when no branch returned early. It records the scene event and clears the
        // recommendation-shown flag.
        RecommandStatistics.reportSceneEvent();
        RecommendStateManager.getInstance().setShown(false);
    }

    private boolean canHandleQuery(String query) {
        if (GaldeRaSdk.getInstance().isConnected()) {
            if (CustomDrivingState.getInstance().isDriving() || DrivingStateManager.getInstance().isDriving()) {
                return true;
            } else {
                return !AppKeyRegistry.containsBuiltinKey(query);
            }
        }
        return false;
    }

    /**
     * While connected, a spoken prompt plays instead of opening the page. Otherwise, http URLs
     * that contain "itms-apps" go to AppLauncher; any other URL opens fragment 563 with type 3,
     * title and URL in the bundle.
     */
    private void openH5Page(String url, String title) {
        if (GaldeRaSdk.getInstance().isConnected()) { // 连接时不可用
            String notAvailable = mContext.getString(R.string.violation_drive);
            VoicePromptManager.getInstance().playPrompt(notAvailable, 0);
        } else {
            if (url.startsWith("http") && url.contains("itms-apps")) {
                AppLauncher.openUrl(mContext, url);
                // The external-launch path returns here, so it does not dispatch the tips
                // auto-cancel message that the other paths send.
                return;
            } else {
                LogUtil2.debug("WebView", "url: " + url);
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_type", 3);
                bundle.putString("bundle_title_key", title);
                bundle.putString("bundle_url_key", url);
                screenManager.showFragment(563, bundle);
            }
        }
        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_TIPS_AUTO_CANCLE);
    }

    @Override
    public void onCompanyClicked() {
        if (musicManager != null) {
            musicManager.onResume();
        }
    }

    @Override
    public void refreshDrivingInfo() {
        if (musicManager != null) {
            musicManager.onPause();
        }
    }

    @Override
    public void onStart() {
        LogUtil2.debug(TAG, "onStart");
    }

    @Override
    public void onStop() {
        LogUtil2.debug(TAG, "onStop");
        // Trace gathering stops whenever the host stops, independent of the detach path.
        TraceManager.getInstance().stopGather();
    }

    @Override
    public void onPause() {
        LogUtil2.debug(TAG, "onPause");
        // Pairs with arriveDestListener, which adds the same location listener after arrival.
        // Pausing stops map-follow updates.
        LocationManager.getInstance().removeLocationChangeLister(mLocationChangeListener);
    }

    @Override
    public void onResume() {
        LogUtil2.debug(TAG, "onResume");
    }

    private volatile long mLastClickTime = 0;
    @Override
    public void onMoreClicked() {
        // Same 2000 ms debounce as navigateTo, but with its own timestamp, and the timestamp is
        // updated only when the click is accepted.
        if (System.currentTimeMillis() - mLastClickTime > 2000) {
            mLastClickTime = System.currentTimeMillis();
            LogUtil2.debug(TAG, "getCurrentQuery: " + getCurrentQuery());
            onSearchText(getCurrentQuery());
        } else {
            ToastUtil2.showToast("小度正在处理中，请勿重复点击");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Must follow the constructor, because it uses mHandler and view. It sets the initial layout,
     * attaches the guidance listeners, builds the turn maps and starts the cruise poll.
     */
    @Override
    public void start() {
        boolean driving = BaiduNaviSDKManager.getInstance().isNaviBegin();
        view.changeViewMode(driving ? HomeFirstScreenContract.ViewMode.Driving : HomeFirstScreenContract.ViewMode.Normal);
        BNRouteGuider.getInstance().addRGInfoListeners(mOnRGInfoListener);
        BNavigator.getInstance().setISDKNaviLaneListener(laneListener);

        // The three arrays are read in parallel by index. The loop length comes from
        // gTurnIconName, so the other two must be at least that long.
        int cnt = RouteGuideParams.gTurnIconName.length;
        for (int i = 0; i < cnt; i++) {
            mTurnIconMap.put(RouteGuideParams.gTurnIconName[i], BNavR.gTurnIconID[i]);
            mTurnNameMap.put(RouteGuideParams.gTurnIconName[i], RouteGuideParams.gTurnTypeDesc[i]);
        }

        mHandler.sendEmptyMessage(MSG_CRUISER_CHECK);
    }

    /**
     * Each resource is created only when absent, so calling this again does not replace live
     * objects. Creating the scene presenter also triggers its first load.
     */
    private void initScene() {
        if (sceneResource == null) {
            sceneResource = new NetworkChangeHandler(mContext);
        }

        if (sceneDisplay == null) {
            sceneDisplay = new EmptyScenePresenter(mContext, this);
            sceneDisplay.loadScene();
        }
    }

    private boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Cards from the last load, shown in order. sceneEmptyIndex points at the card on screen, with
     * -1 meaning none yet.
     */
    private List<CardData> sceneEmptyModels = new ArrayList<>();
    private int sceneEmptyIndex = -1;
    /**
     * Modulus for emptySceneRetries. When the counter is a multiple of it, reaching the end of the
     * list reloads scenes instead of wrapping.
     */
    private static final int MAX_EMPTY_CARD_ROUND = 20;
    /**
     * Display time of each card before showNextEmptyScene is scheduled again.
     */
    private static final long CARD_DELAY_MS = 10000;
    @Override
    public void onScenesLoaded(List<CardData> scenes) {
        LogUtil2.debug(TAG, "showEmptySceneResource");
        // The refresh animation stops on every load result. The offline toast appears even when
        // cards did arrive.
        view.stopRefreshAnim();
        if (!AppInfo.getInstance().isNetworkAvailable()) {
            ToastUtil2.showToast(StyleManager.getString(R.string.network_unconnected));
        }
        // A null list keeps the previous cards and schedules nothing. A non-null list replaces
        // them, resets the index and shows the first card at once.
        if (scenes != null) {
            LogUtil2.debug(TAG, "sceneEmptyModels size is " + scenes.size());
            sceneEmptyModels.clear();
            sceneEmptyIndex = -1;
            sceneEmptyModels.addAll(scenes);
            mHandler.sendEmptyMessage(3019);
        }
    }

    private int emptySceneRetries = 0;
    /**
     * Shows the card after sceneEmptyIndex and schedules the next call in CARD_DELAY_MS, which
     * makes the cards rotate.
     */
    private void showNextEmptyScene() {
        if (isDestroyed()) {
            LogUtil2.warn(TAG, "Activity is destroyed.");
            return;
        }
        // The list is exhausted, or empty: with -1 and size 0, the test 0 >= 0 holds. Offline,
        // rotation stops by cancelling pending messages; online, a reload refills the list through
        // onScenesLoaded.
        if (sceneEmptyIndex + 1 >= sceneEmptyModels.size()) {
            if (emptySceneRetries % MAX_EMPTY_CARD_ROUND == 0) {
                if (!AppInfo.getInstance().isNetworkAvailable()) {
                    ToastUtil2.showToast(StyleManager.getString(R.string.network_unconnected));
                    view.stopRefreshAnim();
                    if (mHandler != null) {
                        mHandler.removeMessages(3019);
                    }
                } else {
                    sceneDisplay.loadScene();
                }
                emptySceneRetries = 0;
                return;
            } else {
                emptySceneRetries++;
                sceneEmptyIndex = 0;
            }
        }

        // Pre-increment: the index then names the card being shown, which onHomeClicked relies on
        // when it steps back.
        CardData scene = sceneEmptyModels.get(++sceneEmptyIndex);
        if (scene == null) {
            return;
        }
        // While connected, cards of the two promotional card types are skipped in favour of the
        // next card. If the skipped card was the last one, scenes are reloaded instead.
        if (GaldeRaSdk.getInstance().isConnected() && ("超值优选".equals(scene.mCardType) || "运营活动".equals(scene.mCardType))) {
            if (sceneEmptyIndex + 1 >= sceneEmptyModels.size()) {
                sceneDisplay.loadScene();
                return;
            }
            scene = sceneEmptyModels.get(++sceneEmptyIndex);
        }

        // Reports the static currentScene, not the card about to be shown, and only while push is
        // enabled.
        if (currentScene != null && pushEnabled) {
            FeedbackEventRequest request = new FeedbackEventRequest(currentScene, 1);
            request.asTimeout().toPostRequest();
        }

        view.updateEmptyScene(scene);
        view.stopRefreshAnim();
        // Removing first leaves at most one pending rotation. Without it, calls triggered from
        // setMusicPlaying or onScenesLoaded would stack and speed up the rotation.
        mHandler.removeMessages(3019);
        mHandler.sendEmptyMessageDelayed(3019, CARD_DELAY_MS);
    }

    private class HomeMessageHandler extends MessageHandler {
        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_HOME_CHANGE_CONNECT_BUTTON);
            addMsg(CommonParams.MSG_EMPTY_SCENE_UPDATE);
            addMsg(CommonParams.MSG_EMPTY_SCENE_CHANGE);
            addMsg(CommonParams.MSG_UPDATE_MUSIC_DATA_AND_UI);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
            case MSG_CRUISER_CHECK:
                checkCruiserModel();
                break;
            case CommonParams.MSG_EMPTY_SCENE_UPDATE:
                showNextEmptyScene();
                break;
            case CommonParams.MSG_HOME_CHANGE_CONNECT_BUTTON:
                if (!isDestroyed()) {
                    view.connectionChanged();
                }
                break;
            case CommonParams.MSG_UPDATE_MUSIC_DATA_AND_UI:
                // A music data update only refreshes the music card from the current song.
                onPlayStop();
                break;
            }
        }
    }

    @Override
    public void onPlayStart() {
        // Updates only the play/pause state. A null playing song leaves the view unchanged.
        MusicSongModel playingSong = MusicPlayController.getInstance().getPlayingSong();
        if (playingSong != null) {
            view.updateMusicStatus(playingSong.isPlaying);
        }
    }

    @Override
    public void onCoverChanged(final Bitmap cover) {
        if (!isDestroyed()) {
            // The cover is applied on the handler's thread instead of the calling callback thread.
            mHandler.post(() -> updateMusicImage(cover));
        }
    }

    private void updateMusicImage(Bitmap bitmapIcon) {
        view.updateMusicImage(bitmapIcon);
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onDurationChanged(int duration) {
        // The duration is passed to updateProgress; onProgressChanged passes nothing on.
        if (view != null) {
            view.updateProgress(duration);
        }
    }

    @Override
    public void onPlayStop() {
        // Passes the current song, possibly null, so the view can reset the music card.
        MusicSongModel playingSong = MusicPlayController.getInstance().getPlayingSong();
        if (view != null) {
            view.refreshMusicInfo(playingSong);
        }
    }


    private CustomSpeechListener speechListener = new CustomSpeechListener() {

        @Override
        public void onSpeechStart(String message) {
            // The message is removed before being sent so that only one is queued. The tips
            // handler is static and may not exist yet, hence the null check.
            GalderaViewWrapper.messageHandler.removeMessages(7012);
            GalderaViewWrapper.messageHandler.obtainMessage(7012).sendToTarget();
            if (VrTipsView.tipsHandler != null) {
                VrTipsView.tipsHandler.sendEmptyMessage(7004);
            }
            RecommendStateManager.getInstance().onSpeechStart();
            super.onSpeechStart(message);
        }

        @Override
        public void onSpeechFinish(String args) {
            GalderaViewWrapper.messageHandler.removeMessages(7011);
            GalderaViewWrapper.messageHandler.obtainMessage(7011).sendToTarget();
            RecommendStateManager.getInstance().onSpeechFinish();
            // Unregisters itself from VoiceMainController when speech finishes, after the
            // start/finish messages and recommendation state are updated.
            VoiceMainController.getInstance().removeCustomSpeechListener(speechListener);
            super.onSpeechFinish(args);
        }
    };

    private OnRGInfoListener mOnRGInfoListener = new OnRGInfoListener() {
        @Override
        public void onOtherRGInfo(Message msg) {

        }

        @Override
        public void onHighwayInfoUpdate(Message msg) {
            // Highway guidance wins over simple guidance: updateExists(true) makes
            // onSimpleGuideInfoUpdate return early.
            if (RGHighwayModel.getInstance().isShowHighwayAlongInfo()) {
                RGHighwayModel.getInstance().updateExists(true);

                // The formatted exit distance is split into a number part and a unit part for
                // separate display.
                String formatExitRemainDist = RGHighwayModel.getInstance().getFormatExitRemainDist();
                String ridDist = RGSimpleGuideModel.getInstance().getDistStart(formatExitRemainDist);
                String distType = RGSimpleGuideModel.getInstance().getDistEnd(formatExitRemainDist);
                String exitName = RGHighwayModel.getInstance().formatDirections();
                String type = "往";
                // With no direction text, the current road name is shown with the "along" wording
                // and no suffix. Otherwise, "after" is appended to the distance unit.
                if (exitName == null) {
                    exitName = RGHighwayModel.getInstance().getCurRoadName();
                    type = "沿";
                } else {
                    distType = distType + "后";
                }
                DrivingBean bean = new DrivingBean();
                bean.setRemainingDist(ridDist).setNextRoadName(exitName).setNextTurnName(type).setRemainingDistLabel(distType).setImgResOfNextTurn(R.drawable.nsdk_drawable_rg_ic_turn_along);
                view.updateDrivingMsg(bean);
            }
        }

        @Override
        public void onHighwayInfoShow(Message msg) {

        }

        @Override
        public void onHighwayInfoHide(Message msg) {

        }

        @Override
        public void onCurRoadNameUpdate(Message msg) {

        }

        @Override
        public void onDrivingRouteChange(Message msg) {

        }

        @Override
        public void onVdrLocate(Message msg) {

        }

        // Builds the driving card from a Bundle carrying remaining distance, road name and turn
        // icon name. It also switches the layout back to normal once the destination is passed or
        // navigation has ended.
        @Override
        public void onSimpleGuideInfoUpdate(Message msg) {
            if (isDestroyed()) {
                return;
            }
            if (RGHighwayModel.getInstance().isExists()) {
                return;
            }
            // Messages without a Bundle payload are ignored, as is any message after detach.
            if (view == null || msg == null || !(msg.obj instanceof Bundle)) {
                return;
            }
            Bundle bundle = (Bundle) msg.obj;
            int distance = bundle.getInt("remain_dist");
            String roadName = bundle.getString("road_name");
            String iconName = bundle.getString("icon_name");
            String type = JarUtils.getResources().getString(R.string.nsdk_string_rg_enter);

            String formatAfterMeters = RGSimpleGuideModel.getInstance().getFormatAfterMeters(distance);
            String ridDist = RGSimpleGuideModel.getInstance().getDistStart(formatAfterMeters);
            String distType = RGSimpleGuideModel.getInstance().getDistEnd(formatAfterMeters);
            // Distances above 10 keep the number and add "after", for example 11 gives "<number>
            // <unit>后". At 10 or less the card says "now" with an empty unit.
            if (distance > 10) {
                distType += "后";
            } else {
                ridDist = "现在";
                distType = "";
            }

            if ("目的地".equals(roadName)) {
                type = JarUtils.getResources().getString(R.string.nsdk_string_rg_arrive);
            }

            // The drop back to normal needs a distance of 0 or less, the previous update on the
            // destination, and an empty road name now. Navigation not running forces it on its
            // own.
            if ((distance <= 0 && "目的地".equals(mLastRoad) && TextUtils.isEmpty(roadName))
                    || !BaiduNaviSDKManager.getInstance().isNaviBegin()) {
                view.changeViewMode(HomeFirstScreenContract.ViewMode.Normal);
                return;
            }

            // Remembered for the arrival test above on the next update.
            mLastRoad = roadName;

            // Unknown or null icon names give no resource; going straight overrides any icon with
            // the straight-ahead drawable.
            Integer turnIcon = iconName != null ? mTurnIconMap.get(iconName) : null;

            if (RGSimpleGuideModel.getInstance().isStraight()) { // 直行
                turnIcon = R.drawable.nsdk_drawable_rg_ic_turn_along;
            }

            LogUtil2.debug(TAG, "iconName:" + iconName + ", resId:" + turnIcon);
            DrivingBean bean = new DrivingBean();
            bean.setRemainingDist(ridDist).setNextRoadName(roadName)
                    .setRemainingDistLabel(distType)
                    .setNextTurnName(type)
                    .setImgResOfNextTurn(turnIcon != null ? turnIcon : 0);
            view.updateDrivingMsg(bean); // 剩余距离、道路名、转向信息
        }

        @Override
        public void onSimpleGuideInfoShow(Message msg) {

        }

        @Override
        public void onSimpleGuideInfoHide(Message msg) {

        }

        @Override
        public void onDynamicWindowShow(Message msg) {

        }

        @Override
        public void onDynamicWindowUpdate(Message msg) {

        }

        @Override
        public void onDynamicWindowHide(Message msg) {

        }

        @Override
        public void onGPSWeak(Message msg) {

        }

        @Override
        public void onAssistInfoShow(Message msg) {

        }

        @Override
        public void onAssistInfoHide(Message msg) {

        }

        @Override
        public void onAssistInfoUpdate(Message msg) {

        }

        @Override
        public void onRemainLightsUpdate(Message msg) {

        }

        @Override
        public void onTrafficLightEvent(Message msg) {

        }

        @Override
        public void onUgcEvent(Message msg) {

        }

        @Override
        public void onUGCEventTipsShow() {

        }

        @Override
        public void onUGCEventTipsHide() {

        }

        @Override
        public void onSpeedValueHide(Message msg) {

        }

        @Override
        public void onMainRouteShapeMd5Change(Message msg) {

        }

        @Override
        public void onTotalRemainDistTimeUpdate(Message msg) {

        }

        @Override
        public void onVectorExpandMapShow(Message msg) {

        }

        @Override
        public void onVectorExpandMapHide(Message msg) {

        }

        @Override
        public void onVectorExpandMapUpdate(Message msg) {

        }

        @Override
        public void onRasterExpandMapShow(Message msg) {

        }

        @Override
        public void onRasterExpandMapHide(Message msg) {

        }

        @Override
        public void onRasterExpandMapUpdate(Message msg) {

        }

        @Override
        public void onDirectBoardShow(Message msg) {

        }

        @Override
        public void onDirectBoardUpdate(Message msg) {

        }

        @Override
        public void onDirectBoardHide(Message msg) {

        }

        @Override
        public void onPavementUgcShow(Message msg) {

        }

        @Override
        public void onIntervalCameraOutMapShow(Message msg) {

        }

        @Override
        public void onIntervalCameraOutMapHide(Message msg) {

        }

        @Override
        public void onIntervalCameraOutMapUpdate(Message msg) {

        }

        @Override
        public void onSimpleBoardShow(Message msg) {

        }

        @Override
        public void onSimpleBoardHide(Message msg) {

        }

        @Override
        public void onSimpleBoardUpdate(Message msg) {

        }

        @Override
        public void onDirectionBoardShow(Message msg) {

        }

        @Override
        public void onDirectionBoardHide(Message msg) {

        }

        @Override
        public void onDirectionBoardUpdate(Message msg) {

        }

        @Override
        public void onRGSyncOperation(Message msg) {

        }

        @Override
        public void onViaRemainInfoUpdate(Message msg) {

        }

        @Override
        public void onViaRemainInfoHide(Message msg) {

        }

        @Override
        public void onDestStreetViewShow(Message msg) {

        }

        @Override
        public void onDestStreetViewHide(Message msg) {

        }

        @Override
        public void onDestStreetViewUpdate(Message msg) {

        }

        @Override
        public void onDestStreetViewStartDownload(Message msg) {

        }

        @Override
        public void onDestStreetViewDownloadSuccess(Message msg) {

        }

        @Override
        public void onHUDUpdate(Message msg) {

        }

        @Override
        public void onUpdateSubscribeListData(Message msg) {

        }

        @Override
        public void onVDRGuideForLostGps(Message msg) {

        }

        @Override
        public void onFirstYawingFailed(Message msg) {

        }

        @Override
        public void onAmbulanceEvent(Message actionMsg) {

        }

        @Override
        public void onNewVoiceUpdate(Message msg) {

        }

    };

    /**
     * Road name from the previous simple-guide update. It starts empty, so the first update cannot
     * trigger the arrival exit.
     */
    private String mLastRoad = "";

    private ISDKNaviLaneListener laneListener = new ISDKNaviLaneListener() {
        // Last lane set built by updateImageView. It is null until the first update, so
        // showLaneLineView may hand null to the view.
        private LaneLineInfo laneLineInfo = null;

        @Override
        public void showLaneLineView() {
            LogUtil2.debug(TAG, "ISDKNaviLaneListener showLaneLineView");
            if (isDestroyed()) {
                return;
            }
            view.updateLaneLineMsg(laneLineInfo);
        }

        @Override
        public void hideLaneLineView() {
            LogUtil2.debug(TAG, "ISDKNaviLaneListener hideLaneLineView");
            if (isDestroyed()) {
                return;
            }
            // Null tells the view to clear the lane display, but the cached lane info is kept for
            // the next show.
            view.updateLaneLineMsg(null);
        }

        @Override
        public void updateImageView(ArrayList<Integer> laneIconID) {
            LogUtil2.debug(TAG, "ISDKNaviLaneListener updateImageView");
            if (isDestroyed()) {
                return;
            }
            // A fresh LaneLineInfo is built each time, so the view never holds a list that is
            // later modified.
            laneLineInfo = new LaneLineInfo();
            int m = laneIconID.size();
            List<Drawable> list = new ArrayList<>();
            LogUtil2.debug(TAG, "lane line size:" + m);
            for (int i = 0; i < m; ++i) {
                Drawable drawable;
                int resid = laneIconID.get(i);
                // The value 99 gets a plain solid-colour drawable and an error log instead of a
                // style lookup; every other id is resolved through BNStyleManager.
                if (resid == 99) {
                    drawable = new ColorDrawable(0xFF4E93FE);
                    LogUtil2.error(RGLaneInfoModel.TAG, "get error drawble");
                } else {
                    drawable = BNStyleManager.getDrawable(resid);
                }
                list.add(drawable);
            }
            laneLineInfo.setLaneIcons(list);
        }
    };

    private NavCommonFuncController.ArriveDestCallback arriveDestListener = new NavCommonFuncController.ArriveDestCallback() {
        @Override
        public void onArriveDest() {
            // back to normal mode and follow the location again
            if (view != null) {
                view.changeViewMode(HomeFirstScreenContract.ViewMode.Normal);
                LocationManager.getInstance().addLocationChangeLister(mLocationChangeListener);
            }
        }
    };

    private LocationChangeListener mLocationChangeListener = new LocationChangeListener() {
        @Override
        public CoordType onGetCoordType() {
            // Locations are requested in BD09 coordinates, the form toLocationOverlayJsonString
            // then serialises.
            return CoordType.CoordType_BD09;
        }

        @Override
        public void onLocationChange(LocationManager.LocData locData) {
            // Invalid fixes are dropped. While home cruise runs, the cruise owns the overlay and
            // this listener does nothing.
            if (locData != null && LocationManager.getInstance().isLocationValid()) {
                if (BHomeCruiser.getInstance().isCruiseBegin()) {
                    LogUtil.e(TAG, "isCruiseBegin");
                    return;
                }
                updateLocation(locData);
                // Each accepted fix also puts the map back into following mode.
                PoiController.getInstance().changeLocationMode(MapViewConfig.PositionStatus.FOLLOWING);
            }
        }
    };

    /**
     * Speed threshold for trusting the reported heading.
     */
    private static final double MAX_WALK_SPEED = 2.0;
    /**
     * Fallback heading. It is assigned nowhere in this class, so it stays Integer.MIN_VALUE.
     */
    private int mAngleX = Integer.MIN_VALUE;
    private void updateLocation(LocationManager.LocData locData) {
        // A latitude and longitude of both -1 mark a fix without coordinates, and it is skipped.
        if (locData.latitude == -1 && locData.longitude == -1) {
            return;
        }
        // In tracking mode the overlay is left alone.
        if (MapViewConfig.getInstance().getPositionStatus() == MapViewConfig.PositionStatus.TRACKING) {
            return;
        }
        float direction = locData.direction;
        // The heading is kept only above MAX_WALK_SPEED with a positive value. For example, speed
        // 1.5 with direction 90 becomes mAngleX, while speed 3.0 with direction 90 stays 90.
        locData.direction = locData.speed > MAX_WALK_SPEED && direction > 0 ? direction : mAngleX;

        // The overlay may be missing, in which case the serialised data is dropped.
        String data = locData.toLocationOverlayJsonString(true);
        LocationOverlay locationOverlay = (LocationOverlay) MapViewFactory.getInstance().getMapView().getOverlay(LocationOverlay.class);
        if (locationOverlay != null) {
            locationOverlay.setData(data);
            locationOverlay.updateOverlay();
        }
    }

    /**
     * Sets the view's cruise flag if any cruiser or navigator has started or the navi type is 52,
     * then re-posts itself in 10 s. A null navi state counts as -1.
     */
    private void checkCruiserModel() {
        if (isDestroyed()) {
            return;
        }
        boolean isCruiser = false;
        int naviType = NaviManager.getInstance().getCurrentNaviState() != null ? NaviManager.getInstance().getCurrentNaviState().getNaviCurrentType() : -1;
        try {
            isCruiser = BHomeCruiser.getInstance().isCruiseBegin()
                    || BCruiser.getInstance().isCruiseBegin()
                    || com.baidu.navisdk.ui.cruise.BCruiser.getInstance().isCruiseBegin()
                    || BNavigator.isNaviBegin()
                    || (naviType == 52);

            view.cruiserModel(isCruiser);
            // Rescheduling sits inside the try, so an exception from any check or from the view
            // stops the polling until start() or a visibility change calls this again.
            mHandler.sendEmptyMessageDelayed(MSG_CRUISER_CHECK, 10 * 1000);
        } catch (Throwable e) {
            LogUtil2.debug(TAG, "checkoutCruiserModel 出错：" + e.getMessage());
        }
    }
}
