/*
 * Describes one turn at a crossing: Gson fills the turn type, state, scene, speed, exit road
 * angles and entry crossings, while count, turnStates, sequence and active carry extra per-turn
 * data.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CrossTurn {
    /**
     * 转向类型
     */
    @SerializedName("turnType")
    public String turnType;
    /**
     * 转向状态
     */
    @SerializedName("state")
    public String state;
    @SerializedName("scene")
    public String scene;

    /**
     * 出路口信息
     */
    @SerializedName("crossEnd")
    public RoadAngleInfo crossEnd;

    /**
     * 进路口信息
     */
    @SerializedName("crossList")
    public List<CrossItem> crossList;


    public int count;

    @SerializedName("speed")
    public String speed;

    public List<TurnState> turnStates;
    public int sequence;

    public boolean active;
}
