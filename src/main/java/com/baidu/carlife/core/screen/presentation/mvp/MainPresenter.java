package com.baidu.carlife.core.screen.presentation.mvp;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.baidu.baidumaps.poi.controller.PoiSearchPresenter;
import com.baidu.baidunavis.behaviour.VolumeHelper;
import com.baidu.carlife.dcs.VoiceControlPresenter;
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule;
import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.screen.BaseDialog;
import com.baidu.galdera.logic.permission.PermissionManager;
import com.baidu.galdera.logic.permission.PermissionRequestCodes;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.navi.controller.AccountController;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.galdera.core.screen.Poi2;
import com.baidu.galdera.core.screen.presentation.mvp.DialogDismissListener;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.navi.SamsungMapHandle;
import com.baidu.navi.controller.PoiController;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * The main screen's presenter: opens the bottom bar's screens (home, navigation, music) on the launcher's screen
 * stack and tells which bar module the top screen belongs to. Each tab opener sends its bottom-status message
 * (4001 home, 4003 navi, 4004 music); this presenter turns every such message, from whoever sends it, into the bar's
 * selection, and open screens hear it too (the phone screen closes its keypads).
 * Screen numbers are the ones the callers use: 531 home, 17 the navigation map that navigation
 * screens go back to, 737 the music player, 595 the radio player, 519 the phone screen (the voice hint's phone
 * page). A music home screen has no number in any caller: the music tab opens the player.
 * It is also the screen the voice control acts on (GalderaPresenter): it registers itself there when it is made.
 * It also takes the car's hard keys (98333-98336: home, phone, map, music), the voice's "switch voice" (4055) and
 * the pages' permission requests (65579 storage, 65580 microphone), which need the launcher activity.
 */
public class MainPresenter implements GalderaPresenter, DialogDismissListener {
    static final int SCREEN_HOME = 531;
    static final int SCREEN_NAVI = 17;
    static final int SCREEN_MUSIC_PLAYER = 737;
    static final int SCREEN_RADIO_PLAYER = 595;
    static final int SCREEN_PHONE = 519;
    /** The settings menu's screens (MoreServiceSettingFragment): speaking settings, help, car info. */
    static final int SCREEN_VOICE_SETTING = 581;
    static final int SCREEN_HELP = 565;
    static final int SCREEN_CAR_INFO = 602;
    /** The "more" page's voice help card (MoreServiceFragment "VOICE_HELP"), the connect help page, the launch page. */
    static final int SCREEN_VOICE_HELP = 641;
    static final int SCREEN_CONNECT_HELP = 609;
    static final int SCREEN_TEAM_TRIP = 336;
    static final int SCREEN_TEAM_ENTER = 337;
    static final int SCREEN_LAUNCH = 514;

    private GalderaViewWrapper view;
    private boolean visible = true;
    private PoiSearchPresenter searchPresenter;

    private final MessageHandler statusHandler = new MessageHandler() {
        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_MAIN_BOTTOM_STATUS_HOME);
            addMsg(CommonParams.MSG_MAIN_BOTTOM_STATUS_PHONE);
            addMsg(CommonParams.MSG_MAIN_BOTTOM_STATUS_NAVI);
            addMsg(CommonParams.MSG_MAIN_BOTTOM_STATUS_MUSIC);
            addMsg(CommonParams.MSG_HOME_OVER_VALUE);
            addMsg(CommonParams.MSG_MORE_VOICE_BROADCAST);
            addMsg(CommonParams.MSG_CMD_LAUNCH_MODE_NORMAL);
            addMsg(CommonParams.MSG_CMD_LAUNCH_MODE_PHONE);
            addMsg(CommonParams.MSG_CMD_LAUNCH_MODE_MAP);
            addMsg(CommonParams.MSG_CMD_LAUNCH_MODE_MUSIC);
            addMsg(CommonParams.MSG_PERMISSION_READ_WRITE);
            addMsg(CommonParams.MSG_PERMISSION_RECORD);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CommonParams.MSG_MORE_VOICE_BROADCAST: // the voice's "switch voice", with its answer
                    openVoiceSquare((String) msg.obj);
                    return;
                case CommonParams.MSG_CMD_LAUNCH_MODE_NORMAL: // the car's hard keys (AppInitializer.handleKeyEvent)
                    openHomeTab();
                    return;
                case CommonParams.MSG_CMD_LAUNCH_MODE_PHONE:
                    openPhoneTab();
                    return;
                case CommonParams.MSG_CMD_LAUNCH_MODE_MAP:
                    openNaviTab();
                    return;
                case CommonParams.MSG_CMD_LAUNCH_MODE_MUSIC:
                    openMusicTab();
                    return;
                case CommonParams.MSG_PERMISSION_READ_WRITE: // a page found the storage permission missing
                    requestPermissions(PermissionRequestCodes.STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    return;
                case CommonParams.MSG_PERMISSION_RECORD: // the voice dialog found the microphone permission missing
                    requestPermissions(PermissionRequestCodes.RECORD_AUDIO, Manifest.permission.RECORD_AUDIO);
                    return;
                default:
                    break;
            }
            if (view != null && visible) {
                view.updateMainDisplayStatus(msg.what);
            }
        }
    };

    public MainPresenter(GalderaViewWrapper view) {
        this.view = view;
        TouchMessageDispatcher.addListener(statusHandler);
        VoiceControlPresenter.getInstance().setGalderaPresenter(this);
        SamsungMapHandle.getInstance().setGalderaPresenter(this);
    }

    private static void requestPermissions(int requestCode, String... permissions) {
        Activity activity = GaldeRaContext.getActivity();
        if (activity != null) {
            PermissionManager.getInstance().requestPermissions(activity, requestCode, permissions);
        }
    }

    private PresentationManager screens() {
        return PresentationManager.getInstance();
    }

    /** Brings the newest screen of that number to the top, or opens it when none is on the stack. */
    private void bringToTop(int type, Bundle args) {
        if (Looper.myLooper() != Looper.getMainLooper()) { // voice answers come on a worker thread
            new Handler(Looper.getMainLooper()).post(() -> bringToTop(type, args));
            return;
        }
        NaviFragmentManager manager = screens().getNaviFragmentManager();
        if (manager == null) {
            return;
        }
        if (manager.hasFragment(type)) {
            manager.backTo(type, args);
        } else {
            manager.showFragment(type, args);
        }
    }

    public void openHomeTab() {
        performOpenHome();
        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_BOTTOM_STATUS_HOME);
    }

    public void performOpenHome() {
        bringToTop(SCREEN_HOME, null);
    }

    /** The home screen's first page was built: the bar shows the home tab as the current one. */
    public void onHomeCreated() {
        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_BOTTOM_STATUS_HOME);
    }

    public void openMusicTab() {
        openMusicPlayer();
    }

    public void openMusicFragment() {
        openMusicPlayer();
    }

    /** Leaves a player (music or radio) on top as it is; else opens the music player. */
    public void openMusicPlayer() {
        int current = screens().getCurrentFragmentType();
        if (current != SCREEN_MUSIC_PLAYER && current != SCREEN_RADIO_PLAYER) {
            screens().showFragment(SCREEN_MUSIC_PLAYER, null);
        }
        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_BOTTOM_STATUS_MUSIC);
    }

    public void openPhoneTab() {
        bringToTop(SCREEN_PHONE, null);
        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_BOTTOM_STATUS_PHONE);
    }

    public void openNaviTab() {
        openNavi(null);
    }

    public void openNavi() {
        openNavi(null);
    }

    public void openNavi(Bundle args) {
        bringToTop(SCREEN_NAVI, args);
        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_BOTTOM_STATUS_NAVI);
    }

    /** Opens the navigation screen of the given number (as the "my" page's map entries ask) in the navi tab. */
    public void openNaviFromOutSide(int outerDcsType, Bundle bundle) {
        screens().showFragment(outerDcsType, bundle);
        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_BOTTOM_STATUS_NAVI);
    }

    public void showFragment(int type, Bundle args) {
        screens().showFragment(type, args);
    }

    /** Plans a route from the car's position to a point given as Poi2 holds it (E6 value / 100000). */
    @Override
    public void startCalcRoute(Poi2 poi) {
        if (poi == null) {
            return;
        }
        routeToPoi(toSearchPoi(poi));
    }

    /** Plans a route from the car's position through the via points (in order) to the destination. */
    @Override
    public void startNavigation(Poi2 destination, ArrayList<SearchPoi> throughList) {
        if (destination == null) {
            return;
        }
        PoiController.getInstance().startCalcRoute(null, throughList, toSearchPoi(destination), false, null, false);
    }

    private static SearchPoi toSearchPoi(Poi2 poi) {
        SearchPoi end = new SearchPoi();
        end.mGuidePoint = new GeoPoint((int) Math.round(poi.getLongitude() * 100000),
                (int) Math.round(poi.getLatitude() * 100000));
        end.mViewPoint = new GeoPoint(end.mGuidePoint);
        end.mName = poi.getPoiName();
        return end;
    }

    public void routeToPoi(SearchPoi poi) {
        PoiController.getInstance().startCalcRoute(poi);
    }

    /** Searches a place by its name; the results open in the search result screen. */
    public void innerNameSearch(String destination) {
        if (searchPresenter == null) {
            searchPresenter = new PoiSearchPresenter();
        }
        searchPresenter.handleSearchKey(destination, false, false);
    }

    /**
     * The bar module of the top screen: 4001 home, 4002 phone, 4003 navi, 4004 music; 0 when none is known (the
     * bar then keeps its selection).
     */
    public int getCurFragmentModuleType() {
        PresentationManager screens = screens();
        NaviFragmentManager manager = screens.getNaviFragmentManager();
        int type = screens.getCurrentFragmentType();
        if (manager == null || type < 0) {
            return 0;
        }
        if (screens.isHomeFragment(type)) {
            return CommonParams.MSG_MAIN_BOTTOM_STATUS_HOME;
        }
        if (type == SCREEN_MUSIC_PLAYER || type == SCREEN_RADIO_PLAYER || screens.isGalderaMusicFragment(type)
                || screens.isGalderaRadioMusicFragment(type)) {
            return CommonParams.MSG_MAIN_BOTTOM_STATUS_MUSIC;
        }
        if (screens.isGalderaPhoneFragment(type)) {
            return CommonParams.MSG_MAIN_BOTTOM_STATUS_PHONE;
        }
        ContentFragment current = manager.getCurrentFragment();
        if (current != null && current == manager.getLatestNaviFragment()) {
            return CommonParams.MSG_MAIN_BOTTOM_STATUS_NAVI;
        }
        return 0;
    }

    public void hideMapFragment() {
        setMapVisible(false);
    }

    public void showMapFragment() {
        setMapVisible(true);
    }

    private void setMapVisible(boolean show) {
        ContentFragment map = screens().getLatestNaviFragment();
        View mapView = map != null ? map.getView() : null;
        if (mapView != null) {
            mapView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** While the main screen is hidden the bar is left alone; on showing again it follows the top screen. */
    public void setPresenterVisible(boolean isVisible) {
        visible = isVisible;
        if (isVisible) {
            refreshPresenterState();
        }
    }

    public void refreshPresenterState() {
        if (view != null && visible) {
            view.refreshMainDisplayStatus();
        }
    }

    public void releasePresenter() {
        TouchMessageDispatcher.removeListener(statusHandler);
        if (searchPresenter != null) {
            searchPresenter.cancelRequest();
        }
        view = null;
    }

    // ---- GalderaPresenter: what a voice directive asks of the screen ----

    /** 23: set the media volume to value percent (0 = mute); 7: one step louder; 8: one step quieter. */
    @Override
    public void controlVolume(int type, int value) {
        android.content.Context context = GaldeRaContext.getInstance();
        if (type == 23) {
            VolumeHelper.setVolume(context, VolumeHelper.getMaxVolume(context) * Math.max(0, Math.min(100, value)) / 100);
        } else if (type == 7) {
            VolumeHelper.turnUpVolume(context);
        } else if (type == 8) {
            VolumeHelper.turnDownVolume(context);
        }
    }

    /** Asked for a page while the car is connected: the page is used on the car's screen. */
    @Override
    public void showConnectedTip() {
        ToastUtil2.showToast(R.string.knot_voice_connected_tip);
    }

    @Override
    public void showLoginPage() {
        AccountController.getInstance().loginIn(success -> refreshPresenterState());
    }

    @Override
    public void openVoiceSquare(String tts) {
        speak(tts);
        bringToTop(SCREEN_VOICE_SETTING, null);
    }

    @Override
    public void goHomePage() {
        openHomeTab();
    }

    @Override
    public void showConnectedHelp(String tts) {
        speak(tts);
    }

    @Override
    public void showConnectHelp(String tts) {
        speak(tts);
        bringToTop(SCREEN_CONNECT_HELP, null);
    }

    /** The team trip page (336, the page the team pages go back to) and its join page (337). */
    @Override
    public void openTeamRun(String tts) {
        speak(tts);
        bringToTop(SCREEN_TEAM_TRIP, null);
    }

    @Override
    public void openJoinTeam(String tts) {
        speak(tts);
        bringToTop(SCREEN_TEAM_ENTER, null);
    }

    @Override
    public void launchApp(String tts) {
        speak(tts);
    }

    @Override
    public void openVoiceSetting() {
        bringToTop(SCREEN_VOICE_SETTING, null);
    }

    /** The settings menu lives on the "more" page. */
    @Override
    public void openSystemSetting() {
        bringToTop(com.baidu.galdera.GalderaActivity.TYPE_MORE, null);
    }

    @Override
    public void openSkillCenter() {
        Bundle args = new Bundle();
        args.putBoolean(com.baidu.carlife.fragment.VoiceHelpFragment.KEY_CREATED_BY_VOICE, true);
        bringToTop(SCREEN_VOICE_HELP, args);
    }

    @Override
    public void openHelpPage() {
        bringToTop(SCREEN_HELP, null);
    }

    /** The activity page has no number in any caller: the "more" page, where the service cards are. */
    @Override
    public void openActivityPage() {
        bringToTop(com.baidu.galdera.GalderaActivity.TYPE_MORE, null);
    }

    @Override
    public void openVehicleManagement() {
        bringToTop(SCREEN_CAR_INFO, null);
    }

    @Override
    public boolean isInLoadingPage() {
        return screens().getCurrentFragmentType() == SCREEN_LAUNCH;
    }

    @Override
    public void showDialog(BaseDialog dialog) {
        if (view != null) {
            view.showDialog(dialog);
        }
    }

    private void speak(String tts) {
        GalderaTtsDeviceModule module = GalderaTtsDeviceModule.get(); // null until the voice service is up
        if (tts != null && !tts.isEmpty() && module != null) {
            module.doSpeak(tts);
        }
    }
}
