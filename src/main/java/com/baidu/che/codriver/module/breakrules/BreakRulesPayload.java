package com.baidu.che.codriver.module.breakrules;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.ArrayList;

/**
 * Payload of the traffic violation card: the car's plate, the totals and the records. Same fields as the violation
 * server's answer (violation.model.CarViolationSearchModel).
 */
public class BreakRulesPayload extends Payload {
    public String plate;
    public int totalCount;
    public int totalScore;
    public int totalPenalties;
    public ArrayList<BreakRulesItem> endorsements;

    public String getPlate() {
        return plate;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getTotalPenalties() {
        return totalPenalties;
    }

    public ArrayList<BreakRulesItem> getEndorsements() {
        return endorsements;
    }
}
