/*
 * Callbacks for navigation start, arrival at the destination and road-name updates.
 */
package com.baidu.navisdk.module.lightnav.listener;

public interface LightNaviBeginListener {
    void onNaviBegin(String roadName);

    void onArriveDest();

    void onRoadInfoUpdate(String roadName);
}
