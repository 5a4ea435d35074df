/*
 * Holds one report button's state as public fields: whether a special button shows, report source,
 * icon, label text and button kind.
 */
package com.baidu.navisdk.module.ugc.replenishdetails;

public class UgcReportBtnChangeMsg {
    public boolean isShowSpecialBtn = false;
    public int reportFrom;
    public int iconId;
    public int buttonType;
    public String text;

    /**
     * Package-private, so only this package builds these; text precedes buttonType here, unlike
     * the field order.
     */
    UgcReportBtnChangeMsg(boolean isShowSpecialBtn, int reportFrom, int iconId, String text, int buttonType) {
        this.isShowSpecialBtn = isShowSpecialBtn;
        this.reportFrom = reportFrom;
        this.iconId = iconId;
        this.text = text;
        this.buttonType = buttonType;
    }

    @Override
    public String toString() {
        return "UgcReportBtnChangeMsg{"
                + "isShowSpecialBtn=" + isShowSpecialBtn
                + ", reportFrom=" + reportFrom
                + ", iconId=" + iconId
                + ", buttonType=" + buttonType
                + ", text='" + text + '\''
                + '}';
    }

    /**
     * Named button kinds; the constructor stores buttonType unchecked against them.
     */
    public interface ButtonType {
        int NORMAL_REPORT_BTN = 0;
        int EVENT_VERIFY_BTN = 1;
        int REPLENISH_DETAILS_BTN = 2;
    }
}
