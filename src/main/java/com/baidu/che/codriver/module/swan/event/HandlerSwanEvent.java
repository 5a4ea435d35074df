package com.baidu.che.codriver.module.swan.event;

/**
 * Bus event: a directive (its JSON) for the mini-app screen shown.
 */
public class HandlerSwanEvent {
    public String directive;

    public HandlerSwanEvent(String directive) {
        this.directive = directive;
    }
}
