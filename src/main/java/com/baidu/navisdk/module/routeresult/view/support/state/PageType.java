package com.baidu.navisdk.module.routeresult.view.support.state;

/** What the route result page is showing: a normal plan, offline plan, future trip, and so on. */
public enum PageType {
    NORMAL(0), OFFLINE(1), FUTURE_TRAVEL(2), USE_MAP_LAYER(3), QR_CODE_PAY(4), ABOUT(5);

    private final int typeVal;

    PageType(int typeVal) {
        this.typeVal = typeVal;
    }

    public int getTypeVal() {
        return typeVal;
    }
}
