/*
 * Groups int codes into nested interfaces, one per kind of value: panel types, MAYI panel types,
 * details panel types, details panel sources and verify-panel button states. A value is unique
 * only within its own interface, so a code must be compared against constants from the interface
 * it came from.
 */
package com.baidu.navisdk.module.ugc.report.ui.innavi;

public class UgcNaviReportConstant {


    public interface PanelType {
        int UGC_DYNAMIC_EVENT_ITEMS_PANEL = 0;

        int UGC_DYNAMIC_EVENT_FIRST_PANEL = 1;

        int UGC_DYNAMIC_EVENT_DETAILS_PANEL = 2;

        int MAYI_EVENT_ITEMS_PANEL = 3;

        int VERIFY_UGC_EVENT_FIRST_PANEL = 4;

        /**
         * DetailsPanelType has a constant with the same name, but its value is 2, not 5.
         */
        int REPLENISH_UPLOAD_REPLENISH_DETAILS = 5;
    }

    public interface MayiPanelType {
        int MAYI_EVENT_ITEMS_PANEL = 1;

        int MAYI_EVENT_DETAILS_PANEL = 2;
    }

    public interface DetailsPanelType {

        int NORMAL_UPLOAD_ADD_DETAILS = 1;

        int REPLENISH_UPLOAD_REPLENISH_DETAILS = 2;

        int PASS_EVENT_ADD_PROGRESS = 3;

        int MAYI_EVENT_ADD_DETAILS = 4;

    }

    public interface DetailsPanelSource {
        int CLICK_NORMAL = 1;
        int CLICK_REPLENISH_DETAILS_TIPS = 2;
        int CLICK_REPLENISH_DETAILS_BTN = 3;
        int CLICK_ADD_PROGRESS_TIPS = 4;
        int CLICK_EVENT_VERIFY_PANEL_ADD_PROGRESS = 5;
    }

    public interface VerifyEventPanelBtnType {
        int NO_EXIST = 0;

        int EXIST = 1;

        int ADD_PROGRESS = 2;
    }
}
