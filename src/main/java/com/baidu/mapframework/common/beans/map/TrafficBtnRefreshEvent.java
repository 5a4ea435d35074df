/*
 * BaseEvent carrying two public flags, where each constructor sets only the flags it receives.
 * Unset flags keep their defaults: true for showButDoNotChangeConfig and false for
 * showPredictChange.
 */
package com.baidu.mapframework.common.beans.map;

import com.baidu.mapframework.common.beans.BaseEvent;

public class TrafficBtnRefreshEvent extends BaseEvent {
    public boolean showButDoNotChangeConfig = true;

    public boolean showPredictChange = false;

    /**
     * Leaves both defaults in place, as true and false.
     */
    public TrafficBtnRefreshEvent() {
    }

    public TrafficBtnRefreshEvent(boolean showButDoNotChangeConfig) {
        this.showButDoNotChangeConfig = showButDoNotChangeConfig;
    }

    public TrafficBtnRefreshEvent(boolean showButDoNotChangeConfig,
            boolean showPredictChange) {
        this.showButDoNotChangeConfig = showButDoNotChangeConfig;
        this.showPredictChange = showPredictChange;
    }
}
