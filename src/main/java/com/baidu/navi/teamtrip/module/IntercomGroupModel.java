package com.baidu.navi.teamtrip.module;

import java.util.ArrayList;
import java.util.List;

/**
 * The team's intercom group as the group service reports it: ids, the member holding the talk
 * token (none = the channel is free), the service status, and the members barred from talking.
 */
public class IntercomGroupModel {

    private String groupId;
    private String imGroupId;
    private int chatId = -1;
    private String holder;
    private String status;
    private final List<TTMemberModel> invalidMembers = new ArrayList<>();

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public int getChatId() {
        return chatId;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<TTMemberModel> getInvalidMembers() {
        return invalidMembers;
    }
}
