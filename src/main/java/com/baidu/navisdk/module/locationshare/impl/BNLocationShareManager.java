/*
 * Runs location sharing for the logged-in user's group. It gates every action on the open flag,
 * login state and, where needed, network and known group membership. queryGroupInfo fetches the
 * user's groups into GroupInfoManager and then registers the long-link listener;
 * startLocationShare falls back to it when no group is known yet. onForeground schedules
 * pullGroupInfo on a worker thread. pullGroupInfo compares fresh server data with
 * GroupInfoManager's current state and feeds the differences to the long-link listener as
 * synthetic messages, so polled changes and pushed changes go through the same handler. The
 * listener fields are the state these methods share.
 */
package com.baidu.navisdk.module.locationshare.impl;

import android.text.TextUtils;

import com.baidu.baidunavis.map.LocalMapFormatInfo;
import com.baidu.baidunavis.map.OnTapListener;
import com.baidu.mapframework.api2.ComLongLinkDataCallback;
import com.baidu.mapframework.api2.EComLongLinkStatus;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.module.locationshare.listener.BNLocationShareLongLinkCallbackImpl;
import com.baidu.navisdk.module.locationshare.listener.BNLocationShareLongLinkDataArrivedImpl;
import com.baidu.navisdk.module.locationshare.listener.IQueryFinishCallback;
import com.baidu.navisdk.module.locationshare.model.GroupDestination;
import com.baidu.navisdk.module.locationshare.model.GroupInfoManager;
import com.baidu.navisdk.module.locationshare.model.Member;
import com.baidu.navisdk.module.locationshare.model.User;
import com.baidu.navisdk.module.locationshare.network.HttpRequestManager;
import com.baidu.navisdk.module.locationshare.network.LongLinkManager;
import com.baidu.navisdk.module.locationshare.network.NetworkConstants;
import com.baidu.navisdk.module.locationshare.view.BNLocationShareMemberView;
import com.baidu.navisdk.module.routeresult.BNRouteResultPageController;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.http.center.BNHttpTextResponseHandler;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 位置共享管理类，包含位置共享的开始、停止等
 */
public class BNLocationShareManager {
    /**
     * Non-null only between registerLongLinkListener and unRegisterLongLinkListener. pullGroupInfo
     * sends its synthetic messages through this callback, so while it is null nothing is
     * dispatched, even when a change is found.
     */
    private BNLocationShareLongLinkCallbackImpl mLongLinkListener;

    /**
     * A weak reference, so this manager does not keep the view manager alive. Callers of
     * getViewManager must check both the reference and the result of get() for null.
     */
    private WeakReference<BNLocationShareViewManager> mViewManager;    // 位置共享view管理类

    /**
     * Created lazily by startLocationShare and set back to null by stopLocationShare, so its
     * getter returns null whenever sharing has been stopped.
     */
    private BNLocationShareLongLinkDataArrivedImpl mLongLinkDataArrivedListener;

    /**
     * Assigned only in the constructor from the stored setting. Later changes to that setting are
     * not reflected by isLocationShareOpen or by the gates that depend on it.
     */
    private boolean mIsOpen;

    private static final String TAG = "BNLocationShareManager";
    /**
     * Remembers the last scheduled pullGroupInfo task so that a repeated onForeground can cancel
     * it before submitting a new one.
     */
    private BNWorkerNormalTask<String, String> mForegroundTask;

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, not when the
     * manager class itself loads.
     */
    private static class InstanceHolder {
        private static BNLocationShareManager INSTANCE = new BNLocationShareManager();
    }

    public static BNLocationShareManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to reach the manager; the open flag is captured once
     * here.
     */
    private BNLocationShareManager() {
        mIsOpen = BNSettingManager.isLocationShareOpen();
    }

    public boolean isLocationShareOpen() {
        return mIsOpen;
    }

    /**
     * Idempotent registration: a second call while a listener exists does nothing. The call is
     * also skipped when logged out or when GroupInfoManager holds no group, so it must be retried
     * after a group becomes known (queryGroupInfo does this).
     */
    public void registerLongLinkListener() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "registerLongLinkListener(), mLongLinkListener=" + mLongLinkListener
                    + ",  BNMapProxy.userIsLogin()=" + BNMapProxy.userIsLogin()
                    + ", GroupInfoManager.getInstance().hasCreateOrAddGroup()=" + GroupInfoManager.getInstance().hasCreateOrAddGroup());
        }
        // All three conditions must hold; the null check keeps the same manager from registering
        // two callbacks on LongLinkManager.
        if (mLongLinkListener == null && BNMapProxy.userIsLogin()
                && GroupInfoManager.getInstance().hasCreateOrAddGroup()) {
            mLongLinkListener = new BNLocationShareLongLinkCallbackImpl();
            LongLinkManager.getInstance().regLongLink(mLongLinkListener);
        }
    }

    /**
     * Safe to call repeatedly; after it runs, getLongLinkCallback returns null and pullGroupInfo
     * stops dispatching.
     */
    public void unRegisterLongLinkListener() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "unRegisterLongLinkListener(), mLongLinkListener=" + mLongLinkListener);
        }
        // The listener is unregistered before the field is cleared, so the instance handed to
        // LongLinkManager is the one removed.
        if (mLongLinkListener != null) {
            LongLinkManager.getInstance().unRegLongLink(mLongLinkListener);
            mLongLinkListener = null;
        }
    }

    /**
     * Passing null drops the reference entirely instead of wrapping null, so getViewManager then
     * returns null.
     */
    public void setViewManager(BNLocationShareViewManager viewManager) {
        if (viewManager != null) {
            mViewManager = new WeakReference<BNLocationShareViewManager>(viewManager);
        } else {
            mViewManager = null;
        }
    }

    /**
     * Exposed as the plain long-link callback type; null when no listener is registered.
     */
    public ComLongLinkDataCallback getLongLinkCallback() {
        return mLongLinkListener;
    }

    public WeakReference<BNLocationShareViewManager> getViewManager() {
        return mViewManager;
    }

    public BNLocationShareLongLinkDataArrivedImpl getLongLinkDataArrivedListener() {
        return mLongLinkDataArrivedListener;
    }

    /**
     * 开始位置共享
     */
    public void startLocationShare() {
        // Gates run in order: the using flag, then the open flag, then login. The first two return
        // silently. Only the login gate also tears down through stopLocationShare.
        if (!(BNSettingManager.isLocationShareUsing())) {
            return;
        }

        if (!(BNLocationShareManager.getInstance().isLocationShareOpen())) {
            return;
        }

        // A logged-out user gets any earlier sharing state released rather than left running.
        if (!(BNMapProxy.userIsLogin())) {
            stopLocationShare();
            return;
        }

        // With a group already known, sharing starts immediately. Otherwise it starts only after
        // queryGroupInfo succeeds with a non-empty member list.
        if (GroupInfoManager.getInstance().hasCreateOrAddGroup()) {
            // 初始化位置共享
            BNLocationChangeManager.getInstance().init();

            // Clears the map's tap listener as part of starting the share.
            LocalMapFormatInfo.getInstance().setOnTapListener((OnTapListener) null);

            // Reuses an existing data-arrived listener, so repeated starts without a stop keep the
            // same instance.
            if (mLongLinkDataArrivedListener == null) {
                mLongLinkDataArrivedListener = new BNLocationShareLongLinkDataArrivedImpl();
            }

            ArrayList<Member> memberList = GroupInfoManager.getInstance().getGroupMembers();
            // Every member, including self, has its head focus reset. Only other members get their
            // head icon drawn; self is skipped.
            for (Member member : memberList) {
                member.setIsHeadFocused(false);
                if (!GroupInfoManager.isSelf(member.getUserId())) {
                    BNLocationShareMemberView.displayMemberHeadIcon(member.getHeadIcon(), member);
                }
            }

        } else {
            // 查询群组信息
            queryGroupInfo(new IQueryFinishCallback() {
                // Runs from the HTTP response handler of queryGroupInfo. If queryGroupInfo returns
                // early on its own gates, or the response is not the expected type, this is never
                // called.
                @Override
                public void onQuerySuccess(int errorCode) {
                    // Only error code 0 with at least one member starts sharing. This path
                    // refreshes the route-result toolbox and, unlike the known-group path, leaves
                    // members' head focus untouched.
                    if (errorCode == 0) {
                        ArrayList<Member> memberList = GroupInfoManager.getInstance().getGroupMembers();
                        if (memberList != null && memberList.size() > 0) {
                            BNRouteResultPageController.getInstance().updateToolboxItemInfo(null);

                            // 初始化位置共享
                            BNLocationChangeManager.getInstance().init();

                            LocalMapFormatInfo.getInstance().setOnTapListener((OnTapListener) null);

                            if (mLongLinkDataArrivedListener == null) {
                                mLongLinkDataArrivedListener = new BNLocationShareLongLinkDataArrivedImpl();
                            }

                            for (Member member : memberList) {
                                if (!GroupInfoManager.isSelf(member.getUserId())) {
                                    BNLocationShareMemberView.displayMemberHeadIcon(member.getHeadIcon(), member);
                                }
                            }
                        }
                    } else {
                        // Error toasts appear only when logging is enabled. The message uses the
                        // NETWORK_ERRORS text when one exists for the code, otherwise just the
                        // number.
                        if (LogUtil.LOGGABLE) {
                            String errorTip = NetworkConstants.NETWORK_ERRORS.get(errorCode);
                            if (!TextUtils.isEmpty(errorTip)) {
                                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "errorCode=" + errorCode + ", " + errorTip);
                            } else {
                                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "errorCode=" + errorCode);
                            }
                        }
                    }
                }

                // Request failures are ignored here, so sharing simply does not start.
                @Override
                public void onQueryFailure() {

                }
            });
        }

    }

    /**
     * 停止位置共享
     */
    public void stopLocationShare() {
        // 释放位置共享
        BNLocationChangeManager.getInstance().unInit();
        // Dropping the data-arrived listener makes the next startLocationShare build a fresh one.
        mLongLinkDataArrivedListener = null;
        // Releases the map format state after the location-change manager has been uninitialized.
        LocalMapFormatInfo.getInstance().release();
        // Resets every member's simple-icon flag to false. After a restart, simpleHeadIcon then
        // sees each member as changed and redraws it.
        ArrayList<Member> memberList = GroupInfoManager.getInstance().getGroupMembers();
        if (memberList != null && memberList.size() > 0) {
            for (Member member : memberList) {
                member.setIsHeadIconSimple(false);
            }
        }

    }

    /**
     * 获取群组信息
     *
     * @param queryFinishCallback 查询结束回调，可为null
     */
    public void queryGroupInfo(final IQueryFinishCallback queryFinishCallback) {
        // Same open, login and network gates as pullGroupInfo. Failing any of them returns without
        // invoking the callback at all, neither success nor failure.
        if (!(BNLocationShareManager.getInstance().isLocationShareOpen())) {
            return;
        }
        if (!BNMapProxy.userIsLogin()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext())) {
            return;
        }
        // Asks for the user's groups with no parameters. The outcome is handled entirely in this
        // asynchronous handler.
        HttpRequestManager.getInstance().performHttpRequest("user/getmygroups/", null,
                new BNHttpTextResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        // Logs the raw response only when logging is enabled.
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "queryGroupInfo, onSuccess(), statusCode = " + statusCode + ", responseString=" + responseString);
                        }
                        try {
                            // A response without a "result" object throws JSONException, which is
                            // caught below, and the callback is not called.
                            JSONObject jobject = new JSONObject(responseString);
                            JSONObject result = jobject.getJSONObject("result");
                            int errorCode = result.optInt("error", -1);
                            int type = result.optInt("type", -1);
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "queryGroupInfo(), errorCode=" + errorCode
                                        + ", type=" + type);
                            }
                            // -1 is the optInt default, so a missing "error" or "type" field ends
                            // handling silently, with no callback.
                            if (errorCode == -1 || type == -1) {
                                return;
                            }
                            // Only type 3000 is handled; any other type is dropped without
                            // notifying the callback.
                            if (type == 3000) {
                                if (errorCode == 0) {
                                    JSONObject myGroupList = jobject.getJSONObject("my_group_list");
                                    JSONArray createdArray = myGroupList.getJSONArray("created_groups");
                                    JSONArray joinedArray = myGroupList.getJSONArray("joined_groups");
                                    // A created group takes priority over a joined one, and only
                                    // the first entry of either array is used. Example:
                                    // created_groups empty and joined_groups [A, B] fills the
                                    // manager from A and sets using to true. With both empty,
                                    // using becomes false, but GroupInfoManager is not cleared
                                    // here.
                                    if (createdArray != null && createdArray.length() > 0) {
                                        JSONObject group_info_object = createdArray.getJSONObject(0);
                                        GroupInfoManager.getInstance().parseAndFillGroupInfo(group_info_object);
                                        BNSettingManager.setLocationShareUsing(true);
                                    } else if (joinedArray != null && joinedArray.length() > 0) {
                                        JSONObject group_info_object = joinedArray.getJSONObject(0);
                                        GroupInfoManager.getInstance().parseAndFillGroupInfo(group_info_object);
                                        BNSettingManager.setLocationShareUsing(true);
                                    } else {
                                        BNSettingManager.setLocationShareUsing(false);
                                    }
                                }
                                // Runs whatever the error code, so a group known from earlier
                                // state still registers the listener and sends the map entry
                                // request.
                                if (GroupInfoManager.getInstance().hasCreateOrAddGroup()) {
                                    registerLongLinkListener();
                                    HttpRequestManager.getInstance().performMapEntryRequest(null, null);
                                }

                                // The callback gets the raw error code, including non-zero ones.
                                // startLocationShare relies on this to show its error toast.
                                if (queryFinishCallback != null) {
                                    queryFinishCallback.onQuerySuccess(errorCode);
                                }
                            }

                        } catch (JSONException e) {
                            // Malformed JSON is only logged; the callback is not called, so
                            // callers cannot tell this apart from an ignored response type.
                            LogUtil.printException(TAG + ", queryGroupInfo", e);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString,
                                          Throwable error) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "queryGroupInfo, onFailure(), statusCode = " + statusCode + ", responseString=" + responseString);
                        }
                        // Transport-level failure is the only path that reaches onQueryFailure.
                        if (queryFinishCallback != null) {
                            queryFinishCallback.onQueryFailure();
                        }
                    }
                }
        );
    }

    /**
     * Switches other members to the simple head icon, redrawing only those whose flag goes from
     * false to true. Example: with members self, A (simple) and B (detailed), only B is redrawn
     * and self is never touched.
     */
    public void simpleHeadIcon() {
        ArrayList<Member> memberList = GroupInfoManager.getInstance().getGroupMembers();
        if (memberList != null && memberList.size() > 0) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "simpleHeadIcon(), memberList=" + memberList);
            }
            for (Member member : memberList) {
                if (!GroupInfoManager.isSelf(member.getUserId())) {
                    // Despite its name, "changed" holds the flag's previous value. A true value
                    // means the member already had the simple icon, so no redraw is needed.
                    boolean changed = member.getIsHeadIconSimple();
                    member.setIsHeadIconSimple(true);
                    if (!changed) {
                        BNLocationShareMemberView.displayMemberHeadIcon(member.getHeadIcon(), member);
                    }

                }
            }
        }
    }

    /**
     * Mirror of simpleHeadIcon: it clears the simple flag on other members and redraws only those
     * that were simple before.
     */
    public void detailHeadIcon() {
        ArrayList<Member> memberList = GroupInfoManager.getInstance().getGroupMembers();
        if (memberList != null && memberList.size() > 0) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "detailHeadIcon(), memberList=" + memberList);
            }
            for (Member member : memberList) {
                if (!GroupInfoManager.isSelf(member.getUserId())) {
                    // Here a true previous value means the icon really switches to detailed, which
                    // is why the redraw test is not negated as it is in simpleHeadIcon.
                    boolean changed = member.getIsHeadIconSimple();
                    member.setIsHeadIconSimple(false);
                    if (changed) {
                        BNLocationShareMemberView.displayMemberHeadIcon(member.getHeadIcon(), member);
                    }

                }
            }
        }
    }

    /**
     * 进入前台
     */
    public void onForeground() {
        // Cancels a pending pull from an earlier onForeground, so a rapid return to the foreground
        // leaves at most one scheduled pull.
        if (mForegroundTask != null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onForeground(), cancel onForeground pullGroupInfo() task");
            }
            BNWorkerCenter.getInstance().cancelTask(mForegroundTask, false);
            mForegroundTask = null;
        }
        // The pull runs on a worker thread via BNWorkerCenter, not on the caller's thread. The
        // task returns no result.
        mForegroundTask = new BNWorkerNormalTask<String, String>("pullGroupInfo", null) {

            @Override
            protected String execute() {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("BNWorkerCenter", "execute onForeground pullGroupInfo() task");
                }
                pullGroupInfo();
                return null;
            }
        };
        // The task is submitted with BNWorkerConfig(100, 0). mForegroundTask keeps a reference so
        // the next onForeground can cancel it.
        BNWorkerCenter.getInstance().submitNormalTask(
                mForegroundTask, new BNWorkerConfig(100, 0));
    }

    /**
     * 拉取群组信息
     */
    private void pullGroupInfo() {
        // Returns quietly on any failed gate: open flag, login, network, then known group. Unlike
        // queryGroupInfo, it needs a group to already be present in GroupInfoManager.
        if (!(BNLocationShareManager.getInstance().isLocationShareOpen())) {
            return;
        }
        if (!BNMapProxy.userIsLogin()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext())) {
            return;
        }

        if (!GroupInfoManager.getInstance().hasCreateOrAddGroup()) {
            return;
        }

        HashMap<String, String> paramsMap = new HashMap<>();
        // Identifies the group by its ID when one is present (type "0"), otherwise by its code
        // (type "1"). With neither, no request is sent.
        if (!TextUtils.isEmpty(GroupInfoManager.getInstance().getGroupId())) {
            paramsMap.put("type", "0");
            paramsMap.put("group_id", GroupInfoManager.getInstance().getGroupId());
        } else if (!TextUtils.isEmpty(GroupInfoManager.getInstance().getGroupCode())) {
            paramsMap.put("type", "1");
            paramsMap.put("group_code", GroupInfoManager.getInstance().getGroupCode());
        } else {
            return;
        }
        // Response handling dispatches the differences through mLongLinkListener. This method
        // itself never writes the new group data into GroupInfoManager.
        HttpRequestManager.getInstance().performHttpRequest("group/getinfo/", paramsMap,
                new BNHttpTextResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "pullGroupInfo(), onSuccess(), statusCode = " + statusCode + ", responseString=" + responseString);
                        }
                        try {
                            // Every exception in this handler, including JSON errors and failures
                            // inside dispatch, is caught by the outer catch.
                            JSONObject jobject = new JSONObject(responseString);
                            JSONObject result = jobject.getJSONObject("result");
                            int errorCode = result.optInt("error", -1);
                            int type = result.optInt("type", -1);
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "pullGroupInfo(), errorCode=" + errorCode
                                        + ", type=" + type);
                            }
                            // A missing "error" or "type" field yields the optInt default of -1,
                            // and handling ends without any dispatch.
                            if (errorCode == -1 || type == -1) {
                                return;
                            }
                            // Only type 2001 is handled. Error code 0 triggers the full
                            // comparison; the specific non-zero codes below each dispatch one
                            // fixed message.
                            if (type == 2001) {
                                if (errorCode == 0) {
                                    // 对比新老数据，判断成员的加入、退出以及位置、昵称、群名、目的地的变化，并通过长链回调分发对应消息
                                    String oldGroupId = GroupInfoManager.getInstance().getGroupId();
                                    // These values are the baseline read from GroupInfoManager
                                    // before the response is parsed. Apart from the name,
                                    // destination and member lists, they are only logged.
                                    String oldGroupName = GroupInfoManager.getInstance().getGroupName();
                                    String oldGroupCode = GroupInfoManager.getInstance().getGroupCode();
                                    String oldGroupExpireTime = GroupInfoManager.getInstance().getGroupExpireTime();
                                    String oldCodeExpireTime = GroupInfoManager.getInstance().getCodeExpireTime();
                                    String oldGroupCreator = GroupInfoManager.getInstance().getGroupCreator();
                                    String oldIsGroupCreator = GroupInfoManager.getInstance().getIsGroupCreator();
                                    String oldGroupCreateTime = GroupInfoManager.getInstance().getGroupCreateTime();
                                    String oldGroupMemberCount = GroupInfoManager.getInstance().getGroupMemberCount();
                                    String oldMaxMemberNumber = GroupInfoManager.getInstance().getMaxMemberNumber();
                                    String oldGroupStatus = GroupInfoManager.getInstance().getGroupStatus();
                                    GroupDestination oldGroupDestination = GroupInfoManager.getInstance().getDestination();
                                    // The member comparisons below iterate this list and the list
                                    // of new members; quit members are read only for logging.
                                    ArrayList<Member> oldGroupMemberList = GroupInfoManager.getInstance().getGroupMembers();
                                    ArrayList<Member> quitedMemberList = GroupInfoManager.getInstance().getQuitMembers();

                                    if (LogUtil.LOGGABLE) {
                                        LogUtil.e(TAG, "pullGroupInfo(), oldGroupInfo = " + "oldGroupId=" + oldGroupId
                                                + ", oldGroupName=" + oldGroupName + ", oldGroupCode=" + oldGroupCode
                                                + ", oldGroupExpireTime=" + oldGroupExpireTime
                                                + ", oldCodeExpireTime=" + oldCodeExpireTime
                                                + ", oldGroupCreator=" + oldGroupCreator
                                                + ", oldIsGroupCreator=" + oldIsGroupCreator
                                                + ", oldGroupCreateTime=" + oldGroupCreateTime
                                                + ", oldGroupMemberCount=" + oldGroupMemberCount
                                                + ", oldMaxMemberNumber=" + oldMaxMemberNumber
                                                + ", oldGroupStatus=" + oldGroupStatus
                                                + ", oldGroupDestination=" + oldGroupDestination
                                                + ", oldGroupMemberList=" + oldGroupMemberList
                                                + ", oldQuitMemberList=" + quitedMemberList);
                                    }

                                    // Each new value starts as null and is filled only if the
                                    // group_info object parses completely.
                                    String newsGroupId = null;
                                    String newGroupName = null;
                                    String newGroupCode = null;
                                    String newGroupExpireTime = null;
                                    String newCodeExpireTime = null;
                                    String newGroupCreator = null;
                                    String newIsGroupCreator = null;
                                    String newGroupCreateTime = null;
                                    String newGroupMemberCount = null;
                                    String newMaxMemberNumber = null;
                                    String newGroupStatus = null;
                                    GroupDestination newGroupDestination = null;
                                    ArrayList<Member> newGroupMemberList = null;
                                    // getJSONObject throws when "group_info" is absent, so a
                                    // missing object reaches the outer catch rather than the null
                                    // branch.
                                    JSONObject groupInfoObject = jobject.getJSONObject("group_info");
                                    if (groupInfoObject != null) {
                                        // A parse failure here is logged and the response is
                                        // dropped without dispatching anything. A member array
                                        // with no entries leaves newGroupMemberList null.
                                        try {
                                            newsGroupId = groupInfoObject.getString("group_id");
                                            newGroupName = groupInfoObject.getString("group_name");
                                            newGroupCode = groupInfoObject.getString("group_code");
                                            newGroupExpireTime = groupInfoObject.getString("group_expire_time");
                                            newCodeExpireTime = groupInfoObject.getString("code_expire_time");
                                            newGroupCreator = groupInfoObject.getString("group_creator");
                                            newIsGroupCreator = groupInfoObject.getString("is_group_creator");
                                            newGroupCreateTime = groupInfoObject.getString("group_create_time");
                                            newGroupMemberCount = groupInfoObject.getString("group_members_cnt");
                                            newMaxMemberNumber = groupInfoObject.getString("group_members_size");
                                            // group_status, group_destination and quited_members
                                            // are optional. Every other field uses a strict
                                            // getter, so any absence aborts the whole update.
                                            newGroupStatus = groupInfoObject.optString("group_status");
                                            JSONObject destination = groupInfoObject.optJSONObject("group_destination");
                                            final JSONArray memberList = groupInfoObject.getJSONArray("group_members");
                                            final JSONArray quitesMemberList = groupInfoObject.optJSONArray("quited_members");
                                            // A destination object must carry all four fields. A
                                            // partial one throws and drops the entire response.
                                            if (destination != null) {
                                                String destName = destination.getString("name");
                                                String destLocation = destination.getString("location");
                                                String destUid = destination.getString("uid");
                                                String destCtime = destination.getString("ctime");
                                                newGroupDestination = new GroupDestination(destName, destLocation, destUid, destCtime);
                                            }
                                            // Each member entry is wrapped as a Member around a
                                            // fresh User. The list is created on the first entry,
                                            // so zero members leave it null.
                                            for (int i = 0; i < memberList.length(); i++) {
                                                JSONObject memberObject = memberList.getJSONObject(i);
                                                User user = new User();
                                                String userId = memberObject.getString("user_id");
                                                String nickName = memberObject.getString("nickname");
                                                String location = memberObject.getString("location");
                                                String avatar = memberObject.getString("avatar");
                                                String lastActiveTime = memberObject.getString("last_active_time");
                                                user.setAvatar(avatar);
                                                user.setLastActiveTime(lastActiveTime);
                                                user.setLocation(location);
                                                user.setNickName(nickName);
                                                user.setUserId(userId);
                                                if (newGroupMemberList == null) {
                                                    newGroupMemberList = new ArrayList<>();
                                                }
                                                newGroupMemberList.add(new Member(user));
                                            }
                                        } catch (JSONException e) {
                                            LogUtil.printException(TAG + ", pullGroupInfo", e);
                                            return;
                                        }
                                    }
                                    // 对比新老成员：汇总位置变化，分发昵称变化，找出新加入的成员
                                    ArrayList<Member> addedMemberList = new ArrayList<>();
                                    // These three are created together on the first location
                                    // change, so they are either all null or all set. All changed
                                    // locations are gathered into a single type 9 message.
                                    JSONObject jobjectTop = null;
                                    JSONObject jobjectContent = null;
                                    JSONArray jarray = null;
                                    // The comparison needs both lists. If either is null, no
                                    // location, nickname or added-member messages are produced.
                                    if (newGroupMemberList != null && oldGroupMemberList != null) {
                                        for (Member newMember : newGroupMemberList) {
                                            // isInNew stays true only when no old member shares
                                            // this user ID, which marks the member as newly added.
                                            boolean isInNew = true;
                                            for (Member oldMember : oldGroupMemberList) {
                                                if (newMember.getUserId().equals(oldMember.getUserId())) {
                                                    // Locations are compared as exact strings, so any
                                                    // textual difference counts as movement.
                                                    if (!newMember.getLocation().equals(oldMember.getLocation())) {
                                                        if (jobjectTop == null
                                                                && jobjectContent == null
                                                                && jarray == null) {
                                                            jobjectTop = new JSONObject();
                                                            jobjectTop.put("type", 9);
                                                            jobjectContent = new JSONObject();
                                                            jarray = new JSONArray();
                                                        }
                                                        // Each moved member contributes its ID, new location
                                                        // and last active time to the batched list.
                                                        JSONObject memberJobject = new JSONObject();
                                                        memberJobject.put("user_id", newMember.getUserId());
                                                        memberJobject.put("location", newMember.getLocation());
                                                        memberJobject.put("last_active_time", newMember.getLastActiveTime());
                                                        if (jarray != null) {
                                                            jarray.put(memberJobject);
                                                        }
                                                    }
                                                    // Nickname changes are dispatched immediately, one
                                                    // message per member and still inside the loop. They
                                                    // therefore reach the listener before the batched
                                                    // location message.
                                                    if (!newMember.getNickName().equals(oldMember.getNickName())) {
                                                        if (mLongLinkListener != null) {
                                                            JSONObject jobjectNickName = new JSONObject();
                                                            jobjectNickName.put("type", 6);
                                                            JSONObject jobjectContentNickName = new JSONObject();
                                                            jobjectContentNickName.put("user_id", newMember.getUserId());
                                                            jobjectContentNickName.put("nickname", newMember.getNickName());
                                                            jobjectNickName.put("content", jobjectContentNickName);
                                                            // The JSON is serialized to bytes and passed through
                                                            // the same callback used for real long-link data,
                                                            // with status OK.
                                                            mLongLinkListener.onReceiveData(EComLongLinkStatus.OK,
                                                                    1, jobjectNickName.toString().getBytes(), false);
                                                        }
                                                    }

                                                    // Once a member is matched by ID, the inner scan
                                                    // stops. If the old list holds duplicate IDs, only
                                                    // the first is compared.
                                                    isInNew = false;
                                                    break;
                                                }
                                            }
                                            if (isInNew) {
                                                addedMemberList.add(newMember);
                                            }
                                        }
                                    }
                                    // Sends one message for all moved members. Example: if A and B
                                    // moved and C did not, a single type 9 message is sent with a
                                    // list of two entries.
                                    if (mLongLinkListener != null && jobjectTop != null && jobjectContent != null && jarray != null) {
                                        jobjectContent.put("list", jarray);
                                        jobjectTop.put("content", jobjectContent);
                                        mLongLinkListener.onReceiveData(EComLongLinkStatus.OK,
                                                1, jobjectTop.toString().getBytes(), false);
                                    }
                                    // Each added member gets its own type 2 message carrying the
                                    // full profile from the new data.
                                    if (mLongLinkListener != null && addedMemberList.size() > 0) {
                                        for (Member addMember : addedMemberList) {
                                            JSONObject jobjectAdded = new JSONObject();
                                            jobjectAdded.put("type", 2);
                                            JSONObject jobjectAddedContent = new JSONObject();
                                            jobjectAddedContent.put("user_id", addMember.getUserId());
                                            jobjectAddedContent.put("nickname", addMember.getNickName());
                                            jobjectAddedContent.put("avatar", addMember.getAvatar());
                                            jobjectAddedContent.put("location", addMember.getLocation());
                                            jobjectAddedContent.put("last_active_time", addMember.getLastActiveTime());
                                            jobjectAdded.put("content", jobjectAddedContent);
                                            mLongLinkListener.onReceiveData(EComLongLinkStatus.OK,
                                                    1, jobjectAdded.toString().getBytes(), false);
                                        }
                                    }
                                    // 根据现在的成员和原来的成员对比，检查有无成员退出
                                    ArrayList<Member> removedMemberList = new ArrayList<>();
                                    // A removed member is one present in the old list whose ID
                                    // appears nowhere in the new one. Example: old list {A, B, C}
                                    // and new list {A, C, D} gives removed {B}, while the pass
                                    // above gives added {D}.
                                    if (oldGroupMemberList != null && newGroupMemberList != null) {
                                        for (Member oldMember : oldGroupMemberList) {
                                            boolean isOutOld = true;
                                            for (Member newMember : newGroupMemberList) {
                                                if (oldMember.getUserId().equals(newMember.getUserId())) {
                                                    isOutOld = false;
                                                    break;
                                                }
                                            }
                                            if (isOutOld) {
                                                removedMemberList.add(oldMember);
                                            }
                                        }
                                    }
                                    // One type 4 message per removed member, carrying only the
                                    // user ID.
                                    if (mLongLinkListener != null && removedMemberList.size() > 0) {
                                        for (Member removedMember : removedMemberList) {
                                            JSONObject jobjectRemoved = new JSONObject();
                                            jobjectRemoved.put("type", 4);
                                            JSONObject jobjectRemovedContent = new JSONObject();
                                            jobjectRemovedContent.put("user_id", removedMember.getUserId());
                                            jobjectRemoved.put("content", jobjectRemovedContent);
                                            mLongLinkListener.onReceiveData(EComLongLinkStatus.OK,
                                                    1, jobjectRemoved.toString().getBytes(), false);
                                        }
                                    }
                                    // Sends a type 7 message with the new name whenever the stored
                                    // name differs from the new one.
                                    if (mLongLinkListener != null && !oldGroupName.equals(newGroupName)) {
                                        JSONObject jobjectGroupName = new JSONObject();
                                        jobjectGroupName.put("type", 7);
                                        JSONObject jobjectGroupNameContent = new JSONObject();
                                        jobjectGroupNameContent.put("group_name", newGroupName);
                                        jobjectGroupName.put("content", jobjectGroupNameContent);
                                        mLongLinkListener.onReceiveData(EComLongLinkStatus.OK,
                                                1, jobjectGroupName.toString().getBytes(), false);
                                    }
                                    // A destination message goes out only when the new data has
                                    // one and it differs from the old one under
                                    // GroupDestination.equals. A destination dropped by the server
                                    // produces no message.
                                    if (newGroupDestination != null && mLongLinkListener != null && !newGroupDestination.equals(oldGroupDestination)) {
                                        JSONObject jobjectDestination = new JSONObject();
                                        jobjectDestination.put("type", 8);
                                        JSONObject jobjectDestinationContent = new JSONObject();
                                        jobjectDestinationContent.put("name", newGroupDestination.getName());
                                        jobjectDestinationContent.put("location", newGroupDestination.getLocation());
                                        jobjectDestinationContent.put("uid", newGroupDestination.getUid());
                                        jobjectDestinationContent.put("ctime", newGroupDestination.getCTime());
                                        jobjectDestination.put("content", jobjectDestinationContent);
                                        mLongLinkListener.onReceiveData(EComLongLinkStatus.OK,
                                                1, jobjectDestination.toString().getBytes(), false);
                                    }

                                } else if (mLongLinkListener != null
                                        && errorCode == 2103) {
                                    // For error code 2103, the type 5 message is built from the
                                    // group ID and name currently stored in GroupInfoManager,
                                    // because the response carries no group data on this path.
                                    JSONObject jobjectMsg = new JSONObject();
                                    jobjectMsg.put("type", 5);
                                    JSONObject jobjectContent = new JSONObject();
                                    jobjectContent.put("group_id", GroupInfoManager.getInstance().getGroupId());
                                    jobjectContent.put("group_name", GroupInfoManager.getInstance().getGroupName());
                                    jobjectMsg.put("content", jobjectContent);
                                    mLongLinkListener.onReceiveData(EComLongLinkStatus.OK,
                                            1, jobjectMsg.toString().getBytes(), false);

                                } else if (mLongLinkListener != null
                                        && errorCode == 2108) {
                                    // For error code 2108, the type 3 message lists a single
                                    // member ID: the user's own.
                                    JSONObject jobjectMsg = new JSONObject();
                                    jobjectMsg.put("type", 3);
                                    JSONObject jobjectContent = new JSONObject();
                                    JSONArray jarray = new JSONArray();
                                    jarray.put(GroupInfoManager.getSelfUserId());
                                    jobjectContent.put("member_ids", jarray);
                                    jobjectMsg.put("content", jobjectContent);
                                    mLongLinkListener.onReceiveData(EComLongLinkStatus.OK,
                                            1, jobjectMsg.toString().getBytes(), false);

                                } else if (mLongLinkListener != null
                                        && errorCode == 2116) {
                                    // For error code 2116, the type 11 message has no content
                                    // object. Other non-zero codes are ignored.
                                    JSONObject jobjectMsg = new JSONObject();
                                    jobjectMsg.put("type", 11);
                                    mLongLinkListener.onReceiveData(EComLongLinkStatus.OK,
                                            1, jobjectMsg.toString().getBytes(), false);

                                }

                            }

                        } catch (Exception e) {
                            // Exceptions are logged only when logging is enabled. Messages already
                            // dispatched before the exception are not undone.
                            if (LogUtil.LOGGABLE) {
                                LogUtil.printException(TAG + ", pullGroupInfo", e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString, Throwable error) {
                        // Failure is only logged. There is no retry, and the next attempt comes
                        // with the next onForeground.
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "pullGroupInfo, onFailure(), statusCode = " + statusCode + ", responseString=" + responseString);
                        }
                    }
                }
        );
    }
}
