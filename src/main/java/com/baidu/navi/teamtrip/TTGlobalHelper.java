/*
 * Runs the team-trip session on the client. It registers as the single team-state listener in
 * TTStateHelper, and on each state callback it connects or disconnects the long link, the intercom
 * connection, the map overlays and a periodic location upload. While the device is in a team, a
 * one-thread scheduler uploads the device position every five seconds and merges the other
 * members' returned positions into TTModelManager. It starts a full team resync when the server's
 * group tag disagrees with the local digest. Member selection is shared state: the selected
 * overlay item and each member's isSelected flag are kept in step by clearLastSelectStatus,
 * selectMember and the overlay tap listener. Callers must run init before TTStateHelper's enter
 * and leave methods, or those callbacks reach no one.
 */
package com.baidu.navi.teamtrip;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.baidunavis.NaviManager;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.intercom.IntercomManager;
import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navi.intercom.SpeechState;
import com.baidu.navi.intercom.event.StopTalkEvent;
import com.baidu.navi.intercom.fsm.IntercomStateFlow;
import com.baidu.navi.intercom.receive.IntercomReceiveChain;
import com.baidu.navi.teamtrip.event.TTEventHelper;
import com.baidu.navi.teamtrip.map.TTItemizedOverlay;
import com.baidu.navi.teamtrip.map.TTMapManager;
import com.baidu.navi.teamtrip.map.TTOverlayItem;
import com.baidu.navi.teamtrip.module.IntercomModelManager;
import com.baidu.navi.teamtrip.module.TTDestinationModel;
import com.baidu.navi.teamtrip.module.TTLocationModel;
import com.baidu.navi.teamtrip.module.TTMemberModel;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navi.teamtrip.module.TTModelParser;
import com.baidu.navi.teamtrip.module.TTPassPointModel;
import com.baidu.navi.teamtrip.module.TTTeamModel;
import com.baidu.navi.teamtrip.network.LongLinkManager;
import com.baidu.navi.teamtrip.network.TTLongLinkCallback;
import com.baidu.navi.teamtrip.network.TeamTripApi;
import com.baidu.navi.teamtrip.utils.AccountUtils;
import com.baidu.navi.teamtrip.utils.CustomConfig;
import com.baidu.navi.teamtrip.utils.LogUtil;
import com.baidu.navi.teamtrip.utils.Utils;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.naviauto.retrofit.callback.BaseResponseCallback;
import com.baidu.naviauto.retrofit.bean.TeamResponse;
import com.baidu.naviauto.retrofit.entity.GroupInfo;
import com.baidu.naviauto.retrofit.entity.Loc;
import com.baidu.naviauto.retrofit.entity.LocationResult;
import com.baidu.naviauto.retrofit.entity.MyGroupList;
import com.baidu.naviauto.retrofit.entity.TalkState;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.nplatform.comapi.MapItem;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapGLSurfaceView;
import com.baidu.platform.comapi.map.MapObj;
import com.baidu.platform.comapi.network.NetworkLogic;
import com.baidu.platform.comapi.util.NetworkUtil;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Singleton reached through instance(). The state callbacks, the scheduled upload task and the
 * network callbacks all share its fields.
 */
public class TTGlobalHelper {

    public boolean active = false;

    /**
     * Last Mercator position seen by the upload task. It starts at 0, so the first tick counts as
     * a move unless the position is at the origin. Only the scheduled runnable reads and writes
     * it.
     */
    private double lastLatitude;

    private double lastLongitude;

    private TTModelManager mModelMgr = TTModelManager.instance();

    private IntercomModelManager mIntercomMgr = IntercomModelManager.instance();

    private TTGlobalEventHandler mGlobalEventHandler = new TTGlobalEventHandler();

    private TTLongLinkCallback mLongLinkCallback = new TTLongLinkCallback();

    private static final String TAG = "tt_global_helper";

    // [start]group location refresh
    private ScheduledExecutorService mLocRequester;

    /**
     * Period of the location upload in milliseconds (5 * 1000 = 5000), passed together with
     * TimeUnit.MILLISECONDS.
     */
    private static final int LOC_UPLOAD_INTERVAL = 5 * 1000;

    // [end]group location refresh

    public TTOverlayItem selected;

    /**
     * The member whose uid matches the selected overlay's title loses isSelected, and a change
     * event is sent for it. selected is cleared even when no member matches.
     */
    private void clearLastSelectStatus() {
        if (selected != null) {
            TTMemberModel last = mModelMgr.findMember(selected.getTitle());
            if (last != null) {
                last.isSelected = false;
                TTEventHelper.notifyMemberSelectStatusChange(last);
            }
            selected = null;
        }
    }

    /**
     * Clears any previous selection first, so at most one member is flagged through this path. It
     * then marks the given member and points selected at that member's overlay item.
     */
    public void selectMember(TTMemberModel selectMember) {
        clearLastSelectStatus();
        selectMember.isSelected = true;

        TTEventHelper.notifyMemberSelectStatusChange(selectMember);

        selected = TTItemizedOverlay.getInstance()
                .getOverlayItemByUid(selectMember.userId);
    }

    /**
     * Callbacks from TTStateHelper. onEnterTeam and onLeaveTeam set up and tear down the session
     * resources. onEnterTeamState and onLeaveTeamState switch the map between the team view and
     * the saved view.
     */
    private TTStateHelper.OnTeamStateChangeListener mTeamStatusChangeListener = new TTStateHelper.OnTeamStateChangeListener() {
        @Override
        public void onEnterTeam() {
            // LongLink
            mGlobalEventHandler.attach();

            LongLinkManager.getInstance().regLongLink(mLongLinkCallback);

            //对讲初始化
            if(CustomConfig.INTERCOM.enable && IntercomModelManager.instance().getIntercomEnable()){
                IntercomManager.getInstance().setUserId(AccountUtils.mySignUid());
                IntercomManager.getInstance().setGroupId(IntercomModelManager.instance().getImGroupId());
                IntercomManager.getInstance().connect2(BNContextManager.getInstance().getApplicationContext(),
                        new IntercomManager.MessageListener() {
                            @Override
                            public void onNewMessage(byte[] payload) {
                                // 透传数据回调
                                IntercomReceiveChain.instance().start(payload);
                            }
                        });
            }

            // Location
            if (mLocRequester == null || mLocRequester.isShutdown() || mLocRequester.isTerminated()) {
                mLocRequester = Executors.newScheduledThreadPool(1);
            }

            // Runs at once and then every LOC_UPLOAD_INTERVAL ms on the pool's single thread. It
            // stops when onLeaveTeam shuts the executor down, because periodic tasks are cancelled
            // on shutdown by default.
            mLocRequester.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    LocationManager.LocData loc =
                            LocationManager.getInstance().getCurLocation(LocationChangeListener.CoordType.CoordType_GCJ02);
                    // The GCJ-02 position is converted to Mercator, and MCx and MCy are read with
                    // getInt. As a result, longitude and latitude hold whole Mercator units.
                    Bundle pointTmp = CoordinateTransformUtil.LL2MC(loc.longitude, loc.latitude);
                    double longitude = pointTmp.getInt("MCx");
                    double latitude = pointTmp.getInt("MCy");
                    // Both values are whole numbers, so any change of one unit or more exceeds the
                    // 0.00003 threshold. Only then is the device's own member updated locally with
                    // "x,y" and a timestamp in seconds. The upload below runs on every tick
                    // whether or not the device moved.
                    if (Math.abs(lastLongitude - longitude) > 0.00003 ||
                            Math.abs(lastLatitude - latitude) > 0.00003) {
                        mModelMgr.modifyMemberStatus(1, AccountUtils.mySignUid(),
                                "" + longitude + "," + latitude,
                                "" + System.currentTimeMillis() / 1000);
                    }
                    lastLongitude = longitude;
                    lastLatitude = latitude;

                    // Sends "x,y" to the server. The same response carries the other members'
                    // positions and a group tag.
                    TeamTripApi.uploadLoc(longitude + "," + latitude, new BaseResponseCallback<com.baidu.naviauto.retrofit.bean.TeamResponse<LocationResult, Void>>() {
                        @Override
                        public boolean checkBeforeRequest() {
                            return NetworkUtil.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext());
                        }

                        // Together with checkBeforeRequest, this gates the call. The request
                        // requires an available network, and the response requires a team still
                        // present in the model.
                        @Override
                        public boolean checkBeforeResponse() {
                            return !mModelMgr.teamNull();
                        }

                        @Override
                        public void onSuccess(com.baidu.naviauto.retrofit.bean.TeamResponse<LocationResult, Void> response) {
                            super.onSuccess(response);
                            // Drops any response with no group id or with a group other than the
                            // current team. For example, a late reply for a team that was just
                            // left changes nothing.
                            String groupId = response.getData().getGroupId();
                            if (groupId == null || !groupId.equals(mModelMgr.getTeamId())) {
                                return;
                            }
                            // A non-empty group tag that differs, ignoring case, from the local
                            // team digest means local data is out of step. In that case a full
                            // resync starts and the returned locations are not applied.
                            if (response.getData().hasGroupTag()) {
                                String v = response.getData().getGroupTag();
                                if (!TextUtils.isEmpty(v) && !Utils.genLocalTeamMd5().equalsIgnoreCase(v)) {
                                    // 冲突处理
                                    syncTeamWhenError();
                                    return;
                                }
                            }

                            if (response.getData().getList() == null || response.getData().getList().size() == 0)
                            {
                                return;
                            }
                            // Builds one TTLocationModel for each entry except the device's own
                            // user, then applies them as a single batch. If only the own entry
                            // came back, nothing is modified.
                            ArrayList<Loc> locations = (ArrayList<Loc>) response.getData().getList();
                            ArrayList<TTLocationModel> modifies = new ArrayList<>();
                            for (int i = 0; i < locations.size(); i++) {

                                Loc loc = locations.get(i);
                                String userId = loc.getUserId();
                                if (AccountUtils.isSelf(userId)) {
                                    // 跳过自己
                                    continue;
                                }

                                TTLocationModel locationModel = new TTLocationModel();
                                locationModel.userId = userId;
                                locationModel.location = loc.getLocation();
                                locationModel.lastActiveTime = loc.getLastActiveTime();
                                modifies.add(locationModel);
                            }
                            if (modifies.size() != 0) {
                                mModelMgr.modifyMultiMemberLocation(modifies);
                            }
                        }

                        @Override
                        public void onFail(int errorNo, String errorMsg) {
                            // Three error numbers clear the local team, each with its own
                            // clearTeam argument: 2103 gives 2, 2108 gives 1 and 2116 gives 3. Any
                            // other failure is ignored, and the next tick uploads again.
                            switch (errorNo) {
                                case 2103:
                                    mModelMgr.clearTeam(2);
                                    break;
                                case 2108:
                                    mModelMgr.clearTeam(1);
                                    break;
                                case 2116:
                                    TTModelManager.instance().clearTeam(3);
                                    break;
                                default:
                            }
                        }
                    });
                }
            }, 0, LOC_UPLOAD_INTERVAL, TimeUnit.MILLISECONDS);

            // The tap listener is attached here and detached in onLeaveTeam.
            TTItemizedOverlay.getInstance().setOnTapListener(mTapListener);
            // UI
            TTMapManager.instance().initTeam();
            // The location overlay is shown only when navigation guidance has not begun. The own
            // marker stays hidden until onEnterTeamState shows it.
            if (!BNavigator.getInstance().isNaviBegin()) {
                TTMapManager.instance().showLocationOverlay();
            }

            TTMapManager.instance().hideMe();
        }

        @Override
        public void onEnterTeamState() {
            // This save pairs with the restore in onLeaveTeamState.
            TTMapManager.instance().save();

            if (!BNavigator.getInstance().isNaviBegin()) {
                TTMapManager.instance().hideLocationOverlay();
            }

            TTMapManager.instance().showMe();
            TTMapManager.instance().initMapBound();

            // Speech state reset
            if(TTModelManager.instance().myself().talkState == null){
                TTModelManager.instance().myself().talkState = SpeechState.READY;
            }
        }

        @Override
        public void onLeaveTeamState() {
            TTMapManager.instance().restore();

            if (!BNavigator.getInstance().isNaviBegin()) {
                TTMapManager.instance().showLocationOverlay();
            }

            TTMapManager.instance().hideMe();

            // 兜底，关闭对讲
            IntercomStateFlow.instance().run(new StopTalkEvent());
        }

        @Override
        public void onLeaveTeam() {
            mGlobalEventHandler.detach();

            LongLinkManager.getInstance().unRegLongLink(mLongLinkCallback);

            // Shutdown stops the periodic upload, and the next onEnterTeam replaces the executor.
            if (mLocRequester != null) {
                mLocRequester.shutdown();
            }

            TTItemizedOverlay.getInstance().setOnTapListener(null);
        }
    };

    private TTItemizedOverlay.OnTapListener mTapListener = new TTItemizedOverlay.OnTapListener() {
        @Override
        public boolean onTap(int index) {
            // An out-of-range index is absorbed by returning true without changing the selection.
            if(index >= TTItemizedOverlay.getInstance().size()) {
                return true;
            }

            // 收起键盘
            Utils.hideInputMethod(NaviManager.getInstance().getContainerActivity());


            TTOverlayItem overlay = (TTOverlayItem) TTItemizedOverlay.getInstance().getItem(index);

            // Tapping the item that is already selected does nothing. Any other item first clears
            // the current selection, so tapping the destination or a via point also deselects a
            // member.
            if (overlay != null && overlay != selected) {
                clearLastSelectStatus();
                // For the destination item, when guidance has not begun, a map item is built from
                // the team destination with its Mercator point converted to E6 latitude and
                // longitude. The item is posted to the map observers, and pick-from-map is set.
                if (overlay.getTitle()!= null && overlay.getTitle().equals("destination overlay id") ) {
                    if (!BNavigator.getInstance().isNaviBegin()){
                        MapObj obj = new MapObj();
                        obj.geoPt.setIntX(mModelMgr.getTeamDestination().point.getLatitudeE6());
                        obj.geoPt.setIntY(mModelMgr.getTeamDestination().point.getLongitudeE6());
                        obj.strUid =mModelMgr.getTeamDestination().locId ;
                        obj.strText =mModelMgr.getTeamDestination().name;
                        // 去除转义符
                        obj.strText = obj.strText.replaceAll("\\\\", "");
                        //转换坐标体系 因为mapview坐标是mc
                        Bundle pointTmp = CoordinateTransformUtil.MC2LLE6(obj.geoPt.getIntY(), obj.geoPt.getIntX());
                        // If the conversion yields nothing, no item is posted, but pick-from-map
                        // is still set below.
                        if(pointTmp != null && !pointTmp.isEmpty()) {
                            GeoPoint pt = new GeoPoint(pointTmp.getInt("LLx"), pointTmp.getInt("LLy"));
                            MapItem poiInfo = new MapItem();
                            poiInfo.mTitle = obj.strText;
                            poiInfo.mLongitude = pt.getLongitudeE6();
                            poiInfo.mLatitude = pt.getLatitudeE6();
                            poiInfo.mUid = obj.strUid;
                            BNMapController.getInstance().notifyMapObservers(1, 264, poiInfo);
                        }

                        TTStateHelper.instance().setPickFromMap(true);
                    }

                } else if (overlay.getTitle() != null && (overlay.getTitle().equals("via one overlay id") || overlay.getTitle().equals("via two overlay id")
                        || overlay.getTitle().equals("via three overlay id"))){
                    // Via-point items only log and select nothing.
                    LogUtil.e("TTGlobalHelper", "点击成员");

                } else {
                    // Any other overlay title is looked up as a team member uid.
                    TTMemberModel selectMember = mModelMgr.findMember(overlay.getTitle());
                    // A title that matches no member leaves nothing selected, since the selection
                    // was cleared above.
                    if (selectMember != null) {
                        selectMember.isSelected = true;
                        selected = overlay;

                        TTEventHelper.notifyMemberSelectStatusChange(selectMember);
                    }
                }
            }
            return true;
        }

        @Override
        public boolean onTap(int x, int y, com.baidu.platform.comapi.basestruct.GeoPoint point) {
            return false;
        }

        @Override
        public boolean onTap(com.baidu.platform.comapi.basestruct.GeoPoint point, MapGLSurfaceView view) {
            // A tap on the map outside the items clears the selection and returns false.
            clearLastSelectStatus();
            return false;
        }
    };

    /*
        Singleton part
     */

    private TTGlobalHelper() {
    }

    /**
     * The Holder class is initialised on the first call, so the JVM's class initialisation creates
     * the instance lazily and only once.
     */
    public static TTGlobalHelper instance() {
        return Holder.HOLDER;
    }

    /**
     * Must run before TTStateHelper's enter and leave methods, which notify no one while no
     * listener is set. Calling it replaces any listener set before.
     */
    public void init() {
        TTStateHelper.instance().setTeamStatusChangeListener(mTeamStatusChangeListener);
    }

    /**
     * Switches the session to this device and then reloads the team from the server. The first
     * created group is preferred over the first joined group, and if neither exists nothing is
     * loaded.
     */
    private void changeDeviceWithoutLoading() {
        TeamTripApi.changeDevice(new BaseResponseCallback<com.baidu.naviauto.retrofit.bean.TeamResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                ToastUtil2.showToast("切换设备中，请稍候");
            }

            @Override
            public boolean checkBeforeResponse() {
                // Unlike the sync calls, this response is accepted only while no team is loaded
                // locally.
                return super.checkBeforeResponse() && mModelMgr.teamNull();
            }

            @Override
            public void onSimpleSuccess() {
                super.onSimpleSuccess();

                TeamTripApi.queryJoinedTeam(new BaseResponseCallback<com.baidu.naviauto.retrofit.bean.TeamResponse<MyGroupList, TalkState>>() {
                    @Override
                    public void onSuccess(com.baidu.naviauto.retrofit.bean.TeamResponse<MyGroupList, TalkState> response) {
                        super.onSuccess(response);

                        MyGroupList data = response.getData();
                        boolean isCreated = (data.getCreatedGroupsList() != null && data.getCreatedGroupsList().size() != 0);
                        boolean isJoined = (data.getJoinedGroupsList() != null && data.getJoinedGroupsList().size() != 0);

                        if (!isCreated && !isJoined) {
                            return;
                        }
                        TTTeamModel teamModel = TTModelParser.parseGroupInfoToModel(isCreated ? data.getCreatedGroups(0) : data.getJoinedGroups(0));
                        TalkState talkState = response.getIntercomData();
                        // On an intercom error, the talk state is discarded and groupServiceError
                        // is reported, but intercom stays enabled. Intercom is disabled only when
                        // there is neither an error nor intercom data.
                        if(response.getIntercomError() != 0){
                            IntercomModelManager.instance().groupServiceError();
                            talkState = null;
                        }
                        mIntercomMgr.setIntercomEnable(response.getIntercomError() != 0 || response.getIntercomData() != null);
                        mModelMgr.initTeamModel(teamModel, talkState);

                        Utils.tryGetDestinationDetail();

                        // When the current fragment type is 337, fragment 338 is shown with type 0
                        // for a created group and type 1 for a joined group.
                        int currentFragment = NaviManager.getInstance().getNaviFragmentManager().getCurrentFragmentType();

                        if (currentFragment == 337) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", isCreated ? 0 : 1);
                            NaviManager.getInstance().showFragment(338, bundle);
                        }
                    }
                });

                ToastUtil2.showToast("设备切换完成");
            }
        });
    }

    public void syncTeamWhenActive() {
        if (mModelMgr.teamNull() && NaviAccountUtils.getInstance().isLogin()) {
            return;
        }
    }

    /**
     * Both null gives false and only old null or only new null gives true. Otherwise the points of
     * newOne must be non-null.
     */
    private boolean isDestinationChange(TTDestinationModel oldOne, TTDestinationModel newOne) {
        if (oldOne == null && newOne == null) {
            return false;
        }

        if (oldOne == null) {
            return true;
        }

        if (newOne == null) {
            return true;
        }

        // The location counts as the same when there is a non-empty equal locId, or when the old
        // latitude is non-zero and both E6 coordinates differ by less than 3. For example,
        // (31000000, 121000000) against (31000002, 121000001) is unchanged, while against
        // (31000003, 121000000) it is changed.
        boolean sameLocation = (oldOne.locId != null && !oldOne.locId.equals("") && oldOne.locId.equals(newOne.locId))
                || (oldOne.point != null && oldOne.point.getLatitudeE6() != 0 && Math.abs(oldOne.point.getLatitudeE6() - newOne.point.getLatitudeE6()) < 3
                && Math.abs(oldOne.point.getLongitudeE6() - newOne.point.getLongitudeE6()) < 3);

        if (!sameLocation) {
            return true;
        }

        // Via lists are compared first by null-ness, then by size, then pair by pair in order
        // using the same rule. The same vias in a new order therefore count as a change.
        if (oldOne.vias == null) {
            return newOne.vias != null;
        }
        if (newOne.vias == null) {
            return true;
        }

        if (oldOne.vias.size() != newOne.vias.size()) {
            return true;
        }

        for (int i = 0; i < oldOne.vias.size(); i++) {
            TTPassPointModel o = oldOne.vias.get(i);
            TTPassPointModel n = newOne.vias.get(i);

            boolean sameVia = (o.locId != null && !o.locId.equals("") && o.locId.equals(n.locId))
                    || (o.location != null && o.location.getLatitudeE6() != 0
                    && Math.abs(o.location.getLatitudeE6() - n.location.getLatitudeE6()) < 3
                    && Math.abs(o.location.getLongitudeE6() - n.location.getLongitudeE6()) < 3);

            if (!sameVia) {
                return true;
            }
        }
        return false;
    }

    /**
     * Refreshes the team from the server and keeps the member with selectedUid flagged as
     * selected. A null selectedUid flags no one.
     */
    public void syncTeamWhenForeground(final String selectedUid) {
        TeamTripApi.getTeamInfo("0",
                mModelMgr.getTeamId(),
                new BaseResponseCallback<TeamResponse<GroupInfo, TalkState>>() {

                    @Override
                    public boolean checkBeforeResponse() {
                        return super.checkBeforeResponse() && !mModelMgr.teamNull();
                    }

                    @Override
                    public void onSuccess(TeamResponse<GroupInfo, TalkState> response) {
                        super.onSuccess(response);

                        TTTeamModel newOne = TTModelParser.parseGroupInfoToModel(response.getData());

                        // 选中的保留
                        for (TTMemberModel member : mModelMgr.getTeamMembers()) {
                            // The flag is set on the current model's member before updateTeam
                            // runs.
                            if (member.userId.equals(selectedUid)) {
                                member.isSelected = true;
                                break;
                            }
                        }

                        // The destination change is measured before updateTeam replaces the team,
                        // and the change event fires only after the update.
                        boolean destinationChanged = isDestinationChange(mModelMgr.getTeamDestination(), newOne.destination);

                        TalkState talkState = response.getIntercomData();
                        // On an intercom error, the team is updated with a null talk state, and
                        // groupServiceError is reported.
                        if(response.getIntercomError() != 0){
                            mIntercomMgr.groupServiceError();
                            talkState = null;
                        }
                        mModelMgr.updateTeam(newOne, talkState);

                        if (destinationChanged) {
                            TTEventHelper.notifyTeamDestinationChange();
                        }

                        Utils.tryGetDestinationDetail();
                    }

                    @Override
                    public void onFail(int errorNo, String msg) {
                        // Only error 2116 gives the user feedback, and all other failures are
                        // silent.
                        if (errorNo == 2116) {
                            ToastUtil2.showToast("账号已在其它设备登陆");
                        }
                    }
                });
    }

    /**
     * Performs the same refresh as syncTeamWhenForeground but without selection handling. The
     * upload task calls it when the group tag conflicts. If the app is in the foreground,
     * NetworkLogic's onForeground runs first.
     */
    private void syncTeamWhenError() {
        if (GaldeRaSettings.getInstance().isForeground()) {
            NetworkLogic.getNetworkLogic().onForeground();
        }

        TeamTripApi.getTeamInfo("0",
                mModelMgr.getTeamId(),
                new BaseResponseCallback<TeamResponse<GroupInfo, TalkState>>() {

                    @Override
                    public boolean checkBeforeResponse() {
                        return super.checkBeforeResponse() && !mModelMgr.teamNull();
                    }

                    @Override
                    public void onSuccess(TeamResponse<GroupInfo, TalkState> response) {
                        super.onSuccess(response);

                        TTTeamModel newOne = TTModelParser.parseGroupInfoToModel(response.getData());

                        boolean destinationChanged = isDestinationChange(mModelMgr.getTeamDestination(), newOne.destination);

                        TalkState talkState = response.getIntercomData();
                        if(response.getIntercomError() != 0){
                            mIntercomMgr.groupServiceError();
                            talkState = null;
                        }
                        mModelMgr.updateTeam(newOne, talkState);

                        if (destinationChanged) {
                            TTEventHelper.notifyTeamDestinationChange();
                        }

                        Utils.tryGetDestinationDetail();
                    }

                    @Override
                    public void onFail(int errorNo, String msg) {
                        if (errorNo == 2116) {
                            ToastUtil2.showToast("账号已在其它设备登陆");
                        }
                    }
                });
    }

    private static class Holder {
        private static final TTGlobalHelper HOLDER = new TTGlobalHelper();
    }
}
