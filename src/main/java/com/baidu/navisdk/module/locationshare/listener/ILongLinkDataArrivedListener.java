/*
 * Receives location-share events that arrive over the long link: member changes, group deletion,
 * renaming, expiry, login from another device and a new group destination. Member changes carry
 * one of the action strings below, and implementers match them in a switch.
 */
package com.baidu.navisdk.module.locationshare.listener;

import com.baidu.navisdk.module.locationshare.model.GroupDestination;
import com.baidu.navisdk.module.locationshare.model.Member;

public interface ILongLinkDataArrivedListener {

    String LOCATION_CHANGED = "location_changed";
    String ADD = "add";
    String QUIT = "quit";
    String NICK_NAME_CHANGED = "nick_name_changed";
    String KICKED = "kicked";
    String OFFLINE_STATE_CHANGED = "offline_state_changed";

    void onMemberChangedListener(Member member,String actionType);

    void onGroupDeletedListener(String groupId,String groupName);

    void onGroupNameChangedListener(String groupName);

    void onGroupExpiredListener(String groupId,String groupName);

    void onMultiDeviceListener();

    void onDestinationChangedListener(GroupDestination groupDestination);
}
