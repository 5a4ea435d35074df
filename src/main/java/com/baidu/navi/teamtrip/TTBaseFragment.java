/*
 * Base for team-trip screens: it registers with the default EventBus from onCreate to onDestroy
 * and routes each team event, delivered on the main thread, to an empty overridable hook.
 * TeamClearEvent first dismisses the shared dialog, then sends the app home, or defers that until
 * resume or unhide when the current fragment is a GaldeRa one. onResume also restores normal map
 * mode when needed and adjusts the panels.
 */
package com.baidu.navi.teamtrip;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.baidunavis.NaviManager;
import com.baidu.carlife.core.screen.presentation.mvp.ProgressDialogDelegate;
import com.baidu.navi.fragment.MapContentFragment;
import com.baidu.navi.teamtrip.event.MemberAddEvent;
import com.baidu.navi.teamtrip.event.MemberNicknameChangeEvent;
import com.baidu.navi.teamtrip.event.MemberRemoveEvent;
import com.baidu.navi.teamtrip.event.TeamClearEvent;
import com.baidu.navi.teamtrip.event.TeamStatusChangeEvent;
import com.baidu.navi.teamtrip.event.TeamUpdateEvent;
import com.baidu.navi.teamtrip.module.TTMemberModel;
import com.baidu.navi.teamtrip.widget.LionComfirmDialog;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.NavMapManager;
import com.baidu.navisdk.comapi.mapcontrol.NavMapModeManager;

import de.greenrobot.event.EventBus;

/**
 * 组队出行所有子Fragment的基类
 * 主要用于响应队伍相关EventBus事件
 * 以及全局弹窗处理
 */

public abstract class TTBaseFragment extends MapContentFragment {

    /**
     * Set when a team clear's return home is deferred; backToHomeNavi consumes it.
     */
    private boolean isTeamClear;
    /**
     * Shared dialog that subclasses may assign; the default handleTeamClear dismisses it if it is
     * showing.
     */
    protected LionComfirmDialog mCommonDlg;


    @Override
    protected void onInitMap() {

    }

    @Override
    protected void onUpdateOrientation(int i) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so hidden or stopped instances still receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void startLoading(String message) {
        ProgressDialogDelegate.getInstance().updateProgressMessage(message);
    }

    protected void stopLoading() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ProgressDialogDelegate.getInstance().dismissProgressDialog();
            }
        }, 120);
    }

    public void onEventMainThread(MemberNicknameChangeEvent event) {
        handleMemberNicknameChange(event.getMember());
    }

    public void onEventMainThread(MemberAddEvent event) {
        // Only reason 0 is forwarded; other reasons are ignored.
        if (event.getReason() == 0) {
            handleMemberJoin(event.getMember());
        }
    }

    public void onEventMainThread(TeamClearEvent event) {
        handleTeamClear();
        int currentFragmentType = NaviManager.getInstance().getNaviFragmentManager().getCurrentFragmentType();
        // For fragment types 113 and 52, the dialog is already dismissed, but there is neither
        // navigation nor deferral.
        if(currentFragmentType == 113 || currentFragmentType == 52){
            return;
        }
        boolean isGaldeRaFragment = getNaviFragmentManager().isGalderaFragment(getNaviFragmentManager().getCurrentFragmentType());
        //过滤carlife的事件
        if (!isGaldeRaFragment) {
            NaviManager.getInstance().backToHomeNavi();
        }else{
            // Over a GaldeRa fragment, the return home is deferred until this fragment resumes or
            // is shown again.
            isTeamClear = true;
        }
    }

    public void onEventMainThread(MemberRemoveEvent event) {
        // Reason 0 means quit and 1 means kick; any other reason is ignored.
        switch (event.getReason()) {
            case 0:
                handleMemberQuit(event.getMember());
                break;
            case 1:
                handleMemberKick(event.getMember());
                break;
        }
    }

    public void onEventMainThread(TeamStatusChangeEvent event) {
        // Types 0 to 4 each map to one hook; any other type is ignored.
        switch (event.getType()) {
            case 0:
                handleTeamNameChange();
                break;
            case 1:
                handleTeamDestinationChange();
                break;
            case 2:
                handleTeamMemberCountChange();
                break;
            case 3:
                handleTeamMemberSizeChange();
                break;
            case 4:
                handleTeamExpireTimeChange();
                break;
        }
    }

    public void onEventMainThread(TeamUpdateEvent event) {
        //用于内部更新统一处理
        handleTeamUpdate();
    }

    protected void handleTeamNameChange() {

    }

    protected void handleTeamMemberCountChange() {

    }

    protected void handleTeamMemberSizeChange() {

    }

    protected void handleTeamExpireTimeChange() {

    }

    protected void handleTeamDestinationChange() {

    }

    /**
     * Subclasses that override this should call super, or the dialog will stay up after the team
     * clears.
     */
    protected void handleTeamClear() {
        if (mCommonDlg != null && !mCommonDlg.isDismiss()) {
            mCommonDlg.dismiss();
        }
    }

    protected void handleTeamUpdate() {

    }

    protected void handleMemberJoin(TTMemberModel member) {

    }

    protected void handleMemberKick(TTMemberModel member) {

    }

    protected void handleMemberQuit(TTMemberModel member) {

    }

    protected void handleMemberNicknameChange(TTMemberModel member) {

    }
    private void restoreMapMode() {
        // Acts only in map modes 5 or 3; it hides the car result layer, restores and resets the
        // mode manager, and sets mode 0.
        if (NavMapManager.getInstance().getNaviMapMode() == 5||NavMapManager.getInstance().getNaviMapMode() == 3) {
            BNMapController.getInstance().showCarResultLayer(false);
            NavMapModeManager.getInstance().restoreMapMode();
            NavMapModeManager.getInstance().reset();
            NavMapManager.getInstance().handleMapOverlays(0);
            Log.e("kk","restoreMapMode");
            NavMapManager.getInstance().setNaviMapMode(0);

            BNMapController.getInstance().onResume();

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        restoreMapMode();

        setLeftTopPanelVisible(false);

        hideShowTopBarView();

        showScaleLevelLayout();

        // Runs last, so a deferred team clear navigates only after the map and panels are
        // restored.
        backToHomeNavi();
    }

    private void backToHomeNavi(){
        if(isTeamClear){
            // Cleared before navigating, so the deferred return home happens once.
            isTeamClear = false;
            NaviManager.getInstance().backToHomeNavi();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            backToHomeNavi();
        }
    }
}
