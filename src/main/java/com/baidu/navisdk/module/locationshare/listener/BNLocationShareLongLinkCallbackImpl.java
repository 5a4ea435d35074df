/*
 * Receives long-link callbacks for location sharing and, for OK status only, posts each payload to
 * a BNMainLooperHandler, where it is decoded as UTF-8 JSON and applied to the shared
 * GroupInfoManager state. A "type" of 1 to 11 marks a push (location, member joined, kicked, quit,
 * group deleted, nickname, group name, destination, batch locations, expiry, multi-device); any
 * other type is read as a request result, and only result type 3003 with error 0 is handled. After
 * each change, the view manager held by weak reference and the data-arrived listener from
 * BNLocationShareManager are notified with a reason string. Location updates also recompute each
 * member's offline flag against the newest last-active time seen.
 */
package com.baidu.navisdk.module.locationshare.listener;

import android.text.TextUtils;

import com.baidu.mapframework.api2.ComLongLinkDataCallback;
import com.baidu.mapframework.api2.EComLongLinkStatus;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.module.cloudconfig.CloudlConfigDataModel;
import com.baidu.navisdk.module.locationshare.impl.BNLocationChangeManager;
import com.baidu.navisdk.module.locationshare.impl.BNLocationShareManager;
import com.baidu.navisdk.module.locationshare.impl.BNLocationShareViewManager;
import com.baidu.navisdk.module.locationshare.model.GroupDestination;
import com.baidu.navisdk.module.locationshare.model.GroupInfoManager;
import com.baidu.navisdk.module.locationshare.model.Member;
import com.baidu.navisdk.module.locationshare.model.User;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.worker.loop.BNMainLooperHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the long-link data callback. Parsing and state changes do not happen on the
 * calling thread; they are deferred to mResultDispatcher, so handlers run one at a time in the
 * order they were posted.
 */
public class BNLocationShareLongLinkCallbackImpl implements ComLongLinkDataCallback {


    private static final String TAG = "BNLocationShareLongLinkCallbackImpl";

    /**
     * Every OK callback is posted here, so this handler's looper is the only place this class
     * reads or writes GroupInfoManager members, destination and group name.
     */
    private BNMainLooperHandler mResultDispatcher = new BNMainLooperHandler("LocationShare-LongLinkDispatch");


    /**
     * Always returns true, whatever the status. Non-OK callbacks are only logged and dropped;
     * nothing is parsed or notified for them.
     */
    @Override
    public boolean onReceiveData(final EComLongLinkStatus status, final int reqId,
                                 final byte[] dataBuffer, final boolean isPush) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onReceiveData(), status=" + status +
                    ", reqId=" + reqId + ", isPush=" + isPush);
        }

        if (status == EComLongLinkStatus.OK) {

            // Only the captured parameters cross to the handler. The byte array reference itself
            // is handed over and read later, when the runnable runs.
            mResultDispatcher.post(new Runnable() {
                @Override
                public void run() {
                    dispatcherLongLinkResult(new LongLinkResultData(status, reqId, dataBuffer, isPush));
                }
            });
        }
        return true;
    }

    /**
     * Runs on the dispatcher. It parses the JSON envelope, picks a push case or the result branch,
     * mutates GroupInfoManager, then fans out to the view manager and the data-arrived listener.
     * Any exception stops processing at that point; changes already applied to members stay in
     * place.
     */
    private void dispatcherLongLinkResult(LongLinkResultData longLinkResultData) {
        try {
            // Decoding uses a fixed charset name. The checked UnsupportedEncodingException falls
            // to the catch below with everything else.
            String data = new String(longLinkResultData.dataBuffer, "UTF-8");
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "dispatcherLongLinkResult(), data=" + data);
            }

            JSONObject jsonData = new JSONObject(data);
            // A payload without "type" yields -1. It then goes to the result branch, not the push
            // switch.
            int contentType = jsonData.optInt("type", -1);

            // Both collaborators are fetched fresh for every message, so a listener registered or
            // removed between messages takes effect on the next one. The weak reference may itself
            // be null or already cleared, which is why every use re-checks it.
            WeakReference<BNLocationShareViewManager> viewManagerWeakRreference = BNLocationShareManager.getInstance().getViewManager();
            BNLocationShareLongLinkDataArrivedImpl longLinkDataArrivedListener = BNLocationShareManager.getInstance().getLongLinkDataArrivedListener();

            // Newest last-active time seen while handling this message, in the same numeric units
            // as the stored strings. It starts at 0 and is the reference point for the offline
            // check.
            long maxTime = 0;
            // 类型为1-11为对应长链push消息.
            if (contentType >= 1 && contentType <= 11) {
                JSONObject contentData = jsonData.optJSONObject("content");
                // Types 1 to 10 read fields from "content", so a missing object ends handling
                // quietly. Type 11 reads nothing from it and goes ahead even when it is absent.
                if (contentType >= 1 && contentType <= 10 && contentData == null) {
                    return;
                }
                String userId;
                switch (contentType) {
                    // 位置更新
                    case 1:
                        // getString throws JSONException on a missing key, which aborts the
                        // message. optString for group_id returns an empty string instead, and
                        // that value is not used further in this case.
                        userId = contentData.getString("user_id");
                        String location = contentData.getString("location");
                        String groupId = contentData.optString("group_id");
                        String lastActiveTime = contentData.getString("last_active_time");

                        // The list is the live one held by GroupInfoManager, so setLocation and
                        // related calls change shared state directly.
                        ArrayList<Member> groupMembers = GroupInfoManager.getInstance().getGroupMembers();
                        if (groupMembers != null && groupMembers.size() > 0) {
                            // 在已有的群成员中查找对应userid的成员
                            for (Member member : groupMembers) {
                                if (userId.equals(member.getUserId())) {
                                    member.setLocation(location);
                                    member.setLastActiveTime(lastActiveTime);
                                    // 回调通知view更新数据
                                    if (viewManagerWeakRreference != null && viewManagerWeakRreference.get() != null) {
                                        BNLocationShareViewManager viewManager = viewManagerWeakRreference.get();
                                        viewManager.notifyMemberChangedListener(member, "location_changed");
                                    }

                                    if (longLinkDataArrivedListener != null) {
                                        longLinkDataArrivedListener.onMemberChangedListener(member, "location_changed");
                                    }

                                }
                                // The maximum covers every stored member, including the one just
                                // updated in this iteration. The new value therefore already
                                // counts. A stored time that is not a parseable long throws
                                // NumberFormatException and ends handling.
                                if (maxTime < Long.valueOf(member.getLastActiveTime())) {
                                    maxTime = Long.valueOf(member.getLastActiveTime());
                                }
                            }

                            // Second pass, once maxTime is final. A member is offline when it lags
                            // the newest member by more than the cloud-configured threshold.
                            // Example: maxTime 1000, member at 700, threshold 200 gives 300 > 200,
                            // so the member is offline. A member at 850 gives 150, so it is
                            // online.
                            boolean isOffline;
                            for (Member member : groupMembers) {
                                isOffline = false;
                                // The threshold is read from CloudlConfigDataModel on each
                                // comparison, so a config update applies from the next member on.
                                if (maxTime - Long.valueOf(member.getLastActiveTime()) > CloudlConfigDataModel.getInstance().mLocationShareConfig.offlineThreshold) {
                                    isOffline = true;
                                }
                                //自己的状态不存在离线状态.
                                if(GroupInfoManager.isSelf(member.getUserId())){
                                    isOffline = false;
                                }

                                // The XOR is true only when the stored flag and the new flag
                                // differ. Members whose state is unchanged get no
                                // "offline_state_changed" notification.
                                boolean hasChanged = ( member.getIsOffState() ^ isOffline ) ? true : false;

                                // The flag is stored for every member, changed or not, so the next
                                // message compares against this result.
                                member.setIsOfflineState(isOffline);
                                
                                if(hasChanged){
                                    //更新成员数据
                                    if (viewManagerWeakRreference != null && viewManagerWeakRreference.get() != null) {
                                        BNLocationShareViewManager viewManager = viewManagerWeakRreference.get();
                                        viewManager.notifyMemberChangedListener(member, "offline_state_changed");
                                    }

                                    if (longLinkDataArrivedListener != null) {
                                        longLinkDataArrivedListener.onMemberChangedListener(member, "offline_state_changed");
                                    }
                                }



                            }

                        }

                        break;
                    // 新增成员
                    case 2:
                        userId = contentData.getString("user_id");
                        // A join event for the local user is ignored, so the self entry is never
                        // appended here.
                        if (!GroupInfoManager.isSelf(userId)) {
                            String nickname = contentData.getString("nickname");
                            String avatar = contentData.getString("avatar");
                            location = contentData.getString("location");
                            lastActiveTime = contentData.getString("last_active_time");

                            User user = new User();
                            user.setUserId(userId);
                            user.setNickName(nickname);
                            user.setAvatar(avatar);
                            user.setLocation(location);
                            user.setLastActiveTime(lastActiveTime);
                            // The Member is built from a User carrying only the five pushed
                            // fields.
                            Member member = new Member(user);

                            // Appends to the live list, then rewrites the count as a string of the
                            // new list size. Example: 3 members before becomes "4".
                            GroupInfoManager.getInstance().getGroupMembers().add(member);
                            GroupInfoManager.getInstance().setGroupMemberCount("" + GroupInfoManager.getInstance().getGroupMembers().size());

                            // 回调通知view更新数据
                            if (viewManagerWeakRreference != null && viewManagerWeakRreference.get() != null) {
                                BNLocationShareViewManager viewManager = viewManagerWeakRreference.get();
                                viewManager.notifyMemberChangedListener(member, "add");
                            }
                            if (longLinkDataArrivedListener != null) {
                                longLinkDataArrivedListener.onMemberChangedListener(member, "add");
                            }
                        }
                        break;
                    // 踢人
                    case 3:
                        // Each listed id is handled on its own. A fresh Member carrying only the
                        // user id stands in for the kicked person in removal and in the
                        // notifications.
                        JSONArray memberIds = contentData.getJSONArray("member_ids");
                        for (int i = 0; i < memberIds.length(); i++) {
                            userId = memberIds.getString(i);
                            Member member = new Member();
                            member.setUserId(userId);

                            // Creator flag "0" is the member path and "1" the creator path. Any
                            // other value makes the kick produce no change and no notification.
                            if ("0".equals(GroupInfoManager.getInstance().getIsGroupCreator())){
                                // 群成员
                                if (GroupInfoManager.isSelf(userId)) {
                                    // Kicking the local user tears down the whole session in this
                                    // order: the setting flag, the group data, location-change
                                    // tracking, then this long-link registration. Later pushes are
                                    // no longer expected for this group.
                                    BNSettingManager.setLocationShareUsing(false);
                                    GroupInfoManager.getInstance().clearGroupInfo();
                                    BNLocationChangeManager.getInstance().unInit();
                                    BNLocationShareManager.getInstance().unRegisterLongLinkListener();

                                } else {
                                    // Removal depends on how Member equality matches this id-only
                                    // object against the stored entries.
                                    GroupInfoManager.getInstance().getGroupMembers().remove(member);
                                    GroupInfoManager.getInstance().setGroupMemberCount("" + GroupInfoManager.getInstance().getGroupMembers().size());

                                }
                                // The view is told "kicked" for both self and others. For self it
                                // also drops the member view's data listener.
                                if (viewManagerWeakRreference != null && viewManagerWeakRreference.get() != null) {
                                    BNLocationShareViewManager viewManager = viewManagerWeakRreference.get();
                                    viewManager.notifyMemberChangedListener(member, "kicked");

                                    if (GroupInfoManager.isSelf(userId)) {
                                        //如果移除了自己，需要将成员列表容器View的数据监听器也要移除掉.
                                        viewManager.removeLongLinkDataArrivedListener(viewManager.getMemberView());
                                    }
                                }
                                if (longLinkDataArrivedListener != null) {
                                    longLinkDataArrivedListener.onMemberChangedListener(member, "kicked");
                                }
                            }

                            // On the creator path only the data-arrived listener is told. The
                            // member list and count are not touched here.
                            if ("1".equals(GroupInfoManager.getInstance().getIsGroupCreator())){
                                // 群主
                                if(longLinkDataArrivedListener != null){
                                    longLinkDataArrivedListener.onMemberChangedListener(member, "kicked");
                                }
                            }

                        }
                        break;
                    // 退群，只能是其他人退群推送给当前群成员
                    case 4:
                        // Quit pushes are handled only for other users. A quit naming the local
                        // user falls through to break.
                        userId = contentData.getString("user_id");
                        if (!GroupInfoManager.isSelf(userId)) {
                            Member quitMember = GroupInfoManager.getInstance().getMemberByUserId(userId);
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "GroupInfoManager.getGroupMembers" + GroupInfoManager.getInstance().getGroupMembers()
                                        + "quitMember=" + quitMember);
                            }
                            // An unknown user id ends handling with no notification, since there
                            // is nothing to remove.
                            if (quitMember == null) {
                                return;
                            }

                            GroupInfoManager.getInstance().getGroupMembers().remove(quitMember);
                            // The count is rewritten from the list size after removal, the same
                            // way as on join.
                            GroupInfoManager.getInstance().setGroupMemberCount("" + GroupInfoManager.getInstance().getGroupMembers().size());

                            // 回调通知view更新数据
                            if (viewManagerWeakRreference != null && viewManagerWeakRreference.get() != null) {
                                BNLocationShareViewManager viewManager = viewManagerWeakRreference.get();
                                viewManager.notifyMemberChangedListener(quitMember, "quit");
                            }
                            if (longLinkDataArrivedListener != null) {
                                longLinkDataArrivedListener.onMemberChangedListener(quitMember, "quit");
                            }
                        }
                        break;
                    // 群解散
                    case 5:
                        // Only non-creators react to deletion, and they tear down the session the
                        // same way a kicked self does. A creator gets nothing from this push.
                        if ("0".equals(GroupInfoManager.getInstance().getIsGroupCreator())){
                            // 群成员
                            groupId = contentData.getString("group_id");
                            String groupName = contentData.getString("group_name");

                            BNSettingManager.setLocationShareUsing(false);
                            GroupInfoManager.getInstance().clearGroupInfo();
                            BNLocationChangeManager.getInstance().unInit();
                            BNLocationShareManager.getInstance().unRegisterLongLinkListener();
                            // The view is notified of the deletion before its member view listener
                            // is removed. The two checks are separate, so a reference cleared in
                            // between skips only the second step.
                            if (viewManagerWeakRreference != null && viewManagerWeakRreference.get() != null) {
                                BNLocationShareViewManager viewManager = viewManagerWeakRreference.get();
                                viewManager.notifyGroupDeletedListener(groupId, groupName);
                            }
                            if (viewManagerWeakRreference != null && viewManagerWeakRreference.get() != null) {
                                BNLocationShareViewManager viewManager = viewManagerWeakRreference.get();
                                //群解散后，界面需要隐藏，成员列表容器View的数据监听器也要移除掉.
                                viewManager.removeLongLinkDataArrivedListener(viewManager.getMemberView());
                            }

                            if(longLinkDataArrivedListener != null){
                                longLinkDataArrivedListener.onGroupDeletedListener(groupId, groupName);
                            }
                        }
                        break;
                    // 修改群昵称
                    case 6:
                        userId = contentData.getString("user_id");
                        // The local user's own nickname change is skipped.
                        if (!GroupInfoManager.isSelf(userId)) {
                            String nickname = contentData.getString("nickname");

                            ArrayList<Member> otherMemberInfoList = GroupInfoManager.getInstance().getGroupMembers();

                            if(otherMemberInfoList != null && otherMemberInfoList.size() > 0){
                                // Only the first member with a matching id is updated and
                                // notified.
                                for (Member member : otherMemberInfoList) {

                                    if(userId.equals(member.getUserId())){
                                        member.setNickName(nickname);
                                        // 回调通知view更新数据
                                        if (viewManagerWeakRreference != null && viewManagerWeakRreference.get() != null) {
                                            BNLocationShareViewManager viewManager = viewManagerWeakRreference.get();
                                            viewManager.notifyMemberChangedListener(member, "nick_name_changed");
                                        }
                                        if(longLinkDataArrivedListener != null){
                                            longLinkDataArrivedListener.onMemberChangedListener(member, "nick_name_changed");
                                        }

                                        // This break leaves the for loop, not the switch. The
                                        // switch ends at the break after the loop.
                                        break;
                                    }

                                }
                            }
                        }
                        break;
                    // 修改群名称
                    case 7:
                        // Non-creators store and announce the new group name. For a creator, this
                        // push changes nothing.
                        if ("0".equals(GroupInfoManager.getInstance().getIsGroupCreator())){
                            // 非群主（群成员），群名变动
                            String groupName = contentData.getString("group_name");
                            GroupInfoManager.getInstance().setGroupName(groupName);
                            // 回调通知view更新数据
                            if (viewManagerWeakRreference != null && viewManagerWeakRreference.get() != null) {
                                BNLocationShareViewManager viewManager = viewManagerWeakRreference.get();
                                viewManager.notifyGroupNameChangedListener(groupName);
                            }
                            if(longLinkDataArrivedListener != null){
                                longLinkDataArrivedListener.onGroupNameChangedListener(groupName);
                            }
                        }
                        break;
                    // 目的地变更
                    case 8:
                        // The destination is replaced only for non-creators. Its four fields are
                        // required strings, and any missing one aborts the message.
                        if ("0".equals(GroupInfoManager.getInstance().getIsGroupCreator())){
                            // 非群主（群员），目的地变更
                            String name = contentData.getString("name");
                            location = contentData.getString("location");
                            String uid = contentData.getString("uid");
                            String ctime = contentData.getString("ctime");
                            // A new GroupDestination object replaces the stored one. The same
                            // instance is handed to both the view manager and the listener.
                            GroupDestination destination = new GroupDestination(name, location, uid, ctime);
                            GroupInfoManager.getInstance().setDestination(destination);

                            if (viewManagerWeakRreference != null && viewManagerWeakRreference.get() != null) {
                                BNLocationShareViewManager viewManager = viewManagerWeakRreference.get();
                                viewManager.notifyDestinationChangedListener(destination);

                            }
                            if(longLinkDataArrivedListener != null){
                                longLinkDataArrivedListener.onDestinationChangedListener(destination);
                            }
                        }
                        break;
                    // 群成员位置信息
                    case 9:

                        // A batch location push. Unlike type 1, maxTime here is taken only from
                        // the entries in "list", not from all stored members.
                        groupId = contentData.optString("group_id");
                        JSONArray userListInfo = contentData.getJSONArray("list");
                        // An empty list skips both the updates and the offline pass.
                        if(userListInfo != null && userListInfo.length() > 0){
                            ArrayList<Member> memberInfoList = GroupInfoManager.getInstance().getGroupMembers();
                            // With list entries but no stored members, handling returns early
                            // without any offline recomputation.
                            if (memberInfoList != null && memberInfoList.size() > 0) {
                                for (int i = 0; i < userListInfo.length(); i++) {

                                    JSONObject userInfo = userListInfo.getJSONObject(i);
                                    userId = userInfo.getString("user_id");
                                    location = userInfo.getString("location");
                                    lastActiveTime = userInfo.getString("last_active_time");
                                    // An empty or literal "null" time is replaced with the current
                                    // epoch seconds. Example: 5000123 ms becomes "5000". Such a
                                    // member counts as fresh, and Long.valueOf can parse the
                                    // value.
                                    if (TextUtils.isEmpty(lastActiveTime) || "null".equals(lastActiveTime)){
                                        lastActiveTime = ""+System.currentTimeMillis()/1000;
                                    }

                                    // The maximum includes entries whose user id is not a stored
                                    // member, so unknown users can still raise the reference time.
                                    if (maxTime < Long.valueOf(lastActiveTime)) {
                                        maxTime = Long.valueOf(lastActiveTime);
                                    }

                                    // Entries for users not in the group are skipped, apart from
                                    // their part in maxTime.
                                    Member target = GroupInfoManager.getInstance().getMemberByUserId(userId);
                                    if (target != null) {
                                        target.setLocation(location);
                                        target.setLastActiveTime(lastActiveTime);

                                        // 回调通知view更新数据
                                        if (viewManagerWeakRreference != null && viewManagerWeakRreference.get() != null) {
                                            BNLocationShareViewManager viewManager = viewManagerWeakRreference.get();
                                            viewManager.notifyMemberChangedListener(target, "location_changed");
                                        }
                                        if(longLinkDataArrivedListener != null){
                                            longLinkDataArrivedListener.onMemberChangedListener(target, "location_changed");
                                        }
                                    }
                                }

                            } else {
                                return;
                            }

                            // Same offline rule as type 1, but against the batch maximum. Example:
                            // batch max 1000, threshold 200, and a stored member not in the batch
                            // still at 500 gives 500 > 200, so that member becomes offline.
                            boolean isOffline;
                            for (Member member : memberInfoList) {
                                isOffline = false;
                                if (maxTime - Long.valueOf(member.getLastActiveTime()) > CloudlConfigDataModel.getInstance().mLocationShareConfig.offlineThreshold) {
                                    isOffline = true;
                                }
                                //自己的状态不存在离线状态.
                                if(GroupInfoManager.isSelf(member.getUserId())){
                                    isOffline = false;
                                }

                                boolean hasChanged = ( member.getIsOffState() ^ isOffline ) ? true : false;

                                member.setIsOfflineState(isOffline);
                                
                                if(hasChanged){
                                    //更新成员数据
                                    if (viewManagerWeakRreference != null && viewManagerWeakRreference.get() != null) {
                                        BNLocationShareViewManager viewManager = viewManagerWeakRreference.get();
                                        viewManager.notifyMemberChangedListener(member, "offline_state_changed");
                                    }

                                    if (longLinkDataArrivedListener != null) {
                                        longLinkDataArrivedListener.onMemberChangedListener(member, "offline_state_changed");
                                    }
                                }



                            }

                        }
                        break;

                    // 群过期
                    case 10:
                        
                        // Expiry tears down the session for every role, with no creator check.
                        // Both fields are required, and reading them first means a malformed push
                        // aborts before any teardown.
                        groupId = contentData.getString("group_id");
                        String groupName = contentData.getString("group_name");
                        
                        // Same teardown order as deletion and self-kick: setting flag, group data,
                        // location tracking, long-link listener.
                        BNSettingManager.setLocationShareUsing(false);
                        GroupInfoManager.getInstance().clearGroupInfo();
                        BNLocationChangeManager.getInstance().unInit();
                        BNLocationShareManager.getInstance().unRegisterLongLinkListener();
                        
                        // 回调通知view更新数据
                        if (viewManagerWeakRreference != null && viewManagerWeakRreference.get() != null) {
                            BNLocationShareViewManager viewManager = viewManagerWeakRreference.get();
                            viewManager.notifyGroupExpiredListener(groupId,groupName);
                        }
                        // Each step re-reads the weak reference, so the listener removal is
                        // skipped if the view manager was collected after the notification.
                        if (viewManagerWeakRreference != null && viewManagerWeakRreference.get() != null) {
                            BNLocationShareViewManager viewManager = viewManagerWeakRreference.get();
                            //界面需要隐藏，成员列表容器View的数据监听器也要移除掉.
                            viewManager.removeLongLinkDataArrivedListener(viewManager.getMemberView());
                        }

                        if(longLinkDataArrivedListener != null){
                            longLinkDataArrivedListener.onGroupExpiredListener(groupId, groupName);
                        }

                        break;

                    // 多设备
                    case 11:

                        // The multi-device push carries no fields that are read. The session is
                        // torn down for every role.
                        BNSettingManager.setLocationShareUsing(false);
                        GroupInfoManager.getInstance().clearGroupInfo();
                        BNLocationChangeManager.getInstance().unInit();
                        BNLocationShareManager.getInstance().unRegisterLongLinkListener();
                        // 回调通知view更新数据
                        if (viewManagerWeakRreference != null && viewManagerWeakRreference.get() != null) {
                            BNLocationShareViewManager viewManager = viewManagerWeakRreference.get();
                            viewManager.notifyMultiDeviceListener();
                        }

                        // The view hears the multi-device event first, then loses its member view
                        // listener, mirroring the expiry case.
                        if (viewManagerWeakRreference != null && viewManagerWeakRreference.get() != null) {
                            BNLocationShareViewManager viewManager = viewManagerWeakRreference.get();
                            //界面需要隐藏，成员列表容器View的数据监听器也要移除掉.
                            viewManager.removeLongLinkDataArrivedListener(viewManager.getMemberView());
                        }


                        // The data-arrived listener fetched at the start is still notified, even
                        // though the long-link listener was just unregistered.
                        if(longLinkDataArrivedListener != null){
                            longLinkDataArrivedListener.onMultiDeviceListener();
                        }
                        break;
                    // Unknown push types inside 1 to 11 cannot reach here, since every value in
                    // that range has a case.
                    default:
                        break;
                }


            } else {

                // The response branch. A missing "result" object is ignored quietly. A present one
                // must carry integer "error" and "type", or the message aborts.
                JSONObject resultData = jsonData.optJSONObject("result");
                if(resultData != null){
                    int error = resultData.getInt("error");
                    int type = resultData.getInt("type");
                    // Only a successful result of type 3003 is handled. The member locations then
                    // come from the top-level "locs" object, not from "result".
                    if(error == 0 && type == 3003){//查指定群成员位置.

                        JSONObject contentData  = jsonData.optJSONObject("locs");
                        String groupId = contentData.optString("group_id");
                        JSONArray userListInfo = contentData.getJSONArray("list");
                        // Mirrors type 9: the same time fallback, the batch maximum, updates to
                        // known members, then the offline pass.
                        if(userListInfo != null && userListInfo.length() > 0){
                            ArrayList<Member> memberInfoList = GroupInfoManager.getInstance().getGroupMembers();
                            if (memberInfoList != null && memberInfoList.size() > 0) {
                                for (int i = 0; i < userListInfo.length(); i++) {

                                    JSONObject userInfo = userListInfo.getJSONObject(i);
                                    String userId = userInfo.getString("user_id");
                                    String location = userInfo.getString("location");
                                    String lastActiveTime = userInfo.getString("last_active_time");
                                    
                                    // The same fallback as the push path. A missing or "null" time
                                    // counts as now, in epoch seconds.
                                    if (TextUtils.isEmpty(lastActiveTime) || "null".equals(lastActiveTime)){
                                        lastActiveTime = ""+System.currentTimeMillis()/1000;
                                    }
                                    
                                    if (maxTime < Long.valueOf(lastActiveTime)) {
                                        maxTime = Long.valueOf(lastActiveTime);
                                    }

                                    // Only members already in the group are updated. A result
                                    // entry never adds a member.
                                    Member target = GroupInfoManager.getInstance().getMemberByUserId(userId);
                                    if (target != null) {
                                        target.setLocation(location);
                                        target.setLastActiveTime(lastActiveTime);

                                        // 回调通知view更新数据
                                        if (viewManagerWeakRreference != null && viewManagerWeakRreference.get() != null) {
                                            BNLocationShareViewManager viewManager = viewManagerWeakRreference.get();
                                            viewManager.notifyMemberChangedListener(target, "location_changed");
                                        }
                                        if(longLinkDataArrivedListener != null){
                                            longLinkDataArrivedListener.onMemberChangedListener(target, "location_changed");
                                        }
                                    }
                                }

                            } else {
                                // An empty stored member list ends handling before the offline
                                // pass, as in type 9.
                                return;
                            }

                            boolean isOffline;
                            for (Member member : memberInfoList) {
                                isOffline = false;
                                // Uses the batch maximum from this result. Members absent from the
                                // result are judged against it too.
                                if (maxTime - Long.valueOf(member.getLastActiveTime()) > CloudlConfigDataModel.getInstance().mLocationShareConfig.offlineThreshold) {
                                    isOffline = true;
                                }
                                //自己的状态不存在离线状态.
                                if(GroupInfoManager.isSelf(member.getUserId())){
                                    isOffline = false;
                                }

                                // The flag is compared and stored for every member. Listeners hear
                                // only about members whose state flipped.
                                boolean hasChanged = ( member.getIsOffState() ^ isOffline ) ? true : false;
                                member.setIsOfflineState(isOffline);
                                if(hasChanged){

                                    if (viewManagerWeakRreference != null && viewManagerWeakRreference.get() != null) {
                                        BNLocationShareViewManager viewManager = viewManagerWeakRreference.get();
                                        viewManager.notifyMemberChangedListener(member, "offline_state_changed");
                                    }

                                    if (longLinkDataArrivedListener != null) {
                                        longLinkDataArrivedListener.onMemberChangedListener(member, "offline_state_changed");
                                    }

                                }
                            }

                        }
                        
                    }
                }
            }



        } catch (Exception e) {
            // Exceptions are only logged, and only when LOGGABLE. Nothing is rethrown, so the
            // handler goes on with the next posted message.
            if(LogUtil.LOGGABLE){
                LogUtil.printException(TAG+", onReceiveData", e);
            }
        }
    }

    /**
     * Immutable holder for one callback's arguments, built inside the posted runnable. Only
     * dataBuffer is read when dispatching.
     */
    private static class LongLinkResultData {
        public final EComLongLinkStatus status;
        public final int reqId;
        public final byte[] dataBuffer;
        public final boolean isPush;

        public LongLinkResultData(final EComLongLinkStatus status, final int reqId, final byte[] dataBuffer, final boolean isPush) {
            this.status = status;
            this.reqId = reqId;
            this.dataBuffer = dataBuffer;
            this.isPush = isPush;
        }
    }
    
}
