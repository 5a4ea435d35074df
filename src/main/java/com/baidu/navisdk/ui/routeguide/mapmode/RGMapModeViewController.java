package com.baidu.navisdk.ui.routeguide.mapmode;

import android.content.res.Configuration;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.ui.widget.BNMessageDialog;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The guidance map screen's panels: which of them show and the data they show. The team trip rank panel shows the
 * latest member list it was given until it is hidden. The highway mini panel, the HUD and the "more" menu are
 * panels of the guidance screen that nothing opens in this build, so they read as closed.
 */
public class RGMapModeViewController {
    private static final RGMapModeViewController INSTANCE = new RGMapModeViewController();

    private final List<Object> mTeamRankMembers = new ArrayList<>();
    private boolean mTeamRankFollowMode;
    private boolean mTeamRankShowing;
    private boolean mHighwayMiniPanelShowing;
    private boolean mHudShowing;
    private boolean mMenuMoreVisible;
    private boolean mDigClockVisible;

    public static RGMapModeViewController getInstance() {
        return INSTANCE;
    }

    /** New rank data for the team trip panel: the members (none = nothing to rank) and whether it follows them. */
    public synchronized void updateTeamTripRankData(List<?> members, boolean followMode) {
        mTeamRankMembers.clear();
        if (members != null) {
            mTeamRankMembers.addAll(members);
        }
        mTeamRankFollowMode = followMode;
        mTeamRankShowing = !mTeamRankMembers.isEmpty();
    }

    public synchronized void hideTeamTripRankView() {
        mTeamRankShowing = false;
    }

    public boolean isOrientationPortrait() {
        return RGCacheStatus.sOrientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isHighwayMiniPanelShowing() {
        return mHighwayMiniPanelShowing;
    }

    public boolean getHudShowStatus() {
        return mHudShowing;
    }

    /** The guidance screen's digital clock: the main screen shows it while its bottom bar is hidden. */
    public void setDigClockVisiable(boolean visible) {
        mDigClockVisible = visible;
    }

    /**
     * The main/auxiliary road and bridge type of the car's road as guidance last got it from the engine (message
     * MSG_NAVI_TYPE_MAINSLAVE_VIADUCT_CHANGE): 0 none, 1 main road, 2 auxiliary, 4 on the bridge, 5/6/8/10 the
     * combined cases (5 main + bridge, 6 auxiliary + bridge, 8 under, 10 auxiliary + under); -1 unknown.
     */
    private int mMainAuxiliaryType;

    public synchronized int getMainAuxiliaryType() {
        return mMainAuxiliaryType;
    }

    public synchronized void updateMainAuxiliaryType(int type) {
        mMainAuxiliaryType = type;
    }

    private boolean mRefreshRoadProgress;

    /** Guidance shows that the road is being planned anew (until the new route comes). */
    public synchronized void showRefreshRoadProgress() {
        mRefreshRoadProgress = true;
    }

    /** Fuzzy guidance (no exact manoeuvre known): never with the stand-in engine, whose legs are exact. */
    public boolean isFuzzyMode() {
        return false;
    }

    private com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMMainAuxiliaryBridgeView mMainAuxiliaryBridgeView;

    /** Guidance's main/auxiliary/bridge switch; null while guidance has not built it. */
    public synchronized com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMMainAuxiliaryBridgeView getMainAuxiliaryBridgeView() {
        return mMainAuxiliaryBridgeView;
    }

    public boolean isMenuMoreVisible() {
        return mMenuMoreVisible;
    }

    /** The lane picture is up: the guidance gave lanes for the junction ahead. */
    public boolean isLaneLineViewVisible() {
        com.baidu.navisdk.ui.routeguide.model.RGLineItem[] lanes =
                com.baidu.navisdk.ui.routeguide.model.RGLaneInfoModel.mInstance.mLaneLineList;
        return lanes != null && lanes.length > 0;
    }

    /** The scenic-spot button and its broadcast (a tourist area's audio guide) are not among the views built here. */
    public void showScenicBtnIfNeeded(boolean show) {
    }

    public void stopScenicBroadcastIfNeeded() {
    }

    /** Whether the car's plate was changed in the "more" menu; that menu is not among the views built here. */
    public boolean checkMenuMoreViewPlateChanged() {
        return false;
    }

    /** Asks the driver whether to leave guidance; confirming quits it. */
    public void showQuitNaviDialog() {
        android.app.Activity activity = BNavigator.getInstance().getActivity();
        if (activity == null) {
            return;
        }
        new BNMessageDialog(activity)
                .setMessage(JarUtils.getResources().getString(R.string.alert_exit_cur_navi))
                .setFirstBtnText(JarUtils.getResources().getString(R.string.nsdk_string_common_alert_cancel))
                .setSecondBtnText(JarUtils.getResources().getString(R.string.nsdk_string_common_alert_confirm))
                .setOnSecondBtnClickListener(() -> BNavigator.getInstance().quitNav(false))
                .show();
    }
}
