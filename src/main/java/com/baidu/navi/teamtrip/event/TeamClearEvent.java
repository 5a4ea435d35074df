/*
 * Event posted when the team is cleared. It carries a reason code (kick, quit, disband, device
 * change or logout) and the team's name.
 */
package com.baidu.navi.teamtrip.event;

public class TeamClearEvent {
    private int reason;
    private String teamName;
    
    public TeamClearEvent(int reason, String teamName) {
        this.reason = reason;
        this.teamName = teamName;
    }

    public int getReason() {
        return reason;
    }
    
    /*
     * 退出/解散车队时的车队名称
     */
    public String getTeamName() {
        return teamName;
    }
}
