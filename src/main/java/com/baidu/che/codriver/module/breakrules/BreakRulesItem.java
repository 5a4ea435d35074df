package com.baidu.che.codriver.module.breakrules;

/**
 * One violation record (fields as in violation.model.CarViolationSearchModel.BreakInfo): when, where, what, and the
 * points and fine it cost.
 */
public class BreakRulesItem {
    public String city;
    public String content;
    public int penalties;
    public String place;
    public int score;
    public long timestamp;
}
