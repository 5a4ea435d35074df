/*
 * Serializable violation lookup result for one plate, holding running totals plus a list of
 * BreakInfo records.
 */
package com.baidu.che.codriver.violation.model;

import com.baidu.che.codriver.util.INoProguard;

import java.io.Serializable;
import java.util.List;

//违章查询详情中查询的违章信息
public class CarViolationSearchModel implements INoProguard, Serializable{
    public int cumulateDays; //累计扣分年残时间
    public boolean hasCar; //是否有车
    public List<BreakInfo> endorsements; //违章信息列表
    public String plate; //车牌号
    public int totalCount; //累计违章次数
    public int totalPenalties;
    public int totalScore;

    /**
     * One violation record with its city, place, description, timestamp, penalties and score.
     */
    public static class BreakInfo implements INoProguard {
        public String city;
        public String content;
        public int penalties;
        public String place;
        public int score;
        public long timestamp;
    }
}
