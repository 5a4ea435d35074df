/*
 * Event naming which team attribute changed, by a TYPE_TEAM_* code from TTConstant.
 */
package com.baidu.navi.teamtrip.event;

public class TeamStatusChangeEvent {
    private int type;

    public TeamStatusChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
