package com.baidu.carlife.core.screen.presentation.mvp;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.baidu.baidumaps.poi.controller.PoiSearchPresenter;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.galdera.core.screen.Poi2;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.navi.controller.PoiController;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * The main screen's presenter: opens the bottom bar's screens (home, navigation, music) on the launcher's screen
 * stack and tells which bar module the top screen belongs to. Each tab opener sends its bottom-status message
 * (4001 home, 4003 navi, 4004 music); this presenter turns every such message, from whoever sends it, into the bar's
 * selection, and open screens hear it too (the phone screen closes its keypads).
 * Screen numbers are the ones the first commit's callers use: 531 home, 17 the navigation map that navigation
 * screens go back to, 737 the music player, 595 the radio player. The phone screen and a music home screen have
 * no number in any caller, so there is no phone tab here and the music tab opens the player.
 */
public class MainPresenter {
    static final int SCREEN_HOME = 531;
    static final int SCREEN_NAVI = 17;
    static final int SCREEN_MUSIC_PLAYER = 737;
    static final int SCREEN_RADIO_PLAYER = 595;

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
        }

        @Override
        public void handleMessage(Message msg) {
            if (view != null) {
                view.updateMainDisplayStatus(msg.what);
            }
        }
    };

    public MainPresenter(GalderaViewWrapper view) {
        this.view = view;
        TouchMessageDispatcher.addListener(statusHandler);
    }

    private PresentationManager screens() {
        return PresentationManager.getInstance();
    }

    /** Brings the newest screen of that number to the top, or opens it when none is on the stack. */
    private void bringToTop(int type, Bundle args) {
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
    public void startCalcRoute(Poi2 poi) {
        if (poi == null) {
            return;
        }
        SearchPoi end = new SearchPoi();
        end.mGuidePoint = new GeoPoint((int) Math.round(poi.getLongitude() * 100000),
                (int) Math.round(poi.getLatitude() * 100000));
        end.mViewPoint = new GeoPoint(end.mGuidePoint);
        end.mName = poi.getPoiName();
        routeToPoi(end);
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
}
