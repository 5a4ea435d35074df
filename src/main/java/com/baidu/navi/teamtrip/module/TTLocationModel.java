/*
 * Plain holder of a user's id, last active time and location, all stored as strings.
 */
package com.baidu.navi.teamtrip.module;

public class TTLocationModel {
    public String userId;
    public String lastActiveTime;
    public String location;
}
