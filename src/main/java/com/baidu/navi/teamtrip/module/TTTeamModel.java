/*
 * Data holder for one team: id, name, invite code and times as strings, creator, member count and
 * capacity, destination, and current and departed members. TTModelParser fills it and
 * TTModelManager keeps its own copy through copy(). toString supplies the text for
 * TTModelManager's error logs.
 */
package com.baidu.navi.teamtrip.module;

import java.util.ArrayList;

public class TTTeamModel {

    String teamId;
    String teamName;
    String teamCode;
    String teamExpireTime;
    String codeExpireTime;
    String teamCreateTime;
    String teamCreator;
    boolean isTeamCreator;
    /**
     * Kept apart from teamMembers.size(): set from the server, moved by TTModelManager on each add
     * or remove, and a value of 0 makes TTModelManager treat the team as absent.
     */
    int teamMemberCount;
    /**
     * Default capacity; TTModelParser replaces it with the server value, or with 0 when that is
     * missing.
     */
    int teamMemberSize = 150;
    public TTDestinationModel destination;
    final ArrayList<TTMemberModel> teamMembers = new ArrayList<>();
    final ArrayList<TTMemberModel> quitedMembers = new ArrayList<>();

    /**
     * The destination gets its own copy, while the member lists are new lists holding the same
     * member objects.
     */
    TTTeamModel copy() {
        TTTeamModel model = new TTTeamModel();
        model.teamId = teamId;
        model.teamName = teamName;
        model.teamCode = teamCode;
        model.teamExpireTime = teamExpireTime;
        model.codeExpireTime = codeExpireTime;
        model.teamCreateTime = teamCreateTime;
        model.teamCreator = teamCreator;
        model.isTeamCreator = isTeamCreator;
        if (destination != null) {
            model.destination = destination.copy();
        }
        // Because the member objects are shared, a change to a member made through either model is
        // seen by both.
        if (teamMembers.size() > 0) {
            model.teamMembers.addAll(teamMembers);
        }
        model.teamMemberCount = teamMemberCount;
        if (quitedMembers.size() > 0) {
            model.quitedMembers.addAll(quitedMembers);
        }
        model.teamMemberSize = teamMemberSize;
        return model;
    }

    @Override
    public String toString() {
        String memeberList;
        StringBuilder builder = new StringBuilder();
        // Joins the nicknames of current members with commas; departed members are left out.
        for (TTMemberModel model : teamMembers) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append(model.nickname);
        }
        memeberList = builder.toString();
        return "team id: " + teamId +
                "team name: " + teamName +
                "team code: " + teamCode +
                "team expire time: " + teamExpireTime +
                "codee expire time: " + codeExpireTime +
                "team create time:" + teamCreateTime +
                "team creator: " + teamCreator +
                "is team creator: " + isTeamCreator +
                "destination name: " + (destination == null ? "null" : destination.name) +
                "memeber list: " + memeberList +
                "team member count: " + teamMemberCount;
    }
}
