/*
 * Receives long-link pushes, decodes each one as UTF-8 JSON and applies it to the team or intercom
 * models according to its numeric type. A message is ignored unless the status is OK and a team
 * exists. Type 11 clears the team, and every other type needs a content object. Intercom types
 * become events run through the intercom state flow, while team types update members, the team
 * name, the destination or member locations through the team model manager. A destination push
 * without a usable location looks the point up by uid on the UI thread, retries failed lookups,
 * and discards results for destinations that are no longer pending.
 */
package com.baidu.navi.teamtrip.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.baidumaps.poi.controller.PoiSearchHelper;
import com.baidu.baidunavis.NaviManager;
import com.baidu.navi.intercom.SpeechState;
import com.baidu.navi.intercom.event.PushMicDeliverEvent;
import com.baidu.navi.intercom.event.PushProhibitEvent;
import com.baidu.navi.intercom.event.PushStopTalkEvent;
import com.baidu.navi.intercom.event.PushTalkOvertimeEvent;
import com.baidu.navi.intercom.fsm.IntercomStateFlow;
import com.baidu.navi.teamtrip.map.TTMapManager;
import com.baidu.navi.teamtrip.module.IntercomModelManager;
import com.baidu.navi.teamtrip.module.TTDestinationModel;
import com.baidu.navi.teamtrip.module.TTLocationModel;
import com.baidu.navi.teamtrip.module.TTMemberModel;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navi.teamtrip.module.TTPassPointModel;
import com.baidu.navi.teamtrip.utils.AccountUtils;
import com.baidu.navi.teamtrip.utils.CustomConfig;
import com.baidu.navi.teamtrip.utils.LogUtil;
import com.baidu.navi.teamtrip.utils.Utils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.longlink.ELongLinkStatus;
import com.baidu.platform.comapi.longlink.LongLinkDataCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：
 * 接收长连接数据处理类
 */
public class TTLongLinkCallback implements LongLinkDataCallback {

    /**
     * Chooses how a lookup result is applied: true sends it through modifyTeamDestination, false
     * through the quieter update calls. It is reset to true for each new lookup and set to false
     * once the first failure has already reported the destination.
     */
    private volatile boolean needNotify = true;
    /**
     * Counts failed lookups for the current destination. It is reset to zero whenever a new lookup
     * starts and stops the retries at five.
     */
    private volatile int retryCnt;
    // The destination of the most recent destination push; older lookups are dropped.
    private volatile TTDestinationModel pendingDestination;

    @Override
    public boolean onReceiveData(ELongLinkStatus status, int i, byte[] content, boolean isPush) {
        // The log decodes the bytes with the platform default charset, while the parsing below
        // uses UTF-8.
        LogUtil.i("content: " + new String(content) + "  isPush: "+ isPush );

        // Messages with a non-OK status are dropped before their content is read.
        if (status != ELongLinkStatus.OK) {
            return false;
        }

        //无组队直接抛弃
        final TTModelManager teamManager = TTModelManager.instance();
        IntercomModelManager intercomModelManager = IntercomModelManager.instance();
        // With no team, every push is dropped, including the clear-team type 11.
        if (teamManager.teamNull()) {
            return false;
        }

        try {
            String jsonStr = new String(content, "UTF-8");
            JSONObject json = new JSONObject(jsonStr);
            // A missing type gives -1, which matches no case and falls through to default.
            int type = json.optInt("type", -1);

            //类型11：清除组队
            if (type == 11) {
                // This check comes before content is read, so a type-11 push clears the team even
                // when it has no content object.
                TTModelManager.instance().clearTeam(3);
                return false;
            }

            JSONObject jsonTeam = json.optJSONObject("content");

            if (jsonTeam == null) {
                return false;
            }
            switch (type) {
                case 12: // 讲话超时
                    // The group id is compared case-insensitively with the intercom model's group
                    // id, and pushes for another group are ignored.
                    if (!jsonTeam.optString("group_id").equalsIgnoreCase(
                            intercomModelManager.getGroupId())) {
                        break;
                    }
                    PushTalkOvertimeEvent timeout = new PushTalkOvertimeEvent();
                    IntercomStateFlow.instance().run(timeout);
                    break;
                case 13: // 麦克风转交
                    if (!jsonTeam.optString("group_id").equalsIgnoreCase(
                            teamManager.getTeamId())) {
                        break;
                    }
                    // The new holder uid and chat id are copied onto the event before the state
                    // flow runs it.
                    PushMicDeliverEvent deliver = new PushMicDeliverEvent();
                    deliver.holder = jsonTeam.optString("graber");
                    deliver.chatId = jsonTeam.optInt("chat_id");
                    IntercomStateFlow.instance().run(deliver);
                    break;
                case 1: { // 成员位置状态
                    // Exact-case comparison with the team id. Pushes about the current user are
                    // skipped.
                    if (!jsonTeam.optString("group_id").equals(teamManager.getTeamId())) {
                        break;
                    }
                    String memberUid = jsonTeam.optString("user_id");
                    if (AccountUtils.isSelf(memberUid)) {
                        break;
                    }
                    teamManager.modifyMemberStatus(1, memberUid, jsonTeam.optString("location"),
                            jsonTeam.optString("last_active_time"));
                    break;
                }
                case 2: // 新增成员
                    // There is no group id check here. A new member's talk state is set only when
                    // intercom is enabled both in the config and in the model: READY when the
                    // intercom model has no holder, BUSY otherwise.
                    String uid = jsonTeam.optString("user_id");
                    if (AccountUtils.isSelf(uid)) {
                        return false;
                    }
                    TTMemberModel ttMemberModel = new TTMemberModel();
                    ttMemberModel.userId = uid;
                    ttMemberModel.nickname = jsonTeam.optString("nickname");
                    ttMemberModel.avatar = jsonTeam.optString("avatar");
                    ttMemberModel.location = Utils.parsePointFromStr(jsonTeam.optString("location"));
                    ttMemberModel.lastActiveTime = jsonTeam.optLong("last_active_time");
                    if (CustomConfig.INTERCOM.enable && IntercomModelManager.instance().getIntercomEnable()) {
                        ttMemberModel.talkState = intercomModelManager.getHolder() == null ? SpeechState.READY : SpeechState.BUSY;
                    }
                    teamManager.addMember(ttMemberModel, 0);
                    break;
                case 3:  // 移除成员

                    // Only non-creators apply the removal, and all ids from member_ids are removed
                    // in a single call.
                    if (!TTModelManager.instance().isTeamCreator()) {
                        JSONArray memberIds = jsonTeam.optJSONArray("member_ids");
                        int size = memberIds.length();
                        String[] ids = new String[size];
                        for (int index = 0; index < size; index++) {
                            ids[index] = (String) memberIds.get(index);
                        }
                        teamManager.removeMember(ids, 1);
                    }
                    break;
                case 4: // 成员退出组队
                    // Reuses the uid variable declared in case 2, because all cases of a switch
                    // share one scope.
                    uid = jsonTeam.optString("user_id");
                    if (AccountUtils.isSelf(uid)) {
                        return false;
                    }
                    teamManager.removeMember(uid, 0);
                    break;
                case 5: // 解散组队
                    // The creator ignores the push, and so does anyone receiving a push for a
                    // different group.
                    if (TTModelManager.instance().isTeamCreator()
                            || !jsonTeam.optString("group_id").equals(teamManager.getTeamId())) {
                        break;
                    }
                    teamManager.clearTeam(2);
                    break;
                case 6:  // 更改成员昵称
                    uid = jsonTeam.optString("user_id");
                    if (AccountUtils.isSelf(uid)) {
                        return false;
                    }
                    teamManager.modifyMemberStatus(0, uid, jsonTeam.optString("nickname"));
                    break;
                case 7:  //更改组队名称
                    if (TTModelManager.instance().isTeamCreator()) {
                        break;
                    }
                    // Non-creators take the new name as sent. A missing group_name gives an empty
                    // string.
                    teamManager.modifyTeamName(jsonTeam.optString("group_name"));
                    break;

                case 8: //更改组队目的地或者途经点
                    // The creator skips destination pushes. For everyone else a new model is built
                    // and compared with the current destination to choose the prompt text.
                    if (TTModelManager.instance().isTeamCreator()) {
                        break;
                    }
                    TTDestinationModel destinationModel = new TTDestinationModel();
                    destinationModel.name = jsonTeam.optString("name");
                    destinationModel.locId = jsonTeam.optString("uid");

                    // isComming1 marks a changed destination and starts as true. isComming,
                    // isComming2 and isComming3 mark changes to vias 0, 1 and 2 and start as
                    // false.
                    boolean isComming = false, isComming1 = true, isComming2 = false, isComming3 = false;

                    // The destination counts as unchanged only when a current destination exists
                    // with the same uid.
                    if (teamManager.getTeamDestination() != null && destinationModel.locId.equals(teamManager.getTeamDestination().locId)) {   //目的地未变
                        isComming1 = false;
                    }

                    JSONArray passpoints = jsonTeam.optJSONArray("pass_points");
                    // The loop runs only when pass_points is present. Every via is added to the
                    // model, but only the first three are compared.
                    for (int index = 0; passpoints != null && index < passpoints.length(); index++) {   //循环
                        // A non-object entry throws a ClassCastException, which is not a
                        // JSONException and so is not caught below.
                        JSONObject ppJson = (JSONObject) passpoints.get(index);
                        TTPassPointModel passPointModel = new TTPassPointModel();

                        passPointModel.location = Utils.parsePointFromStr(ppJson.optString("location"));
                        passPointModel.name = ppJson.optString("name");
                        passPointModel.locId = ppJson.optString("uid");
                        destinationModel.vias.add(passPointModel);

                        if (index == 0) {
                            // When there is no current destination, via list or via at this index,
                            // the comparison is with null, and equals(null) is false, so the via
                            // counts as changed. For example, a first push with two vias sets both
                            // isComming and isComming2.
                            isComming = passPointModel.locId.equals(teamManager.getTeamDestination() == null || teamManager.getTeamDestination().vias == null
                                    || teamManager.getTeamDestination().vias.size() == 0 || teamManager.getTeamDestination().vias.get(0) == null ? null : teamManager.getTeamDestination().vias.get(0).locId) ? false : true;  //途经点1 是否变化

                        } else if (index == 1) {
                            isComming2 = passPointModel.locId.equals(teamManager.getTeamDestination() == null || teamManager.getTeamDestination().vias == null
                                    || teamManager.getTeamDestination().vias.size() <= 1 || teamManager.getTeamDestination().vias.get(1) == null ? null : teamManager.getTeamDestination().vias.get(1).locId) ? false : true;  //途经点2 是否变化

                        } else if (index == 2) {
                            isComming3 = passPointModel.locId.equals(teamManager.getTeamDestination() == null || teamManager.getTeamDestination().vias == null
                                    || teamManager.getTeamDestination().vias.size() <= 2 || teamManager.getTeamDestination().vias.get(2) == null ? null : teamManager.getTeamDestination().vias.get(2).locId) ? false : true;  //途经点3 是否变化

                        }
                    }  //end 循环

                    // The prompt counts the changed vias: all three set, any two set, or just one.
                    // For example, a changed destination with vias 0 and 2 changed gives the text
                    // for two vias.
                    if (isComming1) {
                        //目的地更新
                        //共有4种排列组合
                        if (isComming && isComming2 && isComming3) {
                            destinationModel.changeStr = "队长已更新目的地及3个途径点位置，是否更新导航路线？";
                        } else if (isComming && isComming2 || isComming && isComming3 || isComming2 && isComming3) {
                            destinationModel.changeStr = "队长已更新目的地及2个途径点位置，是否更新导航路线？";
                        } else if (isComming || isComming2 || isComming3) {
                            destinationModel.changeStr = "队长已更新目的地及1个途径点位置，是否更新导航路线？";
                        } else {
                            destinationModel.changeStr = "队长已更新目的地，是否更新导航路线？";
                        }

                    } else {
                        // When neither the destination nor any via has changed, changeStr is left
                        // unset.
                        if (isComming && isComming2 && isComming3) {

                            destinationModel.changeStr = "队长已更新3个途径点位置，是否更新导航路线？";
                        } else if (isComming && isComming2 || isComming && isComming3 || isComming2 && isComming3) {

                            destinationModel.changeStr = "队长已更新2个途径点位置，是否更新导航路线？";
                        } else if (isComming || isComming2 || isComming3) {

                            destinationModel.changeStr = "队长已更新1个途径点位置，是否更新导航路线？";
                        }
                    }
                    destinationModel.modifyTime = jsonTeam.optString("ctime");
                    // Recorded before any lookup starts, so a later push replaces it and the older
                    // lookup's results are dropped in the handler.
                    pendingDestination = destinationModel;


                    String content1 = jsonTeam.optString("location");
                    // An empty location, the text "null", or any location containing the substring
                    // "0,0" is treated as having no usable point, so the point is fetched by uid
                    // instead.
                    if (content1.equals("") || content1.equalsIgnoreCase("null") || content1.contains("0,0")) {
                        // These counters are shared fields, so a new push also resets the retry
                        // count of any lookup that is still in flight.
                        retryCnt = 0;
                        needNotify = true;
                        asyncGetPoiDetail(destinationModel);
                    } else {
                        // With a usable location the destination is applied at once and no lookup
                        // runs.
                        destinationModel.point = Utils.parsePointFromStr(content1);
                        teamManager.modifyTeamDestination(destinationModel);
                    }
                    break;

                case 9://团队成员实时定位
                    if (!jsonTeam.optString("group_id").equals(teamManager.getTeamId())) {
                        break;
                    }

                    JSONArray modelArray = jsonTeam.optJSONArray("list");
                    // A missing or empty list is ignored before any models are built.
                    if (modelArray == null || modelArray.length() == 0) {
                        break;
                    }

                    ArrayList<TTLocationModel> models = new ArrayList<>();
                    for (int index = 0; index < modelArray.length(); index++) {
                        // getJSONObject throws JSONException on an entry that is not an object.
                        // The catch below handles it and abandons the whole batch.
                        JSONObject json2 = modelArray.getJSONObject(index);
                        String uid1 = json2.optString("user_id");
                        if (AccountUtils.isSelf(uid1)) {
                            continue;
                        }
                        TTLocationModel model = new TTLocationModel();
                        model.userId = uid1;
                        model.location = json2.optString("location");
                        model.lastActiveTime = json2.optString("last_active_time");
                        models.add(model);
                    }

                    // Nothing is applied when every entry belonged to the current user.
                    if (models.size() == 0) {
                        break;
                    }
                    teamManager.modifyMultiMemberLocation(models);
                    break;

                //收到对讲推送,开启关闭状态
                case 14:
                    if (!jsonTeam.optString("group_id").equalsIgnoreCase(
                            teamManager.getTeamId())) {
                        break;
                    }
                    // A missing enable reads as 0, so such a push is treated as prohibiting.
                    int enable = jsonTeam.optInt("enable");
                    boolean prohibit = enable != 0 ? false : true;

                    // Ids are split on commas, and ids with no matching member are skipped, so the
                    // event may carry an empty list. A missing field splits into one empty id.
                    String[] imUserIds = jsonTeam.optString("im_user_ids").split(",");
                    ArrayList<TTMemberModel> memberList = new ArrayList<>();
                    for (String imUserId : imUserIds) {
                        TTMemberModel findModel = teamManager.findMember(imUserId);
                        if (findModel != null) {
                            memberList.add(findModel);
                        }
                    }

                    PushProhibitEvent prohibitEvent = new PushProhibitEvent();
                    prohibitEvent.prohibit = prohibit;
                    prohibitEvent.memberList = memberList;
                    IntercomStateFlow.instance().run(prohibitEvent);
                    break;
                case 15: // 停止讲话
                    if (!jsonTeam.optString("group_id").equalsIgnoreCase(
                            teamManager.getTeamId())) {
                        break;
                    }
                    // The stop is applied only when the push's chat id equals the intercom model's
                    // current chat id. A missing chat_id reads as 0.
                    if (jsonTeam.optInt("chat_id") != intercomModelManager.getChatId()) {
                        break;
                    }
                    PushStopTalkEvent stop = new PushStopTalkEvent();
                    IntercomStateFlow.instance().run(stop);
                    break;
                default:
                    break;
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            // A decoding or JSON error abandons the rest of the message. Model changes made before
            // the error stay in place.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Looks up the destination's point by its uid and applies the destination when the lookup
     * answers. The search starts on the container activity's UI thread, and results arrive on a
     * Handler bound to the main looper, so the shared fields are read there.
     */
    private void asyncGetPoiDetail(final TTDestinationModel destinationModel) {

        NaviManager.getInstance().getContainerActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PoiSearchHelper.getInstance().fetchPointByUid(destinationModel.locId,
                        new Handler(Looper.getMainLooper()) {
                            @Override
                            public void handleMessage(Message msg) {
                                // The result is dropped if the team is gone or a newer destination
                                // push has replaced this one.
                                if (TTModelManager.instance().teamNull()) {
                                    return;
                                }
                                if (destinationModel != pendingDestination) {
                                    return;
                                }
                                if (msg.what == 1002002) {
                                    // When arg1 is 0, the GeoPoint in obj is converted through
                                    // Utils.gjc02ToMc and its MCx and MCy values are written into
                                    // the point. Any other arg1 leaves the point as it is, but the
                                    // destination is still applied.
                                    if (msg.arg1 == 0) {
                                        GeoPoint point = (GeoPoint) msg.obj;
                                        Bundle bundle = Utils.gjc02ToMc(point.getLongitudeE6() / 100000.0,
                                                point.getLatitudeE6() / 100000.0);
                                        destinationModel.point.setLongitudeE6(
                                                bundle.getInt("MCx"));
                                        destinationModel.point.setLatitudeE6(
                                                bundle.getInt("MCy"));
                                    }
                                    // needNotify is still true only when this lookup has had no
                                    // failure. After a failure the destination has already been
                                    // reported, so a later result updates the team and map models
                                    // through the update calls instead.
                                    if (needNotify) {
                                        TTModelManager.instance().modifyTeamDestination(destinationModel);
                                    } else {
                                        TTModelManager.instance().updateDestination(destinationModel);
                                        TTMapManager.instance().updateDestination(destinationModel);
                                    }
                                } else {
                                    // 查询失败时最多重试5次，首次失败先通知不带坐标的目的地
                                    if (retryCnt < 5) {
                                        if (retryCnt == 0) {
                                            needNotify = false;
                                            TTModelManager.instance().modifyTeamDestination(destinationModel);
                                        }
                                        // The counter goes up after the next lookup is queued.
                                        // Counting the first lookup, up to six run: a failure at
                                        // each retryCnt from 0 through 4 starts another lookup,
                                        // and a failure at 5 ends the chain.
                                        asyncGetPoiDetail(destinationModel);
                                        retryCnt++;
                                    }
                                }
                            }
                        });
            }
        });
    }
}
