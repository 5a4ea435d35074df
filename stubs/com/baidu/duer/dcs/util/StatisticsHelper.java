package com.baidu.duer.dcs.util;

/**
 * Stand-in for the DuerOS SDK's statistics helper: tells click events (the user's taps on a card
 * or a link) from other events.
 */
public class StatisticsHelper {
    private static final StatisticsHelper INSTANCE = new StatisticsHelper();

    public static StatisticsHelper getInstance() {
        return INSTANCE;
    }

    public boolean isClickEvent(String eventName) {
        return "LinkClicked".equals(eventName) || "ButtonClicked".equals(eventName)
                || "ClickLink".equals(eventName);
    }
}
