/*
 * Converts the server entities GroupInfo, GroupDestination, User and PassPoint into the team,
 * destination, member and pass-point models that TTModelManager holds. parseGroupInfoToModel is
 * the public entry and calls the private converters for each nested entity. Missing numeric fields
 * become 0. When a destination arrives without usable coordinates, the returned model is filled in
 * later on the main thread from a lookup by its uid, then pushed to TTModelManager and
 * TTMapManager.
 */
package com.baidu.navi.teamtrip.module;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.baidumaps.poi.controller.PoiSearchHelper;
import com.baidu.baidunavis.NaviManager;
import com.baidu.navi.teamtrip.map.TTMapManager;
import com.baidu.navi.teamtrip.utils.Utils;
import com.baidu.naviauto.retrofit.entity.GroupDestination;
import com.baidu.naviauto.retrofit.entity.GroupInfo;
import com.baidu.naviauto.retrofit.entity.PassPoint;
import com.baidu.naviauto.retrofit.entity.User;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class TTModelParser {

    /**
     * 解析队伍信息
     *
     * @param groupInfo 队伍信息
     * @return 队伍模型
     */
    public static TTTeamModel parseGroupInfoToModel(GroupInfo groupInfo) {

        if (groupInfo == null) {
            return null;
        }

        TTTeamModel model = new TTTeamModel();
        model.teamId = groupInfo.getGroupId();
        model.teamName = groupInfo.getGroupName();
        model.teamCode = groupInfo.getGroupCode();
        model.teamCreateTime = groupInfo.getGroupCreateTime();
        model.teamExpireTime = groupInfo.getGroupExpireTime();
        model.codeExpireTime = groupInfo.getCodeExpireTime();
        model.teamCreator = groupInfo.getGroupCreator();
        // True only when the field is present and equals "1"; absence or any other value means not
        // the creator.
        model.isTeamCreator = groupInfo.hasIsGroupCreator()
                && groupInfo.getIsGroupCreator().equals("1");
        model.destination = parseGroupDestinationToModel(groupInfo.getGroupDestination());
        ArrayList<TTMemberModel> members = new ArrayList<>();
        if (groupInfo.getGroupMembersCount() > 0) {
            for (User user : groupInfo.getGroupMembersList()) {
                // The creator id is passed along so each member can mark whether it is the leader.
                members.add(parseUserToModel(user, groupInfo.getGroupCreator()));
            }
        }
        model.teamMembers.addAll(members);
        // The count comes from the server's count field, not from the parsed list size; if absent
        // it is 0, and TTModelManager.teamNull then treats the team as absent.
        model.teamMemberCount = groupInfo.hasGroupMembersCnt() ?
                Integer.parseInt(groupInfo.getGroupMembersCnt()) : 0;

        ArrayList<TTMemberModel> quitedMembers = new ArrayList<>();
        if (groupInfo.getQuitedMembersCount() > 0) {
            for (User user : groupInfo.getQuitedMembersList()) {
                quitedMembers.add(parseUserToModel(user, groupInfo.getGroupCreator()));
            }
        }
        model.quitedMembers.addAll(quitedMembers);

        // A missing size field gives 0, replacing the default of 150 in TTTeamModel.
        model.teamMemberSize = groupInfo.hasGroupMembersSize() ?
                Integer.parseInt(groupInfo.getGroupMembersSize()) : 0;

        return model;

    }

    /**
     * 解析目的地信息
     *
     * @param groupDestination 目的地信息
     * @return 目的地模型
     */
    private static TTDestinationModel parseGroupDestinationToModel(GroupDestination groupDestination) {
        if (groupDestination == null) {
            return null;
        }
        final TTDestinationModel model = new TTDestinationModel();
        model.name = groupDestination.getName();
        model.point = Utils.parsePointFromStr(groupDestination.getLocation());
        model.locId = groupDestination.getUid();
        model.modifyTime = groupDestination.getCtime();
        model.vias.clear();
        List<PassPoint> vias = groupDestination.getPassPointsList();
        if (vias != null && vias.size() > 0) {
            for (PassPoint via : vias) {
                model.vias.add(parsePassPointToModel(via));
            }
        }
        // 目的地坐标无效时，按 uid 重新查询坐标
        if (groupDestination.getLocation().equals("")
                || groupDestination.getLocation().equalsIgnoreCase("null")
                || groupDestination.getLocation().contains("0,0")) {
            // The lookup starts on the container activity's UI thread, and its reply is handled on
            // the main looper; the model is returned before either happens, so its point is filled
            // in afterwards.
            NaviManager.getInstance().getContainerActivity()
                    .runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PoiSearchHelper.getInstance().fetchPointByUid(model.locId, new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            // A reply that arrives while no team is loaded, for example after the
                            // team was cleared, is dropped.
                            if (TTModelManager.instance().teamNull()) {
                                return;
                            }
                            // Only replies whose what equals 1002002 are handled; when arg1 is 0
                            // the point in obj goes through Utils.gjc02ToMc into the model,
                            // otherwise the model keeps its old point but is still pushed out.
                            if (msg.what == 1002002) {
                                if (msg.arg1 == 0) {
                                    GeoPoint point = (GeoPoint) msg.obj;
                                    Bundle bundle = Utils.gjc02ToMc(point.getLongitudeE6() / 100000.0, point.getLatitudeE6() / 100000.0);
                                    model.point.setLongitudeE6(bundle.getInt("MCx"));
                                    model.point.setLatitudeE6(bundle.getInt("MCy"));
                                }
                                // modifyTeamDestination stores a copy and fires the change event,
                                // updateDestination stores another copy without an event, and the
                                // map is updated last.
                                TTModelManager.instance().modifyTeamDestination(model);
                                TTModelManager.instance().updateDestination(model);
                                TTMapManager.instance().updateDestination(model);
                            }
                        }
                    });
                }
            });
        }
        return model;
    }

    private static TTMemberModel parseUserToModel(User user, String creatorId) {
        if (user == null) {
            return null;
        }
        TTMemberModel model = new TTMemberModel();
        model.userId = user.getUserId();
        model.nickname = user.getNickname();
        model.avatar = user.getAvatar();
        model.location = Utils.parsePointFromStr(user.getLocation());
        // An absent activity time becomes 0, which TTModelManager later treats as active now.
        model.lastActiveTime = user.hasLastActiveTime() ? Long.parseLong(user.getLastActiveTime()) : 0;
        // getUserId must be non-null here, since equals is called on it.
        model.isLeader = user.getUserId().equals(creatorId);
        return model;
    }

    private static TTPassPointModel parsePassPointToModel(PassPoint passPoint) {
        if (passPoint == null) {
            return null;
        }
        TTPassPointModel model = new TTPassPointModel();
        model.name = passPoint.getName();
        model.location = Utils.parsePointFromStr(passPoint.getLocation());
        model.locId = passPoint.getUid();
        return model;
    }

}
